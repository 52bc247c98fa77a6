/*
 * Binds an add-reservation form to an AddReservationViewModel: nine LiveData values from the view
 * model fill seven text fields, and taps on those fields call back into the view model. Setting
 * the view model, or a change in any observed LiveData, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits, re-reads only the LiveData groups whose
 * bits are set, re-registers observers on them and writes the affected views. Each field's tap
 * goes through a ClickListener carrying a numeric id, and onPositionClicked maps that id to a view
 * model call.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.sysazo.travel.R;

import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;
import app.reservation.ReservationBindings;

public class AddReservationBindingImpl2 extends AddReservationBinding2 implements ClickListener.OnItemClickCallback {

    /**
     * There are no included layouts, so mapBindings has no includes to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four TextInputLayout ids that carry no binding expression to indexes 8 to 11 of the
     * 12-slot bindings array, so mapBindings can place them there.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bus_start_date, 8);
        sViewsWithIds.put(R.id.start_time, 9);
        sViewsWithIds.put(R.id.bus_end_date, 10);
        sViewsWithIds.put(R.id.end_time, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text fields 1 to 7 as found by mapBindings; each receives one value and one click listener
     * in executeBindings.
     */
    private final com.google.android.material.textfield.TextInputEditText mboundView1;
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    private final com.google.android.material.textfield.TextInputEditText mboundView4;
    private final com.google.android.material.textfield.TextInputEditText mboundView5;
    private final com.google.android.material.textfield.TextInputEditText mboundView6;
    private final com.google.android.material.textfield.TextInputEditText mboundView7;

    // listeners
    private final android.view.View.OnClickListener mCallback26;
    /**
     * Each listener carries the id that onPositionClicked switches on. The numbers in the field
     * names do not match those ids: for example, mCallback27 carries id 1.
     */
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback28;

    // one bit per observed field, 0x200 for the view model, 0x400 for a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Builds the bindings array with 12 slots. Indexes 0 to 7 hold the root and the seven bound
     * text fields, and 8 to 11 hold the layouts listed in sViewsWithIds.
     */
    public AddReservationBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AddReservationBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local field slots, one for each LiveData registration number 0 to 8 used in
        // executeBindings. The four layouts go to the base class in the order bus_end_date,
        // bus_start_date, end_time, start_time (indexes 10, 8, 11, 9).
        super(bindingComponent, root, 9
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to locate each view, so the view's tag is free
        // again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.TextInputEditText) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new ClickListener(this, 5);
        // The second argument is the id passed back to onPositionClicked; ids 1 to 7 each appear
        // once across the seven listeners.
        mCallback30 = new ClickListener(this, 3);
        mCallback27 = new ClickListener(this, 1);
        mCallback31 = new ClickListener(this, 7);
        mCallback29 = new ClickListener(this, 6);
        mCallback24 = new ClickListener(this, 4);
        mCallback28 = new ClickListener(this, 2);
        // Sets only the full-rebind bit 0x400, so the first executeBindings reads every group. It
        // also attaches the click listeners, which no other bit triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced rather than ORed in: 0x400 is part of every group mask
                // (0x605, 0x602, 0x618, 0x610, 0x620, 0x640, 0x680, 0x700), so this bit alone
                // makes each group re-read.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one that a field change set while a bind
            // was running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is accepted; any other id returns false, so the caller knows this
        // binding has no such variable.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.reservation.add.AddReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.sysazo.travel.ui.reservation.add.AddReservationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every group mask as well, so a new view model makes each LiveData be
            // fetched from it again and re-registered.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration in executeBindings: 0 getEndDate, 1
        // getDeparturePlaceData, 2 getDateRangeValid, 3 getEndTime, 4 getTimeRangeValid, 5
        // getStartDate, 6 getStartTime, 7 getArrivalPlaceData, 8 getPlaceName. An unknown slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDepartureDate((androidx.lifecycle.MutableLiveData<java.time.LocalDate>) object, fieldId);
            case 1 :
                return onChangeModelDepartureText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelFlagA((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelEndTime((androidx.lifecycle.MutableLiveData<java.time.OffsetDateTime>) object, fieldId);
            case 4 :
                return onChangeModelFlagB((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelStartDate((androidx.lifecycle.MutableLiveData<java.time.LocalDate>) object, fieldId);
            case 6 :
                return onChangeModelStartTime((androidx.lifecycle.MutableLiveData<java.time.OffsetDateTime>) object, fieldId);
            case 7 :
                return onChangeModelArrivalText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeModelNameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDepartureDate(androidx.lifecycle.MutableLiveData<java.time.LocalDate> ModelDepartureDate, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Slot n sets bit 1 << n (here 0x1),
        // and returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDepartureText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelDepartureText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlagA(androidx.lifecycle.LiveData<java.lang.Boolean> ModelFlagA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEndTime(androidx.lifecycle.MutableLiveData<java.time.OffsetDateTime> ModelEndTime, int fieldId) {
        // Slot 3 sets 0x8, which matches mask 0x618 but not 0x610, so the end time text is rebound
        // without recomputing its colour.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlagB(androidx.lifecycle.LiveData<java.lang.Boolean> ModelFlagB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 4 sets 0x10, which matches both 0x618 and 0x610, so the end time
                    // field's text and colour are both redone.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStartDate(androidx.lifecycle.MutableLiveData<java.time.LocalDate> ModelStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStartTime(androidx.lifecycle.MutableLiveData<java.time.OffsetDateTime> ModelStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelArrivalText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelArrivalText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNameText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelNameText, int fieldId) {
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
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local. When it is null, every getter below is
        // skipped, each slot is registered with null, and each value defaults to null or false.
        com.sysazo.travel.ui.reservation.add.AddReservationViewModel viewModel = this.viewModel;
        boolean modelFlagAFlagAGetValueSafeUnbox;
        java.time.OffsetDateTime modelEndTimeGetValue;
        boolean modelFlagBFlagBGetValueSafeUnbox;
        java.time.LocalDate modelStartDateGetValue;
        java.time.OffsetDateTime modelStartTimeGetValue;
        java.lang.String modelArrivalTextGetValue;
        java.time.LocalDate modelEndDateGetValue;
        java.lang.String modelDepartureTextGet;
        java.lang.String modelNameTextGetValue;
        int modelEndTimeFlagAGetViewEndTimeAndroidColorKeshizumiModelEndTimeFlagAGetViewEndTimeAndroidColorError;

        // 0x7ff covers bits 0 to 10 (the nine slots, the view model and the full rebind). When
        // none of them is set, every value keeps its default and every view block below skips,
        // since all their masks lie inside 0x7ff.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // The end date and its valid flag (slots 0 and 2) are read together because
            // bindEndDate takes both.
            if ((dirtyFlags & 0x605L) != 0) {
                LiveData<java.time.LocalDate> modelEndDate;
                LiveData<java.lang.Boolean> modelFlagAFlagA;
                if (viewModel != null) {
                    modelEndDate = viewModel.getEndDate();
                    modelFlagAFlagA = viewModel.getDateRangeValid();
                } else {
                    modelEndDate = null;
                    modelFlagAFlagA = null;
                }
                // Registering on every pass moves the observer to whatever LiveData the view model
                // now returns; passing null drops the observer on the previous one.
                updateLiveDataRegistration(0, modelEndDate);
                updateLiveDataRegistration(2, modelFlagAFlagA);
                if (modelEndDate != null) {
                    modelEndDateGetValue = modelEndDate.getValue();
                } else {
                    modelEndDateGetValue = null;
                }
                // safeUnbox turns a missing LiveData or a null value into false, so the end date
                // is bound with the flag false until the LiveData holds true.
                modelFlagAFlagAGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(modelFlagAFlagA != null ? modelFlagAFlagA.getValue() : null);
            } else {
                modelEndDateGetValue = null;
                modelFlagAFlagAGetValueSafeUnbox = false;
            }
            // Mask 0x602 covers the departure text in slot 1, the view model and the full rebind.
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData<java.lang.String> modelDepartureText;
                if (viewModel != null) {
                    modelDepartureText = viewModel.getDeparturePlaceData();
                } else {
                    modelDepartureText = null;
                }
                updateLiveDataRegistration(1, modelDepartureText);
                if (modelDepartureText != null) {
                    modelDepartureTextGet = modelDepartureText.getValue();
                } else {
                    modelDepartureTextGet = null;
                }
            } else {
                modelDepartureTextGet = null;
            }
            if ((dirtyFlags & 0x618L) != 0) {
                LiveData<java.time.OffsetDateTime> modelEndTime;
                LiveData<java.lang.Boolean> modelFlagBFlagB;
                if (viewModel != null) {
                    modelEndTime = viewModel.getEndTime();
                    modelFlagBFlagB = viewModel.getTimeRangeValid();
                } else {
                    modelFlagBFlagB = null;
                    modelEndTime = null;
                }
                updateLiveDataRegistration(3, modelEndTime);
                updateLiveDataRegistration(4, modelFlagBFlagB);
                modelEndTimeGetValue = modelEndTime != null ? modelEndTime.getValue() : null;
                // Example: a time-valid LiveData holding null unboxes to false, so the end time
                // field takes R.color.error, the same as an explicit false.
                modelFlagBFlagBGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(modelFlagBFlagB != null ? modelFlagBFlagB.getValue() : null);
                // 0x610 narrows the check to the time-valid flag, the view model and the full
                // rebind; a change in end time alone (0x8) does not enter here.
                if ((dirtyFlags & 0x610L) != 0) {
                    if(modelFlagBFlagBGetValueSafeUnbox) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                    // an invalid end time is shown in the error colour
                    modelEndTimeFlagAGetViewEndTimeAndroidColorKeshizumiModelEndTimeFlagAGetViewEndTimeAndroidColorError = ((modelFlagBFlagBGetValueSafeUnbox) ? (getColorFromResource(mboundView7, R.color.keshizumi)) : (getColorFromResource(mboundView7, R.color.error)));
                } else {
                    // The colour is zero when it was not recomputed. setTextColor below is guarded
                    // by the same 0x610 mask, so this zero never reaches the view.
                    modelEndTimeFlagAGetViewEndTimeAndroidColorKeshizumiModelEndTimeFlagAGetViewEndTimeAndroidColorError = 0;
                }
            } else {
                modelFlagBFlagBGetValueSafeUnbox = false;
                modelEndTimeGetValue = null;
                modelEndTimeFlagAGetViewEndTimeAndroidColorKeshizumiModelEndTimeFlagAGetViewEndTimeAndroidColorError = 0;
            }
            // Start date, start time, arrival text and place name each have their own bit (0x20,
            // 0x40, 0x80, 0x100). Each is read only when its bit, the view model bit or the full
            // rebind bit is set.
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData<java.time.LocalDate> modelStartDate;
                if (viewModel != null) {
                    modelStartDate = viewModel.getStartDate();
                } else {
                    modelStartDate = null;
                }
                updateLiveDataRegistration(5, modelStartDate);
                if (modelStartDate != null) {
                    modelStartDateGetValue = modelStartDate.getValue();
                } else {
                    modelStartDateGetValue = null;
                }
            } else {
                modelStartDateGetValue = null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<java.time.OffsetDateTime> modelStartTime;
                if (viewModel != null) {
                    modelStartTime = viewModel.getStartTime();
                } else {
                    modelStartTime = null;
                }
                updateLiveDataRegistration(6, modelStartTime);
                if (modelStartTime != null) {
                    modelStartTimeGetValue = modelStartTime.getValue();
                } else {
                    modelStartTimeGetValue = null;
                }
            } else {
                modelStartTimeGetValue = null;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<java.lang.String> modelArrivalText;
                if (viewModel != null) {
                    modelArrivalText = viewModel.getArrivalPlaceData();
                } else {
                    modelArrivalText = null;
                }
                updateLiveDataRegistration(7, modelArrivalText);
                if (modelArrivalText != null) {
                    modelArrivalTextGetValue = modelArrivalText.getValue();
                } else {
                    modelArrivalTextGetValue = null;
                }
            } else {
                modelArrivalTextGetValue = null;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                LiveData<java.lang.String> modelNameText;
                if (viewModel != null) {
                    modelNameText = viewModel.getPlaceName();
                } else {
                    modelNameText = null;
                }
                updateLiveDataRegistration(8, modelNameText);
                if (modelNameText != null) {
                    modelNameTextGetValue = modelNameText.getValue();
                } else {
                    modelNameTextGetValue = null;
                }
            } else {
                modelNameTextGetValue = null;
            }
        } else {
            // These are the defaults when nothing in bits 0 to 10 is set. None of them reaches a
            // view, because every view block below is guarded by a mask inside 0x7ff.
            modelEndTimeFlagAGetViewEndTimeAndroidColorKeshizumiModelEndTimeFlagAGetViewEndTimeAndroidColorError = 0;
            modelDepartureTextGet = null;
            modelStartDateGetValue = null;
            modelStartTimeGetValue = null;
            modelArrivalTextGetValue = null;
            modelEndDateGetValue = null;
            modelFlagAFlagAGetValueSafeUnbox = false;
            modelNameTextGetValue = null;
            modelFlagBFlagBGetValueSafeUnbox = false;
            modelEndTimeGetValue = null;
        }
        // Listeners are attached only on a full rebind. They read the view model when tapped, so a
        // new view model (0x200) needs no re-attach.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewBindingAdapter.setOnClickListener(this.mboundView1, mCallback27);
            ViewBindingAdapter.setOnClickListener(this.mboundView2, mCallback28);
            ViewBindingAdapter.setOnClickListener(this.mboundView3, mCallback30);
            ViewBindingAdapter.setOnClickListener(this.mboundView4, mCallback24);
            ViewBindingAdapter.setOnClickListener(this.mboundView5, mCallback26);
            ViewBindingAdapter.setOnClickListener(this.mboundView6, mCallback29);
            ViewBindingAdapter.setOnClickListener(this.mboundView7, mCallback31);
        }
        // Each view block uses the same mask as the read block that produced its value, so a view
        // is written only when its value was freshly read in this pass.
        if ((dirtyFlags & 0x700L) != 0) {
            p0.g_2.g(this.mboundView1, modelNameTextGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            p0.g_2.g(this.mboundView2, modelDepartureTextGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            p0.g_2.g(this.mboundView3, modelArrivalTextGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ReservationBindings.bindStartDate(this.mboundView4, modelStartDateGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            ReservationBindings.bindStartTime(this.mboundView5, modelStartTimeGetValue);
        }
        if ((dirtyFlags & 0x605L) != 0) {
            // The end date and its valid flag go to mboundView6.
            ReservationBindings.bindEndDate(this.mboundView6, modelEndDateGetValue, modelFlagAFlagAGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.mboundView7.setTextColor(modelEndTimeFlagAGetViewEndTimeAndroidColorKeshizumiModelEndTimeFlagAGetViewEndTimeAndroidColorError);
        }
        // bindEndTime gets the end time and the unboxed time-valid flag together, in the same way
        // bindEndDate gets the date pair.
        if ((dirtyFlags & 0x618L) != 0) {
            ReservationBindings.bindEndTime(this.mboundView7, modelEndTimeGetValue, modelFlagBFlagBGetValueSafeUnbox);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int callbackId, android.view.View callbackArg_0) {
        // The view model is read at tap time, so listeners attached once keep working after
        // setViewModel. With no view model, every id does nothing.
        com.sysazo.travel.ui.reservation.add.AddReservationViewModel viewModel = this.viewModel;
        com.sysazo.travel.constants.SortCriterion viewModelVM1TtiEnumSetSortCriterionNAMEViewModelVM1TtiEnumSetSortCriterionARRIVALComNavitimeTravelConstantsSortCriterionViewModelVM1TtiEnumSetSortCriterionDEPARTUREViewModel = null;
        boolean viewModelULLJavaLangObject0 = false;


        // Ids 1 to 3 come from the place name, departure and arrival fields (mboundView1 to 3) and
        // select SortCriterion NAME, DEPARTURE and ARRIVAL. Ids 4 to 7 come from mboundView4 to 7
        // and call enableFlightForm, enableBooking, disableFlightForm and disableBooking. An
        // unknown id makes no call.
        switch (callbackId) {
            case 1: {
                // viewModel != null
                viewModelULLJavaLangObject0 = (viewModel) != (null);
                viewModelVM1TtiEnumSetSortCriterionNAMEViewModelVM1TtiEnumSetSortCriterionARRIVALComNavitimeTravelConstantsSortCriterionViewModelVM1TtiEnumSetSortCriterionDEPARTUREViewModel = (com.sysazo.travel.constants.SortCriterion.NAME);
                if (viewModelULLJavaLangObject0) {
                    viewModel.onSearchTypeSelected(viewModelVM1TtiEnumSetSortCriterionNAMEViewModelVM1TtiEnumSetSortCriterionARRIVALComNavitimeTravelConstantsSortCriterionViewModelVM1TtiEnumSetSortCriterionDEPARTUREViewModel);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelULLJavaLangObject0 = (viewModel) != (null);
                viewModelVM1TtiEnumSetSortCriterionNAMEViewModelVM1TtiEnumSetSortCriterionARRIVALComNavitimeTravelConstantsSortCriterionViewModelVM1TtiEnumSetSortCriterionDEPARTUREViewModel = (com.sysazo.travel.constants.SortCriterion.DEPARTURE);
                if (viewModelULLJavaLangObject0) {
                    viewModel.onSearchTypeSelected(viewModelVM1TtiEnumSetSortCriterionNAMEViewModelVM1TtiEnumSetSortCriterionARRIVALComNavitimeTravelConstantsSortCriterionViewModelVM1TtiEnumSetSortCriterionDEPARTUREViewModel);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelULLJavaLangObject0 = (viewModel) != (null);
                viewModelVM1TtiEnumSetSortCriterionNAMEViewModelVM1TtiEnumSetSortCriterionARRIVALComNavitimeTravelConstantsSortCriterionViewModelVM1TtiEnumSetSortCriterionDEPARTUREViewModel = (com.sysazo.travel.constants.SortCriterion.ARRIVAL);
                if (viewModelULLJavaLangObject0) {
                    viewModel.onSearchTypeSelected(viewModelVM1TtiEnumSetSortCriterionNAMEViewModelVM1TtiEnumSetSortCriterionARRIVALComNavitimeTravelConstantsSortCriterionViewModelVM1TtiEnumSetSortCriterionDEPARTUREViewModel);
                }
                break;
            }
            // Example: a tap on the start date field (mboundView4) carries mCallback24's id 4 and
            // calls enableFlightForm.
            case 4: {
                // viewModel != null
                viewModelULLJavaLangObject0 = (viewModel) != (null);
                if (viewModelULLJavaLangObject0) {
                    viewModel.enableFlightForm();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelULLJavaLangObject0 = (viewModel) != (null);
                if (viewModelULLJavaLangObject0) {
                    viewModel.enableBooking();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelULLJavaLangObject0 = (viewModel) != (null);
                if (viewModelULLJavaLangObject0) {
                    viewModel.disableFlightForm();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelULLJavaLangObject0 = (viewModel) != (null);
                if (viewModelULLJavaLangObject0) {
                    viewModel.disableBooking();
                }
                break;
            }
        }
    }
}
