/*
 * Binds a reservation form of eight text inputs to an AddReservationViewModel. Ten LiveData values
 * from the model feed text, dates, times and the end time colour, and edits in the free-text box
 * flow back into the model. Clicks on seven inputs reach model actions through onPositionClicked,
 * keyed by id. One long of dirty bits is the shared state: setters and LiveData observers set bits
 * under the object's lock, and requestRebind schedules executeBindings. That pass copies and
 * clears the bits and refreshes only the views whose bits are set. The constructor must end with
 * invalidateAll so the first pass installs the listeners and reads every value.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sysazo.travel.R;
import com.sysazo.travel.constants.SortCriterion;
import com.sysazo.travel.ui.reservation.add.AddReservationViewModel;

import java.time.LocalDate;
import java.time.OffsetDateTime;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.listener.ClickListener;
import app.reservation.ReservationBindings;
import app.ui.binding.ViewBindingAdapter;

/**
 * Besides binding views, the class is the OnItemClickCallback for every ClickListener it creates,
 * so each listener reports back here with its own small integer id.
 */
public class AddReservationBinding4 extends AddReservationBinding3 implements ClickListener.OnItemClickCallback  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flight_start_date, 9);
        sViewsWithIds.put(R.id.start_time, 10);
        sViewsWithIds.put(R.id.flight_end_date, 11);
        sViewsWithIds.put(R.id.end_time, 12);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;
    @androidx.annotation.NonNull
    private final TextInputEditText nameInput;
    @androidx.annotation.NonNull
    private final TextInputEditText freeTextInput;
    @androidx.annotation.NonNull
    private final TextInputEditText departureInput;
    @androidx.annotation.NonNull
    private final TextInputEditText arrivalInput;
    @androidx.annotation.NonNull
    private final TextInputEditText startDateInput;
    @androidx.annotation.NonNull
    private final TextInputEditText startTimeInput;
    @androidx.annotation.NonNull
    private final TextInputEditText endDateInput;
    @androidx.annotation.NonNull
    private final TextInputEditText endTimeInput;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback16;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback12;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback15;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback11;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback10;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback14;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback13;

    public AddReservationBinding4(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The slot count 13 is the highest slot index, 12, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AddReservationBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed up is the number of LiveData observer slots, matching ids 0 to 9 in
        // updateLiveDataRegistration and onFieldChange. The layouts go up in slot order 12, 11, 9,
        // 10, which is end time, end date, start date, start time.
        super(bindingComponent, root, 10
            , (TextInputLayout) bindings[12]
            , (TextInputLayout) bindings[11]
            , (TextInputLayout) bindings[9]
            , (TextInputLayout) bindings[10]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been found through it, and the same is done
        // for the eight inputs below.
        this.rootLayout.setTag(null);
        this.nameInput = (TextInputEditText) bindings[1];
        this.nameInput.setTag(null);
        this.freeTextInput = (TextInputEditText) bindings[2];
        this.freeTextInput.setTag(null);
        this.departureInput = (TextInputEditText) bindings[3];
        this.departureInput.setTag(null);
        this.arrivalInput = (TextInputEditText) bindings[4];
        this.arrivalInput.setTag(null);
        this.startDateInput = (TextInputEditText) bindings[5];
        this.startDateInput.setTag(null);
        this.startTimeInput = (TextInputEditText) bindings[6];
        this.startTimeInput.setTag(null);
        this.endDateInput = (TextInputEditText) bindings[7];
        this.endDateInput.setTag(null);
        this.endTimeInput = (TextInputEditText) bindings[8];
        this.endTimeInput.setTag(null);
        setRootTag(root);
        // The ids given here are what onPositionClicked switches on. As wired in executeBindings:
        // name 1, departure 2, arrival 3, start date 4, start time 5, end date 6, end time 7.
        mCallback16 = new ClickListener(this, 5);
        mCallback12 = new ClickListener(this, 3);
        mCallback15 = new ClickListener(this, 1);
        mCallback11 = new ClickListener(this, 7);
        mCallback10 = new ClickListener(this, 6);
        mCallback14 = new ClickListener(this, 4);
        mCallback13 = new ClickListener(this, 2);
        // Must come last, because the first pass, run under bit 0x800, installs the listener
        // fields created above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: every mask tested in executeBindings includes 0x800,
                // so this bit alone refreshes everything and older bits add nothing.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a LiveData change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view-model id is accepted. Any other id returns false, so the caller can tell
        // the variable does not belong to this layout.
        if (120 == variableId) {
            setViewModel((AddReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable AddReservationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is part of every LiveData mask. A new model therefore re-reads all ten
            // values and moves each observer slot onto the new model's LiveData, while listeners
            // installed under 0x800 stay as they are.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; each case casts the
        // LiveData in that slot and sets its own bit. For example, slot 5, the time-range
        // validity, sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onEndDateChanged((MutableLiveData) object, fieldId);
            case 1 :
                return onDepartureChanged((MutableLiveData) object, fieldId);
            case 2 :
                return onEndDateValidChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onFreeTextChanged((MutableLiveData) object, fieldId);
            case 4 :
                return onEndTimeChanged((MutableLiveData) object, fieldId);
            case 5 :
                return onEndTimeValidChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onStartDateChanged((MutableLiveData) object, fieldId);
            case 7 :
                return onStartTimeChanged((MutableLiveData) object, fieldId);
            case 8 :
                return onArrivalChanged((MutableLiveData) object, fieldId);
            case 9 :
                return onNameChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onEndDateChanged(MutableLiveData<LocalDate> ViewModelEndDate, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false and leaves the flags
        // alone, and the nine handlers below follow the same rule.
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onDepartureChanged(MutableLiveData<java.lang.String> ViewModelDeparture, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the model's date-range validity, registered next to the end date; its bit 0x4
     * shares mask 0xc05 with the end date.
     */
    private boolean onEndDateValidChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEndDateValid, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onFreeTextChanged(MutableLiveData<java.lang.String> ViewModelFreeText, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onEndTimeChanged(MutableLiveData<OffsetDateTime> ViewModelEndTime, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives both the end time text colour and the validity argument passed to
     * bindEndTime.
     */
    private boolean onEndTimeValidChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEndTimeValid, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onStartDateChanged(MutableLiveData<LocalDate> ViewModelStartDate, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    private boolean onStartTimeChanged(MutableLiveData<OffsetDateTime> ViewModelStartTime, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 8 is the model's arrival place; its bit 0x100 gates the arrival input under mask 0xd00.
     */
    private boolean onArrivalChanged(MutableLiveData<java.lang.String> ViewModelArrival, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }
    /**
     * Slot 9 is the model's place name, shown in the name input under mask 0xe00.
     */
    private boolean onNameChanged(MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local. With a null model every value below becomes null or
        // false rather than failing.
        AddReservationViewModel viewModel = this.viewModel;
        LocalDate viewModelEndDateGet;
        boolean viewModelEndDateValid;
        java.lang.String viewModelDepartureGet;
        java.lang.String viewModelFreeTextGet;
        OffsetDateTime viewModelStartTimeGet;
        java.lang.String viewModelArrivalGet;
        java.lang.String viewModelNameGet;
        LocalDate viewModelStartDateGet;
        OffsetDateTime viewModelEndTimeGet;
        int endTimeTextColor;
        boolean viewModelEndTimeValid;

        // 0xfff covers bits 0 to 11. When none of them is set, every value takes its default in
        // the else branch.
        if ((dirtyFlags & 0xfffL) != 0) {
            // 0xc05 is full refresh 0x800, new model 0x400, end date 0x1 or date-range validity
            // 0x4. The end date view needs both values, so a change to either re-reads both.
            if ((dirtyFlags & 0xc05L) != 0) {
                LiveData ViewModelEndDate;
                LiveData ViewModelEndDateValid;
                if (viewModel != null) {
                    ViewModelEndDate = viewModel.getEndDate();
                    ViewModelEndDateValid = viewModel.getDateRangeValid();
                } else {
                    ViewModelEndDate = null;
                    ViewModelEndDateValid = null;
                }
                // Passing a null LiveData drops the observer held in that slot, so a cleared model
                // no longer triggers rebinds.
                updateLiveDataRegistration(0, ViewModelEndDate);
                updateLiveDataRegistration(2, ViewModelEndDateValid);
                viewModelEndDateGet = ViewModelEndDate != null ? (LocalDate) ViewModelEndDate.getValue() : null;
                // safeUnbox turns a missing Boolean into false, so with no model, or no value yet,
                // the end date is bound as invalid.
                viewModelEndDateValid = ViewDataBinding.safeUnbox(ViewModelEndDateValid != null ? (java.lang.Boolean) ViewModelEndDateValid.getValue() : null);
            } else {
                viewModelEndDateGet = null;
                viewModelEndDateValid = false;
            }
            // 0xc02 adds the departure bit 0x2; the departure input shows the model's departure
            // place.
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData ViewModelDeparture;
                if (viewModel != null) {
                    ViewModelDeparture = viewModel.getDeparturePlaceData();
                } else {
                    ViewModelDeparture = null;
                }
                updateLiveDataRegistration(1, ViewModelDeparture);
                if (ViewModelDeparture != null) {
                    viewModelDepartureGet = (java.lang.String) ViewModelDeparture.getValue();
                } else {
                    viewModelDepartureGet = null;
                }
            } else {
                viewModelDepartureGet = null;
            }
            // The free-text box shows the model's flight number LiveData, the same one the inverse
            // listener writes to.
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData ViewModelFreeText;
                if (viewModel != null) {
                    ViewModelFreeText = viewModel.getFlightNoData();
                } else {
                    ViewModelFreeText = null;
                }
                updateLiveDataRegistration(3, ViewModelFreeText);
                if (ViewModelFreeText != null) {
                    viewModelFreeTextGet = (java.lang.String) ViewModelFreeText.getValue();
                } else {
                    viewModelFreeTextGet = null;
                }
            } else {
                viewModelFreeTextGet = null;
            }
            // 0xc30 pairs the end time 0x10 with the time-range validity 0x20. The colour is
            // recomputed only under the narrower 0xc20, because the time value alone does not
            // affect it.
            if ((dirtyFlags & 0xc30L) != 0) {
                LiveData ViewModelEndTime;
                LiveData ViewModelEndTimeValid;
                if (viewModel != null) {
                    ViewModelEndTime = viewModel.getEndTime();
                    ViewModelEndTimeValid = viewModel.getTimeRangeValid();
                } else {
                    ViewModelEndTime = null;
                    ViewModelEndTimeValid = null;
                }
                updateLiveDataRegistration(4, ViewModelEndTime);
                updateLiveDataRegistration(5, ViewModelEndTimeValid);
                viewModelEndTimeGet = ViewModelEndTime != null ? (OffsetDateTime) ViewModelEndTime.getValue() : null;
                viewModelEndTimeValid = ViewDataBinding.safeUnbox(ViewModelEndTimeValid != null ? (java.lang.Boolean) ViewModelEndTimeValid.getValue() : null);
                if ((dirtyFlags & 0xc20L) != 0) {
                    dirtyFlags |= viewModelEndTimeValid ? 0x2000L : 0x1000L;
                }
                // Worked case: with no model the validity unboxes to false, so the colour resolves
                // from R.color.error.
                if ((dirtyFlags & 0xc20L) != 0) {
                    // read endTimeValid ? @color/keshizumi : @color/error
                    endTimeTextColor = ViewDataBinding.getColorFromResource(this.endTimeInput,
                            viewModelEndTimeValid ? R.color.keshizumi : R.color.error);
                } else {
                    // This value is never applied, because setTextColor below is guarded by the
                    // same 0xc20 test that computes a real colour.
                    endTimeTextColor = 0;
                }
            } else {
                viewModelEndTimeGet = null;
                viewModelEndTimeValid = false;
                endTimeTextColor = 0;
            }
            // 0xc40 adds the start date bit 0x40.
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData ViewModelStartDate;
                if (viewModel != null) {
                    ViewModelStartDate = viewModel.getStartDate();
                } else {
                    ViewModelStartDate = null;
                }
                updateLiveDataRegistration(6, ViewModelStartDate);
                if (ViewModelStartDate != null) {
                    viewModelStartDateGet = (LocalDate) ViewModelStartDate.getValue();
                } else {
                    viewModelStartDateGet = null;
                }
            } else {
                viewModelStartDateGet = null;
            }
            // 0xc80 adds the start time bit 0x80.
            if ((dirtyFlags & 0xc80L) != 0) {
                LiveData ViewModelStartTime;
                if (viewModel != null) {
                    ViewModelStartTime = viewModel.getStartTime();
                } else {
                    ViewModelStartTime = null;
                }
                updateLiveDataRegistration(7, ViewModelStartTime);
                if (ViewModelStartTime != null) {
                    viewModelStartTimeGet = (OffsetDateTime) ViewModelStartTime.getValue();
                } else {
                    viewModelStartTimeGet = null;
                }
            } else {
                viewModelStartTimeGet = null;
            }
            // 0xd00 is 0x800, 0x400 and the arrival bit 0x100.
            if ((dirtyFlags & 0xd00L) != 0) {
                LiveData ViewModelArrival;
                if (viewModel != null) {
                    ViewModelArrival = viewModel.getArrivalPlaceData();
                } else {
                    ViewModelArrival = null;
                }
                updateLiveDataRegistration(8, ViewModelArrival);
                if (ViewModelArrival != null) {
                    viewModelArrivalGet = (java.lang.String) ViewModelArrival.getValue();
                } else {
                    viewModelArrivalGet = null;
                }
            } else {
                viewModelArrivalGet = null;
            }
            // 0xe00 is 0x800, 0x400 and the name bit 0x200.
            if ((dirtyFlags & 0xe00L) != 0) {
                LiveData ViewModelName;
                if (viewModel != null) {
                    ViewModelName = viewModel.getPlaceName();
                } else {
                    ViewModelName = null;
                }
                updateLiveDataRegistration(9, ViewModelName);
                if (ViewModelName != null) {
                    viewModelNameGet = (java.lang.String) ViewModelName.getValue();
                } else {
                    viewModelNameGet = null;
                }
            } else {
                viewModelNameGet = null;
            }
        } else {
            // With no bit of 0xfff set, no view-updating block below runs, so these defaults never
            // reach a view.
            viewModelNameGet = null;
            viewModelEndDateGet = null;
            viewModelDepartureGet = null;
            viewModelFreeTextGet = null;
            viewModelStartTimeGet = null;
            viewModelArrivalGet = null;
            viewModelEndDateValid = false;
            endTimeTextColor = 0;
            viewModelEndTimeValid = false;
            viewModelEndTimeGet = null;
            viewModelStartDateGet = null;
        }

        // One-time setup on full refresh only: the click listeners and the free-text watcher are
        // installed once and are not reinstalled when the model changes.
        if ((dirtyFlags & 0x800L) != 0) {
            ViewBindingAdapter.setClickListener(this.nameInput, this.mCallback15);
            // The inverse listener is passed as the text-changed hook, so each edit in the box is
            // written back to the model; the other three hooks are null.
            TextViewBindingAdapter.setTextWatcher(this.freeTextInput,
                        (TextViewBindingAdapter.BeforeTextChanged)null,
                        (TextViewBindingAdapter.OnTextChanged)null,
                        (TextViewBindingAdapter.AfterTextChanged)null,
                        freeTextInputAttrChanged);
            ViewBindingAdapter.setClickListener(this.departureInput, this.mCallback13);
            ViewBindingAdapter.setClickListener(this.arrivalInput, this.mCallback12);
            ViewBindingAdapter.setClickListener(this.startDateInput, this.mCallback14);
            ViewBindingAdapter.setClickListener(this.startTimeInput, this.mCallback16);
            ViewBindingAdapter.setClickListener(this.endDateInput, this.mCallback10);
            ViewBindingAdapter.setClickListener(this.endTimeInput, this.mCallback11);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // Each plain text input is rebound only when its own LiveData bit, a new model or a
            // full refresh is set.
            TextViewBindingAdapter.setText(this.nameInput, viewModelNameGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.freeTextInput, viewModelFreeTextGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.departureInput, viewModelDepartureGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.arrivalInput, viewModelArrivalGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // Dates and times go to ReservationBindings as objects rather than as text. The end
            // date and end time calls also pass their validity flag.
            ReservationBindings.bindStartDate(this.startDateInput, viewModelStartDateGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            ReservationBindings.bindStartTime(this.startTimeInput, viewModelStartTimeGet);
        }
        if ((dirtyFlags & 0xc05L) != 0) {
            ReservationBindings.bindEndDate(this.endDateInput, viewModelEndDateGet, viewModelEndDateValid);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // The colour is set before bindEndTime runs in the same pass.
            this.endTimeInput.setTextColor(endTimeTextColor);
        }
        if ((dirtyFlags & 0xc30L) != 0) {
            ReservationBindings.bindEndTime(this.endTimeInput, viewModelEndTimeGet, viewModelEndTimeValid);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int int1, android.view.View callbackArg_0) {
        // The model is read at click time, so a click after setViewModel acts on the newest model,
        // and a click with no model does nothing.
        AddReservationViewModel viewModel = this.viewModel;
        switch (int1) {
            // Ids 1 to 3, from the name, departure and arrival inputs, each pass a different
            // SortCriterion to onSearchTypeSelected.
            case 1:
                if (viewModel != null) {
                    viewModel.onSearchTypeSelected(SortCriterion.NAME);
                }
                return;
            case 2:
                if (viewModel != null) {
                    viewModel.onSearchTypeSelected(SortCriterion.DEPARTURE);
                }
                return;
            case 3:
                if (viewModel != null) {
                    viewModel.onSearchTypeSelected(SortCriterion.ARRIVAL);
                }
                return;
            // Ids 4 to 7, from the start date, start time, end date and end time inputs, turn the
            // flight form and booking on or off instead of choosing a search type.
            case 4:
                if (viewModel != null) {
                    viewModel.enableFlightForm();
                }
                return;
            case 5:
                if (viewModel != null) {
                    viewModel.enableBooking();
                }
                return;
            case 6:
                if (viewModel != null) {
                    viewModel.disableFlightForm();
                }
                return;
            case 7:
                if (viewModel != null) {
                    viewModel.disableBooking();
                }
                return;
            // An id outside 1 to 7 is ignored.
            default:
                return;
        }
    }
    // writes the edited text back into viewModel.freeText
    private InverseBindingListener freeTextInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The model and its LiveData are looked up at edit time. An edit made while either is
            // null is dropped.
            java.lang.String freeText = TextViewBindingAdapter.getTextString(AddReservationBinding4.this.freeTextInput);
            AddReservationViewModel viewModel = AddReservationBinding4.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> ViewModelFreeText = viewModel.getFlightNoData();
                if (ViewModelFreeText != null) {
                    // Setting the value fires the slot 3 observer (bit 0x8), and the rebind writes
                    // the same text back. TextViewBindingAdapter.setText leaves the view untouched
                    // when the text is unchanged, so this does not loop.
                    ViewModelFreeText.setValue(freeText);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.endDate
        flag 1 (0x2L): viewModel.departure
        flag 2 (0x4L): viewModel.endDateValid
        flag 3 (0x8L): viewModel.freeText
        flag 4 (0x10L): viewModel.endTime
        flag 5 (0x20L): viewModel.endTimeValid
        flag 6 (0x40L): viewModel.startDate
        flag 7 (0x80L): viewModel.startTime
        flag 8 (0x100L): viewModel.arrival
        flag 9 (0x200L): viewModel.name
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): viewModel.endTimeValid ? @color/keshizumi : @color/error (false)
        flag 13 (0x2000L): viewModel.endTimeValid ? @color/keshizumi : @color/error (true)
    flag mapping end*/
}
