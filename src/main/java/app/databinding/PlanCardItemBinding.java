/*
 * Declares the binding shape for a plan card row. It holds the card's views, from the photo and
 * title through the notification button and member icon container. It also declares three
 * @Bindable variables, which a subclass's setters fill: a PlanDetail, an Integer badge count and a
 * PlanListAdapter.PlanActionListener. The static inflate methods build it from the card_item_plan
 * layout through the data binding library.
 */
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

public abstract class PlanCardItemBinding extends ViewDataBinding {

    @NonNull
    public final AspectRatioImageView photoView;
    @NonNull
    public final FrameLayout coeditingView;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final FrameLayout itemFrame;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView roleText;
    @NonNull
    public final ImageView publicIcon;
    @NonNull
    public final ImageButton planItemNotificationButton;
    @NonNull
    public final FrameLayout planItemMemberIconsContainer;
    @Bindable
    protected PlanDetail mDetail;
    @Bindable
    protected Integer mBadgeCount;
    @Bindable
    protected PlanListAdapter.PlanActionListener mPresenter;

    /**
     * Views arrive already located in the inflated hierarchy; the subclass must pass them in
     * exactly this order, since the types alone don't tell the FrameLayouts, ImageButtons or
     * TextViews apart.
     */
    protected PlanCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AspectRatioImageView photoView, FrameLayout coeditingView, ImageButton menuButton, FrameLayout itemFrame, TextView titleText, TextView dateText, TextView roleText, ImageView publicIcon, ImageButton planItemNotificationButton, FrameLayout planItemMemberIconsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
        this.coeditingView = coeditingView;
        this.menuButton = menuButton;
        this.itemFrame = itemFrame;
        this.titleText = titleText;
        this.dateText = dateText;
        this.roleText = roleText;
        this.publicIcon = publicIcon;
        this.planItemNotificationButton = planItemNotificationButton;
        this.planItemMemberIconsContainer = planItemMemberIconsContainer;
    }

    @NonNull
    public static PlanCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout parameters; with true the
        // inflated card is also added to it.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlanCardItemBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates card_item_plan with the given component, which may be null, and returns the
        // binding typed as this class.
        return ViewDataBinding.<PlanCardItemBinding>inflateInternal(inflater, com.sysazo.travel.R.layout.card_item_plan, root, attachToRoot, component);
    }

    /**
     * Nullable, so an implementation must handle a card with no detail.
     */
    public abstract void setDetail(@Nullable PlanDetail detail);

    /**
     * A boxed Integer, so null is a possible badge count distinct from zero.
     */
    public abstract void setBadgeCount(@Nullable Integer badgeCount);

    /**
     * The presenter is held apart from the detail, so one listener can serve cards whose detail
     * changes.
     */
    public abstract void setPresenter(@Nullable PlanListAdapter.PlanActionListener presenter);

}
