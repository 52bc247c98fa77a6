/*
 * Feeds a settings RecyclerView from a SettingsViewModel: it collects five LiveData values and
 * passes them, together with the view model, to SettingsListBuilder.bindSettings in one call. Each
 * LiveData is registered under its own local field id, 0 to 4. A change in any of them,
 * setViewModel or invalidateAll sets a bit in mDirtyFlags and requests a rebind. Every bit falls
 * inside the same mask, so any change rereads all five values and rebuilds the list settings as a
 * whole.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.MembershipPlan;
import com.sysazo.travel.data.server.contents.Address;
import com.sysazo.travel.data.server.contents.MultiLangData;
import com.sysazo.travel.ui.mypage.settings.SettingsViewModel;
import app.settings.SettingsListBuilder;

public class SettingsBinding2 extends SettingsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Bits 0x1 to 0x10 follow local field ids 0 to 4 (title, account state, accumulate state,
     * accumulate event and address); 0x20 is the view model and 0x40 a full invalidate.
     */
    private long mDirtyFlags = -1L;

    static {
        // The toolbar has no binding expression and takes slot 2 of the mapped array.
        VIEW_INDEXES.put(R.id.toolbar, 2);
    }

    public SettingsBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent,
                view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 3, INCLUDES, VIEW_INDEXES));
    }

    private SettingsBinding2(DataBindingComponent dataBindingComponent,
                     View view,
                     Object[] objArr) {
        // The 5 is the count of observed fields, one for each LiveData registered in
        // executeBindings.
        super(
                dataBindingComponent,
                view,
                5,
                (RecyclerView) objArr[1],
                (ConstraintLayout) objArr[0],
                (androidx.appcompat.widget.Toolbar) objArr[2]
        );
        recyclerView.setTag(null);
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;

        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SettingsViewModel SettingsViewModel) {
        this.viewModel = SettingsViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(120);

        super.requestRebind();
    }

    /**
     * The casts follow the registration order in executeBindings; for instance, a change on id 1
     * comes from the account state LiveData.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelFlag((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelMode((LiveData<MembershipPlan>) object, fieldId);
            case 4:
                return onChangeViewModelAddress((MutableLiveData<Address>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler accepts only field id 0, the whole-value change, sets its own bit and returns
     * true so that a rebind is scheduled.
     */
    private boolean onChangeViewModelName(MutableLiveData<String> name, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }

        return true;
    }

    private boolean onChangeViewModelFlag(MutableLiveData<Boolean> flag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }

        return true;
    }

    private boolean onChangeViewModelEnabled(LiveData<Boolean> enabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }

        return true;
    }

    private boolean onChangeViewModelMode(LiveData<MembershipPlan> mode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }

        return true;
    }

    private boolean onChangeViewModelAddress(MutableLiveData<Address> address, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }

        return true;
    }

    @Override
    protected void executeBindings() {
        SettingsViewModel SettingsViewModel = viewModel;
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        long dirtyFlags = mDirtyFlags & 0x7fL;
        String addressName = null;
        String title = null;
        boolean member = false;
        MembershipPlan mode = null;
        boolean editable = false;

        // All five registrations are redone on every pass. A new view model moves observation to
        // its LiveData, and a null view model registers null, which drops the old observers.
        if (dirtyFlags != 0) {
            // read viewModel.getTitleLiveData()
            LiveData<String> titleLiveData = SettingsViewModel != null ? SettingsViewModel.getTitleLiveData() : null;
            updateLiveDataRegistration(0, titleLiveData);

            LiveData<Boolean> enabledLiveData = SettingsViewModel != null ? SettingsViewModel.getAccountState() : null;
            updateLiveDataRegistration(1, enabledLiveData);

            LiveData<Boolean> MLive = SettingsViewModel != null ? SettingsViewModel.getAccumulateState() : null;
            updateLiveDataRegistration(2, MLive);

            // read viewModel.getAccumulateEvent()
            LiveData<MembershipPlan> modeLiveData = SettingsViewModel != null ? SettingsViewModel.getAccumulateEvent() : null;
            updateLiveDataRegistration(3, modeLiveData);

            // read viewModel.getAddressLiveData()
            LiveData<Address> addressLiveData = SettingsViewModel != null ? SettingsViewModel.getAddressLiveData() : null;
            updateLiveDataRegistration(4, addressLiveData);

            title = titleLiveData != null ? titleLiveData.getValue() : null;
            Boolean enabledLiveDataValue = enabledLiveData != null ? enabledLiveData.getValue() : null;
            Boolean flagLiveDataValue = MLive != null ? MLive.getValue() : null;
            mode = modeLiveData != null ? modeLiveData.getValue() : null;
            Address addressValue = addressLiveData != null ? addressLiveData.getValue() : null;

            // safeUnbox maps null to false, so until the account and accumulate states have values
            // the list is built with editable and member both false.
            editable = ViewDataBinding.safeUnbox(enabledLiveDataValue);
            member = ViewDataBinding.safeUnbox(flagLiveDataValue);
            MultiLangData multiLangData = addressValue != null ? addressValue.getName() : null;
            // A null address, name or value leaves addressName null.
            addressName = multiLangData != null ? multiLangData.get() : null;
        }

        if ((mDirtyFlags & 0x7fL) != 0) {
            // This mask always matches when the read block ran, so the builder gets fresh values
            // on every rebind.
            SettingsListBuilder.bindSettings(recyclerView, editable, title, addressName, member, SettingsViewModel, mode);
        }

    }

}
