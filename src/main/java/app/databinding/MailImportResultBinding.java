/*
 * Binds the mail import result layout to a MailImportResultListViewModel, observing three LiveData
 * values from it and sending two taps back to it. Dirty bits 0x1, 0x2 and 0x4 mark changes
 * reported by the three LiveData, 0x8 marks setViewModel and 0x10 marks invalidateAll. LiveData
 * changes arrive through onFieldChange, which maps local field ids 0 to 2 to those bits.
 * executeBindings re-reads only the LiveData whose bit, or a wider bit, is set. It re-registers
 * that LiveData under its local field id and updates just the views that depend on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.reservation.add.mail.MailImportResultListViewModel;

public class MailImportResultBinding extends MailImportResultListBinding implements ClickListener.OnItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Six views are found by id into slots 8 to 13 of a 14-slot array; the constructor casts slots
     * 0 to 13.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.email_forwarding_description, 9);
        sViewsWithIds.put(R.id.email_address_area, 10);
        sViewsWithIds.put(R.id.copy_button, 11);
        sViewsWithIds.put(R.id.analyzing_message, 12);
        sViewsWithIds.put(R.id.import_error_message, 13);
    }

    // views
    private final android.widget.ImageView mboundView1;
    /**
     * Source id 1 goes on subtitleText and source id 2 on footerText in executeBindings.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    public MailImportResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MailImportResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the three local field ids, 0 to 2, used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3, (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        this.subtitleText.setTag(null);
        this.resultList.setTag(null);
        this.detailText.setTag(null);
        this.messageText.setTag(null);
        this.actionText.setTag(null);
        // The ImageView in slot 3 has no field in the superclass, so this binding keeps its own
        // reference in order to set its visibility.
        this.mboundView1 = (android.widget.ImageView) bindings[3];
        this.mboundView1.setTag(null);
        this.footerText.setTag(null);
        this.footerContainer.setTag(null);

        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 1);
        mCallback5 = new ClickListener(this, 2);
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 lies inside every mask in executeBindings (0x1f, 0x19, 0x1a, 0x1c and
                // 0x10), so a full pass re-reads all three LiveData and sets the click listeners.
                mDirtyFlags = 0x10L;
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
        // Only id 121 is accepted; any other id returns false.
        if (121 == variableId) {
            setViewModel((MailImportResultListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MailImportResultListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies inside masks 0x19, 0x1a and 0x1c, so a new view model has all three
            // LiveData re-read. The click listeners are left alone because they read mViewModel at
            // tap time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // As registered in executeBindings, local field 0 is the LiveData from
        // getForwardingAddressText, 1 is the one from isFetchingAddress and 2 is the one from
        // isEmptyList.
        switch (localFieldId) {
            case 0 :
                return onAddressChanged((MutableLiveData<String>) variable, fieldId);
            case 1 :
                return onAnalyzingChanged((MutableLiveData<Boolean>) variable, fieldId);
            case 2 :
                return onImportErrorChanged((MutableLiveData<Boolean>) variable, fieldId);
        }
        return false;
    }
    private boolean onAddressChanged(MutableLiveData<String> viewModelAddress, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true, which asks for a rebind; any
        // other fieldId is ignored.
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
    private boolean onAnalyzingChanged(MutableLiveData<Boolean> viewModelAnalyzing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onImportErrorChanged(MutableLiveData<Boolean> viewModelImportError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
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
        MailImportResultListViewModel viewModel = mViewModel;
        // viewModel.getForwardingAddressText().getValue()
        String viewModelAddressGetValue = null;
        // viewModel.isFetchingAddress().getValue()
        boolean viewModelIsFetchingAddress = false;
        // viewModel.isEmptyList().getValue()
        boolean viewModelIsEmptyList = false;
        // !viewModel.isEmptyList().getValue()
        boolean viewModelIsEmptyListNot = false;

        // 0x1f is the union of all five bits, so no LiveData is touched when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x10, 0x8 and 0x1 together: invalidateAll, setViewModel or an address
            // change.
            if ((dirtyFlags & 0x19L) != 0) {
                // viewModel.getForwardingAddressText()
                LiveData<String> viewModelAddress = null;
                if (viewModel != null) {
                    viewModelAddress = viewModel.getForwardingAddressText();
                }
                // Called whenever this branch runs, even with a null view model, so local field 0
                // follows the current model's LiveData and reports through onFieldChange with id
                // 0.
                updateLiveDataRegistration(0, viewModelAddress);
                if (viewModelAddress != null) {
                    viewModelAddressGetValue = viewModelAddress.getValue();
                }
            }
            // 0x1a is invalidateAll, setViewModel or a change in the LiveData registered as local
            // field 1.
            if ((dirtyFlags & 0x1aL) != 0) {
                // viewModel.isFetchingAddress()
                LiveData<Boolean> viewModelIsFetchingAddressLive = null;
                if (viewModel != null) {
                    viewModelIsFetchingAddressLive = viewModel.isFetchingAddress();
                }
                updateLiveDataRegistration(1, viewModelIsFetchingAddressLive);
                // safeUnbox turns a missing LiveData or a null value into false.
                viewModelIsFetchingAddress = ViewDataBinding.safeUnbox(viewModelIsFetchingAddressLive != null ? viewModelIsFetchingAddressLive.getValue() : null);
            }
            // 0x1c is invalidateAll, setViewModel or a change in the LiveData registered as local
            // field 2.
            if ((dirtyFlags & 0x1cL) != 0) {
                // viewModel.isEmptyList()
                LiveData<Boolean> viewModelIsEmptyListLive = null;
                if (viewModel != null) {
                    viewModelIsEmptyListLive = viewModel.isEmptyList();
                }
                updateLiveDataRegistration(2, viewModelIsEmptyListLive);
                viewModelIsEmptyList = ViewDataBinding.safeUnbox(viewModelIsEmptyListLive != null ? viewModelIsEmptyListLive.getValue() : null);
                // Example: isEmptyList holding true gives viewModelIsEmptyList true and
                // viewModelIsEmptyListNot false.
                viewModelIsEmptyListNot = ViewDataBinding.safeUnbox(!viewModelIsEmptyList);
            }
        }
        // If only the isEmptyList LiveData changed, the flags are 0x4: this block runs, the 0x19
        // and 0x1a blocks are skipped, and the address text and fetch-dependent views keep their
        // values.
        if ((dirtyFlags & 0x1cL) != 0) {
            // subtitleText follows the negated value, while actionText, the slot 3 image and
            // footerText follow isEmptyList itself.
            ViewBindingAdapter.setVisible(this.subtitleText, viewModelIsEmptyListNot);
            ViewBindingAdapter.setVisible(this.actionText, viewModelIsEmptyList);
            ViewBindingAdapter.setVisible(this.mboundView1, viewModelIsEmptyList);
            ViewBindingAdapter.setVisible(this.footerText, viewModelIsEmptyList);
        }
        // Runs only on the 0x10 bit from invalidateAll, because the callback objects are created
        // once in the constructor.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapter.setOnClickListener(this.subtitleText, mCallback4);
            ViewBindingAdapter.setOnClickListener(this.footerText, mCallback5);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Both views follow the same isFetchingAddress value, which is false when no value is
            // available.
            ViewBindingAdapter.setVisible(this.resultList, viewModelIsFetchingAddress);
            ViewBindingAdapter.setVisible(this.detailText, viewModelIsFetchingAddress);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Receives null when there is no view model, no LiveData or no value.
            p0.g_2.g(this.messageText, viewModelAddressGetValue);
        }
    }

    @Override
    public final void onPositionClicked(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
        case 2: {
            // viewModel
            MailImportResultListViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // A footerText tap (source id 2) asks the view model to reload the mail list; with
                // no view model the tap is ignored.
                viewModel.reloadMailList();
            }
            break;
        }
        case 1: {
            // viewModel
            MailImportResultListViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // A subtitleText tap (source id 1) calls onImportClicked; with no view model the
                // tap is ignored.
                viewModel.onImportClicked();
            }
            break;
        }
        }
    }
}
