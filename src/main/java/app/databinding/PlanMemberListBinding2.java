/*
 * Binds the plan member list screen: a loading layout and a scrolling content area whose
 * visibility follows the view model's observable loading state, plus a title text that shares the
 * plan when tapped. setViewModel stores the model and marks it dirty. executeBindings then reads
 * the loading state and registers its observable field in slot 0, so later changes come back
 * through onFieldChange. It then sets visibility and hands the state to the loading layout. The
 * share click reads the current view model at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.ViewBindingAdapter;
import app.dialog.LoadingLayoutKt;
import app.listener.ClickListener;

public class PlanMemberListBinding2 extends PlanMemberListBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Toolbar, description and recycler view are found by id into slots 4 to 6; slots 1 to 3
        // hold the tagged content scroll, title text and loading layout.
        sViewsWithIds.put(com.sysazo.travel.R.id.plan_member_list_toolbar, 4);
        sViewsWithIds.put(com.sysazo.travel.R.id.plan_member_list_description, 5);
        sViewsWithIds.put(com.sysazo.travel.R.id.plan_member_list_recycler_view, 6);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.core.widget.NestedScrollView contentScroll;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bits are 0x1 for a change in the observed loading state, 0x2 for a new view model and 0x4
     * for a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public PlanMemberListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PlanMemberListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which holds the loading state's ObservableField.
        super(bindingComponent, root, 1
                , (com.sysazo.travel.ui.widget.LoadingLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
        this.loadingLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentScroll = (androidx.core.widget.NestedScrollView) bindings[1];
        this.contentScroll.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.plan.member.PlanMemberListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.plan.member.PlanMemberListViewModel viewModel) {
        this.viewModel = viewModel;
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
                return onChangeLoadingState((androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the caller that the change affected this binding; the 0x1 bit then
     * makes the next executeBindings recompute visibility.
     */
    private boolean onChangeLoadingState(androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState> ViewModelLoadingStateState, int fieldId) {
        // 0 is the id for a change of the whole observable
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
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState> ViewModelLoadingStateState = null;
        com.sysazo.travel.ui.widget.LoadingLayout.LoadingState viewModelLoadingStateValue = null;
        com.sysazo.travel.ui.widget.LoadingState viewModelLoadingState = null;
        boolean viewModelLoadingStateIsHidden = false;
        com.sysazo.travel.ui.plan.member.PlanMemberListViewModel viewModel = this.viewModel;

        // Each read step tolerates null: a missing view model, loading state, field or value
        // leaves hidden false.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }


                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.state
                    ViewModelLoadingStateState = viewModelLoadingState.getStatus();
                }

            // Registering in slot 0 replaces whatever field was observed before, so a new view
            // model's field takes over from the old one.
            updateRegistration(0, ViewModelLoadingStateState);


            if (ViewModelLoadingStateState != null) {
                // read viewModel.loadingState.state.value
                viewModelLoadingStateValue = ViewModelLoadingStateState.get();
            }


            if (viewModelLoadingStateValue != null) {
                // read viewModel.loadingState.state.value.hidden
                viewModelLoadingStateIsHidden = viewModelLoadingStateValue.isHidden();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The two views are always opposite. With hidden true the loading layout is hidden and
            // the content shown; with hidden false, including every null case above, the loading
            // layout is shown and the content hidden.
            ViewBindingAdapter.setVisible(this.loadingLayout, ((viewModelLoadingStateIsHidden) ? (viewModelLoadingStateIsHidden ? false : true) : true));
            ViewBindingAdapter.setVisible(this.contentScroll, ((viewModelLoadingStateIsHidden) ? (viewModelLoadingStateIsHidden ? true : false) : false));
        }
        // Only a new view model or a full invalidation (0x6) rebinds the loading layout itself; a
        // change of the field alone (0x1) updates visibility only.
        if ((dirtyFlags & 0x6L) != 0) {

            LoadingLayoutKt.bindViewModel(this.loadingLayout, viewModelLoadingState);
        }
        // The click listener never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdapter.setOnClick(this.titleText, clickListener);
        }
    }

    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelNotNull = false;
        com.sysazo.travel.ui.plan.member.PlanMemberListViewModel viewModel = this.viewModel;


        viewModelNotNull = (viewModel) != (null);
        // A tap before any view model is set does nothing.
        if (viewModelNotNull) {

            viewModel.share();
        }
    }
}
