package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysazo.travel.data.entity.plan.PlanDetail;
import com.sysazo.travel.ui.plan.top.PlanListAdapter;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for card_item_plan. The plan, its list position and the action listener are
 * bindable, and the concrete subclass implements the setters.
 */
public abstract class PlanCardItemBinding extends ViewDataBinding {

    @NonNull
    public final AspectRatioImageView thumbnail;
    @NonNull
    public final FrameLayout thumbnailFrame;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final FrameLayout menuFrame;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final ImageView icon;
    @Bindable
    protected PlanDetail mPlan;
    /**
     * The position is a boxed Integer, so it can be left unset as null.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected PlanListAdapter.PlanActionListener mListener;

    protected PlanCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AspectRatioImageView thumbnail, FrameLayout thumbnailFrame, ImageButton menuButton, FrameLayout menuFrame, TextView titleText, TextView subtitleText, TextView detailText, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.thumbnailFrame = thumbnailFrame;
        this.menuButton = menuButton;
        this.menuFrame = menuFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.icon = icon;
    }

    /**
     * Inflates using the default DataBindingComponent registered on DataBindingUtil.
     */
    @NonNull
    public static PlanCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlanCardItemBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root, attachToRoot has no effect and the card gets no parent layout params.
        return ViewDataBinding.<PlanCardItemBinding>inflateInternal(inflater, com.sysazo.travel.R.layout.card_item_plan, root, attachToRoot, component);
    }

    public abstract void setPlan(@Nullable PlanDetail plan);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setListener(@Nullable PlanListAdapter.PlanActionListener listener);

}
