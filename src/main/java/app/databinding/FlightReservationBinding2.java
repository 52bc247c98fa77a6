/*
 * Binds the flight reservation form to its view model in both directions. Eight view model
 * LiveData values each occupy one observable slot and one dirty bit, slot n using bit 1 << n,
 * while setViewModel uses 0x100 and a full refresh 0x200. Changes only set bits and request a
 * rebind; executeBindings reads each value whose mask is hit and writes it into its view. Three
 * text inputs write back into the model through inverse listeners, and five click listeners route
 * by number into onPositionClicked, which calls the model's search and mode methods.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.listener.ClickListener;
import app.ui.binding.TextViewFormatter;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.ArrivalDepartureType;
import com.sysazo.travel.data.entity.flight.Airport;
import com.sysazo.travel.data.server.mocha.GeneralCode;
import com.sysazo.travel.ui.reservation.add.mail.FlightReservationViewModel;

import java.time.LocalDateTime;

public class FlightReservationBinding2 extends FlightReservationBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 14 to 20 hold views with no expressions and 0 to 13 the bound views, 21 entries
        // in all, the count given to mapBindings.
        sViewsWithIds.put(R.id.edit_flight_name_area, 14);
        sViewsWithIds.put(R.id.edit_flight_confirm_area, 15);
        sViewsWithIds.put(R.id.edit_flight_fare_area, 16);
        sViewsWithIds.put(R.id.fare_title, 17);
        sViewsWithIds.put(R.id.yen_mark, 18);
        sViewsWithIds.put(R.id.memo_title, 19);
        sViewsWithIds.put(R.id.reservation_delete_button, 20);
    }
    // views
    @NonNull
    private final android.view.View.OnClickListener mBoundSourceListener;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.view.View.OnClickListener mBoundSourceListener_0;
    @NonNull
    private final android.view.View.OnClickListener mBoundSourceListener_1;
    @NonNull
    private final android.view.View.OnClickListener mBoundSourceListener_2;
    @NonNull
    private final android.view.View.OnClickListener mBoundSourceListener_3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener confirmNumberEditandroidTextAttr = new androidx.databinding.InverseBindingListener() {
        // Runs when the confirm number input changes: the text from p0.g_2.a goes into
        // getConfirmNumber's MutableLiveData, and a missing model or LiveData drops the edit. That
        // LiveData is observed in slot 7, so setValue sets bit 0x80 and the next pass writes the
        // value back into the same input.
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmNumber
            java.lang.String confirmNumber = p0.g_2.a(confirmNumberInput);
            com.sysazo.travel.ui.reservation.add.mail.FlightReservationViewModel viewModel = FlightReservationBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmNumber = viewModel.getConfirmNumber();
                boolean viewModelConfirmNumberJavaLangObjectNull = (viewModelConfirmNumber) != (null);
                if (viewModelConfirmNumberJavaLangObjectNull) {
                    viewModelConfirmNumber.setValue(confirmNumber);
                }
            }
        }
    };private androidx.databinding.InverseBindingListener costEditandroidTextAttr = new androidx.databinding.InverseBindingListener() {
        // Same pattern for cost, but the text is read from notesInput; setting getCost's LiveData
        // hits slot 6 and bit 0x40, and the rebind writes costValue back into notesInput.
        @Override
        public void onChange() {
            // Inverse of viewModel.cost
            java.lang.String cost = p0.g_2.a(notesInput);
            // viewModel.getCost()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCost = null;
            // viewModel
            com.sysazo.travel.ui.reservation.add.mail.FlightReservationViewModel viewModel = FlightReservationBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCost() != null
            boolean viewModelCostJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.getCost()
                viewModelCost = viewModel.getCost();
                // viewModel.getCost() != null
                viewModelCostJavaLangObjectNull = (viewModelCost) != (null);
                if (viewModelCostJavaLangObjectNull) {

                    viewModelCost.setValue(cost);
                }
            }
        }
    };private androidx.databinding.InverseBindingListener itemNameEditandroidTextAttr = new androidx.databinding.InverseBindingListener() {
        // Stores itemNameInput's text into getItemName; that LiveData is registered in both slot 0
        // and slot 2, so one edit can set 0x1 and 0x4 and refresh mboundView13 as well as
        // itemNameInput.
        @Override
        public void onChange() {
            // Inverse of viewModel.itemName
            java.lang.String itemName = p0.g_2.a(itemNameInput);
            com.sysazo.travel.ui.reservation.add.mail.FlightReservationViewModel viewModel = FlightReservationBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelItemName = viewModel.getItemName();
                boolean viewModelItemNameJavaLangObjectNull = (viewModelItemName) != (null);
                if (viewModelItemNameJavaLangObjectNull) {
                    viewModelItemName.setValue(itemName);
                }
            }
        }
    };
    // status bits
    private long dirtyFlags = -1L;

    public FlightReservationBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FlightReservationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 8 reserves slots 0 to 7; the array entries are cast to the view
        // types the parent constructor expects, in its parameter order.
        super(bindingComponent, root, 8
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[18]
            );
        // Tags are cleared on every view that carries a binding once the bindings array is built.
        this.checkInTitle.setTag(null);
        this.notesInput.setTag(null);
        this.confirmNumberInput.setTag(null);
        this.itemNameInput.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mBoundSourceListener_0 = new app.listener.ClickListener(this, 5);
        mBoundSourceListener_2 = new app.listener.ClickListener(this, 3);
        mBoundSourceListener = new app.listener.ClickListener(this, 1);
        mBoundSourceListener_3 = new app.listener.ClickListener(this, 4);
        mBoundSourceListener_1 = new app.listener.ClickListener(this, 2);
        // Ends with a full refresh so the first pass sets every value and attaches all listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero dirtyFlags, read under the shared lock, means a pass is still due.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 512 (0x200) is enough for a full refresh because every mask in
                // executeBindings contains that bit.
                dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot dispatches to a handler that sets bit 1 << slot, for example slot 5 sets 0x20;
        // unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFlightName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelDepartureAirport((androidx.lifecycle.MutableLiveData<com.sysazo.travel.data.entity.flight.Airport>) object, fieldId);
            case 2 :
                return onChangeModelMemo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelDepartureTime((androidx.lifecycle.MutableLiveData<java.time.LocalDateTime>) object, fieldId);
            case 4 :
                return onChangeModelArrivalAirport((androidx.lifecycle.MutableLiveData<com.sysazo.travel.data.entity.flight.Airport>) object, fieldId);
            case 5 :
                return onChangeModelArrivalTime((androidx.lifecycle.MutableLiveData<java.time.LocalDateTime>) object, fieldId);
            case 6 :
                return onChangeModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelConfirm((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFlightName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelFlightName, int fieldId) {
        // Only fieldId 0 marks the slot dirty and returns true; every handler below follows this
        // rule with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDepartureAirport(androidx.lifecycle.MutableLiveData<com.sysazo.travel.data.entity.flight.Airport> ModelDepartureAirport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMemo(androidx.lifecycle.MutableLiveData<java.lang.String> ModelMemo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDepartureTime(androidx.lifecycle.MutableLiveData<java.time.LocalDateTime> ModelDepartureTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelArrivalAirport(androidx.lifecycle.MutableLiveData<com.sysazo.travel.data.entity.flight.Airport> ModelArrivalAirport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelArrivalTime(androidx.lifecycle.MutableLiveData<java.time.LocalDateTime> ModelArrivalTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConfirm(androidx.lifecycle.MutableLiveData<java.lang.String> ModelConfirm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.reservation.add.mail.FlightReservationViewModel ViewModel) {
        // The model is stored before bit 0x100 is set, so the requested pass fetches all eight
        // LiveData values from it and moves each slot's registration to them.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is handled; other ids return false.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.reservation.add.mail.FlightReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes landing during this pass set
            // new bits for a following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once into a local, so all eight lookups in this pass use the same
        // model.
        FlightReservationViewModel viewModel = this.viewModel;
        String flightNameValue;
        String departureAirportName;
        String itemNameValue;
        LocalDateTime departureTimeValue;
        String arrivalAirportName;
        LocalDateTime arrivalTimeValue;
        String costValue;
        String confirmNumberValue;

        // Each value mask is its own bit plus 0x300, so a new model or a full refresh reloads
        // everything. Example: the arrival airport changes and the flags are 0x10; only 0x310
        // matches, so only arrivalAirportName is recomputed and written to mboundView5.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                // Slot 0 reads getItemName; with no model, null is registered, which clears the
                // slot, and the value is null.
                LiveData<String> modelFlightName = (viewModel != null) ? viewModel.getItemName() : null;
                updateLiveDataRegistration(0, modelFlightName);
                flightNameValue = (modelFlightName != null) ? modelFlightName.getValue() : null;
            } else {
                // This null is never written, because the matching write below uses the same mask.
                flightNameValue = null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<Airport> modelDepartureAirport = (viewModel != null) ? viewModel.getDepartureAirport() : null;
                updateLiveDataRegistration(1, modelDepartureAirport);
                Airport departureAirport = (modelDepartureAirport != null) ? modelDepartureAirport.getValue() : null;
                // Airport, then detail, then name are followed step by step, and a null at any
                // step gives a null name.
                GeneralCode departureAirportDetail = (departureAirport != null) ? departureAirport.getDetail() : null;
                departureAirportName = (departureAirportDetail != null) ? departureAirportDetail.name : null;
            } else {
                departureAirportName = null;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<String> modelItemName = (viewModel != null) ? viewModel.getItemName() : null;
                updateLiveDataRegistration(2, modelItemName);
                itemNameValue = (modelItemName != null) ? modelItemName.getValue() : null;
            } else {
                itemNameValue = null;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // Departure time comes from getCheckInDateTime in slot 3, and arrival time from
                // getCheckOutDateTime in slot 5.
                LiveData<LocalDateTime> modelDepartureTime = (viewModel != null) ? viewModel.getCheckInDateTime() : null;
                updateLiveDataRegistration(3, modelDepartureTime);
                departureTimeValue = (modelDepartureTime != null) ? modelDepartureTime.getValue() : null;
            } else {
                departureTimeValue = null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<Airport> modelArrivalAirport = (viewModel != null) ? viewModel.getArrivalAirport() : null;
                updateLiveDataRegistration(4, modelArrivalAirport);
                Airport arrivalAirport = (modelArrivalAirport != null) ? modelArrivalAirport.getValue() : null;
                GeneralCode arrivalAirportDetail = (arrivalAirport != null) ? arrivalAirport.getDetail() : null;
                arrivalAirportName = (arrivalAirportDetail != null) ? arrivalAirportDetail.name : null;
            } else {
                arrivalAirportName = null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<LocalDateTime> modelArrivalTime = (viewModel != null) ? viewModel.getCheckOutDateTime() : null;
                updateLiveDataRegistration(5, modelArrivalTime);
                arrivalTimeValue = (modelArrivalTime != null) ? modelArrivalTime.getValue() : null;
            } else {
                arrivalTimeValue = null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // Cost sits in slot 6, whose handler onChangeModelName sets 0x40, and its value
                // goes to notesInput.
                LiveData<String> modelCost = (viewModel != null) ? viewModel.getCost() : null;
                updateLiveDataRegistration(6, modelCost);
                costValue = (modelCost != null) ? modelCost.getValue() : null;
            } else {
                costValue = null;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<String> modelConfirm = (viewModel != null) ? viewModel.getConfirmNumber() : null;
                updateLiveDataRegistration(7, modelConfirm);
                confirmNumberValue = (modelConfirm != null) ? modelConfirm.getValue() : null;
            } else {
                confirmNumberValue = null;
            }
        } else {
            // No bit within 0x3ff is set, so every write below is skipped and these nulls only
            // give the locals definite values.
            confirmNumberValue = null;
            flightNameValue = null;
            departureAirportName = null;
            itemNameValue = null;
            arrivalTimeValue = null;
            costValue = null;
            departureTimeValue = null;
            arrivalAirportName = null;
        }
        // Listeners and inverse listeners never change, so they are installed only on a full
        // refresh; each inverse listener is handed to p0.g_2.i together with its input.
        if ((dirtyFlags & 0x200L) != 0) {
                ViewBindingAdapter.setOnClick(this.checkInTitle, mBoundSourceListener_0);
                p0.g_2.i(this.notesInput, null, null, null, costEditandroidTextAttr);
                p0.g_2.i(this.confirmNumberInput, null, null, null, confirmNumberEditandroidTextAttr);
                p0.g_2.i(this.itemNameInput, null, null, null, itemNameEditandroidTextAttr);
                ViewBindingAdapter.setOnClick(this.mboundView2, mBoundSourceListener);
                ViewBindingAdapter.setOnClick(this.mboundView4, mBoundSourceListener_1);
                ViewBindingAdapter.setOnClick(this.mboundView6, mBoundSourceListener_2);
                ViewBindingAdapter.setOnClick(this.mboundView8, mBoundSourceListener_3);
        }
        // Each value write uses the same mask that computed its value.
        if ((dirtyFlags & 0x340L) != 0) {
                p0.g_2.g(this.notesInput, costValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
                p0.g_2.g(this.confirmNumberInput, confirmNumberValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
                p0.g_2.g(this.itemNameInput, itemNameValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
                p0.g_2.g(this.mboundView13, flightNameValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
                p0.g_2.g(this.mboundView3, departureAirportName);
        }
        if ((dirtyFlags & 0x310L) != 0) {
                p0.g_2.g(this.mboundView5, arrivalAirportName);
        }
        if ((dirtyFlags & 0x308L) != 0) {
                // Times go to TextViewFormatter.setDateTimeOrPlaceholder rather than p0.g_2.g, and
                // a null time is passed on as is.
                TextViewFormatter.setDateTimeOrPlaceholder(this.mboundView7, departureTimeValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
                TextViewFormatter.setDateTimeOrPlaceholder(this.mboundView9, arrivalTimeValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int position, android.view.View callbackArg_0) {

        // position is the number given to the ClickListener; each case reads the current model and
        // does nothing when it is null.
        switch(position) {
            case 1: {
                        FlightReservationViewModel viewModel = this.viewModel;
                        if (viewModel != null) {
                            // Number 1 comes from mboundView2 and number 2 from mboundView4.
                            viewModel.requestSearchType(ArrivalDepartureType.DEPARTURE);
                        }
                    }
                    break;
            case 2: {
                        FlightReservationViewModel viewModel = this.viewModel;
                        if (viewModel != null) {
                            viewModel.requestSearchType(ArrivalDepartureType.ARRIVAL);
                        }
                    }
                    break;
            case 3: {
                        FlightReservationViewModel viewModel = this.viewModel;
                        if (viewModel != null) {
                            // Numbers 3 and 4 come from mboundView6 and mboundView8 and turn
                            // check-in mode on or off; 5 comes from checkInTitle and calls search.
                            viewModel.setCheckInMode(true);
                        }
                    }
                    break;
            case 4: {
                        FlightReservationViewModel viewModel = this.viewModel;
                        if (viewModel != null) {
                            viewModel.setCheckInMode(false);
                        }
                    }
                    break;
            case 5: {
                        FlightReservationViewModel viewModel = this.viewModel;
                        if (viewModel != null) {
                            viewModel.search();
                        }
                    }
                    break;
        }
    }
}
