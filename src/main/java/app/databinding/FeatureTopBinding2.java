/*
 * Binds a feature screen's view model to a collapsing toolbar title, a header image and a
 * RecyclerView. setViewModel raises bit 2. The spots and articles LiveData are observed in local
 * slots 0 and 1, and their changes raise bits 0 and 1 through onFieldChange. executeBindings
 * re-reads the model and re-registers both observers. It updates the title and image only on bit 2
 * or 3, and it repopulates the list on any change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.contents.SpecialFeature;
import com.sysazo.travel.data.server.mocha.SpotData;

import java.util.List;

public class FeatureTopBinding2 extends FeatureTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slots 4 and 5 hold the app bar and the toolbar, which go to the superclass constructor.
        // The six-slot array also holds slots 0 to 3 for the root, collapsing toolbar, image and
        // list.
        viewsWithIds.put(com.sysazo.travel.R.id.app_bar_layout, 4);
        viewsWithIds.put(com.sysazo.travel.R.id.toolbar, 5);
    }

    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final ImageView imageView;
    // bit 0: spots, bit 1: articles, bit 2: viewModel, bit 3: invalidate all
    private long dirtyFlags = -1L;

    public FeatureTopBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private FeatureTopBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The local field count of 2 reserves the two observation slots that executeBindings
        // registers: 0 for spots and 1 for articles. Each bound view's tag is then cleared with
        // setTag(null).
        super(bindingComponent, root, 2, (com.google.android.material.appbar.AppBarLayout) bindings[4], (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[3], (androidx.appcompat.widget.Toolbar) bindings[5]);
        this.collapsingToolbar.setTag(null);
        this.coordinatorLayout = ((CoordinatorLayout) bindings[0]);
        this.coordinatorLayout.setTag(null);
        this.imageView = ((ImageView) bindings[2]);
        this.imageView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 3 is set. Both masks, 0xf and 0xc, include it, so a full invalidation
            // refreshes the title, the image and the list.
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 120 is the only accepted id. setViewModel passes the same id to notifyPropertyChanged.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.feature.FeatureTopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.feature.FeatureTopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration order in executeBindings. In the handlers below,
        // only fieldId 0 raises a flag; any other id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0:
                return onSpotsChanged((androidx.lifecycle.LiveData<List<com.sysazo.travel.data.server.mocha.SpotData>>) object, fieldId);
            case 1:
                return onArticlesChanged((androidx.lifecycle.LiveData<List<com.sysazo.travel.data.server.contents.Article>>) object, fieldId);
        }
        return false;
    }

    private boolean onSpotsChanged(androidx.lifecycle.LiveData<List<com.sysazo.travel.data.server.mocha.SpotData>> spots, int fieldId) {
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

    private boolean onArticlesChanged(androidx.lifecycle.LiveData<List<com.sysazo.travel.data.server.contents.Article>> articles, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // This local copy shadows the field. Reading and zeroing it under the lock means changes
        // that arrive during the pass set bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelSearchWordImagePath = null;
        androidx.lifecycle.LiveData<List<SpotData>> viewModelSpots = null;
        java.util.List<SpotData> viewModelSpotsGetValue = null;
        androidx.lifecycle.LiveData<List<Article>> viewModelArticles = null;
        SpecialFeature viewModelFeature = null;
        com.sysazo.travel.ui.feature.FeatureTopViewModel viewModel = this.viewModel;
        java.util.List<Article> viewModelArticlesGetValue = null;
        java.lang.String viewModelSearchWord = null;

        // 0xf covers all four bits, so every trigger re-reads the model. Example: an articles-only
        // change gives 0x2, which passes this test but fails the 0xc test, so only the list is
        // repopulated.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.spots
                    viewModelSpots = viewModel.getSpots();
                    // read viewModel.articles
                    viewModelArticles = viewModel.getArticles();
                    // read viewModel.feature
                    viewModelFeature = viewModel.getFeature();
                }
            // Registering on every pass keeps slots 0 and 1 pointing at the current model's
            // LiveData. When there is no model, null is passed for both.
            updateLiveDataRegistration(0, viewModelSpots);
            updateLiveDataRegistration(1, viewModelArticles);


                // The feature comes from the model, not from observed LiveData, so its fields are
                // read only when bit 2 or 3 is set.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModelFeature != null) {
                        // read viewModel.feature.imagePath
                        viewModelSearchWordImagePath = viewModelFeature.getImagePath();
                        // read viewModel.feature.searchWord
                        viewModelSearchWord = viewModelFeature.getSearchWord();
                    }
                }


                // LiveData.getValue returns null before any value has been set, and that null
                // reaches populate unchanged.
                if (viewModelSpots != null) {
                    // read viewModel.spots.getValue()
                    viewModelSpotsGetValue = viewModelSpots.getValue();
                }


                if (viewModelArticles != null) {
                    // read viewModel.articles.getValue()
                    viewModelArticlesGetValue = viewModelArticles.getValue();
                }
        }
        // A null feature leaves both the title and the image path null, and both are still
        // applied.
        if ((dirtyFlags & 0xcL) != 0) {

            this.collapsingToolbar.setTitle(viewModelSearchWord);
            app.ui.binding.ImageLoadBindings.loadImageDefault(this.imageView, viewModelSearchWordImagePath);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // populate receives the list values rather than the LiveData, along with the feature
            // and the model itself.
            ui.specialfeature.SpecialFeatureItemsKt.populate(this.recyclerView, viewModelFeature, viewModelSpotsGetValue, viewModelArticlesGetValue, viewModel);
        }
    }
}
