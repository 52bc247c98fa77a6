/*
 * Binds a web view screen's loading overlay to a WebViewViewModel. Through the view model's
 * loading indicator, it observes a status field and shows the loading layout unless that status
 * reports hidden. Dirty bit 0x1 marks a status change, 0x2 a new view model and 0x4 a full rebind.
 * A status change only updates visibility. A new view model or a full rebind also hands the
 * indicator to the loading layout through bindViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public class WebViewBinding2 extends WebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        // Slots 2 and 3 hold id-only views that go straight to the superclass.
        sViewsWithIds.put(R.id.contents_webview, 3);
    }
    @NonNull
    private final com.sysazo.travel.ui.widget.LoadingLayout loadingLayout;

    public WebViewBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the container, 1 the loading layout, 2 the toolbar and 3 the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebViewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 for the status field that executeBindings observes in slot 0.
        super(bindingComponent, root, 1
            , (com.sysazo.travel.ui.widget.CustomWebView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.layoutContainer.setTag(null);
        // The loading layout is bound but not part of the superclass constructor, so it is kept in
        // this class's own field.
        this.loadingLayout = (com.sysazo.travel.ui.widget.LoadingLayout) bindings[1];
        this.loadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.webview.WebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.webview.WebViewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the status field registered in executeBindings.
                return onChangeLoadingState((androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState> LoadingState, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelLoadingIndicatorLoadingStateFieldGetIsHiddenViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState> viewModelLoadingIndicatorLoadingStateField = null;
        com.sysazo.travel.ui.widget.LoadingState viewModelLoadingIndicator = null;
        com.sysazo.travel.ui.webview.WebViewViewModel viewModel = this.viewModel;
        boolean viewModelLoadingIndicatorLoadingStateFieldGetIsHidden = false;
        com.sysazo.travel.ui.widget.LoadingLayout.LoadingState viewModelLoadingIndicatorLoadingStateFieldGet = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Each step of viewModel, then indicator, then status field can be null, and a
                // null step leaves everything after it null.
                viewModelLoadingIndicator = (viewModel != null) ? viewModel.getLoadingIndicator() : null;


                viewModelLoadingIndicatorLoadingStateField = ((viewModelLoadingIndicator) != null) ? (viewModelLoadingIndicator.getStatus()) : (null);
                // Re-registering slot 0 follows the current indicator's status field. Null drops
                // the earlier one.
                updateRegistration(0, viewModelLoadingIndicatorLoadingStateField);


                if (viewModelLoadingIndicatorLoadingStateField != null) {
                    viewModelLoadingIndicatorLoadingStateFieldGet = viewModelLoadingIndicatorLoadingStateField.get();
                }


                if (viewModelLoadingIndicatorLoadingStateFieldGet != null) {
                    // If any step in the chain is null, isHidden stays false. For example, with no
                    // view model set, the loading layout is VISIBLE.
                    viewModelLoadingIndicatorLoadingStateFieldGetIsHidden = viewModelLoadingIndicatorLoadingStateFieldGet.isHidden();
                }
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingIndicatorLoadingStateFieldGetIsHidden) {
                        // Bits 0x8 and 0x10 live only in this local copy, and no later check reads
                        // them.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                viewModelLoadingIndicatorLoadingStateFieldGetIsHiddenViewGONEViewVISIBLE = (viewModelLoadingIndicatorLoadingStateFieldGetIsHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.loadingLayout.setVisibility(viewModelLoadingIndicatorLoadingStateFieldGetIsHiddenViewGONEViewVISIBLE);
        }
        // Mask 0x6 excludes the status bit 0x1. bindViewModel runs only when the view model
        // changes or on a full rebind, and may receive a null indicator.
        if ((dirtyFlags & 0x6L) != 0) {

            app.dialog.LoadingLayoutKt.bindViewModel(this.loadingLayout, viewModelLoadingIndicator);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
