/*
 * Holds every view of a schedule row as a final field, plus protected bindable values that a
 * concrete binding fills. The constructor passes the component, root and local field count to
 * ViewDataBinding, then stores each view it is handed; it looks nothing up itself. Callers set
 * values through the abstract setters, and the implementing class decides what each setter stores
 * and how the views refresh.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.plan.Event;
import com.sysazo.travel.data.server.contents.plan.Move;
import com.sysazo.travel.data.server.mocha.Affiliate;
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleAdapter;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

/**
 * Base of the schedule row binding: its views and bound variables. The subclass implements the
 * setters and the binding.
 */
public abstract class ScheduleItemBindingBase extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once, from its matching constructor parameter, so it
     * never changes after construction.
     */
    @NonNull
    public final LinearLayout actionButton;
    @NonNull
    public final TextView affiliateButtonLabel;
    @NonNull
    public final TextView affiliateTypeText;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView costText;
    @NonNull
    public final TextView endTimeText;
    /**
     * Typed as a plain View, so only View members such as visibility are reachable without a cast.
     */
    @NonNull
    public final View endTimeIcon;
    @NonNull
    public final ImageView fixedIcon;
    @NonNull
    public final ImageView affiliateImage;
    @NonNull
    public final TextView memoText;
    @NonNull
    public final ImageButton affiliateButton;
    @NonNull
    public final View middleLine;
    @NonNull
    public final ImageView poiSectionPin;
    @NonNull
    public final TextView poiStayTime;
    /**
     * Typed as the app's AspectRatioImageView rather than ImageView, so callers can use its own
     * members directly.
     */
    @NonNull
    public final AspectRatioImageView thumbnailImage;
    @NonNull
    public final TextView spotNameText;
    @NonNull
    public final TextView startTimeText;
    @NonNull
    public final View startTimeIcon;
    @NonNull
    public final View topLine;

    @Bindable
    protected ScheduleAdapter.ScheduleListener mViewModel;
    /**
     * The flags are boxed Booleans, so each can hold null as well as true or false, and any
     * expression reading one must handle null.
     */
    @Bindable
    protected Boolean mSelectedFlag;
    @Bindable
    protected Boolean mCheckedFlag;
    @Bindable
    protected Boolean mFixed;
    @Bindable
    protected Affiliate mAffiliate;
    @Bindable
    protected Move mMove;
    @Bindable
    protected Boolean mMoveFlag;
    @Bindable
    protected Boolean mHasThumbnail;
    @Bindable
    protected Event mEvent;
    @Bindable
    protected Boolean mExpanded;
    @Bindable
    protected Boolean mReservedFlag;

    /**
     * Views arrive in the same order as the fields. Swapping two arguments of one type, such as
     * two TextViews, still compiles but wires the wrong view.
     */
    protected ScheduleItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout actionButton, TextView affiliateButtonLabel, TextView affiliateTypeText, View bottomLine,
            CardView cardView, TextView costText, TextView endTimeText, View endTimeIcon, ImageView fixedIcon,
            ImageView affiliateImage, TextView memoText, ImageButton affiliateButton, View middleLine,
            ImageView poiSectionPin, TextView poiStayTime, AspectRatioImageView thumbnailImage, TextView spotNameText,
            TextView startTimeText, View startTimeIcon, View topLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.affiliateButtonLabel = affiliateButtonLabel;
        this.affiliateTypeText = affiliateTypeText;
        this.bottomLine = bottomLine;
        this.cardView = cardView;
        this.costText = costText;
        this.endTimeText = endTimeText;
        this.endTimeIcon = endTimeIcon;
        this.fixedIcon = fixedIcon;
        this.affiliateImage = affiliateImage;
        this.memoText = memoText;
        this.affiliateButton = affiliateButton;
        this.middleLine = middleLine;
        this.poiSectionPin = poiSectionPin;
        this.poiStayTime = poiStayTime;
        this.thumbnailImage = thumbnailImage;
        this.spotNameText = spotNameText;
        this.startTimeText = startTimeText;
        this.startTimeIcon = startTimeIcon;
        this.topLine = topLine;
    }

    /**
     * Every setter accepts null; what null does is up to the subclass.
     */
    public abstract void setScheduleItem(@Nullable ScheduleAdapter.ScheduleListener scheduleItem);

    public abstract void setShowDivider(@Nullable Boolean showDivider);

    public abstract void setShowTime(@Nullable Boolean showTime);

    public abstract void setShowEdit(@Nullable Boolean showEdit);

    public abstract void setAffiliate(@Nullable Affiliate affiliate);

    public abstract void setMove(@Nullable Move move);

    public abstract void setShowNote(@Nullable Boolean showNote);

    public abstract void setShowCover(@Nullable Boolean showCover);

    public abstract void setEvent(@Nullable Event event);

    public abstract void setShowStay(@Nullable Boolean showStay);

    public abstract void setShowPrice(@Nullable Boolean showPrice);
}
