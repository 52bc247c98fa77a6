/*
 * Abstract data-binding base for a checkable row: it keeps the check box and root layout passed to
 * its constructor, plus a checked flag and a listener-typed viewModel field that only subclasses
 * can set.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dalrorel.DalroRelFilterAreaListener;

public abstract class CheckableItemBinding4 extends ViewDataBinding {

    public final CheckBox checkBox;

    protected boolean checked;

    public final ConstraintLayout rootLayout;

    protected DalroRelFilterAreaListener viewModel;

    protected CheckableItemBinding4(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
    }
}
