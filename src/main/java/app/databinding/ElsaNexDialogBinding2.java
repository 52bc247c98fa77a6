/*
 * Binds an ElsaNexDialogViewModel to a dialog layout that has a title, a message and three
 * buttons, taking the five strings from the view model's ElsaNexDialogParam LiveData. setViewModel
 * and each change in the observed LiveData set a dirty bit and request a rebind. executeBindings
 * then takes and clears the bits under the object's lock, re-reads the param and re-registers the
 * LiveData in local field slot 0. It writes all five texts through TextBindingAdapter.setText.
 * With no view model, no LiveData or a null value, every text is set to null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.TextBindingAdapter;

public class ElsaNexDialogBinding2 extends ElsaNexDialogBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout root;

    public ElsaNexDialogBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ElsaNexDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the param LiveData. The slots map as 1 title, 2 message,
        // 3 neutral button, 4 positive button, 5 negative button.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.messageView.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.neutralButton.setTag(null);
        this.titleView.setTag(null);
        // Runs after each mapped view's tag has been reset to null, so the root carries this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; executeBindings tests the mask 0x7, so any one of
                // 0x1, 0x2 or 0x4 rewrites all five texts.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 120 is the variable id this binding treats as its view model; any other id returns false
        // and changes nothing.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.inAppElsaNex.ElsaNexDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.inAppElsaNex.ElsaNexDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model, and notifyPropertyChanged(120) informs property
            // listeners before the rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the param LiveData registered in executeBindings, is observed; any other
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onParamChanged((androidx.lifecycle.LiveData<com.sysazo.travel.data.config.entity.ElsaNexDialogParam>) object, fieldId);
        }
        return false;
    }
    private boolean onParamChanged(androidx.lifecycle.LiveData<com.sysazo.travel.data.config.entity.ElsaNexDialogParam> Param, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; returning true after setting bit
        // 0x1 lets ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared together under the lock, so a change that arrives while
        // binding sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelParamMessage = null;
        java.lang.String viewModelParamCloseButtonText = null;
        java.lang.String viewModelParamReportOrOpinionText = null;
        java.lang.String viewModelParamActionButtonText = null;
        java.lang.String viewModelParamTitle = null;
        androidx.lifecycle.LiveData<com.sysazo.travel.data.config.entity.ElsaNexDialogParam> viewModelParam = null;
        com.sysazo.travel.ui.inAppElsaNex.ElsaNexDialogViewModel viewModel = this.mViewModel;
        com.sysazo.travel.data.config.entity.ElsaNexDialogParam viewModelParamGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.Param
                    viewModelParam = viewModel.getElsaNexDialogParam();
                }
                // Called even when viewModelParam is null, so a previously observed LiveData is
                // unregistered once the view model or its param is gone.
                updateLiveDataRegistration(0, viewModelParam);


                if (viewModelParam != null) {
                    // read viewModel.Param.getValue()
                    viewModelParamGetValue = viewModelParam.getValue();
                }


                // A null param value leaves all five strings null, and the views then receive
                // null.
                if (viewModelParamGetValue != null) {
                    // read viewModel.Param.getValue().message
                    viewModelParamMessage = viewModelParamGetValue.getMessage();
                    // read viewModel.Param.getValue().closeButtonText
                    viewModelParamCloseButtonText = viewModelParamGetValue.getCloseButtonText();
                    // read viewModel.Param.getValue().reportOrOpinionText
                    viewModelParamReportOrOpinionText = viewModelParamGetValue.getReportOrOpinionText();
                    // read viewModel.Param.getValue().actionButtonText
                    viewModelParamActionButtonText = viewModelParamGetValue.getActionButtonText();
                    // read viewModel.Param.getValue().title
                    viewModelParamTitle = viewModelParamGetValue.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Button texts map as positive to closeButtonText, negative to reportOrOpinionText,
            // and neutral to actionButtonText.
            TextBindingAdapter.setText(this.messageView, viewModelParamMessage);
            TextBindingAdapter.setText(this.positiveButton, viewModelParamCloseButtonText);
            TextBindingAdapter.setText(this.negativeButton, viewModelParamReportOrOpinionText);
            TextBindingAdapter.setText(this.neutralButton, viewModelParamActionButtonText);
            TextBindingAdapter.setText(this.titleView, viewModelParamTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.Param
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
