/*
 * Declares the abstract binding for a schedule event row. It holds the inflated views as public
 * finals, two of them nested PlanMarginBinding includes, plus five protected variables for the
 * row's data. Subclasses implement the abstract setters. Each getter returns its protected field
 * as it stands, so it reads null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.constants.PlanMoveError;
import com.sysazo.travel.constants.TransportationType;
import com.sysazo.travel.data.server.contents.plan.Event;
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleAdapter;

public abstract class EventScheduleBinding extends ViewDataBinding {
	// views
	public final PlanMarginBinding startContent;
	public final PlanMarginBinding endContent;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final LinearLayout contentLayout;
	@NonNull
	public final TextView timeText;
	@NonNull
	public final TextView durationText;
	@NonNull
	public final View divider;
	@NonNull
	public final TextView nameText;
	@NonNull
	public final ImageButton actionButton;
	@NonNull
	public final LinearLayout actionLayout;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final TextView memoText;
	@NonNull
	public final TextView detailText;

	/**
	 * These variables are protected so a subclass can assign them from its setters; the getters
	 * below read them without any override.
	 */
	protected Event event;
	protected PlanMoveError category;
	protected Boolean favorite;
	protected TransportationType transportType;
	protected ScheduleAdapter.ScheduleListener item;

	/**
	 * localFieldCount is the number of observable slots the subclass tracks and is passed straight
	 * to ViewDataBinding; the views are stored as given, with no null checks.
	 */
	protected EventScheduleBinding(Object bindingComponent, View root, int localFieldCount, PlanMarginBinding startContent, PlanMarginBinding endContent, @NonNull TextView titleText, @NonNull LinearLayout contentLayout, @NonNull TextView timeText, @NonNull TextView durationText, @NonNull View divider, @NonNull TextView nameText, @NonNull ImageButton actionButton, @NonNull LinearLayout actionLayout, @NonNull ConstraintLayout rootLayout, @NonNull TextView memoText, @NonNull TextView detailText) {
		super(bindingComponent, root, localFieldCount);
		this.startContent = startContent;
		this.endContent = endContent;
		this.titleText = titleText;
		this.contentLayout = contentLayout;
		this.timeText = timeText;
		this.durationText = durationText;
		this.divider = divider;
		this.nameText = nameText;
		this.actionButton = actionButton;
		this.actionLayout = actionLayout;
		this.rootLayout = rootLayout;
		this.memoText = memoText;
		this.detailText = detailText;
	}

	/**
	 * Setters are abstract, so the concrete binding decides how a new value marks its expressions
	 * for rebinding.
	 */
	public abstract void setEvent(@Nullable Event event);

	@Nullable
	public Event getEvent() {
		return event;
	}

	public abstract void setCategory(@Nullable PlanMoveError category);

	@Nullable
	public PlanMoveError getCategory() {
		return category;
	}

	public abstract void setFavorite(@Nullable Boolean favorite);

	@Nullable
	public Boolean getFavorite() {
		return favorite;
	}

	public abstract void setTransportType(@Nullable TransportationType transportType);

	@Nullable
	public TransportationType getTransportType() {
		return transportType;
	}

	public abstract void setItem(@Nullable ScheduleAdapter.ScheduleListener item);

	@Nullable
	public ScheduleAdapter.ScheduleListener getItem() {
		return item;
	}

}
