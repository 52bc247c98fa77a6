/*
 * Declares the abstract base of a filter row binding. It stores the checkbox and the root layout
 * passed in by a subclass constructor. It also holds a checked state and an item listener, which
 * subclasses assign through the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FilterItemBinding2 extends ViewDataBinding {
     /**
      * Filled by the subclass setters and read when views are bound.
      */
     protected boolean mChecked;
     protected com.sysazo.travel.ui.filter.PlanAreaAdapter.PlanAreaSelectionListener mItem;
    public final android.widget.CheckBox checkBox;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected FilterItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
    }
    public abstract void setChecked(boolean Checked);
    public abstract void setItem(@Nullable com.sysazo.travel.ui.filter.PlanAreaAdapter.PlanAreaSelectionListener Item);
}
