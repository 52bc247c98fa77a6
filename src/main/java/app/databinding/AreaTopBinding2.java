/*
 * Binds the area top screen's recycler view to nine LiveData streams and an area name read from a
 * view model, and hands them all to AreaTopAdapterBuilder.populate in one call. Each LiveData has
 * an observer slot from 0 to 8, and its change handler sets one bit in mDirtyFlags. Setting the
 * view model sets bit 9, and invalidateAll sets bit 10. executeBindings takes and clears those
 * bits under the object lock. When any bit is set, it re-registers observers on the current
 * LiveData instances, re-reads every value and rebuilds the list from them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.AddressAreaInfo;
import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.contents.InterestLabel;
import com.sysazo.travel.data.server.contents.MynaviHotel;
import com.sysazo.travel.data.server.contents.SpecialFeature;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;
import com.sysazo.travel.ui.area.top.AreaTopViewModel;

import java.util.List;

import app.areatop.AreaTopAdapterBuilder;

public class AreaTopBinding2 extends AreaTopBaseBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the toolbar is looked up by id, and it lands in slot 2 of the bindings array. Slots 0
     * and 1, the root layout and the recycler view, are filled from the layout's binding tags,
     * which the constructor then clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    /**
     * Root ConstraintLayout from slot 0. The shown code uses it only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a three-slot array, indexes 0 to 2, which the
     * private constructor casts into typed views.
     */
    public AreaTopBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                           @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AreaTopBinding2(androidx.databinding.DataBindingComponent bindingComponent, View
            root,
                            Object[] bindings) {
        // 9 is the number of LiveData observer slots, matching indexes 0 to 8 in
        // updateLiveDataRegistration and onFieldChange. bindings[1] and bindings[2] become the
        // inherited recyclerView and toolbar fields.
        super(bindingComponent, root, 9
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers once the views are captured. setRootTag
        // then tags the root with this binding.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so populate runs once even before a view model is set, and
        // then it receives null for every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: 0x400 falls inside the 0x7ff mask, so the next
            // pass re-reads everything and any earlier bits are subsumed.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means executeBindings has not yet consumed some change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 120 is the only variable id handled, and it routes to setViewModel. For example,
        // setVariable(5, x) leaves the binding untouched and returns false.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.area.top.AreaTopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.area.top.AreaTopViewModel viewModel) {
        // Only the reference is stored here. Observers are moved to the new view model's LiveData
        // later, in executeBindings.
        this.viewModel = viewModel;
        synchronized (this) {
            // The OR keeps any bits already pending from LiveData changes.
            mDirtyFlags |= 0x200L;
        }
        // Notifies listeners of this binding's own property 120 before the rebind is requested.
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, and each case
        // casts the object back to that slot's LiveData type. Slots 0, 4 and 8 all hold SpotData
        // lists, so only the slot number tells them apart.
        switch (localFieldId) {
            case 0:
                return onChangeSpots((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>>) object, fieldId);
            case 1:
                return onChangeHotels((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.MynaviHotel>>) object, fieldId);
            case 2:
                return onChangeModelPlans((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.valrozo.ValroZo>>) object, fieldId);
            case 3:
                return onChangeSpecialFeatures((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.SpecialFeature>>) object, fieldId);
            case 4:
                return onChangeNearbySpots((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>>) object, fieldId);
            case 5:
                return onChangeArticles((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.Article>>) object, fieldId);
            case 6:
                return onChangeAddressArea((androidx.lifecycle.LiveData<com.sysazo.travel.data.server.contents.AddressAreaInfo>) object, fieldId);
            case 7:
                return onChangeInterestLabels((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.InterestLabel>>) object, fieldId);
            case 8:
                return onChangeRecommendedSpots((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>>) object, fieldId);
        }
        // For an unknown slot, returning false requests no rebind.
        return false;
    }

    /**
     * fieldId 0 signals that the LiveData value changed. On it, bit 0x4 for slot 2 is set, and
     * returning true tells the base class to schedule a rebind. Other field ids are ignored, and
     * every other handler below follows the same pattern with its own bit.
     */
    private boolean onChangeModelPlans(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.valrozo.ValroZo>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHotels(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.MynaviHotel>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNearbySpots(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSpots(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddressArea(androidx.lifecycle.LiveData<com.sysazo.travel.data.server.contents.AddressAreaInfo> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeArticles(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.Article>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSpecialFeatures(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.SpecialFeature>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInterestLabels(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.InterestLabel>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecommendedSpots(androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.mocha.SpotData>> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives while this pass runs sets
            // fresh bits and requests another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses a single view model reference.
        AreaTopViewModel viewModel = this.viewModel;
        LiveData<List<SpotData>> viewModelGetSpots = null;
        LiveData<List<MynaviHotel>> viewModelMynaviHotels = null;
        LiveData<List<ValroZo>> viewModelModelPlansLiveData = null;
        LiveData<List<SpecialFeature>> viewModelSpecialFeaturesLiveData = null;
        LiveData<List<SpotData>> viewModelNearbySpots = null;
        LiveData<List<Article>> viewModelArticlesLiveData = null;
        String viewModelAreaName = null;
        LiveData<AddressAreaInfo> viewModelAddressAreaLiveData = null;
        LiveData<List<InterestLabel>> viewModelInterestLabelsLiveData = null;
        LiveData<List<SpotData>> viewModelRecommendedSpots = null;
        List<SpotData> viewModelSpotsGetValue = null;
        List<MynaviHotel> viewModelMynaviHotelsGetValue = null;
        List<ValroZo> viewModelModelPlansLiveDataGetValue = null;
        List<SpecialFeature> viewModelSpecialFeaturesLiveDataGetValue = null;
        List<SpotData> viewModelNearbySpotsGetValue = null;
        List<Article> viewModelArticlesLiveDataGetValue = null;
        AddressAreaInfo viewModelAddressAreaLiveDataGetValue = null;
        List<InterestLabel> viewModelInterestLabelsLiveDataGetValue = null;
        List<SpotData> viewModelRecommendedSpotsGetValue = null;

        // 0x7ff covers all eleven flag bits, so any one change re-reads all nine streams and the
        // area name. For example, a new hotels list sets 0x2, and 0x2 & 0x7ff is non-zero.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // With a null view model every LiveData local stays null, and populate receives null
            // for all data.
            if (viewModel != null) {
                viewModelGetSpots = viewModel.getSpots();
                viewModelMynaviHotels = viewModel.getMynaviHotels();
                viewModelModelPlansLiveData = viewModel.getModelPlansLiveData();
                viewModelSpecialFeaturesLiveData = viewModel.getSpecialFeaturesLiveData();
                viewModelNearbySpots = viewModel.getNearbySpots();
                viewModelArticlesLiveData = viewModel.getArticlesLiveData();
                // The area name is a plain value and is not observed. A change to it alone
                // schedules no pass; it is picked up only when some other bit triggers one.
                viewModelAreaName = viewModel.getAreaName();
                viewModelAddressAreaLiveData = viewModel.getAddressAreaLiveData();
                viewModelInterestLabelsLiveData = viewModel.getInterestLabelsLiveData();
                viewModelRecommendedSpots = viewModel.getRecommendedSpots();
            }
            // Registration runs for each slot even when its LiveData is null, and the base class
            // then drops that slot's old observer. Switching view models therefore stops updates
            // from the old streams. These slot numbers must match the cases in onFieldChange.
            updateLiveDataRegistration(0, viewModelGetSpots);
            updateLiveDataRegistration(1, viewModelMynaviHotels);
            updateLiveDataRegistration(2, viewModelModelPlansLiveData);
            updateLiveDataRegistration(3, viewModelSpecialFeaturesLiveData);
            updateLiveDataRegistration(4, viewModelNearbySpots);
            updateLiveDataRegistration(5, viewModelArticlesLiveData);
            updateLiveDataRegistration(6, viewModelAddressAreaLiveData);
            updateLiveDataRegistration(7, viewModelInterestLabelsLiveData);
            updateLiveDataRegistration(8, viewModelRecommendedSpots);

            // getValue can still be null before a stream has emitted, and such nulls are passed on
            // to populate unchanged.
            if (viewModelGetSpots != null) {
                viewModelSpotsGetValue = viewModelGetSpots.getValue();
            }
            if (viewModelMynaviHotels != null) {
                viewModelMynaviHotelsGetValue = viewModelMynaviHotels.getValue();
            }
            if (viewModelModelPlansLiveData != null) {
                viewModelModelPlansLiveDataGetValue = viewModelModelPlansLiveData.getValue();
            }
            if (viewModelSpecialFeaturesLiveData != null) {
                viewModelSpecialFeaturesLiveDataGetValue = viewModelSpecialFeaturesLiveData.getValue();
            }
            if (viewModelNearbySpots != null) {
                viewModelNearbySpotsGetValue = viewModelNearbySpots.getValue();
            }
            if (viewModelArticlesLiveData != null) {
                viewModelArticlesLiveDataGetValue = viewModelArticlesLiveData.getValue();
            }
            if (viewModelAddressAreaLiveData != null) {
                viewModelAddressAreaLiveDataGetValue = viewModelAddressAreaLiveData.getValue();
            }
            if (viewModelInterestLabelsLiveData != null) {
                viewModelInterestLabelsLiveDataGetValue = viewModelInterestLabelsLiveData.getValue();
            }
            if (viewModelRecommendedSpots != null) {
                viewModelRecommendedSpotsGetValue = viewModelRecommendedSpots.getValue();
            }
        }
        if ((dirtyFlags & 0x7ffL) != 0) {
            // The arguments follow populate's parameter order, not slot order: address area, area
            // name, hotels, interest labels, special features, articles, spots, recommended spots,
            // nearby spots, model plans, then the view model. Swapping two lists of the same type,
            // such as spots and nearby spots, still compiles but shows the wrong data.
            AreaTopAdapterBuilder.populate(this.recyclerView, viewModelAddressAreaLiveDataGetValue, viewModelAreaName, viewModelMynaviHotelsGetValue, viewModelInterestLabelsLiveDataGetValue, viewModelSpecialFeaturesLiveDataGetValue, viewModelArticlesLiveDataGetValue, viewModelSpotsGetValue, viewModelRecommendedSpotsGetValue, viewModelNearbySpotsGetValue, viewModelModelPlansLiveDataGetValue, viewModel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): spots
        flag 1 (0x2L): hotels
        flag 2 (0x4L): modelPlans
        flag 3 (0x8L): specialFeatures
        flag 4 (0x10L): nearbySpots
        flag 5 (0x20L): articles
        flag 6 (0x40L): addressArea
        flag 7 (0x80L): interestLabels
        flag 8 (0x100L): recommendedSpots
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): rebind all
    flag mapping end*/
}
