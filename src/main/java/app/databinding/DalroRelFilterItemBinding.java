/*
 * Holds the views and bound values of one filter row: the CheckBox and its ConstraintLayout
 * container are fixed at construction, while the label, the genre callback and the selected flag
 * are protected fields that a concrete subclass fills when its variables are set.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel;

import dalrorel.filter.genre.DalroRelFilterGenreCallback;

public abstract class DalroRelFilterItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ConstraintLayout checkBoxLayout;
    protected DalroRelFilterLabel filterLabel;
    protected DalroRelFilterGenreCallback filterOption;
    protected boolean selected;

    protected DalroRelFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox, ConstraintLayout checkBoxLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.checkBoxLayout = checkBoxLayout;
    }
}
