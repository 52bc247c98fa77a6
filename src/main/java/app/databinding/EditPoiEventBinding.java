/*
 * An abstract binding for a layout that edits an Event for a Poi. It keeps references to
 * twenty-six views and to the four values a subclass binds to them: event, Poi, mode and edit view
 * model. The views arrive already resolved through the constructor and are final for the life of
 * the binding. The values live in protected fields behind four abstract setters that a subclass
 * implements, each of which accepts null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sysazo.travel.constants.ReservationType;
import com.sysazo.travel.data.server.contents.plan.Event;
import com.sysazo.travel.data.server.contents.plan.Poi;
import com.sysazo.travel.ui.plan.detail.schedule.poi.EditPoiEventViewModel;
import com.sysazo.travel.ui.widget.AspectRatioImageView;
import com.sysazo.travel.ui.widget.NestedCoordinatorLayout;

public abstract class EditPoiEventBinding extends ViewDataBinding {

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NestedCoordinatorLayout coordinatorLayout;

    @NonNull
    public final AspectRatioImageView photoImage;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView startTimeView;

    @NonNull
    public final TextView endTimeView;

    @NonNull
    public final RelativeLayout durationLayout;

    @NonNull
    public final TextView durationView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final RelativeLayout reminderLayout;

    @NonNull
    public final TextView reminderView;

    @NonNull
    public final RelativeLayout visitLayout;

    @NonNull
    public final TextView visitView;

    @NonNull
    public final Switch enabledSwitch;

    @NonNull
    public final TextView noteView;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView errorView;

    /**
     * The event being edited; it stays null until a subclass setter assigns it.
     */
    protected Event mEvent;

    protected Poi mPoi;

    /**
     * Typed as ReservationType.Companion, so the mode variable holds that companion object itself
     * and not some other value of the type.
     */
    protected ReservationType.Companion mMode;

    /**
     * The edit view model that a subclass reads during binding; it is null until set.
     */
    protected EditPoiEventViewModel mEditViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks and goes to the base
     * class unchanged. The views follow in a fixed order, and a subclass must pass them in that
     * same order.
     */
    protected EditPoiEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView headerImage
        , TextView titleView
        , TextView subtitleView
        , Button actionButton
        , AppBarLayout appBar
        , CollapsingToolbarLayout collapsingToolbar
        , LinearLayout contentLayout
        , NestedCoordinatorLayout coordinatorLayout
        , AspectRatioImageView photoImage
        , NestedScrollView scrollView
        , Toolbar toolbar
        , LinearLayout timeLayout
        , TextView startTimeView
        , TextView endTimeView
        , RelativeLayout durationLayout
        , TextView durationView
        , TextView priceView
        , Button deleteButton
        , RelativeLayout reminderLayout
        , TextView reminderView
        , RelativeLayout visitLayout
        , TextView visitView
        , Switch enabledSwitch
        , TextView noteView
        , Button saveButton
        , TextView errorView
        ) {
        // The base constructor has to run before the view fields are assigned. Since the fields
        // are final, each is set exactly once here and can never be swapped later.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImage = headerImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.photoImage = photoImage;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.timeLayout = timeLayout;
        this.startTimeView = startTimeView;
        this.endTimeView = endTimeView;
        this.durationLayout = durationLayout;
        this.durationView = durationView;
        this.priceView = priceView;
        this.deleteButton = deleteButton;
        this.reminderLayout = reminderLayout;
        this.reminderView = reminderView;
        this.visitLayout = visitLayout;
        this.visitView = visitView;
        this.enabledSwitch = enabledSwitch;
        this.noteView = noteView;
        this.saveButton = saveButton;
        this.errorView = errorView;
    }

    /**
     * The setters are declared abstract, so the subclass decides which views each value affects
     * and how a change schedules a rebind.
     */
    public abstract void setEvent(@Nullable Event Event);

    public abstract void setPoi(@Nullable Poi Poi);

    public abstract void setMode(@Nullable ReservationType.Companion Mode);

    public abstract void setEditViewModel(@Nullable EditPoiEventViewModel EditViewModel);
}
