/*
 * Abstract data-binding base for a schedule event item. It stores twenty view references passed in
 * by a concrete subclass and declares eleven bound variables, including an Event, a Move, an
 * Affiliate, a ScheduleListener and several Boolean display switches. Each variable has an
 * abstract setter and a concrete getter that returns the protected field directly. A subclass's
 * setter must therefore write that field for the getter to reflect the new value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.plan.Event;
import com.sysazo.travel.data.server.contents.plan.Move;
import com.sysazo.travel.data.server.mocha.Affiliate;
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleAdapter;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

public abstract class ScheduleEventBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View divider;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final View edgeView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageButton deleteButton;

    @NonNull
    public final View overlay;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final AspectRatioImageView photoImage;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView stayText;

    @NonNull
    public final View topLine;

    @NonNull
    public final View bottomLine;

    /**
     * All variable fields start null. The Boolean ones are wrappers, so null is a third state
     * beside true and false, and a getter returns null before the matching field is written.
     */
    protected ScheduleAdapter.ScheduleListener mScheduleItem;

    protected Boolean mShowDivider;

    protected Boolean mShowTime;

    protected Affiliate mAffiliate;

    protected Event mEvent;

    /**
     * Backs setShowEdit and getShowEdit despite its spelling. A subclass must write this exact
     * field for getShowEdit to see the value.
     */
    protected Boolean nshowEdit;

    protected Boolean mShowCover;

    protected Boolean mShowPrice;

    protected Boolean mShowStay;

    protected Boolean mShowNote;

    protected Move mMove;

    /**
     * The argument order must match the call in the concrete subclass, because views are assigned
     * to the public fields one to one. If two swapped views share a type, the swap raises no error
     * and simply binds data to the wrong view.
     */
    protected ScheduleEventBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, TextView titleText, TextView timeText, View divider,
            CardView cardView, TextView nameText, TextView addressText, View edgeView,
            ImageView iconImage, ImageView thumbImage, TextView durationText,
            ImageButton deleteButton, View overlay, ImageView arrowImage, TextView noteText,
            AspectRatioImageView photoImage, TextView priceText, TextView stayText, View topLine,
            View bottomLine) {
        // _localFieldCount is passed to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.timeText = timeText;
        this.divider = divider;
        this.cardView = cardView;
        this.nameText = nameText;
        this.addressText = addressText;
        this.edgeView = edgeView;
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
        this.durationText = durationText;
        this.deleteButton = deleteButton;
        this.overlay = overlay;
        this.arrowImage = arrowImage;
        this.noteText = noteText;
        this.photoImage = photoImage;
        this.priceText = priceText;
        this.stayText = stayText;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
    }

    /**
     * Every setter here accepts null, including the Boolean switches, whose getters then return
     * null rather than false.
     */
    public abstract void setScheduleItem(@Nullable ScheduleAdapter.ScheduleListener scheduleItem);

    @Nullable
    public ScheduleAdapter.ScheduleListener getScheduleItem() {
        return mScheduleItem;
    }

    public abstract void setShowDivider(@Nullable Boolean showDivider);

    @Nullable
    public Boolean getShowDivider() {
        return mShowDivider;
    }

    public abstract void setShowTime(@Nullable Boolean showTime);

    @Nullable
    public Boolean getShowTime() {
        return mShowTime;
    }

    public abstract void setAffiliate(@Nullable Affiliate affiliate);

    @Nullable
    public Affiliate getAffiliate() {
        return mAffiliate;
    }

    public abstract void setEvent(@Nullable Event event);

    @Nullable
    public Event getEvent() {
        return mEvent;
    }

    public abstract void setShowEdit(@Nullable Boolean showEdit);

    @Nullable
    public Boolean getShowEdit() {
        return nshowEdit;
    }

    public abstract void setShowCover(@Nullable Boolean showCover);

    @Nullable
    public Boolean getShowCover() {
        return mShowCover;
    }

    public abstract void setShowPrice(@Nullable Boolean showPrice);

    @Nullable
    public Boolean getShowPrice() {
        return mShowPrice;
    }

    public abstract void setShowStay(@Nullable Boolean showStay);

    @Nullable
    public Boolean getShowStay() {
        return mShowStay;
    }

    public abstract void setShowNote(@Nullable Boolean showNote);

    @Nullable
    public Boolean getShowNote() {
        return mShowNote;
    }

    public abstract void setMove(@Nullable Move move);

    @Nullable
    public Move getMove() {
        return mMove;
    }

}
