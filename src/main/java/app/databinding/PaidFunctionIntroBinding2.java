/*
 * Binds a screen made of a root ConstraintLayout, a toolbar, a WebView and a LoadingLayout to a
 * PaidFunctionIntroViewModel, and shows the LoadingLayout only while the view model's loading
 * status reports loading. Setting the view model, or a change in the observed status field, ORs a
 * bit into mDirtyFlags and asks for a rebind. executeBindings later swaps the flags to zero under
 * the lock and updates only the views whose bits are set. The bits are 0x1 for the status field,
 * 0x2 for the view model and 0x4 for a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ViewBindingAdapter;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.billing.PaidFunctionIntroViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingState;
import app.dialog.LoadingLayoutKt;

public class PaidFunctionIntroBinding2 extends PaidFunctionIntroBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Lists the views that carry an id but no binding expression, each with the slot it takes in
     * the array that mapBindings fills; slots 0 and 1 hold the tagged bound views.
     */
    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    private final LoadingLayout mboundView1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(R.id.toolbar, 2);
        VIEW_INDEXES.put(R.id.webview, 3);
    }

    public PaidFunctionIntroBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent,
                view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 4, INCLUDES, VIEW_INDEXES));
    }

    private PaidFunctionIntroBinding2(DataBindingComponent dataBindingComponent,
                                View view,
                                Object[] objArr) {
        // The 1 is the count of observed fields, which matches the single local field id 0 used by
        // onFieldChange and updateRegistration.
        super(
                dataBindingComponent,
                view,
                1,
                (ConstraintLayout) objArr[0],
                (Toolbar) objArr[2],
                (WebView) objArr[3]
        );
        mboundView1 = (LoadingLayout) objArr[1];
        // Clears the tag that mapBindings used to find this view.
        mboundView1.setTag(null);
        rootLayout.setTag(null);
        setRootTag(view);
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
            return false;

        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((PaidFunctionIntroViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PaidFunctionIntroViewModel PaidFunctionIntroViewModel) {
        this.mViewModel = PaidFunctionIntroViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(120);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }

    /**
     * Ignores any field id other than 0, which is the whole-value change of the ObservableField;
     * returning true tells the base class that a rebind is needed.
     */
    private boolean onChangeLoadingState(ObservableField<LoadingLayout.LoadingState> state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }

        return true;
    }

    @Override
    protected void executeBindings() {
        PaidFunctionIntroViewModel PaidFunctionIntroViewModel = mViewModel;
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // For example, right after construction with a view model set, the flags are 0x4 | 0x2 =
        // 0x6, so the values are read and both the visibility and the LoadingLayout binding below
        // run. A later status-only change gives 0x1, which updates visibility alone.
        long dirtyFlags = mDirtyFlags & 0x7L;
        boolean visible = false;
        LoadingLayout.LoadingState loadingStateValue = null;
        LoadingState loadingState = null;

        if (dirtyFlags != 0) {
            loadingState = PaidFunctionIntroViewModel != null ? PaidFunctionIntroViewModel.getLoadingState() : null;
            ObservableField<LoadingLayout.LoadingState> loadingState1 = loadingState != null ? loadingState.getStatus() : null;
            // Registers local field 0 again on the current status field, so swapping the view
            // model moves observation to the new field; a null field drops the observation.
            updateRegistration(0, loadingState1);

            loadingStateValue = loadingState1 != null ? loadingState1.get() : null;
            if (loadingStateValue != null) {
                // A null view model, holder, field or value leaves visible false, which hides the
                // LoadingLayout.
                visible = loadingStateValue.isLoading();
            }
        }

        if ((mDirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setVisible(mboundView1, visible);
        }
        // The LoadingLayout gets its holder only when the view model is set or everything is
        // invalidated, not on a status-only change.
        if ((mDirtyFlags & 0x6L) != 0) {
            LoadingLayout msgView = mboundView1;
            LoadingLayoutKt.bindViewModel(msgView, loadingState);
        }
    }

}
