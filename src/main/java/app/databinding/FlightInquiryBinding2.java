/*
 * Two-way binds the flight inquiry form to its view model. The first and second text fields show
 * and edit the view model's name and phoneNumber LiveData, and the next button's alpha and enabled
 * state follow its isValid LiveData. These three LiveData are observed as local fields 0, 1 and 2
 * (isValid, phoneNumber, name), each setting its own dirty bit in onFieldChange; setViewModel and
 * invalidateAll set two more bits. executeBindings snapshots the bits, re-reads and registers only
 * the LiveData whose masks match, then pushes the values to the views. Edits flow back through the
 * two InverseBindingListener fields, which a full rebind attaches to the text fields as watchers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.reservation.add.flight.FlightInquiryViewModel;

import adapters.TextBindingAdapter;

public class FlightInquiryBinding2 extends FlightInquiryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.annotation_text, 5);
        sViewsWithIds.put(R.id.text_input_layout_contact, 6);
        sViewsWithIds.put(R.id.text_input_layout_phone, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener contactWatcher = new InverseBindingListener() {
        // Copies the first field's current text into viewModel.name, and drops the edit when the
        // view model or its name LiveData is null. Setting the value notifies the name observer,
        // which marks bit 0x4 for the next pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = TextBindingAdapter.getTextString(firstInputEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel
            com.sysazo.travel.ui.reservation.add.flight.FlightInquiryViewModel viewModel = FlightInquiryBinding2.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.name;

                boolean viewModelNameJavaLangObjectNull = false;

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {
                    viewModelName.setValue(callbackArg0);
                }
            }
        }
    };
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        // Works like contactWatcher, but copies the second field's text into
        // viewModel.phoneNumber, whose observer marks bit 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue()
            //         is viewModel.phoneNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = TextBindingAdapter.getTextString(secondInputEdit);
            // viewModel.phoneNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.sysazo.travel.ui.reservation.add.flight.FlightInquiryViewModel viewModel = FlightInquiryBinding2.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneNumber = viewModel.phoneNumber;

                boolean viewModelPhoneNumberJavaLangObjectNull = false;

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {
                    viewModelPhoneNumber.setValue(callbackArg0);
                }
            }
        }
    };

    /**
     * Bits: 0x1 isValid, 0x2 phoneNumber, 0x4 name, 0x8 view model replaced, 0x10 full rebind; the
     * starting -1 becomes 0x10 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public FlightInquiryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 the root, 1 and 2 the edit fields, 3 the next button, and 4 to 7 the
        // views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FlightInquiryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 3 matches the three LiveData slots registered in executeBindings.
        super(bindingComponent, root, 3
                , (TextView) bindings[5]
                , (Button) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
        this.nextButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstInputEdit.setTag(null);
        this.secondInputEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is needed, because every mask used in executeBindings includes it.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((FlightInquiryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FlightInquiryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match the updateLiveDataRegistration calls in executeBindings: 0
        // isValid, 1 phoneNumber, 2 name.
        switch (localFieldId) {
            case 0 :
                return onIsValidChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onPhoneNumberChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onIsValidChanged(androidx.lifecycle.LiveData<java.lang.Boolean> IsValid, int fieldId) {
        switch (fieldId) {
            // any property of the observed value
            case 0:
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onPhoneNumberChanged(androidx.lifecycle.MutableLiveData<java.lang.String> PhoneNumber, int fieldId) {
        switch (fieldId) {
            // any property of the observed value
            case 0:
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Name, int fieldId) {
        switch (fieldId) {
            // any property of the observed value
            case 0:
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so changes made while binding set bits for a
            // later pass.
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> isValid = null;
        float nextButtonAlpha = 0;
        boolean viewModelIsValidGetValue = false;
        java.lang.String viewModelPhoneNumberGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> phoneNumber = null;
        java.lang.String viewModelNameGetValue = null;
        com.sysazo.travel.ui.reservation.add.flight.FlightInquiryViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> name = null;

        // 0x1f matches any bit. Each inner mask pairs one LiveData bit with 0x8 and 0x10, for
        // example 0x19 = 0x1 | 0x8 | 0x10, so a phone-only change (0x2) skips re-reading isValid
        // and name.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isValid
                    isValid = viewModel.isValid;
                }
                // Registering the current LiveData on each pass keeps observation on the view
                // model's present object; passing null drops the old observer.
                updateLiveDataRegistration(0, isValid);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isValid.getValue())
                viewModelIsValidGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isValid != null ? isValid.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsValidGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isValid.getValue()) ? 1f : 0.2f
                nextButtonAlpha = (viewModelIsValidGetValue) ? (1f) : (0.2f);
            }
            if((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        phoneNumber = viewModel.phoneNumber;
                    }
                    updateLiveDataRegistration(1, phoneNumber);

                    if (phoneNumber != null) {
                        // read viewModel.phoneNumber.getValue()
                        viewModelPhoneNumberGetValue = phoneNumber.getValue();
                    }
            }
            if((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        name = viewModel.name;
                    }
                    updateLiveDataRegistration(2, name);

                    if (name != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = name.getValue();
                    }
            }
        }
        // Example: isValid holding true gives alpha 1 and an enabled button; false, null or no
        // view model gives alpha 0.2 and a disabled button.
        if ((dirtyFlags & 0x19L) != 0) {
            // setAlpha is applied only when the build SDK level is 11 or higher.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.nextButton.setAlpha(nextButtonAlpha);
            }
            this.nextButton.setEnabled(viewModelIsValidGetValue);
        }
        // On a phone-only change the name field is not touched, because 0x2 & 0x1c is zero.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextBindingAdapter.setText(this.firstInputEdit, viewModelNameGetValue);
        }
        // The watchers are attached only on a full rebind; they read this.viewModel when they
        // fire, so a new view model needs no new watchers.
        if ((dirtyFlags & 0x10L) != 0) {
            TextBindingAdapter.setTextWatcher(this.firstInputEdit, null, null, null, contactWatcher);
            TextBindingAdapter.setTextWatcher(this.secondInputEdit, null, null, null, phoneWatcher);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextBindingAdapter.setText(this.secondInputEdit, viewModelPhoneNumberGetValue);
        }
    }
}
