/*
 * Binds an add-reservation screen to an AddReservationViewModel. Six LiveData values are observed
 * in local field slots 0 to 5, and each change sets one dirty bit. executeBindings then pushes the
 * values into two text fields, their error layouts, a title, the confirm text's theme selector and
 * the visibility of four included part layouts. Edits in the two text fields flow back to the view
 * model through inverse listeners, and two click listeners route by source id to submitReservation
 * or dismiss. Bit 0x40 marks a new view model and 0x80 a full invalidation. The four part bindings
 * are invalidated, given the lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;
import app.reservation.ReservationBindings;
import app.ui.binding.ViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sysazo.travel.constants.ReservationType2;
import com.sysazo.travel.ui.reservation.add.AddReservationViewModel;

public class AddReservationBindingImpl extends AddReservationBinding implements app.listener.ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (rootContainer) holds four included layouts that land in binding slots 9 to 12 in
        // hotel, train, bus, flight order; the constructor casts those slots in the same order, so
        // reordering one list without the other mismatches the part bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"layout_part_add_reservation_hotel", "layout_part_add_reservation_train", "layout_part_add_reservation_bus", "layout_part_add_reservation_flight"},
            new int[] {9, 10, 11, 12},
            new int[] {com.sysazo.travel.R.layout.layout_part_add_reservation_hotel, com.sysazo.travel.R.layout.layout_part_add_reservation_train,
                com.sysazo.travel.R.layout.layout_part_add_reservation_bus, com.sysazo.travel.R.layout.layout_part_add_reservation_flight});
        // Toolbar and memo title carry ids but no binding expressions, so they get fixed slots 13
        // and 14 after slots 0 to 12, making the 15 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 13);
        sViewsWithIds.put(com.sysazo.travel.R.id.memo_title, 14);
    }
    // views
    private final android.widget.LinearLayout rootContainer;
    /**
     * The four part bindings all receive this binding's view model, but only the one matching the
     * reservation type is made visible; the others are set GONE.
     */
    private final app.databinding.AddReservationBinding3 flightPart;
    private final app.databinding.AddReservationBinding6 trainPart;
    private final app.databinding.AddReservationBinding2 busPart;
    private final app.databinding.AddReservationFormBinding hotelPart;
    /**
     * Shown only while getSubmitEnabled holds false or null, and given the confirm-number error
     * derived from the getCostData text.
     */
    private final TextInputLayout inputLayout;
    private final TextInputEditText nameInputText;
    /**
     * Receives the fee error derived from the getConfirmationData text that inputText also shows.
     */
    private final TextInputLayout secondInputLayout;
    /**
     * Clicks reach onPositionClicked with source id 1, which calls submitReservation.
     */
    private final android.widget.Button submitButton;
    private final android.widget.TextView labelTitle;
    /**
     * Clicks go to source id 2, which calls dismiss; its appearance is set by updateThemeSelector
     * from both boolean LiveData values and the reservation type.
     */
    private final android.widget.TextView confirmText;
    // listeners
    private final android.view.View.OnClickListener mClickListener2;
    /**
     * Both listeners are built in the constructor with this binding as the callback and a source
     * id (1 here, 2 above) that onPositionClicked switches on.
     */
    private final android.view.View.OnClickListener mClickListener1;
    // Inverse Binding Event Handlers
    private InverseBindingListener mFirstFieldInverseListener = new InverseBindingListener() {
        // Runs when inputText's text changes: the text goes into getConfirmationData, the same
        // LiveData executeBindings reads for inputText, so while it is observed an edit becomes a
        // 0x4 change and schedules that block again.
        @Override
        public void onChange() {
            // Inverse of viewModel.code.getValue()
            //         is viewModel.code.setValue(text)
            java.lang.String text = TextBindingAdapter.getTextString(inputText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code
            MutableLiveData<java.lang.String> viewModelCode = null;
            // viewModel
            AddReservationViewModel viewModel = AddReservationBindingImpl.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCode = viewModel.getConfirmationData();
            }
            // With no view model, or a null LiveData from it, the typed text is dropped and
            // nothing is rebound.
            if (viewModelCode != null) {
                // read viewModel.code.setValue(text)
                viewModelCode.setValue(text);
            }
        }
    };
    /**
     * Mirror of the listener above for nameInputText, writing into getCostData; a change there
     * sets bit 0x2, which also refreshes the confirm-number error on inputLayout.
     */
    private InverseBindingListener mSecondFieldInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            //         is viewModel.name.setValue(text)
            java.lang.String text = TextBindingAdapter.getTextString(nameInputText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel
            AddReservationViewModel viewModel = AddReservationBindingImpl.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.getCostData();
            }
            if (viewModelName != null) {
                // read viewModel.name.setValue(text)
                viewModelName.setValue(text);
            }
        }
    };

    public AddReservationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 15-slot array, using sIncludes for
        // the part layouts and sViewsWithIds for the id-only views; the private constructor then
        // casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AddReservationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots are reserved for the six LiveData values handled in onFieldChange;
        // slot 5 becomes the base class's inputText, and slots 14, 0 and 13 are the memo title,
        // root layout and toolbar.
        super(bindingComponent, root, 6
            , (TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            );
        // Clears the tag that marked this view for mapBindings.
        this.inputText.setTag(null);
        this.rootContainer = (android.widget.LinearLayout) bindings[1];
        this.rootContainer.setTag(null);
        this.hotelPart = (app.databinding.AddReservationFormBinding) bindings[9];
        // Links each part to this binding as its container.
        setContainedBinding(this.hotelPart);
        this.trainPart = (app.databinding.AddReservationBinding6) bindings[10];
        setContainedBinding(this.trainPart);
        this.busPart = (app.databinding.AddReservationBinding2) bindings[11];
        setContainedBinding(this.busPart);
        this.flightPart = (app.databinding.AddReservationBinding3) bindings[12];
        setContainedBinding(this.flightPart);
        this.inputLayout = (TextInputLayout) bindings[2];
        this.inputLayout.setTag(null);
        this.nameInputText = (TextInputEditText) bindings[3];
        this.nameInputText.setTag(null);
        this.secondInputLayout = (TextInputLayout) bindings[4];
        this.secondInputLayout.setTag(null);
        this.submitButton = (android.widget.Button) bindings[6];
        this.submitButton.setTag(null);
        this.labelTitle = (android.widget.TextView) bindings[7];
        this.labelTitle.setTag(null);
        this.confirmText = (android.widget.TextView) bindings[8];
        this.confirmText.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener2 = new app.listener.ClickListener(this, 2);
        mClickListener1 = new app.listener.ClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x80 alone; every mask tested in
        // executeBindings includes 0x80, so the first pass still binds everything, and the
        // listener block that needs 0x80 runs only on such passes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Each part is invalidated too, so all of its values are rebound on the next pass, not
        // just the view model handed to it in executeBindings.
        hotelPart.invalidateAll();
        trainPart.invalidateAll();
        busPart.invalidateAll();
        flightPart.invalidateAll();
        // requestRebind schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or any part reports pending bindings; the
        // parts are checked outside the lock on this binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (hotelPart.hasPendingBindings()) {
            return true;
        }
        if (trainPart.hasPendingBindings()) {
            return true;
        }
        if (busPart.hasPendingBindings()) {
            return true;
        }
        if (flightPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is accepted and routed to setViewModel; any other id returns false
        // without changing anything.
        if (120 == variableId) {
            setViewModel((AddReservationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AddReservationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings except the listener one (0x80), so a
            // new view model refreshes all LiveData registrations and bound views, including the
            // parts.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Parts get the same lifecycle owner, so their LiveData observations follow the same
        // lifecycle.
        hotelPart.setLifecycleOwner(lifecycleOwner);
        trainPart.setLifecycleOwner(lifecycleOwner);
        busPart.setLifecycleOwner(lifecycleOwner);
        flightPart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 flag, 1 name, 2 code, 3
        // label text, 4 toggle, 5 enabled; unknown slots return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onFlagLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onNameLiveDataChanged((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onCodeLiveDataChanged((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onTextLiveDataChanged((MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onToggleLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onEnabledLiveDataChanged((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onFlagLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFlag, int fieldId) {
        // Only fieldId 0 marks the value dirty; returning true lets the base class request a
        // rebind, while false ignores the event. The five handlers below follow the same rule with
        // bits 0x2 to 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameLiveDataChanged(MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeLiveDataChanged(MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextLiveDataChanged(MutableLiveData<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onToggleLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledLiveDataChanged(LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddReservationViewModel viewModel = this.viewModel;
        boolean viewModelEnabledGetValue = false;
        LiveData<java.lang.Boolean> viewModelFlag = null;
        boolean viewModelToggleGetValue = false;
        ReservationType2 viewModelReservationType = null;
        java.lang.String viewModelCodeGetValue = null;
        LiveData<java.lang.Boolean> viewModelEnabled = null;
        MutableLiveData<java.lang.String> viewModelCode = null;
        MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGetValue = null;
        boolean viewModelFlagGetValue = false;
        int viewModelEnabledViewGONEViewVISIBLE = 0;
        boolean viewModelReservationTypeTRAIN = false;
        boolean viewModelReservationTypeBUS = false;
        boolean viewModelReservationTypeHOTEL = false;
        boolean viewModelReservationTypeFLIGHT = false;
        LiveData<java.lang.Boolean> viewModelToggle = null;
        int viewModelReservationTypeFLIGHTViewVISIBLEViewGONE = 0;
        int viewModelReservationTypeTRAINViewVISIBLEViewGONE = 0;
        int viewModelReservationTypeHOTELViewVISIBLEViewGONE = 0;
        int viewModelReservationTypeBUSViewVISIBLEViewGONE = 0;
        MutableLiveData<java.lang.String> viewModelLabelText = null;
        java.lang.String viewModelLabelTextGetValue = null;

        // 0xff covers the six LiveData bits plus 0x40 and 0x80; with none set, nothing is read and
        // only the part bindings are executed.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xd1 combines flag (0x1), toggle (0x10), new view model and full invalidation; the
            // reservation type is read here because updateThemeSelector needs it even when only a
            // flag changed.
            if ((dirtyFlags & 0xd1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.flag
                        viewModelFlag = viewModel.getSysazoReserveData();
                        // read viewModel.reservationType
                        viewModelReservationType = viewModel.getBookingType();
                        // read viewModel.toggle
                        viewModelToggle = viewModel.getSysazoReserve();
                    }
                    // Registering slots 0 and 4 makes later value changes call onFieldChange; a
                    // null LiveData removes the observation for that slot.
                    updateLiveDataRegistration(0, viewModelFlag);
                    updateLiveDataRegistration(4, viewModelToggle);


                // read viewModel.flag.getValue()
                viewModelFlagGetValue = ViewDataBinding.safeUnbox((viewModelFlag != null) ? viewModelFlag.getValue() : null);
                // read viewModel.toggle.getValue()
                viewModelToggleGetValue = ViewDataBinding.safeUnbox((viewModelToggle != null) ? viewModelToggle.getValue() : null);
                // The reservation type is a plain value, not LiveData, so the four comparisons run
                // only on a new view model or full invalidation; a flag-only change leaves the
                // visibility values at 0, but they aren't applied either, since the part block
                // also needs 0xc0.
                if((dirtyFlags & 0xc0L) != 0) {
                    // read viewModel.reservationType == ReservationType2.FLIGHT
                    viewModelReservationTypeFLIGHT = (viewModelReservationType) == (ReservationType2.FLIGHT);
                    // read viewModel.reservationType == ReservationType2.TRAIN
                    viewModelReservationTypeTRAIN = (viewModelReservationType) == (ReservationType2.TRAIN);
                    // read viewModel.reservationType == ReservationType2.HOTEL
                    viewModelReservationTypeHOTEL = (viewModelReservationType) == (ReservationType2.HOTEL);
                    // read viewModel.reservationType == ReservationType2.BUS
                    viewModelReservationTypeBUS = (viewModelReservationType) == (ReservationType2.BUS);
                    // These branch bits are set only on the local copy and are never written back
                    // to mDirtyFlags.
                    if((dirtyFlags & 0xc0L) != 0) {
                        if(viewModelReservationTypeFLIGHT) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0xc0L) != 0) {
                        if(viewModelReservationTypeTRAIN) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if((dirtyFlags & 0xc0L) != 0) {
                        if(viewModelReservationTypeHOTEL) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0xc0L) != 0) {
                        if(viewModelReservationTypeBUS) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                    // read viewModel.reservationType == ReservationType2.FLIGHT ? View.VISIBLE : View.GONE
                    viewModelReservationTypeFLIGHTViewVISIBLEViewGONE = ((viewModelReservationTypeFLIGHT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.reservationType == ReservationType2.TRAIN ? View.VISIBLE : View.GONE
                    viewModelReservationTypeTRAINViewVISIBLEViewGONE = ((viewModelReservationTypeTRAIN) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.reservationType == ReservationType2.HOTEL ? View.VISIBLE : View.GONE
                    viewModelReservationTypeHOTELViewVISIBLEViewGONE = ((viewModelReservationTypeHOTEL) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.reservationType == ReservationType2.BUS ? View.VISIBLE : View.GONE
                    viewModelReservationTypeBUSViewVISIBLEViewGONE = ((viewModelReservationTypeBUS) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // 0xc2: getCostData, registered in slot 1; its text goes into nameInputText and the
            // confirm-number error on inputLayout.
            if((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getCostData();
                    }
                    updateLiveDataRegistration(1, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
            // 0xc4: getConfirmationData in slot 2, feeding inputText and the fee error on
            // secondInputLayout.
            if((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getConfirmationData();
                    }
                    updateLiveDataRegistration(2, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.code.getValue()
                        viewModelCodeGetValue = viewModelCode.getValue();
                    }
            }
            // 0xc8: getNoteData in slot 3, feeding labelTitle.
            if((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelText
                        viewModelLabelText = viewModel.getNoteData();
                    }
                    updateLiveDataRegistration(3, viewModelLabelText);


                    if (viewModelLabelText != null) {
                        // read viewModel.labelText.getValue()
                        viewModelLabelTextGetValue = viewModelLabelText.getValue();
                    }
            }
            // 0xe0: getSubmitEnabled in slot 5; safeUnbox turns a null LiveData or a null value
            // into false.
            if((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getSubmitEnabled();
                    }
                    updateLiveDataRegistration(5, viewModelEnabled);


                // read viewModel.enabled.getValue()
                viewModelEnabledGetValue = ViewDataBinding.safeUnbox((viewModelEnabled != null) ? viewModelEnabled.getValue() : null);
                // Inverted mapping: enabled true hides inputLayout (GONE), while false or null
                // shows it (VISIBLE).
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelEnabledGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read viewModel.enabled.getValue() ? View.GONE : View.VISIBLE
                viewModelEnabledViewGONEViewVISIBLE = ((viewModelEnabledGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextBindingAdapter.setText(this.inputText, viewModelCodeGetValue);
            ReservationBindings.bindFeeError(this.secondInputLayout, viewModelCodeGetValue);
        }
        // Only a full invalidation (0x80) installs the text watchers and click listeners; the
        // listener objects never change, so once per full invalidation is enough.
        if ((dirtyFlags & 0x80L) != 0) {

                TextBindingAdapter.setTextWatcher(this.inputText, null, null, null, mFirstFieldInverseListener);
                TextBindingAdapter.setTextWatcher(this.nameInputText, null, null, null, mSecondFieldInverseListener);
            ViewBindingAdapter.setOnClick(this.submitButton, mClickListener1);
            ViewBindingAdapter.setOnClick(this.confirmText, mClickListener2);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                // Example: type BUS makes only busPart VISIBLE, and a null type (or null view
                // model) sets all four GONE; each part also gets the view model, which may be
                // null.
                this.hotelPart.getRoot().setVisibility(viewModelReservationTypeHOTELViewVISIBLEViewGONE);
                this.hotelPart.setViewModel(viewModel);

                this.trainPart.getRoot().setVisibility(viewModelReservationTypeTRAINViewVISIBLEViewGONE);
                this.trainPart.setViewModel(viewModel);

                this.busPart.getRoot().setVisibility(viewModelReservationTypeBUSViewVISIBLEViewGONE);
                this.busPart.setViewModel(viewModel);

                this.flightPart.getRoot().setVisibility(viewModelReservationTypeFLIGHTViewVISIBLEViewGONE);
                this.flightPart.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xe0L) != 0) {


            this.inputLayout.setVisibility(viewModelEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                ReservationBindings.bindConfirmNumberError(this.inputLayout, viewModelNameGetValue);

            TextBindingAdapter.setText(this.nameInputText, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                TextBindingAdapter.setText(this.labelTitle, viewModelLabelTextGetValue);
        }
        // Receives both unboxed booleans (false when null) and the raw reservation type, which is
        // null when the view model is null.
        if ((dirtyFlags & 0xd1L) != 0) {

                ReservationBindings.updateThemeSelector(this.confirmText, viewModelToggleGetValue, viewModelFlagGetValue, viewModelReservationType);
        }
        // Parts are executed after this binding's own views, so they bind with the view model just
        // handed to them in this pass.
        executeBindingsOn(hotelPart);
        executeBindingsOn(trainPart);
        executeBindingsOn(busPart);
        executeBindingsOn(flightPart);
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int sourceId , View view) {
        // Source 1 comes from the submit button and 2 from confirmText; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                AddReservationViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click is ignored.
                if (viewModelJavaLangObjectNull) {


                    viewModel.submitReservation();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AddReservationViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.dismiss();
                }
                break;
            }
        }
    }
    // dirty flag: each bit marks a value that must be rebound; all bits are set before the first binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
