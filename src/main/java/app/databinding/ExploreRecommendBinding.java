/*
 * Feeds an explore screen from its view model. Three LiveData lists (pickups, special features,
 * spots) go to one RecyclerView through populateExplorerList, and a loading controller's state
 * drives a LoadingLayout's visibility. Observer callbacks and setViewModel only set dirty bits and
 * request a rebind; executeBindings snapshots the bits and re-reads only the groups they cover.
 * Bits 0x1, 0x2, 0x4 and 0x8 come from slots 0 to 3 (features, pickups, loading state, spots),
 * 0x10 from a new view model and 0x20 from a full refresh.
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

import app.dialog.LoadingLayoutKt;
import app.explore.recommend.ExplorerSectionsKt;

import com.sysazo.travel.data.server.contents.SpecialFeature;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.mocha.explore.Pickup;
import com.sysazo.travel.ui.explore.recommend.ExploreRecommendViewModel;
import com.sysazo.travel.ui.widget.LoadingLayoutController;
import com.sysazo.travel.ui.widget.LoadingLayout;

import java.util.List;

public class ExploreRecommendBinding extends FragmentExploreRecommendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * The loading layout and root are held here, while the base class receives only the
     * RecyclerView.
     */
    @NonNull
    private final LoadingLayout loadingLayout;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 0x20.
     */
    private long dirtyFlags = -1;
    public ExploreRecommendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ExploreRecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, one per case in onFieldChange.
        super(bindingComponent, root, 4
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingLayout = (LoadingLayout) bindings[2];
        this.loadingLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first full binding, so the list and the loading layout show the view
        // model's values before any of them changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 passes every mask tested in executeBindings (0x3f, 0x3b, 0x34, 0x30), so a
                // full refresh re-reads and reapplies everything.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 120 is accepted, as the view model; other ids return false and change nothing.
        if (120 == variableId) {
            setViewModel((ExploreRecommendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExploreRecommendViewModel ViewModel) {
        // The new view model is not read here. Bit 0x10 makes the next executeBindings re-read all
        // four sources from it and re-register their observers.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match those passed to updateLiveDataRegistration and
        // updateRegistration below; the spots list uses slot 3 and the loading state uses slot 2.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFeatures((LiveData<List<SpecialFeature>>) object, fieldId);
            case 1 :
                return onChangeModelPickups((LiveData<List<Pickup>>) object, fieldId);
            case 2 :
                return onChangeModelLoadingState((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
            case 3 :
                return onChangeModelSpots((LiveData<List<SpotData>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFeatures(LiveData<List<SpecialFeature>> ModelFeatures, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the list dirty; anything else returns
        // false and schedules nothing.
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
    private boolean onChangeModelPickups(LiveData<List<Pickup>> ModelPickups, int fieldId) {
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
    private boolean onChangeModelSpots(LiveData<List<SpotData>> ModelSpots, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock lets a change made during binding set new
        // bits for another pass rather than be lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExploreRecommendViewModel viewModel = this.viewModel;
        List<SpecialFeature> modelFeaturesGet = null;
        LoadingLayout.LoadingState modelLoadingStateGetLoadingState = null;
        List<Pickup> modelPickupsGet = null;
        int loadingLayoutVisibility = 0;
        ObservableField<LoadingLayout.LoadingState> modelLoadingState = null;
        boolean modelLoadingStateGetIsHidden = false;
        LoadingLayoutController modelLoadingLoadingStateJavaLangObjectNull = null;
        List<SpotData> modelSpotsGet = null;
        LiveData<List<SpecialFeature>> modelFeatures = null;
        LiveData<List<SpotData>> modelSpots = null;
        LiveData<List<Pickup>> modelPickups = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Bits 0x1, 0x2, 0x8, 0x10 and 0x20 mean any list changed, a new view model, or a full
            // refresh. All three lists are re-read together because populateExplorerList takes
            // them in one call. For example, a pickups-only change (0x2) still passes the current
            // features and spots.
            if ((dirtyFlags & 0x3bL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.specialFeatures
                        modelFeatures = viewModel.getSpecialFeatures();
                        // read viewModel.pickups
                        modelPickups = viewModel.getPickups();
                        // read viewModel.spots
                        modelSpots = viewModel.getSpots();
                    }
                // Each slot is pointed at the LiveData the current view model returns; a null from
                // a missing view model clears the slot.
                updateLiveDataRegistration(0, modelFeatures);
                updateLiveDataRegistration(1, modelPickups);
                updateLiveDataRegistration(3, modelSpots);


                // A list stays null when its LiveData is missing or has no value yet, and it is
                // passed on as null.
                if (modelFeatures != null) {
                    // read viewModel.specialFeatures.getValue()
                    modelFeaturesGet = modelFeatures.getValue();
                }
                if (modelPickups != null) {
                    // read viewModel.pickups.getValue()
                    modelPickupsGet = modelPickups.getValue();
                }
                if (modelSpots != null) {
                    // read viewModel.spots.getValue()
                    modelSpotsGet = modelSpots.getValue();
                }
            }


            // Bits 0x4, 0x10 and 0x20 mean the loading state changed, a new view model, or a full
            // refresh; a list change alone skips this whole block.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loadingLayoutController
                        modelLoadingLoadingStateJavaLangObjectNull = viewModel.getLoadingLayoutController();
                    }

                if (modelLoadingLoadingStateJavaLangObjectNull != null) {
                    // read viewModel.loadingLayoutController.loadingState
                    modelLoadingState = modelLoadingLoadingStateJavaLangObjectNull.getStatus();
                }
                // Re-registering drops the field of a replaced controller, so it no longer
                // triggers rebinds.
                updateRegistration(2, modelLoadingState);


                if (modelLoadingState != null) {
                    // read viewModel.loadingLayoutController.loadingState.get()
                    modelLoadingStateGetLoadingState = modelLoadingState.get();
                }

                // With no controller, state field or state value, isHidden stays false and the
                // loading layout ends up VISIBLE.
                if (modelLoadingStateGetLoadingState != null) {
                    // read viewModel.loadingLayoutController.loadingState.get().isHidden()
                    modelLoadingStateGetIsHidden = modelLoadingStateGetLoadingState.isHidden();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(modelLoadingStateGetIsHidden) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.loadingLayoutController.loadingState.get().isHidden() ? View.GONE : View.VISIBLE
                    loadingLayoutVisibility = ((modelLoadingStateGetIsHidden) ? (8) : (0));
            }
        }
        // Only the loading layout's visibility is bound; the RecyclerView's visibility is not set
        // in this class.
        if ((dirtyFlags & 0x34L) != 0) {

            this.loadingLayout.setVisibility(loadingLayoutVisibility);
        }
        // The controller is re-bound only for a new view model or a full refresh (0x10, 0x20), not
        // when only its state changes.
        if ((dirtyFlags & 0x30L) != 0) {

            LoadingLayoutKt.bindViewModel(this.loadingLayout, modelLoadingLoadingStateJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            // The argument order is pickups, features, spots, then the view model.
            ExplorerSectionsKt.populateExplorerList(this.recyclerView, modelPickupsGet, modelFeaturesGet, modelSpotsGet, viewModel);
        }
    }
}
