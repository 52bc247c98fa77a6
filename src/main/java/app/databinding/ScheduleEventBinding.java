/*
 * Binds one schedule row describing a move between plan events: title and time colours, a move
 * summary, an error label, a caution line from the transport type, memo and action buttons, and
 * two included margin layouts. Five variables feed it, and each setter sets its own dirty bit and
 * requests a rebind. executeBindings takes and clears the bits under the lock, derives display
 * values per group of bits, applies them, then runs the two included bindings. Taps on four views
 * go through ClickListener instances whose ids pick the matching ScheduleListener callback, using
 * the item and event current at tap time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listener.ClickListener;
import app.ui.binding.TextBindings;
import app.ui.binding.TextViewFormatter;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.plan.Margin;
import com.sysazo.travel.data.server.contents.plan.MarginSet;
import com.sysazo.travel.data.server.contents.plan.Move;

public class ScheduleEventBinding extends EventScheduleBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Seventeen binding slots. The root (slot 0) includes layout_schedule_margin twice,
        // filling slots 14 and 15 with their own PlanMarginBinding objects.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0,
                new String[]{"layout_schedule_margin", "layout_schedule_margin"},
                new int[]{14, 15},
                new int[]{R.layout.layout_schedule_margin, R.layout.layout_schedule_margin});
        sViewsWithIds = new android.util.SparseIntArray();
        // The move icons container has no binding expression, so it is found by id and placed in
        // slot 16.
        sViewsWithIds.put(R.id.move_icons, 16);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.TextView cooperationBadge;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout noCategoryLayout;
    @NonNull
    private final android.widget.ImageView statusIcon;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener cooperationClickListener;
    @Nullable
    private final android.view.View.OnClickListener addClickListener;
    @Nullable
    private final android.view.View.OnClickListener swapClickListener;
    @Nullable
    private final android.view.View.OnClickListener focusClickListener;
    private long dirtyFlags = -1;

    public ScheduleEventBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ScheduleEventBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                 final Object[] bindings) {
        // Local field count 2 reserves observer slots for the two included bindings, which
        // onFieldChange sees as ids 0 and 1. The views follow the superclass parameter order, not
        // slot order.
        super(bindingComponent, root, 2
                , (PlanMarginBinding) bindings[15]
                , (PlanMarginBinding) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageButton) bindings[12]
                , (android.widget.LinearLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        // Registers each include as contained in this binding, so its rebind requests go through
        // this one.
        setContainedBinding(this.startContent);
        setContainedBinding(this.endContent);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.timeText.setTag(null);
        this.durationText.setTag(null);
        this.divider.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.cooperationBadge = (android.widget.TextView) bindings[11];
        this.cooperationBadge.setTag(null);
        this.noCategoryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.noCategoryLayout.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[9];
        this.statusIcon.setTag(null);
        this.nameText.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.memoText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // listeners
        cooperationClickListener = new app.listener.ClickListener(this, 3);
        addClickListener = new app.listener.ClickListener(this, 4);
        swapClickListener = new app.listener.ClickListener(this, 1);
        focusClickListener = new app.listener.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Flag bits: 0x8 event, 0x10 favorite, 0x20 category, 0x40 transport type, 0x80 full rebind.
        final com.sysazo.travel.data.server.contents.plan.Event event = this.event;
        final java.lang.Boolean favorite = this.favorite;
        final com.sysazo.travel.constants.PlanMoveError category = this.category;
        final com.sysazo.travel.constants.TransportationType transportType = this.transportType;
        Move eventMove;
        boolean statusIconVisible;
        int memoTextColor;
        Drawable memoTextBackground;
        int titleTextColor;
        int timeTextColor;
        boolean afterMarginVisible;
        boolean sightseeingTrain;
        boolean moveReserved;
        Margin beforeMargin;
        Margin afterMargin;
        String errorType;
        boolean beforeMarginVisible;
        // Mask 0x88 runs when the event changed or on a full rebind. A null event or a null move
        // falls back to unreserved, untitled, no margins and no error type.
        if ((dirtyFlags & 0x88L) != 0) {
            if (event != null) {
                sightseeingTrain = event.isSightseeingTrain();
                eventMove = event.getMove();
            } else {
                eventMove = null;
                sightseeingTrain = false;
            }
            MarginSet margin;
            boolean reservedStyle;
            String title;
            if (eventMove != null) {
                moveReserved = eventMove.isReserved();
                margin = eventMove.getMargin();
                reservedStyle = eventMove.isReserved();
                title = eventMove.getTitle();
                errorType = eventMove.getErrorType();
            } else {
                moveReserved = false;
                margin = null;
                reservedStyle = false;
                title = null;
                errorType = null;
            }
            // These derived bits record which branch was taken; of all the derived bits set in
            // this method, only 0x2000 is read again, at the caution lookup.
            if ((dirtyFlags & 0x88L) != 0) {
                if (reservedStyle) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x20000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x10000L;
                }
            }
            // A reserved move hides the status icon, shows the action button further down, and
            // gives the memo button the affiliate colour with the stroked background. Otherwise
            // the memo uses the secondary colour and frame.
            statusIconVisible = !moveReserved;
            memoTextColor = getColorFromResource(this.memoText,
                    reservedStyle ? R.color.affiliate : R.color.secondary);
            memoTextBackground = reservedStyle
                    ? AppCompatResources.getDrawable(this.memoText.getContext(), R.drawable.button_theme_light_stroke_affiliate_r4)
                    : AppCompatResources.getDrawable(this.memoText.getContext(), R.drawable.button_theme_secondary_frame);
            // An empty or null title switches both the title and time text to the namari colour; a
            // non-empty title uses usuzumi.
            boolean titleEmpty = TextUtils.isEmpty(title);
            if ((dirtyFlags & 0x88L) != 0) {
                if (titleEmpty) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                }
            }
            // A move without a margin set hides both included margin layouts.
            if (margin != null) {
                afterMargin = margin.getAfter();
                beforeMargin = margin.getBefore();
            } else {
                beforeMargin = null;
                afterMargin = null;
            }
            titleTextColor = titleEmpty ? getColorFromResource(this.titleText, R.color.namari)
                    : getColorFromResource(this.titleText, R.color.usuzumi);
            timeTextColor = titleEmpty ? getColorFromResource(this.timeText, R.color.namari)
                    : getColorFromResource(this.timeText, R.color.usuzumi);
            afterMarginVisible = afterMargin != null;
            beforeMarginVisible = beforeMargin != null;
        } else {
            eventMove = null;
            timeTextColor = 0;
            titleTextColor = 0;
            statusIconVisible = false;
            memoTextBackground = null;
            memoTextColor = 0;
            afterMarginVisible = false;
            sightseeingTrain = false;
            moveReserved = false;
            beforeMargin = null;
            afterMargin = null;
            errorType = null;
            beforeMarginVisible = false;
        }
        boolean notFavorite;
        if ((dirtyFlags & 0x90L) != 0) {
            // safeUnbox turns a null favorite into false, so an unset favorite counts as not
            // favorite: null gives false, notFavorite becomes true, and the buttons stay enabled.
            notFavorite = safeUnbox(!safeUnbox(favorite));
        } else {
            notFavorite = false;
        }
        boolean durationTextVisible;
        int dividerColor;
        boolean noCategory;
        // Mask 0xa0 is category or full rebind. With no category, the no-category layout shows,
        // the duration label hides and the divider uses usuzumi. Any category shows the duration
        // label and paints the divider with schedule_move_error.
        if ((dirtyFlags & 0xa0L) != 0) {
            noCategory = category == null;
            durationTextVisible = category != null;
            if ((dirtyFlags & 0xa0L) != 0) {
                dirtyFlags |= noCategory ? 0x80000L : 0x40000L;
            }
            dividerColor = noCategory ? getColorFromResource(this.divider, R.color.usuzumi)
                    : getColorFromResource(this.divider, R.color.schedule_move_error);
        } else {
            dividerColor = 0;
            noCategory = false;
            durationTextVisible = false;
        }
        Integer cautionResId;
        boolean cautionVisible;
        if ((dirtyFlags & 0xc0L) != 0) {
            // No transport type, or one without a caution, leaves cautionResId null and hides the
            // caution text.
            if (transportType != null) {
                cautionResId = transportType.getCautionResId();
            } else {
                cautionResId = null;
            }
            cautionVisible = cautionResId != null;
            if ((dirtyFlags & 0xc0L) != 0) {
                if (cautionVisible) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            cautionResId = null;
            cautionVisible = false;
        }
        String cautionResText;
        // The string is resolved only when 0x2000 was set in this pass, meaning the caution is
        // visible, so safeUnbox never meets a null id here.
        if ((dirtyFlags & 0x2000L) != 0) {
            cautionResText = getRoot().getContext().getString(safeUnbox(cautionResId));
        } else {
            cautionResText = null;
        }
        // Outside a transport-type pass this is null, but the block that applies it is skipped
        // then as well.
        String cautionText = (dirtyFlags & 0xc0L) != 0 ? (cautionVisible ? cautionResText : null) : null;
        if ((dirtyFlags & 0x88L) != 0) {
            // The after margin feeds startContent and the before margin feeds endContent; each
            // include shows only when its margin exists.
            ViewBindingAdapter.setVisible(this.startContent.getRoot(), afterMarginVisible);
            this.startContent.setMargin(afterMargin);
            ViewBindingAdapter.setVisible(this.endContent.getRoot(), beforeMarginVisible);
            this.endContent.setMargin(beforeMargin);
            this.titleText.setTextColor(titleTextColor);
            this.timeText.setTextColor(timeTextColor);
            // The move summary, error label and cooperation badge are formatted from the move or
            // error type, either of which may be null here.
            TextViewFormatter.setMoveSummary(this.timeText, eventMove);
            TextViewFormatter.setResourceLabel(this.durationText, errorType);
            TextViewFormatter.setCooperationBadge(this.cooperationBadge, eventMove);
            ViewBindingAdapter.setVisible(this.statusIcon, statusIconVisible);
            ViewBindingAdapter.setVisible(this.actionButton, moveReserved);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.memoText, memoTextBackground);
            this.memoText.setTextColor(memoTextColor);
            ViewBindingAdapter.setVisible(this.detailText, sightseeingTrain);
        }
        // Only a full rebind sets the fixed expanded states and attaches the click listeners. They
        // need no refresh because onPositionClicked reads item and event when tapped.
        if ((dirtyFlags & 0x80L) != 0) {
            this.startContent.setExpanded(false);
            this.endContent.setExpanded(true);
            ViewBindingAdapter.setClickListener(this.contentLayout, cooperationClickListener);
            ViewBindingAdapter.setClickListener(this.actionButton, addClickListener);
            ViewBindingAdapter.setClickListener(this.rootLayout, focusClickListener);
            ViewBindingAdapter.setClickListener(this.memoText, swapClickListener);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            ViewBindingAdapter.setVisible(this.durationText, durationTextVisible);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider,
                    Converters.convertColorToDrawable(dividerColor));
            ViewBindingAdapter.setVisible(this.noCategoryLayout, noCategory);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, cautionText);
            ViewBindingAdapter.setVisible(this.nameText, cautionVisible);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // A favorite row disables the action button and makes the memo button unclickable;
            // bindAlphaByEnabled sets the memo's alpha from the same value.
            this.actionButton.setClickable(notFavorite);
            ViewBindingAdapter.bindEnabled(this.actionButton, notFavorite);
            this.memoText.setClickable(notFavorite);
            TextBindings.bindAlphaByEnabled(this.memoText, notFavorite);
        }
        // The includes run after their margins were set above, so they apply this pass's values.
        executeBindingsOn(this.endContent);
        executeBindingsOn(this.startContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending include also counts, since its views sit inside this row.
        if (this.endContent.hasPendingBindings()) {
            return true;
        }
        if (this.startContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 (0x80) is the full-rebind bit. The includes are invalidated too, so they rebind
            // along with the parent.
            dirtyFlags = 128;
        }
        this.endContent.invalidateAll();
        this.startContent.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Ids 0 and 1 are the two included bindings registered through the local field count;
        // other ids are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeBeforeMargin((PlanMarginBinding) object, fieldId);
            case 1:
                return onChangeAfterMargin((PlanMarginBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBeforeMargin(PlanMarginBinding BeforeMargin, int fieldId) {
        // fieldId 0 means any property of the include changed. No block in executeBindings tests
        // the 0x1 or 0x2 bit set here, so they only keep hasPendingBindings true until the next
        // pass.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAfterMargin(PlanMarginBinding AfterMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Ids: 71 item, 24 event, 55 favorite, 23 category, 78 transport type. An unknown id
        // stores nothing and returns false.
        if (71 == variableId) {
            setItem((com.sysazo.travel.ui.plan.detail.schedule.ScheduleAdapter.ScheduleListener) variable);
        }
        else if (24 == variableId) {
            setEvent((com.sysazo.travel.data.server.contents.plan.Event) variable);
        }
        else if (55 == variableId) {
            setFavorite((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setCategory((com.sysazo.travel.constants.PlanMoveError) variable);
        }
        else if (78 == variableId) {
            setTransportType((com.sysazo.travel.constants.TransportationType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable final com.sysazo.travel.constants.PlanMoveError Category) {
        this.category = Category;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable final com.sysazo.travel.data.server.contents.plan.Event Event) {
        this.event = Event;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setFavorite(@Nullable final java.lang.Boolean Favorite) {
        this.favorite = Favorite;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable final com.sysazo.travel.ui.plan.detail.schedule.ScheduleAdapter.ScheduleListener Item) {
        this.item = Item;
        synchronized(this) {
            // The item's bit 0x4 drives no view update; the item is read only when a tap arrives.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setTransportType(@Nullable final com.sysazo.travel.constants.TransportationType TransportType) {
        this.transportType = TransportType;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public final void onPositionClicked(final int targetViewId, android.view.View targetView) {
        switch(targetViewId) {
            case 1: {
                final com.sysazo.travel.ui.plan.detail.schedule.ScheduleAdapter.ScheduleListener item = this.item;
                final com.sysazo.travel.data.server.contents.plan.Event event = this.event;
                // Every case does nothing while item is null. Cases other than 3 forward the event
                // as is, possibly null.
                final boolean itemJavaLangObjectNull = (item) != (null);

                if (itemJavaLangObjectNull) {
                    item.onEventSwapRequested(event);
                }
                break;
            }
            case 3: {
                final com.sysazo.travel.ui.plan.detail.schedule.ScheduleAdapter.ScheduleListener item = this.item;
                final com.sysazo.travel.data.server.contents.plan.Event event = this.event;
                final boolean itemJavaLangObjectNull = (item) != (null);
                // Cooperation selection needs a listener, an event and its move; if any is missing
                // the tap is dropped.
                final boolean eventJavaLangObjectNull = (event) != (null);

                if ((itemJavaLangObjectNull) && (eventJavaLangObjectNull)) {
                    final com.sysazo.travel.data.server.contents.plan.Move eventMove = event.getMove();
                    final boolean eventGetMoveJavaLangObjectNull = (eventMove) != (null);

                    if (eventGetMoveJavaLangObjectNull) {
                        item.onCooperationSelected(eventMove.getCooperation());
                    }
                }
                break;
            }
            case 2: {
                final com.sysazo.travel.ui.plan.detail.schedule.ScheduleAdapter.ScheduleListener item = this.item;
                final com.sysazo.travel.data.server.contents.plan.Event event = this.event;
                final boolean itemJavaLangObjectNull = (item) != (null);

                if (itemJavaLangObjectNull) {
                    item.onEventFocused(event);
                }
                break;
            }
            case 4: {
                final com.sysazo.travel.ui.plan.detail.schedule.ScheduleAdapter.ScheduleListener item = this.item;
                final com.sysazo.travel.data.server.contents.plan.Event event = this.event;
                final boolean itemJavaLangObjectNull = (item) != (null);

                if (itemJavaLangObjectNull) {
                    item.onEventAddRequested(event);
                }
                break;
            }
        }
    }
}
