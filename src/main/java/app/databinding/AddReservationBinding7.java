/*
 * Binds a form of eight text inputs under a LinearLayout root to an AddReservationViewModel, with
 * four TextInputLayouts handed to the parent class. Ten LiveData values from the view model are
 * observed under local field ids 0 to 9. Each change sets one bit in dirtyFlags and schedules a
 * rebind. executeBindings takes those bits and refreshes only the views whose masks they hit,
 * while bit 0x400 (new view model) and bit 0x800 (full invalidation) re-read everything. Taps on
 * seven inputs reach onPositionClicked through ClickListeners keyed 1 to 7, and memo typing flows
 * back to the view model through textInverseListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ViewBindingAdapter;
import adapters.TextBindingAdapter;
import app.listener.ClickListener;
import app.reservation.ReservationBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.sysazo.travel.constants.SortCriterion;
import com.sysazo.travel.ui.reservation.add.AddReservationViewModel;

import java.time.LocalDate;
import java.time.OffsetDateTime;

public class AddReservationBinding7 extends AddReservationBinding6 implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * viewIdMap sends the four view ids without expressions to slots 9 to 12 of the bindings
     * array, after the root and the eight inputs in slots 0 to 8. Those four slots are the ones
     * cast to TextInputLayout for the parent constructor.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.sysazo.travel.R.id.train_start_date, 9);
        viewIdMap.put(com.sysazo.travel.R.id.start_time, 10);
        viewIdMap.put(com.sysazo.travel.R.id.train_end_date, 11);
        viewIdMap.put(com.sysazo.travel.R.id.end_time, 12);
    }
    /**
     * Each of the seven click listeners wraps this binding with its own source id, set in the
     * constructor, so the single onPositionClicked callback can tell which input was tapped.
     */
    @Nullable
    private final View.OnClickListener departureClickListener;
    @Nullable
    private final View.OnClickListener trainEndDateClickListener;
    @Nullable
    private final View.OnClickListener trainStartDateClickListener;
    @Nullable
    private final View.OnClickListener nameClickListener;
    @Nullable
    private final View.OnClickListener endTimeClickListener;
    @Nullable
    private final View.OnClickListener startTimeClickListener;
    @Nullable
    private final View.OnClickListener arrivalClickListener;
    // Writes the memo text typed by the user back into the view model
    private InverseBindingListener textInverseListener = new InverseBindingListener() {
        // Runs after executeBindings has hooked this listener to memoEdit with setTextWatcher. If
        // the view model or its note LiveData is null, the typed text is dropped instead of
        // stored.
        @Override
        public void onChange() {
            String value = TextBindingAdapter.getTextString(memoEdit);
            AddReservationViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMemoText = null;
            if (((viewModel) != (null))) {
                viewModelMemoText = viewModel.getNoteData();
            }

            boolean memoTextNotNull = false;
            if (((viewModelMemoText) != (null))) {
                memoTextNotNull = true;
            }
            if (memoTextNotNull) {
                // Setting the note LiveData also notifies this binding under local field 3, which
                // sets bit 0x8 and schedules a rebind of memoEdit.
                viewModelMemoText.setValue(value);
            }
        }
    };

    /**
     * Bits 0x1 to 0x200 follow local fields 0 to 9, 0x400 marks a new view model and 0x800 a full
     * invalidation. The value starts at -1 (every bit) until the constructor's invalidateAll
     * replaces it with 0x800.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextInputEditText nameEdit;
    @NonNull
    private final TextInputEditText memoEdit;
    @NonNull
    private final TextInputEditText departureEdit;
    @NonNull
    private final TextInputEditText arrivalEdit;
    @NonNull
    private final TextInputEditText trainStartDateEdit;
    @NonNull
    private final TextInputEditText startTimeEdit;
    @NonNull
    private final TextInputEditText trainEndDateEdit;
    @NonNull
    private final TextInputEditText endTimeEdit;

    /**
     * mapBindings finds 13 views under root: the layout's bound views fill slots 0 to 8 and the
     * viewIdMap ids fill slots 9 to 12.
     */
    public AddReservationBinding7(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }
    private AddReservationBinding7(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 10 is the local field count and matches the registration ids 0 to 9 used in
        // executeBindings. The layouts go to the parent in slot order 12, 10, 11, 9.
        super(bindingComponent, root, 10
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag only served to locate the view during mapBindings, so each one is cleared once
        // the array is built.
        this.rootLayout.setTag(null);
        this.nameEdit = (TextInputEditText) bindings[1];
        this.nameEdit.setTag(null);
        this.memoEdit = (TextInputEditText) bindings[2];
        this.memoEdit.setTag(null);
        this.departureEdit = (TextInputEditText) bindings[3];
        this.departureEdit.setTag(null);
        this.arrivalEdit = (TextInputEditText) bindings[4];
        this.arrivalEdit.setTag(null);
        this.trainStartDateEdit = (TextInputEditText) bindings[5];
        this.trainStartDateEdit.setTag(null);
        this.startTimeEdit = (TextInputEditText) bindings[6];
        this.startTimeEdit.setTag(null);
        this.trainEndDateEdit = (TextInputEditText) bindings[7];
        this.trainEndDateEdit.setTag(null);
        this.endTimeEdit = (TextInputEditText) bindings[8];
        this.endTimeEdit.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // Source ids 1 to 7 must match the cases in onPositionClicked. For example, id 4 on
        // trainStartDateEdit leads to enableFlightForm().
        this.departureClickListener = new ClickListener(this, 2);
        this.trainEndDateClickListener = new ClickListener(this, 6);
        this.trainStartDateClickListener = new ClickListener(this, 4);
        this.nameClickListener = new ClickListener(this, 1);
        this.endTimeClickListener = new ClickListener(this, 7);
        this.startTimeClickListener = new ClickListener(this, 5);
        this.arrivalClickListener = new ClickListener(this, 3);
        // Schedules the first full bind; until that pass runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces every pending bit with 0x800. Every mask in
            // executeBindings contains 0x800, so all values, views and click listeners are
            // rebound.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and change handlers use when they write the bits.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 120 is the id this class reports through notifyPropertyChanged for the view model.
            // Any other id returns false, telling the caller the variable does not belong to this
            // layout.
            if (120 == variableId) {
                setViewModel((AddReservationViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddReservationViewModel viewModel) {
        // Bit 0x400 is in every value mask, so the next pass re-reads and re-registers all ten
        // LiveData sources from the new model. A null model unregisters them and binds null or
        // false everywhere.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 end date, 1 departure
        // text, 2 date-range validity, 3 note text, 4 end time, 5 time-range validity, 6 start
        // date, 7 start time, 8 arrival text, 9 train name. Unknown ids return false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStartDate((androidx.lifecycle.MutableLiveData<LocalDate>) object, fieldId);
            case 1 :
                return onChangeModelMemoText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelNameValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelNameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelEndTime((androidx.lifecycle.MutableLiveData<OffsetDateTime>) object, fieldId);
            case 5 :
                return onChangeModelTimeValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelTrainStartDate((androidx.lifecycle.MutableLiveData<LocalDate>) object, fieldId);
            case 7 :
                return onChangeModelTrainEndDate((androidx.lifecycle.MutableLiveData<OffsetDateTime>) object, fieldId);
            case 8 :
                return onChangeModelDepartureText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelTrainName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets one bit, from 0x1 for id 0 up to 0x200 for id 9, and only when fieldId is
     * 0, meaning the observed value as a whole changed. Returning true makes the base class
     * schedule a rebind; false ignores the event.
     */
    private boolean onChangeModelStartDate(androidx.lifecycle.MutableLiveData<LocalDate> ModelStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMemoText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelMemoText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 shares mask 0xc05 with bit 0x1, so a validity change re-reads the end date too and
     * redraws it through bindEndDate.
     */
    private boolean onChangeModelNameValid(androidx.lifecycle.LiveData<java.lang.Boolean> ModelNameValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNameText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEndTime(androidx.lifecycle.MutableLiveData<OffsetDateTime> ModelEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is in both mask 0xc20 (text color) and mask 0xc30 (bindEndTime), so a validity
     * change touches both.
     */
    private boolean onChangeModelTimeValid(androidx.lifecycle.LiveData<java.lang.Boolean> ModelTimeValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTrainStartDate(androidx.lifecycle.MutableLiveData<LocalDate> ModelTrainStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTrainEndDate(androidx.lifecycle.MutableLiveData<OffsetDateTime> ModelTrainEndDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDepartureText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDepartureText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 appears only in mask 0xe00, so a change here resets nameEdit's text and nothing
     * else.
     */
    private boolean onChangeModelTrainName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTrainName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are taken and zeroed under the lock. A change that arrives while views are being
        // updated then sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once into a local, so every block below works from the same
        // instance even if setViewModel runs meanwhile.
        com.sysazo.travel.ui.reservation.add.AddReservationViewModel viewModel = mViewModel;
        LocalDate endDate;
        boolean endDateValid;
        java.lang.String departureText;
        java.lang.String memoText;
        OffsetDateTime startTime;
        java.lang.String arrivalText;
        java.lang.String nameText;
        LocalDate startDate;
        OffsetDateTime endTime;
        int endTimeColor;
        boolean endTimeValid;
        // 0xfff covers bits 0x1 through 0x800. When none is set, every value falls back to null,
        // false or 0 and no view is written.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Mask 0xc05 is 0x800 | 0x400 | 0x4 | 0x1. The end date and its validity are fetched
            // together because bindEndDate needs both.
            if ((dirtyFlags & 0xc05L) != 0) {
                androidx.lifecycle.LiveData viewModelEndDate;
                androidx.lifecycle.LiveData viewModelEndDateValid;
                if (viewModel != null) {
                    viewModelEndDate = viewModel.getEndDate();
                    viewModelEndDateValid = viewModel.getDateRangeValid();
                } else {
                    viewModelEndDate = null;
                    viewModelEndDateValid = null;
                }
                // Re-registering moves the observer onto the current LiveData, or drops it when
                // the source is null. Later changes then arrive at onFieldChange with ids 0 and 2.
                updateLiveDataRegistration(0, viewModelEndDate);
                updateLiveDataRegistration(2, viewModelEndDateValid);
                endDate = viewModelEndDate != null ? (LocalDate) viewModelEndDate.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing validity value counts as
                // invalid.
                endDateValid = ViewDataBinding.safeUnbox(
                        viewModelEndDateValid != null ? (java.lang.Boolean) viewModelEndDateValid.getValue() : null);
            } else {
                endDate = null;
                endDateValid = false;
            }
            // Trace: a departure change fires id 1 and sets 0x2. Then 0x2 & 0xc02 is non-zero
            // while every other mask misses, so only departureEdit is re-read and reset.
            if ((dirtyFlags & 0xc02L) != 0) {
                androidx.lifecycle.LiveData viewModelDepartureText;
                if (viewModel != null) {
                    viewModelDepartureText = viewModel.getDeparturePlaceData();
                } else {
                    viewModelDepartureText = null;
                }
                updateLiveDataRegistration(1, viewModelDepartureText);
                if (viewModelDepartureText != null) {
                    departureText = (java.lang.String) viewModelDepartureText.getValue();
                } else {
                    departureText = null;
                }
            } else {
                departureText = null;
            }
            // This is the same note LiveData that textInverseListener writes into, registered here
            // under id 3 with bit 0x8.
            if ((dirtyFlags & 0xc08L) != 0) {
                androidx.lifecycle.LiveData viewModelMemoText;
                if (viewModel != null) {
                    viewModelMemoText = viewModel.getNoteData();
                } else {
                    viewModelMemoText = null;
                }
                updateLiveDataRegistration(3, viewModelMemoText);
                if (viewModelMemoText != null) {
                    memoText = (java.lang.String) viewModelMemoText.getValue();
                } else {
                    memoText = null;
                }
            } else {
                memoText = null;
            }
            // Mask 0xc30 covers the end-time value (bit 0x10) and the time-range validity (bit
            // 0x20), read as a pair for bindEndTime.
            if ((dirtyFlags & 0xc30L) != 0) {
                androidx.lifecycle.LiveData viewModelEndTime;
                androidx.lifecycle.LiveData viewModelEndTimeValid;
                if (viewModel != null) {
                    viewModelEndTime = viewModel.getEndTime();
                    viewModelEndTimeValid = viewModel.getTimeRangeValid();
                } else {
                    viewModelEndTime = null;
                    viewModelEndTimeValid = null;
                }
                updateLiveDataRegistration(4, viewModelEndTime);
                updateLiveDataRegistration(5, viewModelEndTimeValid);
                endTime = viewModelEndTime != null ? (OffsetDateTime) viewModelEndTime.getValue() : null;
                endTimeValid = ViewDataBinding.safeUnbox(
                        viewModelEndTimeValid != null ? (java.lang.Boolean) viewModelEndTimeValid.getValue() : null);
                if((dirtyFlags & 0xc20L) != 0) {
                    if(endTimeValid) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // The color is resolved only when validity or the model changed. Flags of 0x10
                // alone skip it and leave endTimeColor at 0, but setTextColor is skipped under the
                // same mask, so the previous color stays.
                if ((dirtyFlags & 0xc20L) != 0) {
                    // A valid range uses R.color.keshizumi and an invalid one R.color.error,
                    // resolved against endTimeEdit's context.
                    endTimeColor = ViewDataBinding.getColorFromResource(endTimeEdit,
                            endTimeValid ? com.sysazo.travel.R.color.keshizumi : com.sysazo.travel.R.color.error);
                } else {
                    endTimeColor = 0;
                }
            } else {
                endTime = null;
                endTimeValid = false;
                endTimeColor = 0;
            }
            // Start date is tracked under id 6 and bit 0x40, and feeds only trainStartDateEdit.
            if ((dirtyFlags & 0xc40L) != 0) {
                androidx.lifecycle.LiveData viewModelStartDate;
                if (viewModel != null) {
                    viewModelStartDate = viewModel.getStartDate();
                } else {
                    viewModelStartDate = null;
                }
                updateLiveDataRegistration(6, viewModelStartDate);
                if (viewModelStartDate != null) {
                    startDate = (LocalDate) viewModelStartDate.getValue();
                } else {
                    startDate = null;
                }
            } else {
                startDate = null;
            }
            // Start time is tracked under id 7 and bit 0x80, and feeds only startTimeEdit.
            if ((dirtyFlags & 0xc80L) != 0) {
                androidx.lifecycle.LiveData viewModelStartTime;
                if (viewModel != null) {
                    viewModelStartTime = viewModel.getStartTime();
                } else {
                    viewModelStartTime = null;
                }
                updateLiveDataRegistration(7, viewModelStartTime);
                if (viewModelStartTime != null) {
                    startTime = (OffsetDateTime) viewModelStartTime.getValue();
                } else {
                    startTime = null;
                }
            } else {
                startTime = null;
            }
            // 0xd00 is 0x800 | 0x400 | 0x100, so arrival text is re-read on its own change (id 8)
            // or on a model or full reset.
            if ((dirtyFlags & 0xd00L) != 0) {
                androidx.lifecycle.LiveData viewModelArrivalText;
                if (viewModel != null) {
                    viewModelArrivalText = viewModel.getArrivalPlaceData();
                } else {
                    viewModelArrivalText = null;
                }
                updateLiveDataRegistration(8, viewModelArrivalText);
                if (viewModelArrivalText != null) {
                    arrivalText = (java.lang.String) viewModelArrivalText.getValue();
                } else {
                    arrivalText = null;
                }
            } else {
                arrivalText = null;
            }
            // 0xe00 is 0x800 | 0x400 | 0x200, tying the train name LiveData (id 9) to nameEdit.
            if ((dirtyFlags & 0xe00L) != 0) {
                androidx.lifecycle.LiveData viewModelNameText;
                if (viewModel != null) {
                    viewModelNameText = viewModel.getTrainNameData();
                } else {
                    viewModelNameText = null;
                }
                updateLiveDataRegistration(9, viewModelNameText);
                if (viewModelNameText != null) {
                    nameText = (java.lang.String) viewModelNameText.getValue();
                } else {
                    nameText = null;
                }
            } else {
                nameText = null;
            }
        } else {
            // No bit was pending, so these defaults are never written to a view: every write below
            // needs a bit as well.
            nameText = null;
            endDate = null;
            departureText = null;
            memoText = null;
            startTime = null;
            arrivalText = null;
            endDateValid = false;
            endTimeColor = 0;
            endTimeValid = false;
            endTime = null;
            startDate = null;
        }

        // Listeners are attached only on a full invalidation, because they are fixed at
        // construction. setTextWatcher also hooks textInverseListener to memoEdit so edits flow
        // back to the note LiveData.
        if ((dirtyFlags & 0x800L) != 0) {
            ViewBindingAdapter.setClickListener(this.nameEdit, this.nameClickListener);
            TextBindingAdapter.setTextWatcher(this.memoEdit, null, null, null, textInverseListener);
            ViewBindingAdapter.setClickListener(this.departureEdit, this.departureClickListener);

            ViewBindingAdapter.setClickListener(this.arrivalEdit, this.arrivalClickListener);

            ViewBindingAdapter.setClickListener(this.trainStartDateEdit, this.trainStartDateClickListener);


            ViewBindingAdapter.setClickListener(this.startTimeEdit, this.startTimeClickListener);

            ViewBindingAdapter.setClickListener(this.trainEndDateEdit, this.trainEndDateClickListener);


            ViewBindingAdapter.setClickListener(this.endTimeEdit, this.endTimeClickListener);
        }
        // Each view write uses the same mask as the block that computed its value, so a view is
        // written only when its value was re-read in this pass.
        if ((dirtyFlags & 0xe00L) != 0) {
            TextBindingAdapter.setText(this.nameEdit, nameText);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextBindingAdapter.setText(this.memoEdit, memoText);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextBindingAdapter.setText(this.departureEdit, departureText);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            TextBindingAdapter.setText(this.arrivalEdit, arrivalText);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            ReservationBindings.bindStartDate(this.trainStartDateEdit, startDate);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            ReservationBindings.bindStartTime(this.startTimeEdit, startTime);
        }
        if ((dirtyFlags & 0xc05L) != 0) {
            // bindEndDate receives the date together with its validity flag, which is false when
            // the flag is null.
            ReservationBindings.bindEndDate(this.trainEndDateEdit, endDate, endDateValid);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // The color write is guarded by the narrower 0xc20 mask, so endTimeColor is applied
            // only when it was actually resolved above.
            this.endTimeEdit.setTextColor(endTimeColor);
        }
        if ((dirtyFlags & 0xc30L) != 0) {
            ReservationBindings.bindEndTime(this.endTimeEdit, endTime, endTimeValid);
        }
    }

    /**
     * sourceId is the id given to each ClickListener in the constructor. Ids 1 name, 2 departure
     * and 3 arrival pass a SortCriterion to onSearchTypeSelected. Ids 4 and 6 (start and end date
     * inputs) call enableFlightForm and disableFlightForm, and ids 5 and 7 (start and end time)
     * call enableBooking and disableBooking. The clicked view is not used, and an unknown id does
     * nothing.
     */
    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        boolean modelNull = false;
        // The view model is read once so each case checks and calls the same instance. When it is
        // null, every case is a no-op.
        com.sysazo.travel.ui.reservation.add.AddReservationViewModel model = mViewModel;

        switch(sourceId) {
            case 1: {
                modelNull = (model) == (null);
                if (!modelNull) {
                    model.onSearchTypeSelected(SortCriterion.NAME);
                }
                break;
            }
            case 2: {
                modelNull = (model) == (null);
                if (!modelNull) {
                    model.onSearchTypeSelected(SortCriterion.DEPARTURE);
                }
                break;
            }
            case 3: {
                modelNull = (model) == (null);
                if (!modelNull) {
                    model.onSearchTypeSelected(SortCriterion.ARRIVAL);
                }
                break;
            }
            case 4: {
                modelNull = (model) == (null);
                if (!modelNull) {
                    model.enableFlightForm();
                }
                break;
            }
            case 5: {
                modelNull = (model) == (null);
                if (!modelNull) {
                    model.enableBooking();
                }
                break;
            }
            case 6: {
                modelNull = (model) == (null);
                if (!modelNull) {
                    model.disableFlightForm();
                }
                break;
            }
            case 7: {
                modelNull = (model) == (null);
                if (!modelNull) {
                    model.disableBooking();
                }
                break;
            }
        }
    }
}
