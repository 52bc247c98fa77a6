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

/**
 * Base binding for item_plan_user_icon, with a bindable name and PlanItemLabel applied by the
 * concrete subclass.
 */
public abstract class PlanUserIconBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @Bindable
    protected String mName;
    @Bindable
    protected PlanListAdapter.PlanItemLabel mLabel;

    protected PlanUserIconBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    @NonNull
    public static PlanUserIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlanUserIconBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflated with no parent and not attached. The caller adds the view and supplies
        // its layout params.
        return ViewDataBinding.<PlanUserIconBinding>inflateInternal(inflater, R.layout.item_plan_user_icon, null, false, component);
    }

    public abstract void setName(@Nullable String name);

    public abstract void setLabel(@Nullable PlanListAdapter.PlanItemLabel label);

}
