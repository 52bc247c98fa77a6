package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

import app.genre.ui.ArticleSpotListKt;

/**
 * Feeds the articles and spots LiveData of GenreTopViewModel into the recycler view through
 * bindArticleSpotList.
 */
public class GenreTopBinding extends GenreTopBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar has an id mapping. Slot 0 is the root and slot 1 the recycler view.
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public GenreTopBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GenreTopBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: slot 0 is viewModel.spots and slot 1 is viewModel.articles, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the rebind-all flag. 0x1, 0x2 and 0x4 mark spots, articles and the view
                // model.
                mDirtyFlags = 0x8L;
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
        // 120 is the id of the viewModel variable. Any other id is left unset and reports false.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.genre.top.GenreTopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.genre.top.GenreTopViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onReadViewModelSpots((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>>) object, fieldId);
            case 1 :
                return onReadViewModelArticles((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.Article>>) object, fieldId);
        }
        return false;
    }
    private boolean onReadViewModelSpots(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>> ViewModelSpots, int fieldId) {
        // Field id 0 is a LiveData value change. Spots set 0x1 and articles set 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onReadViewModelArticles(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.Article>> ViewModelArticles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.sysazo.travel.ui.genre.top.GenreTopViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.Article>> viewModelArticles = null;
        java.util.List<com.sysazo.travel.data.server.contents.Article> viewModelArticlesGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>> viewModelSpots = null;
        java.util.List<com.sysazo.travel.data.server.mocha.SpotData> viewModelSpotsGetValue = null;

        // Mask 0xf means a change to either list, a new view model or a full rebind re-reads both
        // lists.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.spots
                    viewModelSpots = viewModel.getSpots();
                    // read viewModel.articles
                    viewModelArticles = viewModel.getArticles();
                }
            // Observers follow the current LiveData objects, so replacing the view model moves
            // them. A null drops the observation.
            updateLiveDataRegistration(0, viewModelSpots);
            updateLiveDataRegistration(1, viewModelArticles);


                if (viewModelSpots != null) {
                    // read viewModel.spots.getValue()
                    viewModelSpotsGetValue = viewModelSpots.getValue();
                }
                if (viewModelArticles != null) {
                    // read viewModel.articles.getValue()
                    viewModelArticlesGetValue = viewModelArticles.getValue();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Either list is null when the view model or its LiveData is null or holds no value
            // yet. The view model passed here may be null too.
            ArticleSpotListKt.bindArticleSpotList(this.recyclerView, viewModelArticlesGetValue, viewModelSpotsGetValue, viewModel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.spots
        flag 1 (0x2L): viewModel.articles
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
