/*
 * Binds a schedule-top screen's views to a ScheduleTopViewModel and two Float offsets. It turns
 * LiveData values into texts, visibilities, alpha, clickability and a switch state, and sends
 * sixteen click sources to view-model actions. Setters and LiveData observers only set bits in a
 * shared dirty-flag mask and request a rebind. executeBindings later snapshots and clears that
 * mask, reads only the values whose bits are set and writes only the views those values feed. Bits
 * 0 to 12 belong to observed LiveData slots, bits 13 to 15 to the three variables and bit 16 to a
 * full refresh, while higher bits carry branch decisions within one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.callback.OnPositionClickCallback;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.PhotoDateBindings;
import app.ui.binding.TextViewFormatter;
import binding.ViewBindings;

import com.sysazo.travel.BR;
import com.sysazo.travel.R;
import com.sysazo.travel.constants.MembershipPlan;
import com.sysazo.travel.data.entity.plan.PlanDetail;
import com.sysazo.travel.data.server.contents.AddressArea;
import com.sysazo.travel.data.server.contents.reservation.Reservation;
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleTopViewModel;
import com.sysazo.travel.ui.widget.AspectRatioRoundedImageView;

import java.time.LocalDate;
import java.util.List;

public class ScheduleTopBindingImpl extends ScheduleTopBindingBase implements OnPositionClickCallback.Listener {

    /**
     * Stays null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that get no bound value but are still
     * exposed as fields; slots 32 to 51 are filled this way.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry pairs an id with its slot: the scroll view lands in slot 32, which the
        // constructor then casts to NestedScrollView.
        sViewsWithIds.put(R.id.schedule_top_scroll_view, 32);
        sViewsWithIds.put(R.id.schedule_top_plan_cost, 33);
        sViewsWithIds.put(R.id.schedule_top_cost_title, 34);
        sViewsWithIds.put(R.id.schedule_top_dotted_line, 35);
        sViewsWithIds.put(R.id.schedule_top_fare_title, 36);
        sViewsWithIds.put(R.id.schedule_top_other_cost_title, 37);
        sViewsWithIds.put(R.id.schedule_top_memo_title, 38);
        sViewsWithIds.put(R.id.schedule_top_travel_log_title, 39);
        sViewsWithIds.put(R.id.share_top_horizontal_line, 40);
        sViewsWithIds.put(R.id.schedule_top_horizontal_line, 41);
        sViewsWithIds.put(R.id.schedule_top_reservation, 42);
        sViewsWithIds.put(R.id.schedule_top_area_guide, 43);
        sViewsWithIds.put(R.id.schedule_top_area_recycler, 44);
        sViewsWithIds.put(R.id.schedule_top_favorite, 45);
        sViewsWithIds.put(R.id.schedule_top_favorite_article, 46);
        sViewsWithIds.put(R.id.schedule_top_favorite_spot, 47);
        sViewsWithIds.put(R.id.schedule_top_favorite_model_plan, 48);
        sViewsWithIds.put(R.id.schedule_top_external_service, 49);
        sViewsWithIds.put(R.id.schedule_top_external_service_recycler, 50);
        sViewsWithIds.put(R.id.schedule_top_ad_container_view, 51);
    }
    // views
    @Nullable
    private final View.OnClickListener mCallback10;
    /**
     * Sixteen click listeners, built in the constructor with ids 1 to 16; the id each carries
     * picks the matching case in onPositionClicked.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Held only in this class rather than in the base binding; these come from slots 14, 20, 21,
     * 27, 28 and 29 of the bindings array.
     */
    private final TextView mMemberCountText;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Receives the plan image through ImageLoadBindings.loadImage whenever the plan detail
     * changes.
     */
    private final AspectRatioRoundedImageView mCoverImage;
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Visible while getLoading() holds true and gone otherwise, the reverse of textStart and
     * buttonSave.
     */
    private final ConstraintLayout mDetailLayout;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    /**
     * These three only receive click listeners, attached once in the full-refresh step.
     */
    private final TextView mAddMemberText;
    private final TextView mInviteText;
    private final TextView mMemberListText;


    /**
     * mapBindings walks the inflated tree and fills a 52-slot array (indices 0 to 51) with views,
     * which the private constructor then unpacks.
     */
    public ScheduleTopBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52,
                sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the array into typed fields, clears view tags, creates the click listeners and
     * schedules the first full pass, in that order.
     */
    private ScheduleTopBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 13 is the number of LiveData slots this binding can observe, local ids 0 to 12, the
        // cases of onFieldChange; the cast order must match the base constructor's parameter
        // order, and a wrong slot or view type fails here with ClassCastException.
        super(bindingComponent, root, 13
                , (androidx.cardview.widget.CardView) bindings[19]
                , (androidx.cardview.widget.CardView) bindings[18]
                , (android.widget.FrameLayout) bindings[51]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[43]
                , (androidx.recyclerview.widget.RecyclerView) bindings[44]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[34]
                , (android.view.View) bindings[35]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[49]
                , (androidx.recyclerview.widget.RecyclerView) bindings[50]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[45]
                , (androidx.cardview.widget.CardView) bindings[46]
                , (androidx.cardview.widget.CardView) bindings[48]
                , (androidx.cardview.widget.CardView) bindings[47]
                , (android.view.View) bindings[41]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
                , (android.widget.Button) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[24]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (androidx.core.widget.NestedScrollView) bindings[32]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageButton) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.appcompat.widget.SwitchCompat) bindings[12]
                , (android.widget.TextView) bindings[39]
                , (android.widget.ImageView) bindings[16]
                , (android.view.View) bindings[40]
        );
        this.mMemberCountText = (android.widget.TextView) bindings[14];
        // Clearing the tag frees it once mapBindings has used it to find the view; the same is
        // done below for every view that gets a bound value or listener.
        this.mMemberCountText.setTag(null);
        this.mCoverImage = (AspectRatioRoundedImageView) bindings[20];
        this.mCoverImage.setTag(null);
        this.mDetailLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[21];
        this.mDetailLayout.setTag(null);
        this.mAddMemberText = (android.widget.TextView) bindings[27];
        this.mAddMemberText.setTag(null);
        this.mInviteText = (android.widget.TextView) bindings[28];
        this.mInviteText.setTag(null);
        this.mMemberListText = (android.widget.TextView) bindings[29];
        this.mMemberListText.setTag(null);
        this.cardPrimary.setTag(null);
        this.cardSecondary.setTag(null);
        this.textTitle.setTag(null);
        this.textDuration.setTag(null);
        this.textDistance.setTag(null);
        this.relativeContainer.setTag(null);
        this.imageIcon.setTag(null);
        this.constraintRoot.setTag(null);
        this.textStart.setTag(null);
        this.textCount.setTag(null);
        this.textDate.setTag(null);
        this.textTotal.setTag(null);
        this.textFee.setTag(null);
        this.textAdd.setTag(null);
        this.textEdit.setTag(null);
        this.buttonSave.setTag(null);
        this.layoutFooter.setTag(null);
        this.textError.setTag(null);
        this.recyclerRoutes.setTag(null);
        this.layoutLinearTop.setTag(null);
        this.textNotice.setTag(null);
        this.layoutLinearBottom.setTag(null);
        this.buttonBack.setTag(null);
        this.layoutToggle.setTag(null);
        this.switchEnabled.setTag(null);
        this.imageArrow.setTag(null);
        // Marks the root view as belonging to this binding so the binding can be found again from
        // the view.
        setRootTag(root);
        // listeners
        mCallback3 = new OnPositionClickCallback(this, 3);
        mCallback7 = new OnPositionClickCallback(this, 7);
        mCallback15 = new OnPositionClickCallback(this, 15);
        mCallback8 = new OnPositionClickCallback(this, 8);
        mCallback4 = new OnPositionClickCallback(this, 4);
        mCallback13 = new OnPositionClickCallback(this, 13);
        mCallback1 = new OnPositionClickCallback(this, 1);
        mCallback2 = new OnPositionClickCallback(this, 2);
        mCallback14 = new OnPositionClickCallback(this, 14);
        mCallback6 = new OnPositionClickCallback(this, 6);
        mCallback11 = new OnPositionClickCallback(this, 11);
        mCallback12 = new OnPositionClickCallback(this, 12);
        mCallback16 = new OnPositionClickCallback(this, 16);
        mCallback9 = new OnPositionClickCallback(this, 9);
        mCallback5 = new OnPositionClickCallback(this, 5);
        mCallback10 = new OnPositionClickCallback(this, 10);
        // Called last so the first pass sees every field and listener in place; the views are
        // written later, when the requested rebind runs.
        invalidateAll();
    }

    /**
     * Replaces the mask with bit 16 instead of OR-ing it in. Every primary mask in executeBindings
     * contains 0x10000, so this one bit forces every value to be re-read, every view rewritten and
     * the one-time listener setup to run again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, after a setter, a LiveData change or invalidateAll that
     * no executeBindings has consumed yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter: 21 to bottomOffset, 18 to topOffset, 120 to viewModel.
     * Any other id returns false so the caller learns the variable is not part of this layout; a
     * value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setBottomOffset((Float) variable);
        }
        else if (18 == variableId) {
            setTopOffset((Float) variable);
        }
        else if (120 == variableId) {
            setViewModel((ScheduleTopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, sets its own dirty bit, notifies observers of property 21 and requests a
     * rebind; the views change only on the next executeBindings. The other two setters follow the
     * same steps with bits 0x4000 and 0x8000.
     */
    @Override
    public void setBottomOffset(@Nullable Float bottomOffset) {
        this.bottomOffset = bottomOffset;
        synchronized(this) {
            // Both offset bits sit in masks 0x1e020 and 0x1e220, so a new offset re-reads
            // nonEditable and recomputes the icon alpha and the card visibility.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setTopOffset(@Nullable Float topOffset) {
        this.topOffset = topOffset;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ScheduleTopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8000 is in every primary mask, so a new view model re-reads every getter and
            // moves each observer slot onto the new instance's LiveData.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    /**
     * Called when the LiveData observed in slot localFieldId changes. Slot i always maps to dirty
     * bit 1 << i, whatever the handler's name: slot 9 sets 0x200 and slot 12 sets 0x1000. A true
     * result means a bit was set and a rebind follows; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateReservations((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.reservation.Reservation>>) object, fieldId);
            case 1 :
                return onChangeModelProperty4((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelProperty2((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelProperty3((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelProperty0((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelProperty5((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelProperty6((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeModelProperty7((androidx.lifecycle.LiveData<com.sysazo.travel.data.entity.plan.PlanDetail>) object, fieldId);
            case 8 :
                return onChangeModelProperty8((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeModelProperty10((androidx.lifecycle.LiveData<com.sysazo.travel.constants.MembershipPlan>) object, fieldId);
            case 10 :
                return onChangeModelProperty1((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeModelProperty11((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeModelProperty9((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData observers report a change with fieldId BR._all; any other field id leaves the mask
     * alone and returns false. Each handler below follows this pattern with its own bit.
     */
    private boolean updateReservations(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.reservation.Reservation>> reservations, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProperty4(androidx.lifecycle.LiveData<java.lang.Boolean> modelProperty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProperty2(androidx.lifecycle.LiveData<java.lang.Boolean> modelProperty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProperty3(androidx.lifecycle.LiveData<java.lang.Integer> modelProperty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProperty0(androidx.lifecycle.LiveData<java.lang.Boolean> modelProperty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProperty5(androidx.lifecycle.LiveData<java.lang.Boolean> modelProperty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProperty6(androidx.lifecycle.LiveData<java.lang.Integer> modelProperty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProperty1(androidx.lifecycle.LiveData<java.lang.Integer> modelProperty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds getPlanDetail(); its bit 0x80 drives the cover image, title, memo, dates, area
     * views, the member views and the arrow.
     */
    private boolean onChangeModelProperty7(androidx.lifecycle.LiveData<com.sysazo.travel.data.entity.plan.PlanDetail> modelProperty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProperty8(androidx.lifecycle.LiveData<java.lang.Boolean> modelProperty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds getMembershipStatus(); bit 0x200 is also in mask 0x1e220, so a plan change
     * re-evaluates both cards.
     */
    private boolean onChangeModelProperty10(androidx.lifecycle.LiveData<com.sysazo.travel.constants.MembershipPlan> modelProperty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProperty11(androidx.lifecycle.LiveData<java.lang.Integer> modelProperty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds getTravelLog(); bit 0x1000 only affects the switch's checked state.
     */
    private boolean onChangeModelProperty9(androidx.lifecycle.LiveData<java.lang.Boolean> modelProperty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on a rebind and works in two phases: it first computes every value whose bits are set,
     * then writes only the affected views. Bits above 0x10000 are added to the local copy only, so
     * a branch decision made early can trigger extra reads later in the same pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a change arriving during this pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the variables to locals keeps one consistent set of values for the whole pass
        // even if a setter runs meanwhile.
        Float bottomOffsetValue = bottomOffset;
        Float topOffsetValue = topOffset;
        ScheduleTopViewModel viewModel = this.viewModel;
        boolean nonEditable = false;
        PlanDetail planDetail = null;
        LiveData<PlanDetail> planDetailLiveData = null;
        boolean paid = false;
        boolean notPaid = false;
        MembershipPlan membershipPlan = null;
        int travelLogHiddenVisibility = 0;
        int travelLogToggleVisibility = 0;
        LiveData<Boolean> hasMultipleReservationsLiveData = null;
        int reservationCount = 0;
        int areaMoreVisibility = 0;
        LiveData<List<Reservation>> reservationsLiveData = null;
        List<Reservation> reservations = null;
        String memberButtonText = null;
        String image = null;
        int reservationListVisibility = 0;
        boolean noMultipleReservations = false;
        Boolean hasMultipleReservations = null;
        boolean noAreas = false;
        String memo = null;
        boolean travelLogSwitchChecked = false;
        boolean viewOnly = false;
        LocalDate fromDate = null;
        int eventCostVisibility = 0;
        boolean editable = false;
        LocalDate toDate = null;
        Integer eventCost = null;
        boolean hasReservation = false;
        int travelLogVisibility = 0;
        boolean notViewOnly = false;
        Integer fareCost = null;
        int fareCostVisibility = 0;
        String reservationButtonText = null;
        String title = null;
        int nonEditableVisibility = 0;
        boolean noReservations = false;
        Integer totalCost = null;
        int totalCostVisibility = 0;
        LiveData<MembershipPlan> membershipPlanLiveData = null;
        boolean hasMultipleReservationsBoolean = false;
        boolean editableClickable = false;

        // 0x1ffff covers bits 0 to 16, the only bits a pass can start with; when none is set, no
        // later step matches and no view changes.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Mask 0x18001 is reservations (0x1), view model (0x8000) or full refresh (0x10000);
            // most blocks below have this shape with their own slot bits.
            if ((dirtyFlags & 0x18001L) != 0) {
                if (viewModel != null) {
                    reservationsLiveData = viewModel.getReservations();
                }
                // Registration runs even when the LiveData is null, so slot 0 drops or replaces an
                // observer left on a previous view model's LiveData.
                updateRegistration(0, reservationsLiveData);
                if (reservationsLiveData != null) {
                    reservations = reservationsLiveData.getValue();
                }
                if (reservations != null) {
                    reservationCount = reservations.size();
                }
                // A null list counts as empty: it gives count 0, noReservations true and a hidden
                // recycler, while three reservations give VISIBLE.
                noReservations = reservationCount == 0;
                if ((dirtyFlags & 0x18001L) != 0) {
                    dirtyFlags |= noReservations ? 0x100000L : 0x80000L;
                }
                reservationListVisibility = noReservations ? View.GONE : View.VISIBLE;
            }
            // The reservation button depends on the list as well as on hasReservation, so mask
            // 0x18003 includes slot 0 besides slot 1.
            if ((dirtyFlags & 0x18003L) != 0) {
                LiveData<Boolean> hasReservationLiveData = null;
                if (viewModel != null) {
                    hasReservationLiveData = viewModel.getHasReservation();
                }
                updateRegistration(1, hasReservationLiveData);
                hasReservation = ViewDataBinding.safeUnbox(hasReservationLiveData != null ? hasReservationLiveData.getValue() : null);
                if ((dirtyFlags & 0x18002L) != 0) {
                    dirtyFlags |= hasReservation ? 0x4000000L : 0x2000000L;
                }
                // Bit 0x8000000 marks the no-reservation branch; it makes the step after this
                // block load the reservation list.
                if ((dirtyFlags & 0x18003L) != 0) {
                    if (hasReservation) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // plan_view_all when a reservation exists, add_reservation_alert_title otherwise;
                // the null case is never applied because the text is written under the same mask
                // 0x18002.
                reservationButtonText = (dirtyFlags & 0x18002L) != 0
                        ? hasReservation ? textError.getResources().getString(R.string.plan_view_all)
                        : textError.getResources().getString(R.string.add_reservation_alert_title) : null;
            }
            // Slot 3 (getReservationCount) is in this mask because the shared-state text built
            // later depends on the count as well as on this flag.
            if ((dirtyFlags & 0x1800cL) != 0) {
                if (viewModel != null) {
                    hasMultipleReservationsLiveData = viewModel.getMultipleReservations();
                }
                updateRegistration(2, hasMultipleReservationsLiveData);
                if (hasMultipleReservationsLiveData != null) {
                    hasMultipleReservations = hasMultipleReservationsLiveData.getValue();
                }
                hasMultipleReservationsBoolean = ViewDataBinding.safeUnbox(hasMultipleReservations);
                noMultipleReservations = !hasMultipleReservationsBoolean;
                if ((dirtyFlags & 0x18004L) != 0) {
                    dirtyFlags |= noMultipleReservations ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x1800cL) != 0) {
                    // Bit 0x200000 marks several reservations; it is what later makes the pass
                    // read and format the member count.
                    if (noMultipleReservations) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // The member button reads collection_invite when there are not several
                // reservations and collection_member_list when there are.
                if ((dirtyFlags & 0x18004L) != 0) {
                    if (noMultipleReservations) {
                        memberButtonText = textDate.getResources().getString(R.string.collection_invite);
                    } else {
                        memberButtonText = textDate.getResources().getString(R.string.collection_member_list);
                    }
                }
            }
            // Slot 4 holds getLoading(); true shows the detail layout and hides textStart and
            // buttonSave, false does the reverse.
            if ((dirtyFlags & 0x18010L) != 0) {
                LiveData<Boolean> travelLogEnabledLiveData = null;
                if (viewModel != null) {
                    travelLogEnabledLiveData = viewModel.getLoading();
                }
                updateRegistration(4, travelLogEnabledLiveData);
                boolean travelLogEnabled = ViewDataBinding.safeUnbox(travelLogEnabledLiveData != null ? travelLogEnabledLiveData.getValue() : null);
                if ((dirtyFlags & 0x18010L) != 0) {
                    if (travelLogEnabled) {
                        dirtyFlags |= 0x100000000L | 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x80000000L | 0x20000000000L;
                    }
                }
                travelLogVisibility = travelLogEnabled ? View.VISIBLE : View.GONE;
                travelLogHiddenVisibility = travelLogEnabled ? View.GONE : View.VISIBLE;
            }
            // Mask 0x1e220 also takes in both offsets and slot 9, since the icon alpha and the two
            // cards read nonEditable; the inner masks narrow which results are rebuilt.
            if ((dirtyFlags & 0x1e220L) != 0) {
                LiveData<Boolean> nonEditableLiveData = null;
                if (viewModel != null) {
                    nonEditableLiveData = viewModel.getNonEditable();
                }
                updateRegistration(5, nonEditableLiveData);
                nonEditable = ViewDataBinding.safeUnbox(nonEditableLiveData != null ? nonEditableLiveData.getValue() : null);
                if ((dirtyFlags & 0x18020L) != 0) {
                    dirtyFlags |= nonEditable ? 0x10000000000L : 0x8000000000L;
                }
                if ((dirtyFlags & 0x1e020L) != 0) {
                    dirtyFlags |= nonEditable ? 0x10000000000000L : 0x8000000000000L;
                }
                if ((dirtyFlags & 0x18220L) != 0) {
                    // editable is set only under 0x18220; when only an offset changed it stays
                    // false, and the cards that read it are written under that same mask.
                    editable = !nonEditable;
                    if ((dirtyFlags & 0x18220L) != 0) {
                        if (editable) {
                            // Bits 0x1000000 and 0x100000000000000 mark the editable branch and
                            // later trigger reading the membership plan for the cards.
                            dirtyFlags |= 0x1000000L | 0x100000000000000L;
                        } else {
                            dirtyFlags |= 0x800000L | 0x80000000000000L;
                        }
                    }
                    if ((dirtyFlags & 0x18020L) != 0) {
                        // Makes imageIcon, layoutFooter and layoutLinearBottom clickable only
                        // while editable; all three call onEditTapped when clicked.
                        editableClickable = ViewDataBinding.safeUnbox(editable);
                    }
                }
                if ((dirtyFlags & 0x18020L) != 0) {
                    nonEditableVisibility = nonEditable ? View.GONE : View.VISIBLE;
                }
            }
            // isLoggedIn() is a plain getter, not LiveData, so it is re-read only when the view
            // model changes or on a full refresh.
            if ((dirtyFlags & 0x18000L) != 0) {
                boolean travelLogSupported = false;
                if (viewModel != null) {
                    travelLogSupported = viewModel.isLoggedIn();
                }
                if ((dirtyFlags & 0x18000L) != 0) {
                    dirtyFlags |= travelLogSupported ? 0x400000000L : 0x200000000L;
                }
                travelLogToggleVisibility = travelLogSupported ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                LiveData<Integer> totalCostLiveData = null;
                if (viewModel != null) {
                    totalCostLiveData = viewModel.getTotalCost();
                }
                updateRegistration(6, totalCostLiveData);
                if (totalCostLiveData != null) {
                    totalCost = totalCostLiveData.getValue();
                }
                // Any non-null total counts as present, including 0; only null hides textDistance.
                boolean hasTotalCost = totalCost != null;
                if ((dirtyFlags & 0x18040L) != 0) {
                    dirtyFlags |= hasTotalCost ? 0x40000000L : 0x20000000L;
                }
                totalCostVisibility = hasTotalCost ? View.VISIBLE : View.GONE;
            }
            // Slot 2 is in mask 0x18084 because the member views' visibility combines view-only
            // state with the several-reservations flag.
            if ((dirtyFlags & 0x18084L) != 0) {
                if (viewModel != null) {
                    planDetailLiveData = viewModel.getPlanDetail();
                }
                updateRegistration(7, planDetailLiveData);
                if (planDetailLiveData != null) {
                    planDetail = planDetailLiveData.getValue();
                }
                if ((dirtyFlags & 0x18080L) != 0) {
                    List<AddressArea> areas = null;
                    if (planDetail != null) {
                        memo = planDetail.getMemo();
                        image = planDetail.getImage();
                        title = planDetail.getTitle();
                        toDate = planDetail.getToDate();
                        areas = planDetail.getAreas();
                        fromDate = planDetail.getFromDate();
                    }
                    int areaCount = 0;
                    if (areas != null) {
                        areaCount = areas.size();
                    }
                    // Five areas make manyAreas true and show textTitle, while four leave it GONE;
                    // zero areas make noAreas true, which shows textDuration.
                    boolean manyAreas = areaCount > 4;
                    boolean hasAreas = areaCount > 0;
                    if ((dirtyFlags & 0x18080L) != 0) {
                        dirtyFlags |= manyAreas ? 0x40000000000000L : 0x20000000000000L;
                    }
                    areaMoreVisibility = manyAreas ? View.VISIBLE : View.GONE;
                    noAreas = !hasAreas;
                }
                // A null plan detail leaves viewOnly false, so notViewOnly comes out true.
                if (planDetail != null) {
                    viewOnly = planDetail.isViewOnly();
                }
                notViewOnly = !viewOnly;
                // Bit 0x80000000000 marks view-only; it makes a later step re-read the
                // several-reservations flag for the member views.
                if ((dirtyFlags & 0x18084L) != 0) {
                    if (notViewOnly) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
            }
            // Mask 0x18380 adds slots 7 and 8 because the arrow visibility decided later also
            // depends on view-only state and on the sharing flag.
            if ((dirtyFlags & 0x18380L) != 0) {
                if (viewModel != null) {
                    membershipPlanLiveData = viewModel.getMembershipStatus();
                }
                updateRegistration(9, membershipPlanLiveData);
                if (membershipPlanLiveData != null) {
                    membershipPlan = membershipPlanLiveData.getValue();
                }
                // With no plan, paid stays false and notPaid true; notPaid sets bit
                // 0x400000000000, which makes the next phase read the sharing flag.
                if (membershipPlan != null) {
                    paid = membershipPlan.isPro();
                }
                notPaid = !paid;
                if ((dirtyFlags & 0x18380L) != 0) {
                    if (notPaid) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
            }
            // Fare and event costs use the same null test as the total: null hides the view, and
            // any number shows it and is written through setYenAmount.
            if ((dirtyFlags & 0x18400L) != 0) {
                LiveData<Integer> fareCostLiveData = null;
                if (viewModel != null) {
                    fareCostLiveData = viewModel.getFareCost();
                }
                updateRegistration(10, fareCostLiveData);
                if (fareCostLiveData != null) {
                    fareCost = fareCostLiveData.getValue();
                }
                boolean hasFareCost = fareCost != null;
                if ((dirtyFlags & 0x18400L) != 0) {
                    dirtyFlags |= hasFareCost ? 0x1000000000000L : 0x800000000000L;
                }
                fareCostVisibility = hasFareCost ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                LiveData<Integer> eventCostLiveData = null;
                if (viewModel != null) {
                    eventCostLiveData = viewModel.getEventCost();
                }
                updateRegistration(11, eventCostLiveData);
                if (eventCostLiveData != null) {
                    eventCost = eventCostLiveData.getValue();
                }
                boolean hasEventCost = eventCost != null;
                if ((dirtyFlags & 0x18800L) != 0) {
                    dirtyFlags |= hasEventCost ? 0x4000000000L : 0x2000000000L;
                }
                eventCostVisibility = hasEventCost ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x19000L) != 0) {
                LiveData<Boolean> travelLogSwitchLiveData = null;
                if (viewModel != null) {
                    travelLogSwitchLiveData = viewModel.getTravelLog();
                }
                updateRegistration(12, travelLogSwitchLiveData);
                // A missing switch value unboxes to false, leaving the switch unchecked.
                travelLogSwitchChecked = ViewDataBinding.safeUnbox(travelLogSwitchLiveData != null ? travelLogSwitchLiveData.getValue() : null);
            }
        }
        // the reservation list is only needed when there is no reservation flag set
        if ((dirtyFlags & 0x8000000L) != 0) {
            // Falls back to the local reservationsLiveData only when there is no view model, and
            // then both are null and the earlier count stands.
            LiveData<List<Reservation>> liveData = viewModel != null ? viewModel.getReservations() : reservationsLiveData;
            updateRegistration(0, liveData);
            if (liveData != null) {
                reservations = liveData.getValue();
            }
            // Uses the freshly read size when there is a list, else the earlier count; an empty
            // list gives noReservations true, which keeps the reservation button visible.
            noReservations = (reservations != null ? reservations.size() : reservationCount) == 0;
            if ((dirtyFlags & 0x18001L) != 0) {
                dirtyFlags |= noReservations ? 0x100000L : 0x80000L;
            }
        }
        String memberCountText = null;
        // The count (slot 3) is read and formatted with plan_shared_member_count_number_format
        // only when several reservations exist.
        if ((dirtyFlags & 0x200000L) != 0) {
            LiveData<Integer> memberCountLiveData = null;
            if (viewModel != null) {
                memberCountLiveData = viewModel.getReservationCount();
            }
            updateRegistration(3, memberCountLiveData);
            Integer memberCount = memberCountLiveData != null ? memberCountLiveData.getValue() : null;
            memberCountText = textTotal.getResources()
                    .getString(R.string.plan_shared_member_count_number_format, memberCount);
        }
        boolean unpaidAndNotShared = false;
        // Runs only for an unpaid plan; the same getMultipleReservations LiveData is registered
        // again in slot 8, and unpaidAndNotShared is true unless it holds true.
        if ((dirtyFlags & 0x400000000000L) != 0) {
            LiveData<Boolean> liveData = null;
            if (viewModel != null) {
                liveData = viewModel.getMultipleReservations();
            }
            updateRegistration(8, liveData);
            unpaidAndNotShared = !ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
        }
        boolean eligible = false;
        // Runs when the editable branch was taken: eligible comes from isNonPaid() and paid is
        // refreshed from isPro(), both left false when the plan is null.
        if ((dirtyFlags & 0x100000001000000L) != 0) {
            if (viewModel != null) {
                membershipPlanLiveData = viewModel.getMembershipStatus();
            }
            updateRegistration(9, membershipPlanLiveData);
            if (membershipPlanLiveData != null) {
                membershipPlan = membershipPlanLiveData.getValue();
            }
            eligible = ((dirtyFlags & 0x100000000000000L) != 0 && membershipPlan != null) ? membershipPlan.isNonPaid() : false;
            if ((dirtyFlags & 0x1000000L) != 0 && membershipPlan != null) {
                paid = membershipPlan.isPro();
            }
        }
        // The shared-state label is collection_not_shared without several reservations, and the
        // formatted member count otherwise.
        String sharedStateText = (dirtyFlags & 0x1800cL) != 0
                ? noMultipleReservations ? textTotal.getResources().getString(R.string.collection_not_shared) : memberCountText : null;
        boolean secondaryCardVisible = false;
        boolean primaryCardShown = false;
        // Both cards need editable: secondaryCardVisible is editable and eligible,
        // primaryCardShown is editable and paid, so a non-editable plan hides both whatever the
        // membership.
        if ((dirtyFlags & 0x18220L) != 0) {
            secondaryCardVisible = editable ? eligible : false;
            primaryCardShown = editable ? paid : false;
        }
        int reservationButtonVisibility = 0;
        if ((dirtyFlags & 0x18003L) != 0) {
            // Shown when a reservation exists or the list is empty; hidden only when
            // hasReservation is false and the list has items, so false with two reservations gives
            // GONE.
            boolean reservationButtonShown = hasReservation ? true : noReservations;
            if ((dirtyFlags & 0x18003L) != 0) {
                dirtyFlags |= reservationButtonShown ? 0x1000000000L : 0x800000000L;
            }
            reservationButtonVisibility = reservationButtonShown ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x18380L) != 0) {
            // A paid plan clears unpaidAndNotShared; outside mask 0x18380 it is set false as well.
            if (!notPaid) {
                unpaidAndNotShared = false;
            }
            if ((dirtyFlags & 0x18380L) != 0) {
                // Bit 0x4000000000000 asks the next step to read view-only state for the arrow.
                dirtyFlags |= unpaidAndNotShared ? 0x4000000000000L : 0x2000000000000L;
            }
        } else {
            unpaidAndNotShared = false;
        }
        // Uses bottomOffset while editable and topOffset while not, with null unboxed to 0.0F;
        // editable with bottomOffset 0.5 gives the icon an alpha of 0.5.
        float editAlpha = (dirtyFlags & 0x1e020L) != 0 ? ViewDataBinding.safeUnbox(!nonEditable ? bottomOffsetValue : topOffsetValue) : 0.0F;
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            // Re-reads the plan detail through slot 7 so notViewOnly is current even when the
            // plan-detail block did not run in this pass.
            LiveData<PlanDetail> liveData = viewModel != null ? viewModel.getPlanDetail() : planDetailLiveData;
            updateRegistration(7, liveData);
            if (liveData != null) {
                planDetail = liveData.getValue();
            }
            notViewOnly = !(planDetail != null ? planDetail.isViewOnly() : viewOnly);
            if ((dirtyFlags & 0x18084L) != 0) {
                if (notViewOnly) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
        }
        boolean arrowChanged = (dirtyFlags & 0x18380L) != 0;
        boolean arrowVisible = false;
        // The arrow shows only for a plan that is unpaid, not shared and not view-only; every
        // other combination hides it.
        if (arrowChanged && unpaidAndNotShared) {
            arrowVisible = notViewOnly;
        }
        if ((dirtyFlags & 0x80000000000L) != 0) {
            // For view-only plans the sharing flag decides the member views, so it is read here
            // even if its own block did not run.
            LiveData<Boolean> liveData = viewModel != null ? viewModel.getMultipleReservations() : hasMultipleReservationsLiveData;
            updateRegistration(2, liveData);
            hasMultipleReservationsBoolean = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : hasMultipleReservations);
        }
        boolean memberViewsChanged = (dirtyFlags & 0x18084L) != 0;
        boolean memberViewsVisible = false;
        // A plan that is not view-only always shows textDate and textTotal; a view-only plan shows
        // them only with several reservations.
        if (memberViewsChanged) {
            memberViewsVisible = notViewOnly ? true : hasMultipleReservationsBoolean;
        }

        // batch finished
        if ((dirtyFlags & 0x10000L) != 0) {
            TextView view = this.mMemberCountText;
            TextViewBindingAdapter.setText(view,
                    view.getResources()
                    .getString(R.string.plan_shared_max_member_count_number_format,
                    Integer.valueOf(10)));
            // Ids 13 and 12 call onSpotTypeSelected, 14 onValroZoTypeSelected, 15
            // onArticleTypeSelected, 9, 8 and 4 onCoEditingTapped, 7 openReservationList, 6
            // openAlbum, 10 onHelpTravelLogTapped, 16 refresh, and 11, 2, 5, 3 and 1 onEditTapped.
            ViewBindings.setOnClick(this.mAddMemberText, mCallback13);
            ViewBindings.setOnClick(this.mInviteText, mCallback14);
            ViewBindings.setOnClick(this.mMemberListText, mCallback15);
            ViewBindings.setOnClick(this.cardPrimary, mCallback9);
            ViewBindings.setOnClick(this.cardSecondary, mCallback8);
            ViewBindings.setOnClick(this.textTitle, mCallback12);
            ViewBindings.setOnClick(this.textDuration, mCallback11);
            ViewBindings.setOnClick(this.relativeContainer, mCallback7);
            ViewBindings.setOnClick(this.imageIcon, mCallback2);
            ViewBindings.setOnClick(this.textDate, mCallback5);
            ViewBindings.setOnClick(this.buttonSave, mCallback16);
            ViewBindings.setOnClick(this.layoutFooter, mCallback3);
            ViewBindings.setOnClick(this.textError, mCallback10);
            ViewBindings.setOnClick(this.layoutLinearBottom, mCallback1);
            ViewBindings.setOnClick(this.buttonBack, mCallback4);
            ViewBindings.setOnClick(this.imageArrow, mCallback6);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            // mMemberCountText follows the several-reservations flag, and textDate takes the
            // invite or member-list label.
            ViewBindings.setVisible(this.mMemberCountText, hasMultipleReservationsBoolean);
            TextViewBindingAdapter.setText(this.textDate, memberButtonText);
        }
        // Every view fed by the plan detail updates together; with no plan detail they get null
        // texts, a null image and null dates.
        if ((dirtyFlags & 0x18080L) != 0) {
            ImageLoadBindings.loadImage(this.mCoverImage, image);
            this.textTitle.setVisibility(areaMoreVisibility);
            ViewBindings.setVisible(this.textDuration, noAreas);
            TextViewBindingAdapter.setText(this.textFee, memo);
            PhotoDateBindings.setDateRangeText(this.textEdit, fromDate, toDate);
            TextViewBindingAdapter.setText(this.textNotice, title);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.mDetailLayout.setVisibility(travelLogVisibility);
            this.textStart.setVisibility(travelLogHiddenVisibility);
            this.buttonSave.setVisibility(travelLogHiddenVisibility);
        }
        if ((dirtyFlags & 0x18220L) != 0) {
            ViewBindings.setShown(this.cardPrimary, primaryCardShown);
            ViewBindings.setVisible(this.cardSecondary, secondaryCardVisible);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            this.textDistance.setVisibility(totalCostVisibility);
            TextViewFormatter.setYenAmount(this.textDistance, totalCost);
        }
        // View.setAlpha exists from API level 11, so the alpha is applied only on builds at or
        // above it.
        if ((dirtyFlags & 0x1e020L) != 0 && getBuildSdkInt() >= 11) {
            this.imageIcon.setAlpha(editAlpha);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            this.imageIcon.setClickable(editableClickable);
            // constraintRoot is hidden for a non-editable plan and shown otherwise.
            this.constraintRoot.setVisibility(nonEditableVisibility);
            this.layoutFooter.setClickable(editableClickable);
            this.layoutLinearBottom.setClickable(editableClickable);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            this.textCount.setVisibility(fareCostVisibility);
            TextViewFormatter.setYenAmount(this.textCount, fareCost);
        }
        if (memberViewsChanged) {
            // textDate and textTotal visibility follow memberViewsVisible, separately from their
            // texts written elsewhere in this phase.
            ViewBindings.setVisible(this.textDate, memberViewsVisible);
            ViewBindings.setVisible(this.textTotal, memberViewsVisible);
        }
        if ((dirtyFlags & 0x1800cL) != 0) {
            TextViewBindingAdapter.setText(this.textTotal, sharedStateText);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            this.textAdd.setVisibility(eventCostVisibility);
            TextViewFormatter.setYenAmount(this.textAdd, eventCost);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            TextViewBindingAdapter.setText(this.textError, reservationButtonText);
        }
        // Visibility uses the wider mask 0x18003 because the decision also depends on the
        // reservation list, while the text used only slot 1.
        if ((dirtyFlags & 0x18003L) != 0) {
            this.textError.setVisibility(reservationButtonVisibility);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            // The reservation list hides when it is empty or null and shows when it has at least
            // one item.
            this.recyclerRoutes.setVisibility(reservationListVisibility);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            this.layoutToggle.setVisibility(travelLogToggleVisibility);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchEnabled, travelLogSwitchChecked);
        }
        if (arrowChanged) {
            // The arrow is rewritten whenever membership, sharing or plan detail changed.
            ViewBindings.setVisible(this.imageArrow, arrowVisible);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int callbackArg, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.sysazo.travel.ui.plan.detail.schedule.ScheduleTopViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Picks the action by the id the listener was built with; a click while no view model is
        // set does nothing.
        switch(callbackArg) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEditTapped();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEditTapped();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEditTapped();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCoEditingTapped();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEditTapped();
                }
                break;
            }
            // Id 6 is the arrow image, shown only for unpaid, unshared, editable plans; it opens
            // the album.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.openAlbum();
                }
                break;
            }
            // Id 7 is relativeContainer, which opens the reservation list.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.openReservationList();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCoEditingTapped();
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCoEditingTapped();
                }
                break;
            }
            // Id 10 is textError, the reservation button; its click calls onHelpTravelLogTapped.
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onHelpTravelLogTapped();
                }
                break;
            }
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEditTapped();
                }
                break;
            }
            case 12: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSpotTypeSelected();
                }
                break;
            }
            case 13: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSpotTypeSelected();
                }
                break;
            }
            // Id 14 is mInviteText and id 15 below is mMemberListText, each tied to its own
            // view-model call.
            case 14: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onValroZoTypeSelected();
                }
                break;
            }
            case 15: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.onArticleTypeSelected();
                }
                break;
            }
            // Id 16 is buttonSave, visible only while getLoading() is false; it calls refresh.
            case 16: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.refresh();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.reservations
        flag 1 (0x2L): viewModel.hasReservation
        flag 2 (0x4L): viewModel.hasMultipleReservations
        flag 3 (0x8L): viewModel.memberCount
        flag 4 (0x10L): viewModel.travelLogEnabled
        flag 5 (0x20L): viewModel.nonEditable
        flag 6 (0x40L): viewModel.totalCost
        flag 7 (0x80L): viewModel.planDetail
        flag 8 (0x100L): viewModel.hasMultipleReservations
        flag 9 (0x200L): viewModel.travelLogStatus
        flag 10 (0x400L): viewModel.fareCost
        flag 11 (0x800L): viewModel.eventCost
        flag 12 (0x1000L): viewModel.travelLogSwitch
        flag 13 (0x2000L): bottomOffset
        flag 14 (0x4000L): topOffset
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
    flag mapping end*/
}
