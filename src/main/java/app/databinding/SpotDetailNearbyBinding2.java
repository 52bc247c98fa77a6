/*
 * Binds a RecyclerView to a SpotDetailNearbyViewModel. It reads four LiveData lists from the view
 * model and hands their current values, together with the view model, to
 * NearbySectionsBinder.bindSections. Each LiveData is observed as a local field, so a new value in
 * any of them sets a bit in mDirtyFlags and requests a rebind. executeBindings does not tell the
 * causes apart: any dirty bit re-reads all four lists and rebinds the whole list.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nearby.NearbySectionsBinder;

public class SpotDetailNearbyBinding2 extends SpotDetailNearbyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * Bits 0x1 to 0x8 stand for local fields 0 to 3, 0x10 for a new view model and 0x20 for full
     * invalidation. Mask 0x3f covers all six.
     */
    private long mDirtyFlags = -1L;

    public SpotDetailNearbyBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private SpotDetailNearbyBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 4 observed local fields, one for each LiveData registered in executeBindings.
        super(bindingComponent, root, 4
                , (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );
        this.nearbyList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside the 0x3f mask, so full invalidation alone is enough to rebind.
                mDirtyFlags = 0x20L;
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
        // Only id 120 is accepted. Any other id returns false and changes nothing, and a value of
        // the wrong type fails the cast.
        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.spot.detail.nearby.SpotDetailNearbyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.spot.detail.nearby.SpotDetailNearbyViewModel viewModel) {
        // Only sets 0x10. The LiveData listeners move to the new model's lists on the next
        // executeBindings.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration order in executeBindings: 0 articles, 1
        // nearbySpots, 2 hotels, 3 labelSpots. Each handler sets only its own bit, and every bit
        // leads to the same full rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeArticles((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.Article>>) object, fieldId);
            case 1 :
                return onChangeSpots((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>>) object, fieldId);
            case 2 :
                return onChangeHotels((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.MynaviHotel>>) object, fieldId);
            case 3 :
                return onChangeNearbySpots((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticles(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.Article>> ViewModelArticles, int fieldId) {
        // Only field id 0 counts as a change. Any other id returns false and sets nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpots(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>> ViewModelSpots, int fieldId) {
        // Reached for local field 1, which executeBindings registers to
        // viewModel.getNearbySpots().
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHotels(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.MynaviHotel>> ViewModelHotels, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNearbySpots(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>> ViewModelNearbySpots, int fieldId) {
        // Reached for local field 3, which executeBindings registers to viewModel.getLabelSpots().
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change that arrives during binding
        // sets new bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.sysazo.travel.data.server.contents.MynaviHotel> viewModelHotelsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.Article>> viewModelArticles = null;
        java.util.List<com.sysazo.travel.data.server.contents.Article> viewModelArticlesGetValue = null;
        java.util.List<com.sysazo.travel.data.server.mocha.SpotData> viewModelNearbySpotsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>> viewModelNearbySpots = null;
        java.util.List<com.sysazo.travel.data.server.mocha.SpotData> viewModelLabelSpotsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.MynaviHotel>> viewModelHotels = null;
        androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>> viewModelLabelSpots = null;
        com.sysazo.travel.ui.spot.detail.nearby.SpotDetailNearbyViewModel viewModel = this.viewModel;

        // Any of the six bits lands here, so even one changed list causes all four to be re-read.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.articles
                    viewModelArticles = viewModel.getArticles();
                    // read viewModel.nearbySpots
                    viewModelNearbySpots = viewModel.getNearbySpots();
                    // read viewModel.hotels
                    viewModelHotels = viewModel.getHotels();
                    // read viewModel.labelSpots
                    viewModelLabelSpots = viewModel.getLabelSpots();
                }
                // Each call moves local field N to the LiveData just read. With a null view model
                // all four are null, which removes the earlier listeners, so the old model's lists
                // stop triggering rebinds.
                updateLiveDataRegistration(0, viewModelArticles);
                updateLiveDataRegistration(1, viewModelNearbySpots);
                updateLiveDataRegistration(2, viewModelHotels);
                updateLiveDataRegistration(3, viewModelLabelSpots);

                // getValue is null until a LiveData has been given a value, and such lists are
                // passed on as null.
                if (viewModelArticles != null) {
                    // read viewModel.articles.getValue()
                    viewModelArticlesGetValue = viewModelArticles.getValue();
                }
                if (viewModelNearbySpots != null) {
                    // read viewModel.nearbySpots.getValue()
                    viewModelNearbySpotsGetValue = viewModelNearbySpots.getValue();
                }
                if (viewModelHotels != null) {
                    // read viewModel.hotels.getValue()
                    viewModelHotelsGetValue = viewModelHotels.getValue();
                }
                if (viewModelLabelSpots != null) {
                    // read viewModel.labelSpots.getValue()
                    viewModelLabelSpotsGetValue = viewModelLabelSpots.getValue();
                }
        }
        if ((dirtyFlags & 0x3fL) != 0) {

            // The arguments go in the order articles, hotels, labelSpots, nearbySpots, then the
            // view model, which may be null.
            NearbySectionsBinder.bindSections(this.nearbyList, viewModelArticlesGetValue, viewModelHotelsGetValue, viewModelLabelSpotsGetValue, viewModelNearbySpotsGetValue, viewModel);
        }
    }
}
