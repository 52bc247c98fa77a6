/*
 * Binds the change-date-order layout to a ChangeDateOrderViewModel and a loading Boolean. The view
 * model's loading controller supplies an observable loading state. While that state is anything
 * but Hidden, the loading layout shows and the list and title are hidden; once it is Hidden they
 * swap. The separate loading Boolean controls whether the title is enabled and clickable. Clicking
 * the title goes through the callback to onPositionClicked, which asks the view model to refresh.
 * Setters only mark dirty bits; executeBindings applies the marked groups later.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingLayoutKt;
import app.listener.OnItemClickCallback;
import app.ui.binding.TextBindings;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.detail.schedule.edit.ChangeDateOrderViewModel;
import com.sysazo.travel.ui.widget.LoadingController;
import com.sysazo.travel.ui.widget.LoadingLayout;

public class ChangeDateOrderBinding2 extends ChangeDateOrderBinding implements OnItemClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The toolbar has an id but no expression, so it is listed here to get slot 4 in the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @Nullable
    private final View.OnClickListener callback;
    // 0x1: loading state changed, 0x2: viewModel changed, 0x4: loading changed, 0x8: full rebind
    private long dirtyFlags = -1;

    public ChangeDateOrderBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // Slots 0 to 3 hold the content layout, recycler view, title view and loading layout, and
        // slot 4 holds the toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChangeDateOrderBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One observed field, the loading state ObservableField, tracked as local id 0.
        super(bindingComponent, root, 1

            , (LoadingLayout) bindings[3]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (Toolbar) bindings[4]
            );

        this.loadingLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Built once, so the same listener object is reapplied to the title view on every full
        // rebind.
        callback = new OnItemClickCallback(this, 1);

        // Replaces the initial -1 with the full-rebind bit 8, which every mask in executeBindings
        // includes.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCacheValue;
        synchronized (this) {
            dirtyFlagsCacheValue = dirtyFlags;
            dirtyFlags = 0;
        }
        ChangeDateOrderViewModel viewModel1 = mViewModel;
        Boolean loading1 = mLoading;
        LoadingLayout.LoadingState loadingState = null;

        boolean booleanCacheValue = false;
        com.sysazo.travel.ui.widget.LoadingState viewModelLoadingController;
        boolean isCompleted;
        boolean isNotCompleted;

        // Mask 11 covers a state change, a view model change or a full rebind. The controller and
        // its state field are both re-read, so a new view model brings a newly observed state.
        if ((dirtyFlagsCacheValue & (11)) != 0) {
            if (viewModel1 != null) {
                // read viewModel.getLoadingController()
                viewModelLoadingController = viewModel1.getLoadingController();
            } else {
                viewModelLoadingController = null;
            }

            ObservableField<LoadingLayout.LoadingState> loadingStateField;
            if (viewModelLoadingController != null) {
                // read viewModel.getLoadingController().getState()
                loadingStateField = viewModelLoadingController.getStatus();
            } else {
                loadingStateField = null;
            }

            // Moves the observation to the current state field; a null field leaves nothing
            // observed.
            updateRegistration(0, loadingStateField);
            if (loadingStateField != null) {
                loadingState = loadingStateField.get();
            }

            // A null state counts as not completed, so the loading layout is shown and the list
            // and title stay hidden until a Hidden state arrives.
            if (loadingState != null) {
                isCompleted = loadingState == LoadingLayout.LoadingState.Hidden.INSTANCE;
            } else {
                isCompleted = false;
            }

            isNotCompleted = !isCompleted;
        } else {
            // These defaults never reach the views: the blocks that read them run only under masks
            // 11 and 10, and mask 10 is contained in 11.
            viewModelLoadingController = null;
            isCompleted = false;
            isNotCompleted = false;
        }

        // Mask 12 covers the loading flag or a full rebind. safeUnbox turns a null Boolean into
        // false, so an unset flag leaves the title disabled. Example: setLoading(true) sets only
        // 0x4, so this block and the title-enabling block run while visibility and controller
        // binding are skipped.
        if ((dirtyFlagsCacheValue & (12)) != 0) {

                booleanCacheValue = ViewDataBinding.safeUnbox(loading1);
        }

        if ((dirtyFlagsCacheValue & (11)) != 0) {

            ViewBindingAdapter.setVisible(this.loadingLayout, isNotCompleted);
            // The list and title share isCompleted, so they appear together only once the state is
            // Hidden.
            ViewBindingAdapter.setVisible(this.recyclerView, isCompleted);
            ViewBindingAdapter.setVisible(this.titleView, isCompleted);
        }
        if ((dirtyFlagsCacheValue & (10)) != 0) {

            // Mask 10 leaves out the state bit, so the loading layout is rebound to a controller
            // only when the view model changes, not on every state update.
            LoadingLayoutKt.bindViewModel(this.loadingLayout, viewModelLoadingController);
        }
        if ((dirtyFlagsCacheValue & (12)) != 0) {

            this.titleView.setClickable(booleanCacheValue);
            this.titleView.setEnabled(booleanCacheValue);
            // Uses the same unboxed flag as clickable and enabled, so all three title settings
            // always agree.
            TextBindings.bindAlphaByEnabled(this.titleView, booleanCacheValue);
        }
        if ((dirtyFlagsCacheValue & (8)) != 0) {

            // Set only on a full rebind, since the callback object never changes.
            ViewBindingAdapter.setOnClickListener(this.titleView, callback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the loading state field registered in executeBindings.
                return onLoadingChanged((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableField<LoadingLayout.LoadingState> Loading_, int eventFieldId) {
        switch (eventFieldId) {
            // Field id 0 signals a change of the field's whole value; it sets bit 0x1 so the next
            // pass recomputes visibility.
            case 0: {

                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onPositionClicked(int position, View view) {
        // Reads the view model at click time. The position argument is not used, and with no view
        // model set the click does nothing.
        ChangeDateOrderViewModel viewModel = this.mViewModel;

        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {

            ((viewModel)).requestRefresh();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 120 and 44 are the same ids that setViewModel and setLoading announce with
            // notifyPropertyChanged.
            case 120 :
                setViewModel((ChangeDateOrderViewModel) variable);
                return true;
            case 44 :
                setLoading((Boolean) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setLoading(@Nullable Boolean Loading) {

        // Stores the flag first, then marks bit 0x4, so the pending pass sees the new value.
        this.mLoading = Loading;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ChangeDateOrderViewModel ViewModel) {

        // Bit 0x2 makes the next pass re-read the loading controller and its state and rebind the
        // loading layout to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

}
