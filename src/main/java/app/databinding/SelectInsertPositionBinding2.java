/*
 * Connects the insert-position screen's views to a SelectInsertPositionViewModel. The constructor
 * and setViewModel mark bits in mDirtyFlags, and F consumes them. F reads the view model's
 * LoadingStateHolder and its status field, shows either the loading layout or the scroll view
 * depending on whether the state is hidden, and hands the holder to the loading layout. A change
 * to the status field returns through d0 with local field id 0 and sets bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingLayoutKt;
import app.ui.binding.ViewBindingAdapter;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.detail.schedule.edit.SelectInsertPositionViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingStateHolder;

public class SelectInsertPositionBinding2 extends SelectInsertPositionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar, description and recycler_view IDs to slots 3 to 5. Slots 0 to 2 hold the
     * views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    private final NestedScrollView scrollView;
    // dirty flags
    private long mDirtyFlags = -1L;

    public SelectInsertPositionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.c0(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SelectInsertPositionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (LoadingLayout) bindings[2]
                , (RecyclerView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (Toolbar) bindings[3]
        );
        this.loadingLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.rootLayout.setTag(null);
        n0(root);
        // invalidate all flag to update the bindings with the new data
        Z();
    }

    /**
     * Only fieldId 0 marks the status field dirty with 0x1 and returns true; other ids return
     * false.
     */
    private boolean onModelLoadingChange(androidx.databinding.ObservableField<LoadingLayout.LoadingState> ModelLoading,
                                         int fieldId) {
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
    protected void F() {
        long dirtyFlags = 0;
        androidx.databinding.ObservableField<LoadingLayout.LoadingState> modelLoading = null;
        LoadingStateHolder modelLoadingStateHolder = null;
        boolean modelLoadingStateIsHidden = false;
        boolean modelLoadingStateIsHiddenBoolean1 = false;
        SelectInsertPositionViewModel model = this.mViewModel;
        LoadingLayout.LoadingState modelLoadingState = null;
        // Snapshot and clear under the lock, so changes flagged meanwhile survive to the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // The chain model, holder, status field, state is followed only while each link is
        // non-null. Any break leaves the state null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                modelLoadingStateHolder = model.getLoadingStateHolder();
            }

            // read model.getLoadingStateHolder().getLoadingState()
            if (modelLoadingStateHolder != null) {
                modelLoading = modelLoadingStateHolder.getStatus();
            }
            // Uses local field id 0, the id that d0 routes to onModelLoadingChange, with the
            // current status field or null.
            r0(0, modelLoading);

            // read the current loading state
            if (modelLoading != null) {
                modelLoadingState = modelLoading.get();
            }


            if ((dirtyFlags & 0x7L) != 0) {
                if (modelLoadingState != null) {
                    // read loading state isHidden
                    modelLoadingStateIsHidden = modelLoadingState.isHidden();
                    // read (isHidden) ? (false) : (true)
                    modelLoadingStateIsHiddenBoolean1 = (modelLoadingStateIsHidden) ? (false) : (true);
                } else {
                    // With no state at all, the loading layout stays visible and the scroll view
                    // hidden, so the screen waits on loading instead of showing the content.
                    modelLoadingStateIsHidden = false;
                    modelLoadingStateIsHiddenBoolean1 = true;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: isHidden true gives loadingLayout false and scrollView true, and isHidden
            // false gives the reverse, so the two views always receive opposite values.
            ViewBindingAdapter.bindVisible(this.loadingLayout, modelLoadingStateIsHiddenBoolean1);
            ViewBindingAdapter.bindVisible(this.scrollView, modelLoadingStateIsHidden);
        }
        // The holder is rebound only when the model changes or on a full refresh, not when just
        // the status field changes.
        if ((dirtyFlags & 0x6L) != 0) {
            LoadingLayoutKt.bindViewModel(this.loadingLayout, modelLoadingStateHolder);
        }
    }

    @Override
    public void Z() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        h0();
    }

    @Override
    public boolean X() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean d0(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelLoadingChange((androidx.databinding.ObservableField<LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean o0(int variableId, Object variable) {
        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((SelectInsertPositionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SelectInsertPositionViewModel Model) {
        this.mViewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        i(120);
        super.h0();
    }
}
