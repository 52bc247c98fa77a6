/*
 * Binds one schedule row showing an Event and its Poi. Each setter stores a variable, marks a bit
 * in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits,
 * derives visibilities, colours, texts and enabled states only for the inputs that changed, and
 * applies them to the views. While deriving, it records the branch it took by setting higher bits
 * in its local copy of the flags, and later steps test those bits. Three click listeners carry
 * fixed ids, which onPositionClicked maps back to ScheduleListener calls with the current Event.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.ui.binding.AffiliateBindings;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.TextBindings;
import app.ui.binding.TextViewFormatter;
import binding.ViewAttributeBindings;
import app.listener.OnItemClickCallback;
import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.plan.Event;
import com.sysazo.travel.data.server.contents.plan.Move;
import com.sysazo.travel.data.server.contents.plan.Poi;
import com.sysazo.travel.data.server.mocha.Affiliate;
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleAdapter;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

public class ScheduleItemBinding extends ScheduleItemBindingBase implements OnItemClickCallback.Listener {

    /**
     * There are no included layouts, so mapBindings resolves views only from this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to slots 17 to 23, so mapBindings places them
     * in those positions of the 24-element bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.start_time_icon, 17);
        sViewsWithIds.put(R.id.middle_line, 18);
        sViewsWithIds.put(R.id.poi_section_pin, 19);
        sViewsWithIds.put(R.id.poi_stay_time, 20);
        sViewsWithIds.put(R.id.end_time_icon, 21);
        sViewsWithIds.put(R.id.card_view, 22);
        sViewsWithIds.put(R.id.affiliate_button_label, 23);
    }
    /**
     * mboundView3 and mboundView6 receive the two edit-click listeners and follow the editable
     * state. mboundView8 receives the album click and is shown only for an event with a thumbnail
     * while showStay is false.
     */
    private final ConstraintLayout mboundView0;
    private final LinearLayout mboundView3;
    private final ConstraintLayout mboundView6;
    private final ImageView mboundView8;
    // one bit per variable; 0x800 requests a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Built once in the constructor and attached only on a full rebind. The field suffix does not
     * match the id passed to OnItemClickCallback, so go by the id: mCallback3 carries 1,
     * mCallback2 carries 2 and mCallback4 carries 3.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;

    public ScheduleItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // Resolves all 24 view slots from the inflated root, then delegates to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ScheduleItemBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Hands the resolved views to the base class by array slot. A slot holding the wrong view
        // type throws ClassCastException here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[15], (TextView) bindings[23],
                (TextView) bindings[9], (View) bindings[5], (CardView) bindings[22], (TextView) bindings[12],
                (TextView) bindings[4], (View) bindings[21], (ImageView) bindings[16],
                (ImageView) bindings[10], (TextView) bindings[13], (ImageButton) bindings[14],
                (View) bindings[18], (ImageView) bindings[19], (TextView) bindings[20],
                (AspectRatioImageView) bindings[7], (TextView) bindings[11], (TextView) bindings[2],
                (View) bindings[17], (View) bindings[1]);
        // Clears the layout's binding tags now that the views have been resolved.
        this.affiliateButton.setTag(null);
        this.affiliateTypeText.setTag(null);
        this.bottomLine.setTag(null);
        this.costText.setTag(null);
        this.endTimeText.setTag(null);
        this.affiliateImage.setTag(null);
        this.fixedIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.memoText.setTag(null);
        this.actionButton.setTag(null);
        this.thumbnailImage.setTag(null);
        this.spotNameText.setTag(null);
        this.startTimeText.setTag(null);
        this.topLine.setTag(null);
        // Marks the root view as belonging to this binding so the binding can be found from the
        // view.
        setRootTag(root);
        // listeners
        this.mCallback2 = new OnItemClickCallback(this, 2);
        this.mCallback4 = new OnItemClickCallback(this, 3);
        this.mCallback3 = new OnItemClickCallback(this, 1);
        // Sets the full-rebind bit so the first executeBindings applies every value, including the
        // listeners and the memo line limits.
        invalidateAll();
    }

    @Override
    public void setScheduleItem(@Nullable final ScheduleAdapter.ScheduleListener ScheduleItem) {
        // Stores the listener that onPositionClicked reads. Bit 0x4 appears in no mask in
        // executeBindings because the listener is read at click time, so a change alters no views.
        this.mViewModel = ScheduleItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setShowDivider(@Nullable final Boolean ShowDivider) {
        // Kept in mSelectedFlag. Bit 0x80 drives bottom line visibility together with showPrice.
        this.mSelectedFlag = ShowDivider;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setShowTime(@Nullable final Boolean ShowTime) {
        // Kept in mCheckedFlag. Bit 0x40 recomputes top line visibility.
        this.mCheckedFlag = ShowTime;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including the 0x800 left by invalidateAll until the
        // first executeBindings runs.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops the individual bits, but 0x800 is part of every
            // mask that guards a view update in executeBindings, so nothing is skipped.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Routes each variable id to its typed setter. An id that matches none returns false, and
        // a value of the wrong type throws ClassCastException.
        if (33 == variableId) {
            setShowEdit((Boolean) variable);
        } else if (92 == variableId) {
            setMove((Move) variable);
        } else if (71 == variableId) {
            setScheduleItem((ScheduleAdapter.ScheduleListener) variable);
        } else if (3 == variableId) {
            setAffiliate((Affiliate) variable);
        } else if (24 == variableId) {
            setEvent((Event) variable);
        } else if (55 == variableId) {
            setShowStay((Boolean) variable);
        } else if (83 == variableId) {
            setShowTime((Boolean) variable);
        } else if (82 == variableId) {
            setShowDivider((Boolean) variable);
        } else if (60 == variableId) {
            setShowNote((Boolean) variable);
        } else if (35 == variableId) {
            setShowCover((Boolean) variable);
        } else {
            if (49 != variableId) {
                return false;
            }
            setShowPrice((Boolean) variable);
        }
        return true;
    }

    @Override
    public void setShowEdit(@Nullable final Boolean showEdit) {
        // showEdit is kept in mFixed. Bit 0x1 switches the bottom line colour.
        this.mFixed = showEdit;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setAffiliate(@Nullable final Affiliate affiliate) {
        // The Affiliate object affects the affiliate image (mask 0x808). When it is non-null, it
        // also lets the affiliate button show (mask 0x818).
        this.mAffiliate = affiliate;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setMove(@Nullable final Move move) {
        // Only stores the field: no dirty bit is set and no rebind is requested here.
        this.mMove = move;
    }

    @Override
    public void setShowNote(@Nullable final Boolean showNote) {
        // Only stores the field: no dirty bit is set and no rebind is requested here.
        this.mMoveFlag = showNote;
    }

    @Override
    public void setShowCover(@Nullable final Boolean showCover) {
        // Kept in mHasThumbnail but read as showCover. Bit 0x200 picks the top line colour.
        this.mHasThumbnail = showCover;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setEvent(@Nullable final Event Event) {
        // Bit 0x10 recomputes the Poi fields, the start and end times, the reserved state and the
        // thumbnail.
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setShowStay(@Nullable final Boolean showStay) {
        // showStay is kept in mExpanded. Bit 0x20 controls the thumbnail URL variant, the editable
        // state and mboundView8 visibility.
        this.mExpanded = showStay;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setShowPrice(@Nullable final Boolean showPrice) {
        // Kept in mReservedFlag. Bit 0x400 can force the bottom line to GONE.
        this.mReservedFlag = showPrice;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Boolean showEdit = mFixed;
        final Affiliate affiliate = mAffiliate;
        final Event event = mEvent;
        final Boolean showStay = mExpanded;
        final Boolean showTime = mCheckedFlag;
        final Boolean showDivider = mSelectedFlag;
        final Boolean showCover = mHasThumbnail;
        final Boolean showPrice = mReservedFlag;

        // Mask 0x801 means a full rebind or a showEdit change. Unboxing treats null as false, so
        // null or false picks usuzumi and true picks schedule_move_error.
        long bottomLineColorFlags = dirtyFlags & 0x801L;
        int bottomLineColor;
        if (bottomLineColorFlags != 0L) {
            boolean showEditValue = ViewDataBinding.safeUnbox(showEdit);
            if (bottomLineColorFlags != 0L) {
                // Bits set like this only record which branch was taken. Later steps test some of
                // them (0x1000, 0x8000, 0x800000, 0x200000000) instead of recomputing the
                // condition.
                dirtyFlags |= showEditValue ? 131072L : 65536L;
            }
            bottomLineColor = showEditValue
                    ? ViewDataBinding.getColorFromResource(bottomLine, R.color.schedule_move_error)
                    : ViewDataBinding.getColorFromResource(bottomLine, R.color.usuzumi);
        } else {
            bottomLineColor = 0;
        }
        String thumbnailUrl = null;
        Poi eventPoi;
        com.sysazo.travel.data.server.contents.plan.Affiliate eventPoiAffiliate;
        boolean reserved;
        boolean notReserved;
        int costVisibility;
        Integer cost;
        String memo;
        String spotName;
        int fixedIconVisibility;
        int memoVisibility;
        String startTime;
        String endTime;
        String affiliateType;
        boolean hasThumbnail;
        // Mask 0x838 covers the Event, showStay, affiliate and full-rebind bits. Every local gets
        // a default on each path so the guarded view updates below always have a value.
        if ((dirtyFlags & 0x838L) != 0L) {
            if ((dirtyFlags & 0x818L) != 0L) {
                if (event != null) {
                    eventPoi = event.getPoi();
                } else {
                    eventPoi = null;
                }
                // Poi fields are read only on an Event change or a full rebind. A null Event or
                // Poi yields nulls, false and zero.
                long poiFlags = dirtyFlags & 0x810L;
                if (poiFlags != 0L) {
                    boolean fixed;
                    if (eventPoi != null) {
                        cost = eventPoi.getCost();
                        memo = eventPoi.getMemo();
                        eventPoiAffiliate = eventPoi.getAffiliate();
                        spotName = eventPoi.getSpotName();
                        fixed = eventPoi.isFixed();
                    } else {
                        fixed = false;
                        cost = null;
                        memo = null;
                        eventPoiAffiliate = null;
                        spotName = null;
                    }
                    if (poiFlags != 0L) {
                        dirtyFlags |= fixed ? 137438953472L : 68719476736L;
                    }
                    // A null cost unboxes to 0, so null and 0 both hide costText. For example,
                    // cost 1200 gives 0 (VISIBLE) and cost null gives 8 (GONE).
                    int costValue = ViewDataBinding.safeUnbox(cost);
                    // TextUtils.isEmpty treats null and the empty string alike, so either one
                    // hides memoText.
                    boolean memoEmpty = TextUtils.isEmpty(memo);
                    // 8 and 0 are View.GONE and View.VISIBLE, so the fixed icon shows only for a
                    // fixed Poi.
                    fixedIconVisibility = fixed ? 0 : 8;
                    if ((dirtyFlags & 0x810L) != 0L) {
                        dirtyFlags |= memoEmpty ? 2147483648L : 1073741824L;
                    }
                    if (eventPoiAffiliate != null) {
                        affiliateType = eventPoiAffiliate.getType();
                    } else {
                        affiliateType = null;
                    }
                    boolean noCost = costValue == 0;
                    memoVisibility = memoEmpty ? 8 : 0;
                    if ((dirtyFlags & 0x810L) != 0L) {
                        dirtyFlags |= noCost ? 134217728L : 67108864L;
                    }
                    costVisibility = noCost ? 8 : 0;
                } else {
                    costVisibility = 0;
                    fixedIconVisibility = 0;
                    memoVisibility = 0;
                    cost = null;
                    memo = null;
                    eventPoiAffiliate = null;
                    spotName = null;
                    affiliateType = null;
                }
                // Reserved state is read whenever the Event or the affiliate changed. Bit 0x8000
                // then marks not reserved and 0x4000 marks reserved for the affiliate steps below.
                if (eventPoi != null) {
                    reserved = eventPoi.isReserved();
                } else {
                    reserved = false;
                }
                if ((dirtyFlags & 0x810L) != 0L) {
                    dirtyFlags |= reserved ? 2097152L : 1048576L;
                }
                notReserved = !reserved;
                if ((dirtyFlags & 0x818L) != 0L) {
                    if (notReserved) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                costVisibility = 0;
                fixedIconVisibility = 0;
                memoVisibility = 0;
                reserved = false;
                notReserved = false;
                eventPoi = null;
                cost = null;
                memo = null;
                eventPoiAffiliate = null;
                spotName = null;
                affiliateType = null;
            }
            // Times are read only on an Event change or a full rebind. They stay strings here, and
            // TextViewFormatter formats them when they are applied.
            if ((dirtyFlags & 0x810L) != 0L && event != null) {
                startTime = event.getStartTime();
                endTime = event.getEndTime();
            } else {
                startTime = null;
                endTime = null;
            }
            long thumbnailFlags = dirtyFlags & 0x830L;
            if (thumbnailFlags != 0L) {
                // A thumbnail counts as present only when getSpotThumbnailImage is non-null. Bit
                // 0x200000000 records that for the mboundView8 step.
                hasThumbnail = (event != null ? event.getSpotThumbnailImage() : null) != null;
                if (thumbnailFlags != 0L) {
                    if (hasThumbnail) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                hasThumbnail = false;
            }
        } else {
            reserved = false;
            notReserved = false;
            costVisibility = 0;
            fixedIconVisibility = 0;
            memoVisibility = 0;
            hasThumbnail = false;
            eventPoi = null;
            eventPoiAffiliate = null;
            affiliateType = null;
            cost = null;
            memo = null;
            spotName = null;
            startTime = null;
            endTime = null;
        }
        boolean showStayValue;
        boolean notShowStay;
        boolean editable;
        // The URL depends on showStay, so spotThumbnailImage receives the unboxed flag. A null
        // Event leaves the URL null.
        if ((dirtyFlags & 0x830L) != 0L) {
            showStayValue = ViewDataBinding.safeUnbox(showStay);
            if (event != null) {
                thumbnailUrl = event.spotThumbnailImage(showStayValue);
            }
            if ((dirtyFlags & 0x820L) != 0L) {
                // Editing is allowed only while showStay is false or null. showStay true makes
                // mboundView3, mboundView6 and actionButton unclickable and disabled.
                notShowStay = !showStayValue;
                editable = ViewDataBinding.safeUnbox(notShowStay);
            } else {
                notShowStay = false;
                editable = false;
            }
        } else {
            notShowStay = false;
            showStayValue = false;
            editable = false;
        }
        long topLineVisibilityFlags = dirtyFlags & 0x840L;
        int topLineVisibility;
        if (topLineVisibilityFlags != 0L) {
            boolean showTimeValue = ViewDataBinding.safeUnbox(showTime);
            if (topLineVisibilityFlags != 0L) {
                dirtyFlags |= showTimeValue ? 34359738368L : 17179869184L;
            }
            // Uses 4 (View.INVISIBLE) rather than GONE, so the top line keeps its space when
            // showTime is true.
            topLineVisibility = showTimeValue ? 4 : 0;
        } else {
            topLineVisibility = 0;
        }
        long topLineColorFlags = dirtyFlags & 0xa00L;
        int topLineColor;
        if (topLineColorFlags != 0L) {
            // Mask 0xa00 is a full rebind or a showCover change. true picks schedule_move_error,
            // and false or null picks usuzumi.
            boolean showCoverValue = ViewDataBinding.safeUnbox(showCover);
            if (topLineColorFlags != 0L) {
                dirtyFlags |= showCoverValue ? 536870912L : 268435456L;
            }
            topLineColor = showCoverValue
                    ? ViewDataBinding.getColorFromResource(topLine, R.color.schedule_move_error)
                    : ViewDataBinding.getColorFromResource(topLine, R.color.usuzumi);
        } else {
            topLineColor = 0;
        }
        long showPriceFlags = dirtyFlags & 0xc80L;
        boolean showPriceValue;
        if (showPriceFlags != 0L) {
            showPriceValue = ViewDataBinding.safeUnbox(showPrice);
            if (showPriceFlags != 0L) {
                if (showPriceValue) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            showPriceValue = false;
        }
        boolean affiliateTypeEmpty;
        boolean hasAffiliateType;
        // Mask 0x108000 holds the not-reserved bits from both recording steps above. The affiliate
        // type is therefore looked up again only for a Poi that is not reserved.
        if ((dirtyFlags & 0x108000L) != 0L) {
            if (eventPoi != null) {
                eventPoiAffiliate = eventPoi.getAffiliate();
            }
            if (eventPoiAffiliate != null) {
                affiliateType = eventPoiAffiliate.getType();
            }
            affiliateTypeEmpty = TextUtils.isEmpty(affiliateType);
            // hasAffiliateType is true only for a non-reserved Poi with a non-empty type.
            if ((dirtyFlags & 0x8000L) != 0L) {
                hasAffiliateType = !affiliateTypeEmpty;
            } else {
                hasAffiliateType = false;
            }
        } else {
            affiliateTypeEmpty = false;
            hasAffiliateType = false;
        }
        // Recomputed when the thumbnail-present bit is set, because the earlier value exists only
        // under mask 0x820. A pure Event change would otherwise leave it false.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            notShowStay = !showStayValue;
        }
        boolean hideBottomLine;
        if ((dirtyFlags & 0x1000L) != 0L) {
            hideBottomLine = ViewDataBinding.safeUnbox(showDivider);
        } else {
            hideBottomLine = false;
        }
        long bottomLineVisibilityFlags = dirtyFlags & 0xc80L;
        int bottomLineVisibility;
        if (bottomLineVisibilityFlags != 0L) {
            // The bottom line is GONE when showPrice is true, or when showPrice is false and
            // showDivider is true. For example, showPrice false with showDivider null gives
            // VISIBLE.
            if (showPriceValue) {
                hideBottomLine = true;
            }
            if (bottomLineVisibilityFlags != 0L) {
                dirtyFlags |= hideBottomLine ? 524288L : 262144L;
            }
            bottomLineVisibility = hideBottomLine ? 8 : 0;
        } else {
            bottomLineVisibility = 0;
        }
        long affiliateFlags = dirtyFlags & 0x818L;
        if (affiliateFlags != 0L) {
            // A reserved Poi never shows the affiliate button, whatever its type.
            if (!notReserved) {
                hasAffiliateType = false;
            }
            if (affiliateFlags != 0L) {
                if (hasAffiliateType) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            hasAffiliateType = false;
        }
        long affiliateTypeFlags = dirtyFlags & 0x810L;
        int affiliateTypeVisibility;
        if (affiliateTypeFlags != 0L) {
            // A reserved Poi hides the type label even when its type is non-empty. Otherwise the
            // label shows only for a non-empty type.
            if (reserved) {
                affiliateTypeEmpty = true;
            }
            if (affiliateTypeFlags != 0L) {
                dirtyFlags |= affiliateTypeEmpty ? 33554432L : 16777216L;
            }
            affiliateTypeVisibility = affiliateTypeEmpty ? 8 : 0;
        } else {
            affiliateTypeVisibility = 0;
        }
        long thumbnailBindingFlags = dirtyFlags & 0x830L;
        // mboundView8 shows only for an event with a thumbnail and showStay false or null. For
        // example, a thumbnail with showStay true leaves it GONE.
        if (thumbnailBindingFlags == 0L || !hasThumbnail) {
            notShowStay = false;
        }
        long affiliateButtonFlags = dirtyFlags & 0x818L;
        // Needs both the Poi-derived flag and a non-null Affiliate variable. Bit 0x800000 was set
        // above exactly when hasAffiliateType is true.
        boolean affiliateButtonVisible = affiliateButtonFlags != 0L && hasAffiliateType
                && (dirtyFlags & 0x800000L) != 0L && affiliate != null;
        if (affiliateButtonFlags != 0L) {
            ViewAttributeBindings.setVisibleOrGone(affiliateButton, affiliateButtonVisible);
        }
        // All Poi, time and cost views are refreshed together on an Event change or a full rebind.
        // Nulls from a missing Event or Poi are passed to the helpers as they are.
        if ((dirtyFlags & 0x810L) != 0L) {
            affiliateTypeText.setVisibility(affiliateTypeVisibility);
            TextViewFormatter.setLabelFromKey(affiliateTypeText, affiliateType);
            costText.setVisibility(costVisibility);
            TextViewFormatter.setYenAmount(costText, cost);
            TextViewFormatter.setIsoDateTime(endTimeText, endTime);
            fixedIcon.setVisibility(fixedIconVisibility);
            TextViewBindingAdapter.setText(memoText, memo);
            memoText.setVisibility(memoVisibility);
            ViewAttributeBindings.setVisibleOrGone(thumbnailImage, hasThumbnail);
            TextViewBindingAdapter.setText(spotNameText, spotName);
            TextViewFormatter.setIsoDateTime(startTimeText, startTime);
        }
        if ((0x801L & dirtyFlags) != 0L) {
            // The colour int is wrapped in a ColorDrawable before being set as the background.
            ViewBindingAdapter.setBackground(bottomLine, Converters.convertColorToDrawable(bottomLineColor));
        }
        if ((0xc80L & dirtyFlags) != 0L) {
            bottomLine.setVisibility(bottomLineVisibility);
        }
        if ((0x808L & dirtyFlags) != 0L) {
            AffiliateBindings.setAffiliateImage(affiliateImage, affiliate);
        }
        if ((dirtyFlags & 0x820L) != 0L) {
            mboundView3.setClickable(editable);
            mboundView3.setEnabled(editable);
            mboundView6.setClickable(editable);
            mboundView6.setEnabled(editable);
            actionButton.setClickable(editable);
            ViewAttributeBindings.setEnabled(actionButton, editable);
        }
        // The listeners and memo line limits depend on no bound variable, so they are applied only
        // on a full rebind, meaning after construction and after each invalidateAll.
        if ((0x800L & dirtyFlags) != 0L) {
            ViewAttributeBindings.setOnClick(mboundView3, mCallback3);
            ViewAttributeBindings.setOnClick(mboundView6, mCallback2);
            ViewAttributeBindings.setOnClick(mboundView8, mCallback4);
            TextView view = memoText;
            TextBindings.scalingNotesLayout(view,
                    view.getResources().getInteger(R.integer.schedule_memo_collapsed_max_lines),
                    memoText.getResources().getInteger(R.integer.schedule_memo_expand_max_lines));
        }
        // Runs on an Event, showStay or full rebind, so a showStay change reloads the image with
        // the URL variant for the new flag.
        if (thumbnailBindingFlags != 0L) {
            ViewAttributeBindings.setVisibleOrGone(mboundView8, notShowStay);
            ImageLoadBindings.loadImage(thumbnailImage, thumbnailUrl);
        }
        if ((dirtyFlags & 0xa00L) != 0L) {
            ViewBindingAdapter.setBackground(topLine, Converters.convertColorToDrawable(topLineColor));
        }
        if ((dirtyFlags & 0x840L) != 0L) {
            topLine.setVisibility(topLineVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked (local field count 0), so field changes never trigger a
        // rebind.
        return false;
    }

    @Override
    public final void onPositionClicked(final int positionInRecyclerItem, final View view) {
        // The ids match those given to the OnItemClickCallback instances. Id 1 from mboundView3
        // and id 2 from mboundView6 both request a Poi edit, passing true and false respectively.
        // Id 3 from mboundView8 requests the spot album. Nothing happens without a listener or for
        // any other id, and the Event passed may be null.
        switch (positionInRecyclerItem) {
            case 3: {
                ScheduleAdapter.ScheduleListener viewModel = mViewModel;
                Event event = mEvent;
                if (viewModel != null) {
                    viewModel.onSpotAlbumRequested(event);
                }
                break;
            }
            case 1: {
                ScheduleAdapter.ScheduleListener viewModel = mViewModel;
                Event event = mEvent;
                if (viewModel != null) {
                    viewModel.onPoiEditRequested(event, true);
                }
                break;
            }
            case 2: {
                ScheduleAdapter.ScheduleListener viewModel = mViewModel;
                Event event = mEvent;
                if (viewModel != null) {
                    viewModel.onPoiEditRequested(event, false);
                }
                break;
            }
        }
    }
}
