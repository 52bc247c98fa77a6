/*
 * Binds a SpecialPassListViewModel to a screen with a loading layout and a save button. The view
 * model's loading status drives whether the loading layout is visible, and save clicks are sent to
 * the view model. Changes arrive as dirty bits: the observed status field sets 0x1, setViewModel
 * sets 0x2 and invalidateAll sets 0x4. executeBindings takes a snapshot of the bits, clears them,
 * and updates only the views whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingLayoutKt;
import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.ui.plan.detail.schedule.move.edit.SpecialPassListViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingStateHolder;

public class SpecialPassListBinding2 extends SpecialPassListBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Toolbar and recycler view have ids but no bound expressions; they fill slots 3 and 4
        // after the bound views at 0–2.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.sysazo.travel.R.id.toolbar, 3);
        viewsWithIds.put(com.sysazo.travel.R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final LoadingLayout loadingLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public SpecialPassListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are the three bound views (0–2) plus the two id-only views in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private SpecialPassListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, slot 0, for the loading status.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[4]
            , (Button) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (Toolbar) bindings[3]
            );
        // The view at index 2 is not passed to the superclass; this subclass keeps it privately as
        // loadingLayout.
        this.loadingLayout = (LoadingLayout) bindings[2];
        this.loadingLayout.setTag(null);
        this.saveButton.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Runs after the listener exists so that the first rebind can attach it to saveButton.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in all three masks of executeBindings, so a full rebind refreshes the
                // loading views and attaches the click listener.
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
        // Id 120 is the only variable accepted, as the view model; any other id returns false.
        if (120 == variableId) {
            setViewModel((SpecialPassListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SpecialPassListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in both the 0x7 and 0x6 masks, so a new view model refreshes visibility and
            // re-binds the loading layout. It does not re-attach the click listener.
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
    // field id 0 stands for a change of the whole observed value
    private boolean onChangeLoadingState(ObservableField<LoadingLayout.LoadingState> LoadingState, int fieldId) {
        // Only a change of the whole field, id 0, marks the loading bit; a true result lets the
        // base class schedule a rebind.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SpecialPassListViewModel viewModel = this.viewModel;
        // 0x7 matches any of the three bits: status, view model or full rebind.
        long loadingDirty = dirtyFlags & 0x7L;
        boolean viewModelLoadingStateGJValueD = false;
        LoadingLayout.LoadingState viewModelLoadingStateGJValue = null;
        com.sysazo.travel.ui.widget.LoadingState viewModelLoadingState = null;

        if (loadingDirty != 0L) {
            if (viewModel != null) {
                // The status is reached through two steps,
                // viewModel.getLoadingState().getStatus(); a null at either step leaves the status
                // field null.
                viewModelLoadingState = viewModel.getLoadingState();
            } else {
                viewModelLoadingState = null;
            }
            ObservableField<LoadingLayout.LoadingState> viewModelLoadingStateG;
            if (viewModelLoadingState != null) {
                viewModelLoadingStateG = viewModelLoadingState.getStatus();
            } else {
                viewModelLoadingStateG = null;
            }
            // Re-registering slot 0 on each pass makes the binding observe the current view
            // model's status field.
            updateRegistration(0, viewModelLoadingStateG);

            if (viewModelLoadingStateG != null) {
                viewModelLoadingStateGJValue = viewModelLoadingStateG.get();
            }

            if (viewModelLoadingStateGJValue != null) {
                // Visibility is the inverse of isHidden. A missing view model, loading state,
                // field or value leaves it false, so the loading layout is hidden.
                viewModelLoadingStateGJValueD = !viewModelLoadingStateGJValue.isHidden();
            }
        }
        if (loadingDirty != 0L) {
            ViewBindingAdapter.setVisible(this.loadingLayout, viewModelLoadingStateGJValueD);
        }
        // 0x6 excludes the status bit, so a status change alone only toggles visibility and does
        // not re-bind the layout to the loading state.
        if ((dirtyFlags & 0x6L) != 0L) {
            LoadingLayoutKt.bindViewModel(this.loadingLayout, viewModelLoadingState);
        }
        // The click listener is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0L) {
            ViewBindingAdapter.setOnClick(this.saveButton, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int sourceId , View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        SpecialPassListViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.sendEvent();
        }
    }
    // dirty flag: bit 0 the loading state, bit 1 the view model, bit 2 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
