/*
 * Binds a PlanAlbumViewModel to the album screen's LoadingLayout. The status field of the view
 * model's loading state is observed, and the layout is hidden when that status reports hidden. The
 * loading state object is handed to LoadingLayoutKt.bindViewModel when the view model is set or
 * the binding is fully invalidated. Changes set bits in mDirtyFlags under a lock on this object
 * and are applied together in executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.album.PlanAlbumViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingState;
import app.dialog.LoadingLayoutKt;

public class PlanAlbumBindingImpl extends PlanAlbumBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar and recycler view carry no bound values and go to fixed slots 2 and 3. Slot
        // 1 is the bound LoadingLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final com.sysazo.travel.ui.widget.LoadingLayout mboundView1;
    /**
     * Bit 0x1 marks a status change, 0x2 a new view model and 0x4 a full invalidate. Bits 0x8 and
     * 0x10 are set only on the local copy in executeBindings, and starting at -1 marks every bit
     * until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public PlanAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlanAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView1 = (com.sysazo.travel.ui.widget.LoadingLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks of executeBindings, so a full pass refreshes visibility
                // and rebinds the loading state.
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
            setViewModel((PlanAlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlanAlbumViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 also falls in both masks, so a new view model both reapplies visibility and
            // calls bindViewModel.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableField<LoadingLayout.LoadingState> ViewModelLoadingState, int fieldId) {
        // Only fieldId 0, the field's whole value changing, marks 0x1. Other ids return false and
        // request no rebind.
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
        // Bits are taken and cleared under the lock, so a change during binding schedules a new
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadingLayout.LoadingState viewModelLoadingStateGet = null;
        LoadingState viewModelLoadingState = null;
        int viewModelLoadingStateGetIsHiddenViewGONEViewVISIBLE = 0;
        PlanAlbumViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.loadingState
                viewModelLoadingState = viewModel.getLoadingState();
            }

            ObservableField<LoadingLayout.LoadingState> viewModelLoadingStateObservableState = null;
            if (viewModelLoadingState != null) {
                // read viewModel.loadingState.getObservableState()
                viewModelLoadingStateObservableState = viewModelLoadingState.getStatus();
            }
            // Re-registering slot 0 on each pass keeps it on the status field of the current view
            // model's loading state.
            updateRegistration(0, viewModelLoadingStateObservableState);


            if (viewModelLoadingStateObservableState != null) {
                // read viewModel.loadingState.getObservableState().get()
                viewModelLoadingStateGet = viewModelLoadingStateObservableState.get();
            }


            // read viewModel.loadingState.getObservableState().get().isHidden()
            boolean viewModelLoadingStateGetIsHidden = viewModelLoadingStateGet != null ? viewModelLoadingStateGet.isHidden() : false;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingStateGetIsHidden) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // A null status, loading state or view model counts as not hidden, so the layout stays
            // VISIBLE.
            viewModelLoadingStateGetIsHiddenViewGONEViewVISIBLE = viewModelLoadingStateGetIsHidden ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(viewModelLoadingStateGetIsHiddenViewGONEViewVISIBLE);
        }
        // A status change alone (0x1) only updates visibility. bindViewModel runs again only for
        // 0x2 or 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            LoadingLayoutKt.bindViewModel(this.mboundView1, viewModelLoadingState);
        }
    }
}
