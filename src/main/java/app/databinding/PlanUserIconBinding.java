/*
 * Declares the binding shape for a single user icon view inflated from item_plan_user_icon. It
 * holds a String title and a PlanListAdapter.PlanItemLabel state; a subclass implements both
 * setters, and the getters here return the stored values.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.top.PlanListAdapter;

public abstract class PlanUserIconBinding extends ViewDataBinding {

    @NonNull
    public final ImageView userIcon;
    @Bindable
    protected String mTitle;
    @Bindable
    protected PlanListAdapter.PlanItemLabel mState;

    protected PlanUserIconBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView userIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userIcon = userIcon;
    }

    @NonNull
    public static PlanUserIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent set on DataBindingUtil.
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlanUserIconBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates with a null parent and attachToRoot false, so the caller must add the
        // returned root to a container itself. With no parent, LayoutInflater creates no layout
        // params from the root's layout_ attributes.
        return ViewDataBinding.<PlanUserIconBinding>inflateInternal(inflater, R.layout.item_plan_user_icon, null, false, component);
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        // Returns what the subclass setter last stored, or null before any call.
        return mTitle;
    }

    public abstract void setState(@Nullable PlanListAdapter.PlanItemLabel state);

    @Nullable
    public PlanListAdapter.PlanItemLabel getState() {
        // Same as getTitle: the last stored state or null.
        return mState;
    }

}
