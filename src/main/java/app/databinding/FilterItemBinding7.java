/*
 * An abstract base binding for an item that has a check box inside a container. It holds a checked
 * flag and a genre listener for subclasses to bind through the abstract setters. The constructor
 * passes the component, root and field count up and stores the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.filter.GenreAdapter;

public abstract class FilterItemBinding7 extends ViewDataBinding {
    public final ConstraintLayout container;
    public final CheckBox checkBox;
    protected boolean mChecked;
    protected GenreAdapter.GenreListener mFilterItem;

    protected FilterItemBinding7(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
    }
    public abstract void setChecked(boolean Checked);
    public abstract void setFilterItem(GenreAdapter.GenreListener FilterItem);
}
