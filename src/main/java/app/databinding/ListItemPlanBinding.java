/*
 * Declares the views of a plan list item (a background view, an aspect-ratio image, a title and a
 * subtitle) with a PlanDetail and a PlanItemListener as bindable inputs. A subclass implements
 * both setters, and the static inflate methods create the binding from the list_item_plan layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.data.entity.plan.PlanDetail;
import com.sysazo.travel.ui.plan.PlanDetailAdapter;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

public abstract class ListItemPlanBinding extends ViewDataBinding {
    @NonNull
    public final View background;
    @NonNull
    public final AspectRatioImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @Bindable
    protected PlanDetailAdapter.PlanItemListener presenter;
    @Bindable
    protected PlanDetail plan;

    protected ListItemPlanBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final View background, final AspectRatioImageView image, final TextView title, final TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setPresenter(@Nullable PlanDetailAdapter.PlanItemListener presenter);

    /**
     * Both getters return the protected fields as last stored, which is null before any setter
     * runs.
     */
    @Nullable
    public PlanDetailAdapter.PlanItemListener getPresenter() {
        return presenter;
    }

    public abstract void setPlan(@Nullable PlanDetail plan);

    @Nullable
    public PlanDetail getPlan() {
        return plan;
    }

    @NonNull
    public static ListItemPlanBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Passes DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemPlanBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // inflateInternal inflates R.layout.list_item_plan into root, attaching it only when
        // attachToRoot is true, and returns the binding typed as ListItemPlanBinding.
        return ViewDataBinding.<ListItemPlanBinding>inflateInternal(inflater, R.layout.list_item_plan, root, attachToRoot, component);
    }

}
