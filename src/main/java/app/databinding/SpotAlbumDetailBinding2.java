/*
 * Binds the spot album detail screen to its view model's loading signal. A loading layout shows
 * while the state reports loading, the view pager shows when the state's isHidden() is true, and
 * the loading layout is also handed the signal itself. The state lives in an ObservableField
 * registered as local field 0, so a change to it marks bit 0x1 and triggers a rebind without the
 * view model being set again. Setting the view model marks 0x2, and executeBindings clears the
 * bits and reruns only the affected writes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.dialog.LoadingLayoutKt;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.album.SpotAlbumDetailViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingState;

public class SpotAlbumDetailBinding2 extends SpotAlbumDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is looked up by id (slot 3); slots 0 to 2 come from their tags.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final LoadingLayout mboundView1;

    public SpotAlbumDetailBinding2(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SpotAlbumDetailBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot used by updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView1 = (LoadingLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.viewPager.setTag(null);
        this.rootLayout.setTag(null);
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

    private boolean onChangeLoadingState(ObservableField<LoadingLayout.LoadingState> viewModelLoadingSignalState, int fieldId) {
        // Only fieldId 0, a change of the whole field as ObservableField.set reports it, marks the
        // state dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((SpotAlbumDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the loading-state field registered in executeBindings.
                return onChangeLoadingState((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SpotAlbumDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean viewModelIsLoading = false;
        ObservableField<LoadingLayout.LoadingState> viewModelLoadingSignalState = null;
        LoadingLayout.LoadingState viewModelLoadingState = null;
        LoadingState viewModelLoadingSignal = null;
        SpotAlbumDetailViewModel viewModel = this.mViewModel;
        boolean viewModelIsLoaded = false;

        // 0x7 covers the state field, the view model and the all bit, since both visibilities
        // depend on all three.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingSignal
                    viewModelLoadingSignal = viewModel.getLoadingSignal();
                }
                // read viewModel.loadingSignal.state
                viewModelLoadingSignalState = viewModelLoadingSignal != null ? viewModelLoadingSignal.getStatus() : null;
                // Re-registers slot 0 on every pass, so a new view model or signal replaces the
                // old field as the one observed; passing null drops the observation.
                updateRegistration(0, viewModelLoadingSignalState);


                if (viewModelLoadingSignalState != null) {
                    // read viewModel.loadingSignal.state.get()
                    viewModelLoadingState = viewModelLoadingSignalState.get();
                }


                // With no view model, signal or state value, both flags stay false and both views
                // are set not visible.
                if (viewModelLoadingState != null) {
                    // read viewModel.loadingSignal.state.get().isLoading()
                    viewModelIsLoading = viewModelLoadingState.isLoading();
                    // read viewModel.loadingSignal.state.get().isLoaded()
                    viewModelIsLoaded = viewModelLoadingState.isHidden();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setVisible(this.mboundView1, viewModelIsLoading);
            ViewBindingAdapter.setVisible(this.viewPager, viewModelIsLoaded);
        }
        // 0x6 leaves out the state bit, so the signal is passed to the layout only when the view
        // model changes or on a full rebind, not on each state change.
        if ((dirtyFlags & 0x6L) != 0) {
            LoadingLayoutKt.bindViewModel(this.mboundView1, viewModelLoadingSignal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingSignal.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
