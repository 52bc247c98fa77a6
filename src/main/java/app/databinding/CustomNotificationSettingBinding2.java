/*
 * Binds a notification-settings screen to its view model. Four LiveData booleans toggle the add
 * and save buttons and an empty-state container, a list adapter is set on the RecyclerView, and
 * two buttons forward clicks. LiveData callbacks and setViewModel only set bits in mDirtyFlags and
 * request a rebind; executeBindings takes and clears the bits and updates the views each bit
 * affects. Bit 0x1 is getHasSelection, 0x2 custom-notification-enabled, 0x4 can-add-plan, 0x8
 * delete mode, 0x10 the view model and 0x20 a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.sysazo.travel.ui.mypage.settings.notification.CustomNotificationSettingViewModel;

import binding.ViewBindings;
import app.listener.ClickListener;

public class CustomNotificationSettingBinding2 extends CustomNotificationSettingBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is found by id, in slot 5. Slots 0 to 4 come from the layout's binding
        // tags.
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 5);
    }
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Id 1 is the add button's listener and id 2 the save button's, as attached in
     * executeBindings. Both ids reach onPositionClicked.
     */
    private final View.OnClickListener mCallback1;

    public CustomNotificationSettingBinding2(DataBindingComponent bindingComponent, View root) {
        // 6 is the number of view slots collected from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomNotificationSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 LiveData slots are observed, matching localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.addButton.setTag(null);
        this.emptyContainer.setTag(null);
        this.saveButton.setTag(null);
        this.notificationList.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        // Runs last. It replaces the initial -1 with 0x20, so the first pass binds every view and
        // attaches the click listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so a full rebind refreshes all
                // views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 120 is accepted, and it is routed to setViewModel; other ids return false.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.mypage.settings.notification.CustomNotificationSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.sysazo.travel.ui.mypage.settings.notification.CustomNotificationSettingViewModel ViewModel) {
        // Bit 0x10 makes the next pass re-read every getter, including the events adapter. Because
        // the adapter is not LiveData, it is refreshed only here or on invalidateAll.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 has-selection, 1
        // custom-notification-enabled, 2 can-add-plan, 3 delete mode. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onFirstToggleValueChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onCustomNotificationEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onCanAddPlanChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onDeleteModeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstToggleValueChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFirstToggleValue, int fieldId) {
        // Only fieldId 0 sets the bit. The next three handlers do the same with 0x2, 0x4 and 0x8.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCustomNotificationEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCustomNotificationEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCanAddPlanChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanAddPlan, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDeleteModeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDeleteMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so changes during the pass set new bits
            // and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomNotificationSettingViewModel viewModel = this.viewModel;
        boolean viewModelFirstToggleValueGetValue;
        int viewModelDeleteModeGetValueViewGONEViewVISIBLE;
        com.xwray.groupie.GroupAdapter<?> viewModelEvents;
        int viewModelCustomNotificationEnabledGetValueViewVISIBLEViewGONE;
        boolean viewModelCanAddPlanGetValue;
        int viewModelDeleteModeGetValueViewVISIBLEViewGONE;

        if ((dirtyFlags & 0x3fL) != 0) {
            // The adapter is re-read only when the view model changed (0x10) or all views are
            // invalidated (0x20). Otherwise the local null is never used, because 0x30 is also the
            // mask guarding setAdapter.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // read viewModel.events
                viewModelEvents = viewModel.getEvents();
            } else {
                viewModelEvents = null;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelFirstToggleValue;
                if (viewModel != null) {
                    // read viewModel.firstToggleValue
                    viewModelFirstToggleValue = viewModel.getHasSelection();
                } else {
                    viewModelFirstToggleValue = null;
                }
                updateLiveDataRegistration(0, viewModelFirstToggleValue);
                // safeUnbox turns a null Boolean, including the one used when there is no view
                // model, into false. That disables the save button.
                viewModelFirstToggleValueGetValue = ViewDataBinding.safeUnbox(viewModelFirstToggleValue != null ? (java.lang.Boolean) viewModelFirstToggleValue.getValue() : null);
            } else {
                viewModelFirstToggleValueGetValue = false;
            }
            // 0x32 is a full rebind, the view model, or enabled bit 0x2.
            long customNotificationFlags = dirtyFlags & 0x32L;
            if (customNotificationFlags != 0) {
                LiveData viewModelCustomNotificationEnabled;
                if (viewModel != null) {
                    // read viewModel.customNotificationEnabled
                    viewModelCustomNotificationEnabled = viewModel.getCustomNotificationEnabled();
                } else {
                    viewModelCustomNotificationEnabled = null;
                }
                updateLiveDataRegistration(1, viewModelCustomNotificationEnabled);
                // True shows the empty container; false or null hides it with GONE.
                boolean customNotificationEnabled = ViewDataBinding.safeUnbox(viewModelCustomNotificationEnabled != null ? (java.lang.Boolean) viewModelCustomNotificationEnabled.getValue() : null);
                if (customNotificationFlags != 0) {
                    dirtyFlags |= customNotificationEnabled ? 0x80L : 0x40L;
                }
                // read viewModel.customNotificationEnabled.getValue() ? View.VISIBLE : View.GONE
                viewModelCustomNotificationEnabledGetValueViewVISIBLEViewGONE = customNotificationEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                viewModelCustomNotificationEnabledGetValueViewVISIBLEViewGONE = 0;
            }
            // 0x34 re-reads can-add-plan. False or null disables the add button.
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelCanAddPlan;
                if (viewModel != null) {
                    // read viewModel.canAddPlan
                    viewModelCanAddPlan = viewModel.getCanAddPlan();
                } else {
                    viewModelCanAddPlan = null;
                }
                updateLiveDataRegistration(2, viewModelCanAddPlan);
                viewModelCanAddPlanGetValue = ViewDataBinding.safeUnbox(viewModelCanAddPlan != null ? (java.lang.Boolean) viewModelCanAddPlan.getValue() : null);
            } else {
                viewModelCanAddPlanGetValue = false;
            }
            long deleteModeFlags = dirtyFlags & 0x38L;
            if (deleteModeFlags != 0) {
                LiveData viewModelDeleteMode;
                if (viewModel != null) {
                    // read viewModel.deleteMode
                    viewModelDeleteMode = viewModel.getDeleteMode();
                } else {
                    viewModelDeleteMode = null;
                }
                updateLiveDataRegistration(3, viewModelDeleteMode);
                // Delete mode swaps the two buttons. True makes add GONE and save VISIBLE; false
                // or null makes add VISIBLE and save GONE.
                boolean deleteMode = ViewDataBinding.safeUnbox(viewModelDeleteMode != null ? (java.lang.Boolean) viewModelDeleteMode.getValue() : null);
                if (deleteModeFlags != 0) {
                    if (deleteMode) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // read viewModel.deleteMode.getValue() ? View.GONE : View.VISIBLE
                viewModelDeleteModeGetValueViewGONEViewVISIBLE = deleteMode ? android.view.View.GONE : android.view.View.VISIBLE;
                // read viewModel.deleteMode.getValue() ? View.VISIBLE : View.GONE
                viewModelDeleteModeGetValueViewVISIBLEViewGONE = deleteMode ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                viewModelDeleteModeGetValueViewVISIBLEViewGONE = 0;
                viewModelDeleteModeGetValueViewGONEViewVISIBLE = 0;
            }
        } else {
            viewModelDeleteModeGetValueViewVISIBLEViewGONE = 0;
            viewModelCustomNotificationEnabledGetValueViewVISIBLEViewGONE = 0;
            viewModelDeleteModeGetValueViewGONEViewVISIBLE = 0;
            viewModelEvents = null;
            viewModelCanAddPlanGetValue = false;
            viewModelFirstToggleValueGetValue = false;
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {
            this.addButton.setEnabled(viewModelCanAddPlanGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.addButton.setVisibility(viewModelDeleteModeGetValueViewGONEViewVISIBLE);
            this.saveButton.setVisibility(viewModelDeleteModeGetValueViewVISIBLEViewGONE);
        }
        // Click listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindings.setOnClick(this.addButton, this.mCallback1);
            ViewBindings.setOnClick(this.saveButton, this.mCallback2);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.emptyContainer.setVisibility(viewModelCustomNotificationEnabledGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // saveButton's enabled state follows has-selection while its visibility follows delete
            // mode, so a tap reaches it only when both are true.
            this.saveButton.setEnabled(viewModelFirstToggleValueGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null adapter, as when no view model is set, detaches the current one from the
            // list.
            this.notificationList.setAdapter(viewModelEvents);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        com.sysazo.travel.ui.mypage.settings.notification.CustomNotificationSettingViewModel viewModel;
        switch(sourceId) {
            // The save button (id 2) and the add button (id 1) both call onClickDelete. A click
            // with no view model is ignored.
            case 2: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClickDelete();
                }
                break;
            }
            case 1: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClickDelete();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
