/*
 * Concrete data binding for a notification settings layout: it shows either a loading layout or
 * the first list, and gives the view model's two GroupAdapters to two RecyclerViews. The loading
 * status ObservableField is registered as local field 0, so its changes come back through
 * onFieldChange and set dirty bit 0x1. setViewModel sets 0x2 and invalidateAll sets 0x4.
 * executeBindings takes and clears these bits under the lock, then recomputes only the values
 * whose bits are set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.dialog.LoadingLayoutKt;
import app.ui.binding.ViewBindingAdapter;
import com.sysazo.travel.ui.mypage.settings.notification.NotificationSettingViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingState;

public class NotificationSettingBinding2 extends NotificationSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the toolbar lacks a data expression. Slots 0 to 3 hold the root and the bound
        // views, for five slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 4);
    }
    // dirty flag
    private long mDirtyFlags = -1;

    public NotificationSettingBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NotificationSettingBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 makes ViewDataBinding reserve one observable-field slot, which
        // updateRegistration(0, ...) in executeBindings uses.
        super(bindingComponent, root, 1
                , (LoadingLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
        this.loadingLayout.setTag(null);
        this.firstRecyclerView.setTag(null);
        this.secondRecyclerView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 120 is accepted, through an unchecked cast; any other id returns false.
        if (120 == variableId) {
            setViewModel((NotificationSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the single slot, the one registered for the loading status field.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelLoading((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableField<LoadingLayout.LoadingState> ViewModelLoading, int fieldId) {
        // Field id 0 means the whole observable changed, which is what ObservableField.set
        // reports. Only then is bit 0x1 set, and returning true lets ViewDataBinding schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NotificationSettingViewModel ViewModel) {
        // Bit 0x2 makes the next bind re-read the adapters and re-register the loading field of
        // the new model.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationSettingViewModel viewModel = this.viewModel;
        boolean viewModelLoadingIsLoading = false;
        LoadingState viewModelLoading = null;
        boolean viewModelLoadingIsLoadingNot;
        adapter.GroupAdapter<?> viewModelSecondAdapter;
        adapter.GroupAdapter<?> viewModelFirstAdapter;

        // 0x7 covers all three bits, so a status change, a new model or a full invalidation each
        // recompute the loading flag. Each step guards against null, so with no model, no loading
        // state or no status value the flag stays false and the first list is visible.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoadingState();
            }

            ObservableField<LoadingLayout.LoadingState> viewModelLoadingLoadingState1 = null;
            if (viewModelLoading != null) {
                viewModelLoadingLoadingState1 = viewModelLoading.getStatus();
            }

            // Registering on every pass moves the listener to the current status field, or drops
            // it when that field is null, so a replaced model stops delivering changes from its
            // old field.
            updateRegistration(0, viewModelLoadingLoadingState1);

            LoadingLayout.LoadingState viewModelLoadingLoadingState = null;
            if (viewModelLoadingLoadingState1 != null) {
                viewModelLoadingLoadingState = viewModelLoadingLoadingState1.get();
            }

            if (viewModelLoadingLoadingState != null) {
                viewModelLoadingIsLoading = viewModelLoadingLoadingState.isLoading();
            }

            viewModelLoadingIsLoadingNot = !viewModelLoadingIsLoading;

            // Adapters are read only for a new model or a full invalidation (0x6). A status change
            // alone (0x1) leaves them null, and they are applied only under 0x6 as well.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelFirstAdapter = viewModel.getPrimaryAdapter();
                viewModelSecondAdapter = viewModel.getSecondaryAdapter();
            } else {
                viewModelFirstAdapter = null;
                viewModelSecondAdapter = null;
            }
        } else {
            viewModelLoadingIsLoadingNot = false;
            viewModelFirstAdapter = null;
            viewModelSecondAdapter = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The loading layout and the first list get opposite visibility; for example, while
            // loading the loading layout is shown and the first list is hidden.
            ViewBindingAdapter.setVisible(this.loadingLayout, viewModelLoadingIsLoading);
            ViewBindingAdapter.setVisible(this.firstRecyclerView, viewModelLoadingIsLoadingNot);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null model, viewModelLoading stays null and both RecyclerViews get a null
            // adapter.
            LoadingLayoutKt.bindViewModel(this.loadingLayout, viewModelLoading);
            this.firstRecyclerView.setAdapter(viewModelFirstAdapter);
            this.secondRecyclerView.setAdapter(viewModelSecondAdapter);
        }
    }
}
