/*
 * Binds the plan list screen to a PlanListViewModel. The view model's loading state supplies an
 * ObservableField, registered in observable slot 0. Its current value decides which of the loading
 * layout, the error title and button, and the list are visible. Three dirty bits track the field,
 * the view model variable and a full invalidate, and executeBindings applies only what they mark.
 * A click on the action button reaches onPositionClicked, which asks the view model to refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingLayoutKt;
import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.ui.plan.top.PlanListViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingStateHolder;

public class PlanListBinding2 extends PlanListBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener callback;
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        // A null ID map means all five bound views are found through their binding tags.
        sViewsWithIds = null;
    }

    public PlanListBinding2(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private PlanListBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // 1 observable slot, used for the loading state field registered at slot 0.
        super(component, root, 1
                , (LoadingLayout) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (Button) bindings[3]
                , (RecyclerView) bindings[1]
        );
        this.loadingLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The only click listener. onPositionClicked ignores its number because this binding has
        // just one.
        this.callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full invalidate bit, used as the only condition for attaching the click
            // listener in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 120 is the id of the viewModel variable
        if (120 == variableId) {
            setViewModel((PlanListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * @param viewModel The viewModel for variable in the binding to
     * be set. {@code null} to clear the variable.
     */
    @Override
    public void setViewModel(@Nullable PlanListViewModel viewModel) {
        this.viewModel = viewModel;
        // 裏でdirty フラグを立てる
        // 変化したことを通知することで、変数があった場合に
        // bind メソッが呼ばれる
        synchronized (this) {
            // 0x2 makes executeBindings read the loading state again from the new view model and
            // pass it to the loading layout.
            dirtyFlags |= 0x2L;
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
    /**
     * Only fieldId 0 sets bit 0x1 and returns true. Any other fieldId is ignored.
     */
    private boolean onChangeLoadingState(ObservableField<LoadingLayout.LoadingState> loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes during binding set bits
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.sysazo.travel.ui.plan.top.PlanListViewModel viewModel = this.viewModel;
        boolean viewModelLoadingStateLoadStateGetError = false;
        boolean viewModelLoadingStateLoadStateGetHidden = false;
        ObservableField<LoadingLayout.LoadingState> viewModelLoadingStateLoadState = null;
        com.sysazo.travel.ui.widget.LoadingState viewModelLoadingState = null;
        boolean viewModelLoadingStateLoadStateGetLoading = false;
        LoadingLayout.LoadingState viewModelLoadingStateLoadStateInt0 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getLoadingLayoutState();
                    }


                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.loadState()
                    viewModelLoadingStateLoadState = viewModelLoadingState.getStatus();
                }


                    // Moves the slot 0 observer to the current status field. A null field leaves
                    // nothing observed, so later state changes cause no rebind.
                    updateRegistration(0, viewModelLoadingStateLoadState);


                if (viewModelLoadingStateLoadState != null) {
                    // read viewModel.loadingState.loadState().get()
                    viewModelLoadingStateLoadStateInt0 = viewModelLoadingStateLoadState.get();
                }


                // When any step of the chain is null, all three flags stay false and every view
                // below is hidden.
                if (viewModelLoadingStateLoadStateInt0 != null) {
                    // read viewModel.loadingState.loadState().get().isError()
                    viewModelLoadingStateLoadStateGetError = viewModelLoadingStateLoadStateInt0.isError();
                    // read viewModel.loadingState.loadState().get().isHidden()
                    viewModelLoadingStateLoadStateGetHidden = viewModelLoadingStateLoadStateInt0.isHidden();
                    // read viewModel.loadingState.loadState().get().isLoading()
                    viewModelLoadingStateLoadStateGetLoading = viewModelLoadingStateLoadStateInt0.isLoading();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a loading state shows only loadingLayout, and an error state shows
            // titleText and actionButton. The list is visible only when isHidden() is true.
            ViewBindingAdapter.setVisible(this.loadingLayout, viewModelLoadingStateLoadStateGetLoading);
            ViewBindingAdapter.setVisible(this.titleText, viewModelLoadingStateLoadStateGetError);
            ViewBindingAdapter.setVisible(this.actionButton, viewModelLoadingStateLoadStateGetError);
            ViewBindingAdapter.setVisible(this.recyclerView, viewModelLoadingStateLoadStateGetHidden);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on bit 0x2 or 0x4 only, so a change to the status field alone does not rebind
            // the loading layout to the state object.
            LoadingLayoutKt.bindViewModel(this.loadingLayout, viewModelLoadingState);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once per full invalidate; later rebinds keep the same listener.
            ViewBindingAdapter.setOnClickListener(this.actionButton, callback);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onPositionClicked(int sourceId, View callbackArg_0) {
        // viewModel
        com.sysazo.travel.ui.plan.top.PlanListViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != null;
        // The click does nothing while no view model is set.
        if (viewModelJavaLangObjectNull) {


            viewModel.onRefreshRequested();
        }
    }
}
