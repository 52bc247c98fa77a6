/*
 * Binds an area-selection screen to SelectAreaViewModel: a loading layout that follows the view
 * model's loading dialog, and a confirm button whose click calls applySelection. The loading state
 * is an ObservableField observed in slot 0. State changes, a new view model and invalidateAll each
 * set their own dirty bit. executeBindings walks from view model to loading dialog to state to
 * isHidden, and hides the loading layout when isHidden is true. The dialog is passed to
 * bindViewModel only on view-model or full changes, and the click listener is attached only on a
 * full invalidate.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SelectAreaBinding2 extends SelectAreaBinding implements app.listener.ClickListener.OnItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Found by id: toolbar at slot 3, content layout at 4, recycler view at 5; slots 0, 1 and 2
     * are not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 3);
        sViewsWithIds.put(com.sysazo.travel.R.id.content_layout, 4);
        sViewsWithIds.put(com.sysazo.travel.R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final com.sysazo.travel.ui.widget.LoadingLayout loadingLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SelectAreaBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SelectAreaBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, for the loading state ObservableField; the LoadingLayout at slot 2
        // is kept only in this class.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.loadingLayout = (com.sysazo.travel.ui.widget.LoadingLayout) bindings[2];
        this.loadingLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in every mask executeBindings tests (0x7, 0x6, 0x4), so a full
                // invalidate rebinds visibility, the loading dialog and the click listener.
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
        // Id 120 is the view model; any other id returns false.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.plan.create.SelectAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.plan.create.SelectAreaViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in 0x7 and 0x6 but not 0x4, so a new view model refreshes visibility and
            // the loading dialog but leaves the click listener as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the loading state field, is observed.
        switch (localFieldId) {
            case 0 :
                return onLoadingStateChanged((androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingStateChanged(androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState> LoadingState, int fieldId) {
        // Sets 0x1, which only the 0x7 mask includes, so a state change updates visibility without
        // rebinding the loading dialog.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps changes that arrive mid-bind for the next
            // pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState> viewModelLoadingDialogState = null;
        com.sysazo.travel.ui.widget.LoadingState viewModelLoadingDialog = null;
        boolean viewModelLoadingDialogLoadingStateGetIsHidden = false;
        com.sysazo.travel.ui.widget.LoadingLayout.LoadingState viewModelLoadingDialogStateGet = null;
        com.sysazo.travel.ui.plan.create.SelectAreaViewModel viewModel = this.viewModel;
        int viewModelLoadingDialogLoadingStateGetIsHiddenViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.LoadingDialog
                    viewModelLoadingDialog = viewModel.getLoadingDialog();
                }


                if (viewModelLoadingDialog != null) {
                    // read viewModel.LoadingDialog.State
                    viewModelLoadingDialogState = viewModelLoadingDialog.getStatus();
                }
                // Passing null drops the previously registered field, so an old dialog's state no
                // longer triggers rebinds here.
                updateRegistration(0, viewModelLoadingDialogState);


                if (viewModelLoadingDialogState != null) {
                    // read viewModel.LoadingDialog.State.get()
                    viewModelLoadingDialogStateGet = viewModelLoadingDialogState.get();
                }


                // A missing view model, dialog, state field or state value leaves isHidden false,
                // which makes the loading layout VISIBLE.
                if (viewModelLoadingDialogStateGet != null) {
                    // read viewModel.LoadingDialog.State.get().isHidden
                    viewModelLoadingDialogLoadingStateGetIsHidden = viewModelLoadingDialogStateGet.isHidden();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingDialogLoadingStateGetIsHidden) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.LoadingDialog.State.get().isHidden ? View.GONE : View.VISIBLE
                viewModelLoadingDialogLoadingStateGetIsHiddenViewGONEViewVISIBLE = ((viewModelLoadingDialogLoadingStateGetIsHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a state change gives dirtyFlags 0x1; 0x1 & 0x7 is non-zero, so visibility is
        // rewritten, while 0x1 & 0x6 and 0x1 & 0x4 are both zero.
        if ((dirtyFlags & 0x7L) != 0) {

            this.loadingLayout.setVisibility(viewModelLoadingDialogLoadingStateGetIsHiddenViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Receives null when no view model is set, since viewModelLoadingDialog then stays
            // null.
            app.dialog.LoadingLayoutKt.bindViewModel(this.loadingLayout, viewModelLoadingDialog);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Tied to bit 0x4 alone, so the listener is set only after invalidateAll.
            app.ui.binding.ViewBindingAdapter.setOnClick(this.confirmButton, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int position, android.view.View clickedView) {
        // viewModel
        com.sysazo.travel.ui.plan.create.SelectAreaViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // position and clickedView are not used; with a null view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.applySelection();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.LoadingDialog.State
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.LoadingDialog.State.get().isHidden ? View.GONE : View.VISIBLE
        flag 4 (0x10L): viewModel.LoadingDialog.State.get().isHidden ? View.GONE : View.VISIBLE
    flag mapping end*/
}
