/*
 * Two-way binds the user name EditText to the MutableLiveData from
 * SettingsUserNameViewModel.getUserNameLive. executeBindings pushes the LiveData's value into the
 * EditText. On the first pass it also installs nameEditAndroidTextAttrChanged, which writes edited
 * text back into the same LiveData. Dirty bit 0x1 comes from a LiveData change, 0x2 from
 * setViewModel and 0x4 from invalidateAll. Because the LiveData is observed as local field 0, a
 * setValue from the listener comes back through onFieldChange and schedules another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.mypage.settings.SettingsUserNameViewModel;

public class SettingsUserNameBinding2 extends SettingsUserNameBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the text_length view is found by id, into slot 2 of the three-slot array; the
        // constructor also casts slots 0 and 1.
        sViewsWithIds.put(R.id.text_length, 2);
    }

    // views
    private final android.widget.LinearLayout mboundView0;
    // Writes the edited text back into the view model's user name.
    private InverseBindingListener nameEditAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // callbackArg_0 is the value this listener stores into the LiveData.
            String callbackArg_0 = p0.g_2.a(nameEdit);
            // viewModel
            SettingsUserNameViewModel viewModel = SettingsUserNameBinding2.this.viewModel;
            // viewModel.getUserNameLive()
            MutableLiveData<String> viewModelUserNameLive = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // With no view model, or a view model that returns no LiveData, the edit is not
            // stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUserNameLive = viewModel.getUserNameLive();

                boolean viewModelUserNameLiveJavaLangObjectNull = false;




                viewModelUserNameLiveJavaLangObjectNull = (viewModelUserNameLive) != (null);
                if (viewModelUserNameLiveJavaLangObjectNull) {







                    // LiveData.setValue must run on the main thread; the change then reaches
                    // onUserNameChanged through local field 0 and sets bit 0x1.
                    viewModelUserNameLive.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public SettingsUserNameBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingsUserNameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the user name LiveData, id 0.
        super(bindingComponent, root, 1, (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.nameEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the only bit that installs the text-change listener, so it must be set
                // before the first pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((SettingsUserNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsUserNameViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside mask 0x7, so a new view model is read, its LiveData re-registered
            // and its value pushed to nameEdit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserNameChanged((MutableLiveData<String>) variable, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true to ask for a rebind; any other fieldId is
     * ignored.
     */
    private boolean onUserNameChanged(MutableLiveData<String> viewModelUserName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        SettingsUserNameViewModel viewModel = this.viewModel;
        // viewModel.getUserNameLive()
        LiveData<String> viewModelUserName = null;
        // viewModel.getUserNameLive().getValue()
        String viewModelUserNameGetValue = null;

        // 0x7 covers all three bits, so any change re-reads the view model's LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelUserName = viewModel.getUserNameLive();
            }
            // Ties local field 0 to the current LiveData, so replacing the view model moves the
            // observation to the new model's LiveData.
            updateLiveDataRegistration(0, viewModelUserName);


            if (viewModelUserName != null) {
                viewModelUserNameGetValue = viewModelUserName.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when there is no view model or no value, and runs for each of the
            // three bits.
            p0.g_2.g(this.nameEdit, viewModelUserNameGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on the 0x4 pass and passes the inverse listener after three nulls; the
            // listener object is created once with the binding.
            p0.g_2.i(this.nameEdit, null, null, null, nameEditAndroidTextAttrChanged);
        }
    }
}
