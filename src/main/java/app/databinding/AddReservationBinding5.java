/*
 * Connects a reservation-entry form layout to an AddReservationViewModel. It caches the form's
 * views, observes nine LiveData values from the view model and writes their values into the fields
 * when they change. All pending work lives in one bit set, mDirtyFlags: setters and LiveData
 * change callbacks set bits under a lock, requestRebind schedules executeBindings, and that method
 * snapshots and clears the bits and refreshes only the views whose bits were set. Taps on five of
 * the fields go through ClickListener instances back into onPositionClicked, which forwards them
 * to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;
import app.reservation.ReservationBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sysazo.travel.R;
import com.sysazo.travel.constants.SortCriterion;
import com.sysazo.travel.ui.reservation.add.AddReservationViewModel;

import java.time.LocalDate;
import java.time.OffsetDateTime;

public class AddReservationBinding5 extends AddReservationFormBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four layout ids that carry no binding expression to slots 8 to 11 of the bindings
     * array, so mapBindings can place them; the constructor then casts those slots to
     * TextInputLayout and hands them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hotel_start_date, 8);
        sViewsWithIds.put(R.id.start_time, 9);
        sViewsWithIds.put(R.id.hotel_end_date, 10);
        sViewsWithIds.put(R.id.end_time, 11);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Slots 1 to 7 of the bindings array; executeBindings fills each from one view-model value,
     * and all but the two TextViews also get a click listener.
     */
    private final TextInputEditText mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextInputEditText mboundView4;
    private final TextInputEditText mboundView5;
    private final TextInputEditText mboundView6;
    private final TextInputEditText mboundView7;
    // listeners
    private final View.OnClickListener mCallback7;
    /**
     * Created once in the constructor; each listener carries the id that onPositionClicked
     * switches on, and that id differs from the field suffix (mCallback3 carries 1, mCallback7
     * carries 5).
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback6;

    public AddReservationBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a 12-slot array: the
        // expression-bound views at 0 to 7 and the id-mapped views at 8 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AddReservationBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable local fields, matching the slots 0 to 8 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 9
            , (TextInputLayout) bindings[11]
            , (TextInputLayout) bindings[10]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings, leaving the tag free once the view
        // has been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextInputEditText) bindings[7];
        this.mboundView7.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback7 = new ClickListener(this, 5);
        mCallback3 = new ClickListener(this, 1);
        mCallback5 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 2);
        mCallback6 = new ClickListener(this, 4);
        // Java runs the mDirtyFlags initializer when super() returns, so by this call the all-ones
        // start value is replaced by 0x400 and the first pass refreshes everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is the full-refresh bit; every mask in executeBindings includes it, so setting
            // it alone redraws all views and reattaches the listeners.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by a LiveData change that has not
            // yet been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 120 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (120 == variableId) {
            setViewModel((AddReservationViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(AddReservationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every block mask, so a new view model makes each block re-read its
            // LiveData and move its registration from the old view model's LiveData to the new
            // one's.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local slot n sets dirty bit 1 << n (slot 0 sets 0x1, slot 8 sets 0x100). The slot
        // numbers are fixed by the updateLiveDataRegistration calls in executeBindings, so slot 0
        // is the view model's end date and slot 5 its start date. Returning true tells the base
        // class a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStartDate((androidx.lifecycle.MutableLiveData<LocalDate>) object, fieldId);
            case 1 :
                return onChangeEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeStartTime((androidx.lifecycle.MutableLiveData<OffsetDateTime>) object, fieldId);
            case 3 :
                return onChangePlace((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeEndEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeEndDate((androidx.lifecycle.MutableLiveData<LocalDate>) object, fieldId);
            case 6 :
                return onChangeName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeEndTime((androidx.lifecycle.MutableLiveData<OffsetDateTime>) object, fieldId);
            case 8 :
                return onChangeMemo((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStartDate(androidx.lifecycle.MutableLiveData<LocalDate> StartDate, int fieldId) {
        // Only field id 0 marks the slot dirty; any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.lifecycle.LiveData<Boolean> Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartTime(androidx.lifecycle.MutableLiveData<OffsetDateTime> StartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlace(androidx.lifecycle.MutableLiveData<String> Place, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndEnabled(androidx.lifecycle.LiveData<Boolean> EndEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndDate(androidx.lifecycle.MutableLiveData<LocalDate> EndDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(androidx.lifecycle.MutableLiveData<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndTime(androidx.lifecycle.MutableLiveData<OffsetDateTime> EndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMemo(androidx.lifecycle.MutableLiveData<String> Memo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model may be null; each block then registers null for its slot, which drops any
        // earlier observer, and its value stays at the default of null or false.
        AddReservationViewModel viewModel = mViewModel;
        LocalDate viewModelEndDateValue = null;
        boolean viewModelEndDateValidValue = false;
        OffsetDateTime viewModelEndTimeValue = null;
        boolean viewModelEndTimeValidValue = false;
        int endTimeTextColor = 0;
        String viewModelPlaceValue = null;
        LocalDate viewModelStartDateValue = null;
        String viewModelNameValue = null;
        OffsetDateTime viewModelStartTimeValue = null;
        String viewModelMemoValue = null;

        // 0x7ff covers bits 0 to 10, that is, every field slot plus the view-model and
        // full-refresh bits; the bits 0x800 and 0x1000 set later lie outside it.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x603 is slots 0 and 1 plus the view-model and full-refresh bits; the end date and
            // the date-range flag are read together because bindEndDate takes both. For example,
            // if only the date-range LiveData fires, dirtyFlags is 0x2, 0x2 & 0x603 is nonzero,
            // and this block and the bindEndDate call run while every other block is skipped.
            if ((dirtyFlags & 0x603L) != 0) {
                LiveData<LocalDate> viewModelEndDate = null;
                LiveData<Boolean> viewModelEndDateValid = null;
                if (viewModel != null) {
                    viewModelEndDate = viewModel.getEndDate();
                    viewModelEndDateValid = viewModel.getDateRangeValid();
                }
                updateLiveDataRegistration(0, viewModelEndDate);
                updateLiveDataRegistration(1, viewModelEndDateValid);
                if (viewModelEndDate != null) {
                    viewModelEndDateValue = viewModelEndDate.getValue();
                }
                // safeUnbox turns a null Boolean, whether from an unset LiveData or a missing view
                // model, into false.
                viewModelEndDateValidValue = ViewDataBinding.safeUnbox(
                        viewModelEndDateValid != null ? viewModelEndDateValid.getValue() : null);
            }

            // Slot 2 (end time) and slot 4 (time-range flag) share this block because bindEndTime
            // takes both values.
            if ((dirtyFlags & 0x614L) != 0) {
                LiveData<OffsetDateTime> viewModelEndTime = null;
                LiveData<Boolean> viewModelEndTimeValid = null;
                if (viewModel != null) {
                    viewModelEndTime = viewModel.getEndTime();
                    viewModelEndTimeValid = viewModel.getTimeRangeValid();
                }
                updateLiveDataRegistration(2, viewModelEndTime);
                updateLiveDataRegistration(4, viewModelEndTimeValid);
                if (viewModelEndTime != null) {
                    viewModelEndTimeValue = viewModelEndTime.getValue();
                }
                viewModelEndTimeValidValue = ViewDataBinding.safeUnbox(
                        viewModelEndTimeValid != null ? viewModelEndTimeValid.getValue() : null);
                // 0x610 leaves out slot 2, so the colour is recomputed only when the time-range
                // flag, the view model or a full refresh is dirty, not on each end-time change.
                // The setTextColor call below uses the same mask, so the default colour of 0 is
                // never applied.
                if ((dirtyFlags & 0x610L) != 0) {
                    dirtyFlags |= viewModelEndTimeValidValue ? 0x1000L : 0x800L;
                    // A true range flag picks keshizumi; a false or unset flag, since null unboxes
                    // to false, picks error.
                    endTimeTextColor = ViewDataBinding.getColorFromResource(mboundView7,
                            viewModelEndTimeValidValue ? R.color.keshizumi : R.color.error);
                }
            }

            if ((dirtyFlags & 0x608L) != 0) {
                LiveData<String> viewModelPlace = null;
                if (viewModel != null) {
                    // Slot 3 is fed from getHotelAddress, and its value is shown in mboundView2.
                    viewModelPlace = viewModel.getHotelAddress();
                }
                updateLiveDataRegistration(3, viewModelPlace);
                if (viewModelPlace != null) {
                    viewModelPlaceValue = viewModelPlace.getValue();
                }
            }

            if ((dirtyFlags & 0x620L) != 0) {
                LiveData<LocalDate> viewModelStartDate = null;
                if (viewModel != null) {
                    viewModelStartDate = viewModel.getStartDate();
                }
                updateLiveDataRegistration(5, viewModelStartDate);
                if (viewModelStartDate != null) {
                    viewModelStartDateValue = viewModelStartDate.getValue();
                }
            }

            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<String> viewModelName = null;
                if (viewModel != null) {
                    // Slot 6 is fed from getPlaceName, and its value is shown in mboundView3.
                    viewModelName = viewModel.getPlaceName();
                }
                updateLiveDataRegistration(6, viewModelName);
                if (viewModelName != null) {
                    viewModelNameValue = viewModelName.getValue();
                }
            }

            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<OffsetDateTime> viewModelStartTime = null;
                if (viewModel != null) {
                    viewModelStartTime = viewModel.getStartTime();
                }
                updateLiveDataRegistration(7, viewModelStartTime);
                if (viewModelStartTime != null) {
                    viewModelStartTimeValue = viewModelStartTime.getValue();
                }
            }

            if ((dirtyFlags & 0x700L) != 0) {
                LiveData<String> viewModelMemo = null;
                if (viewModel != null) {
                    // Slot 8 is fed from getNoteData, and its value is shown in mboundView1.
                    viewModelMemo = viewModel.getNoteData();
                }
                updateLiveDataRegistration(8, viewModelMemo);
                if (viewModelMemo != null) {
                    viewModelMemoValue = viewModelMemo.getValue();
                }
            }
        }
        // The listeners never change, so they are attached only on a full refresh and not on value
        // updates.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewBindingAdapter.setOnClick(this.mboundView1, this.mCallback3);
            ViewBindingAdapter.setOnClick(this.mboundView4, this.mCallback4);
            ViewBindingAdapter.setOnClick(this.mboundView5, this.mCallback5);
            ViewBindingAdapter.setOnClick(this.mboundView6, this.mCallback6);
            ViewBindingAdapter.setOnClick(this.mboundView7, this.mCallback7);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            p0.g_2.g(this.mboundView1, viewModelMemoValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            p0.g_2.g(this.mboundView2, viewModelPlaceValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            p0.g_2.g(this.mboundView3, viewModelNameValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ReservationBindings.bindStartDate(this.mboundView4, viewModelStartDateValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            ReservationBindings.bindStartTime(this.mboundView5, viewModelStartTimeValue);
        }
        if ((dirtyFlags & 0x603L) != 0) {
            ReservationBindings.bindEndDate(this.mboundView6, viewModelEndDateValue, viewModelEndDateValidValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // The colour is set before bindEndTime runs on the same view, so any colour
            // bindEndTime sets replaces this one.
            this.mboundView7.setTextColor(endTimeTextColor);
        }
        if ((dirtyFlags & 0x614L) != 0) {
            ReservationBindings.bindEndTime(this.mboundView7, viewModelEndTimeValue, viewModelEndTimeValidValue);
        }
    }

    @Override
    public final void onPositionClicked(int callbackArg_0, View callbackArg_1) {
        switch (callbackArg_0) {
            case 1: {
                AddReservationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSearchTypeSelected(SortCriterion.NAME);
                }
                break;
            }
            case 2: {
                AddReservationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.enableFlightForm();
                }
                break;
            }
            case 3: {
                AddReservationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.enableBooking();
                }
                break;
            }
            case 4: {
                AddReservationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.disableFlightForm();
                }
                break;
            }
            case 5: {
                AddReservationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.disableBooking();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
