/*
 * Keeps a collection-list screen in step with its view model. The view model's login status,
 * collection list and loading controller drive a RecyclerView and a LoadingLayout. Setters and
 * change callbacks only mark bits in dirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits and re-reads only the values the set bits cover. Each read of an
 * observable also re-registers it in a numbered slot, and a change in slot 0, 1 or 2 comes back
 * through onFieldChange as bit 0x1, 0x2 or 0x4; bit 0x8 marks a new view model and 0x10 a full
 * refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.collection.ui.CollectionListBindingKt;
import app.dialog.LoadingLayoutKt;

import com.sysazo.travel.data.server.contents.collection.Collection;
import com.sysazo.travel.ui.collection.top.CollectionListViewModel;
import com.sysazo.travel.ui.widget.LoadingController;
import com.sysazo.travel.ui.widget.LoadingLayout;

import java.util.List;

public class CollectionListBinding extends FragmentCollectionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps the snackbar parent's view id to slot 3 of the bindings array that mapBindings
        // fills, which the constructor casts to CoordinatorLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.sysazo.travel.R.id.snack_bar_parent, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with the full-refresh
     * bit 0x10 before any binding runs. Every read and write of it is done while holding this
     * binding's monitor.
     */
    private long dirtyFlags = -1;
    public CollectionListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 is the root, 1 the RecyclerView, 2 the LoadingLayout and
        // 3 the snackbar parent, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private CollectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding registers, matching the three cases
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (LoadingLayout) bindings[2]
            , (RecyclerView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            );
        // Clears the tags that mapBindings read to locate these views.
        this.loadingLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first full binding pass; without it the views would show nothing from the
        // view model until some value changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any partial bits, because 0x10 alone passes
                // every mask in executeBindings (0x1f, 0x1c, 0x18, 0x1b), so everything is re-read
                // anyway.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a full refresh, means executeBindings still has work queued.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is handled, and it goes to setViewModel; for any other id nothing
        // changes, and false tells the caller the variable is not part of this layout.
        if (120 == variableId) {
            setViewModel((CollectionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CollectionListViewModel ViewModel) {
        // Storing the view model does not touch the views. Bit 0x8 makes the next executeBindings
        // re-read every source from it and re-register the observers, and requestRebind schedules
        // that pass.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings, so the slot numbers here and there must stay in step. Returning true
        // tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoadingFlag((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelCollections((LiveData<List<Collection>>) object, fieldId);
            case 2 :
                return onChangeModelLoadingState((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLoadingFlag(LiveData<Boolean> ModelLoadingFlag, int fieldId) {
        // fieldId 0 means the observed object's whole value changed; other property ids are
        // ignored and return false, so they cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelCollections(LiveData<List<Collection>> ModelCollections, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelLoadingState(ObservableField<LoadingLayout.LoadingState> ModelLoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing under the lock means a change that arrives while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean modelLoadingFlagGet = false;
        List<Collection> modelCollectionsGet = null;
        CollectionListViewModel viewModel = this.viewModel;
        com.sysazo.travel.ui.widget.LoadingState modelLoadingLoadingStateJavaLangObjectNull = null;
        ObservableField<LoadingLayout.LoadingState> modelLoadingState = null;
        LoadingLayout.LoadingState modelLoadingStateGetLoadingState = null;
        boolean modelLoadingStateGetIsHidden = false;
        LiveData<Boolean> modelLoadingFlag = null;
        LiveData<List<Collection>> modelCollections = null;
        int recyclerViewVisibilityModelLoadingFlag1Int8Int0 = 0;
        int loadingLayoutVisibilityModelLoadingFlag8Int0 = 0;

        // Example: if only the collection LiveData fires, dirtyFlags is 0x2. This block runs, the
        // 0x1c branch is skipped, and the 0x1b branch re-reads both LiveData values. At the end
        // only bindCollectionList is called.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Bits 0x4, 0x8 and 0x10 mean the loading state changed, the view model was replaced,
            // or a full refresh was asked for.
            if ((dirtyFlags & 0x1cL) != 0) {
                    // A null view model leaves the controller and state null and isHidden false,
                    // so the loading layout is shown and the list is hidden.
                    if (viewModel != null) {
                        // read viewModel.loadingController
                        modelLoadingLoadingStateJavaLangObjectNull = viewModel.getLoadingController();
                    }

                if (modelLoadingLoadingStateJavaLangObjectNull != null) {
                    // read viewModel.loadingController.loadingState
                    modelLoadingState = modelLoadingLoadingStateJavaLangObjectNull.getStatus();
                }
                // Re-points slot 2 at the current state field, so a replaced controller's old
                // field stops triggering rebinds; a null field just empties the slot.
                updateRegistration(2, modelLoadingState);


                if (modelLoadingState != null) {
                    // read viewModel.loadingController.loadingState.get()
                    modelLoadingStateGetLoadingState = modelLoadingState.get();
                }

                if (modelLoadingStateGetLoadingState != null) {
                    // read viewModel.loadingController.loadingState.get().isHidden()
                    modelLoadingStateGetIsHidden = modelLoadingStateGetLoadingState.isHidden();
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(modelLoadingStateGetIsHidden) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.loadingController.loadingState.get().isHidden() ? View.VISIBLE : View.GONE
                    recyclerViewVisibilityModelLoadingFlag1Int8Int0 = ((modelLoadingStateGetIsHidden) ? (0) : (8));
                    // read viewModel.loadingController.loadingState.get().isHidden() ? View.GONE : View.VISIBLE
                    loadingLayoutVisibilityModelLoadingFlag8Int0 = ((modelLoadingStateGetIsHidden) ? (8) : (0));
            }


            if ((dirtyFlags & 0x1bL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loggedInStatus
                        modelLoadingFlag = viewModel.getLoggedInStatus();
                        // read viewModel.collectionList
                        modelCollections = viewModel.getCollectionList();
                    }
                // Both slots are refreshed together even when only one changed, which keeps them
                // tied to whatever LiveData the current view model returns.
                updateLiveDataRegistration(0, modelLoadingFlag);
                updateLiveDataRegistration(1, modelCollections);


                // A LiveData with no value yet yields null here; safeUnbox below turns that into
                // false, so bindCollectionList gets false rather than null.
                if (modelLoadingFlag != null) {
                    // read viewModel.loggedInStatus.getValue()
                    modelLoadingFlagGet = modelLoadingFlag.getValue();
                }


                    // read ViewDataBinding.safeUnbox(viewModel.loggedInStatus.getValue())
                    modelLoadingFlagGet = ViewDataBinding.safeUnbox(modelLoadingFlagGet);
                // The list stays null when the view model or LiveData is missing or has no value
                // yet, and bindCollectionList receives that null as is.
                if (modelCollections != null) {
                    // read viewModel.collectionList.getValue()
                    modelCollectionsGet = modelCollections.getValue();
                }
            }
        }
        // Visibility is reapplied only when the loading state changed, the view model was
        // replaced, or everything was invalidated (0x4, 0x8, 0x10).
        if ((dirtyFlags & 0x1cL) != 0) {

            this.loadingLayout.setVisibility(loadingLayoutVisibilityModelLoadingFlag8Int0);
            this.recyclerView.setVisibility(recyclerViewVisibilityModelLoadingFlag1Int8Int0);
        }
        // The controller is handed to the loading layout only for a new view model or a full
        // refresh (0x8 or 0x10). A state change alone (0x4) only updates the visibility above.
        if ((dirtyFlags & 0x18L) != 0) {

            LoadingLayoutKt.bindViewModel(this.loadingLayout, modelLoadingLoadingStateJavaLangObjectNull);
        }
        // Runs for a login-status change, a collection change, a new view model or a full refresh
        // (0x1, 0x2, 0x8, 0x10). It passes the current values together with the view model itself.
        if ((dirtyFlags & 0x1bL) != 0) {

            app.collection.ui.CollectionListBindingKt.bindCollectionList(this.recyclerView, modelCollectionsGet, modelLoadingFlagGet, viewModel);
        }
    }
}
