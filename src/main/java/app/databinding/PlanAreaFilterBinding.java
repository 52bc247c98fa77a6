/*
 * Abstract base for a plan-area filter row. It holds the check box and its enclosing layout, which
 * a subclass constructor passes in, plus the handler, plan area and checked state that subclass
 * setters fill in.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.PlanArea;
import com.sysazo.travel.ui.filter.PlanAreaAdapter;

public abstract class PlanAreaFilterBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout filterLayout;
    // variables
    @Bindable
    protected PlanAreaAdapter.PlanAreaSelectionListener filterHandler;
    @Bindable
    protected PlanArea plan;
    /**
     * This is a primitive, so it cannot be null and stays false until setChecked stores a value.
     */
    @Bindable
    protected boolean checked;

    protected PlanAreaFilterBinding(Object _bindingComponent, View _root,
                                    int _localFieldCount, CheckBox checkBox,
                                    ConstraintLayout filterLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // views
        this.checkBox = checkBox;
        this.filterLayout = filterLayout;
    }

    public abstract void setPlanArea(@Nullable PlanArea planArea);

    public abstract void setHandler(@Nullable PlanAreaAdapter.PlanAreaSelectionListener handler);

    public abstract void setChecked(boolean hasChecked);
}
