/*
 * Binds a MapSearchResultViewModel to the map search result screen. Eight LiveData values from the
 * view model are observed. A change sets one bit in mDirtyFlags, and executeBindings then
 * recomputes and redraws only the views whose masks include that bit. Setting the view model or
 * calling invalidateAll marks every value block. invalidateAll also attaches seven click listeners
 * that route through onPositionClicked to view-model handlers. Hotel values come from plain method
 * calls rather than LiveData, so they refresh only on those two passes. Bits are set under a lock
 * on this object, then taken and cleared in one step when binding starts.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.SearchRange;
import com.sysazo.travel.data.server.contents.AddressArea;
import com.sysazo.travel.data.server.contents.InterestLabel;
import com.sysazo.travel.ui.map.search.result.MapSearchResultViewModel;
import adapters.ImageAdapters;
import adapters.PaddingAdapters;
import adapters.TextAdapters;
import binding.ViewAdapters;
import app.listener.ClickListener;
import mapsearch.MapSearchResultBindingAdapter;
import searchui.SortOrder;
import app.util.DistanceFormatter;

/**
 * Implements OnItemClickCallback so the ClickListener objects built in the constructor can call
 * back into onPositionClicked with their case number.
 */
public class MapSearchResultBindingImpl extends MapSearchResultBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no bound expression are looked up by id and placed in fixed slots 16 to
        // 33 of the array mapBindings fills. Slots 0 to 15 hold the views that receive bound
        // values or listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.search_settings_bar_scroll_view, 17);
        sViewsWithIds.put(R.id.search_settings_bar, 18);
        sViewsWithIds.put(R.id.filter_start_icon, 19);
        sViewsWithIds.put(R.id.filter_label, 20);
        sViewsWithIds.put(R.id.sort_start_icon, 21);
        sViewsWithIds.put(R.id.sort_end_icon, 22);
        sViewsWithIds.put(R.id.range_end_icon, 23);
        sViewsWithIds.put(R.id.distance_end_icon, 24);
        sViewsWithIds.put(R.id.genre_start_icon, 25);
        sViewsWithIds.put(R.id.genre_end_icon, 26);
        sViewsWithIds.put(R.id.map_contents, 27);
        sViewsWithIds.put(R.id.near_by_search_icon, 28);
        sViewsWithIds.put(R.id.coordinator, 29);
        sViewsWithIds.put(R.id.bottom_sheet, 30);
        sViewsWithIds.put(R.id.bottom_sheet_top_icon, 31);
        sViewsWithIds.put(R.id.tab_layout, 32);
        sViewsWithIds.put(R.id.search_result_viewpager, 33);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Bits 0x1 to 0x80 mark a change in the LiveData registered at local slots 0 to 7, 0x100 a new
     * view model and 0x200 a full invalidate. Bits above 0x200 are set only on the local copy
     * inside executeBindings, to record which branch a value took. The initial -1 marks every bit
     * until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public MapSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the number of view slots, 0 through 33, that mapBindings must fill before the
        // private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private MapSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed local fields, matching cases 0 to 7 of onFieldChange. Each
        // array slot is cast to the view type the base class stores for that position.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.HorizontalScrollView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (com.google.android.material.tabs.TabLayout) bindings[32]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (android.widget.ProgressBar) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the bound views. Every view read from
        // slots 0 to 15 gets the same treatment below.
        this.searchLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.addressText.setTag(null);
        this.addressIcon.setTag(null);
        this.resultLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tabContainer.setTag(null);
        this.filterLayout.setTag(null);
        this.nextButton.setTag(null);
        this.progressLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 5);
        // The second argument is the case onPositionClicked runs for that view, and it differs
        // from the number in the field name. For example, mCallback1 above carries 5 (distance)
        // and this one carries 6 (genre).
        mCallback7 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 3);
        mCallback5 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 1);
        mCallback6 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 7);
        // Marks 0x200 so the first executeBindings runs every block, including the one that
        // attaches these listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here. Each block in executeBindings that reads from
                // the view model tests a mask containing 0x200, and the derived bits are set again
                // from those reads.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is recorded but not yet applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 120 is the id for the viewModel variable. Any other id leaves the binding unchanged and
        // returns false.
        if (120 == variableId) {
            setViewModel((MapSearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MapSearchResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 reruns every value block but not the listener block, which tests 0x200 alone.
            // The listeners need no rebinding, because onPositionClicked reads this.viewModel at
            // click time.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Slot 0
        // is therefore the LiveData from getNearbySearchState and slot 1 the one from
        // getLoadingState, whatever the handler names below say.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeShowMap((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeArea((androidx.lifecycle.MutableLiveData<AddressArea>) object, fieldId);
            case 3 :
                return onChangeSummary((androidx.lifecycle.MutableLiveData<SortOrder>) object, fieldId);
            case 4 :
                return onChangeGenre((androidx.lifecycle.MutableLiveData<InterestLabel>) object, fieldId);
            case 5 :
                return onChangeRadius((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeSearchType((androidx.lifecycle.MutableLiveData<SearchRange>) object, fieldId);
            case 7 :
                return onChangeKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0, the whole value changing, counts here; other ids return false and
        // request no rebind. Bit 0x1 falls in mask 0x303, which recomputes the progress bar.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowMap(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowMap, int fieldId) {
        // Bit 0x2 also falls in mask 0x303, so a change of the loading state recomputes progress
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArea(androidx.lifecycle.MutableLiveData<AddressArea> ViewModelArea, int fieldId) {
        // Bit 0x4 falls only in mask 0x344. An area change therefore refreshes the area text but
        // skips the range icon and distance visibility, which test 0x340.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummary(androidx.lifecycle.MutableLiveData<SortOrder> ViewModelSummary, int fieldId) {
        // Bit 0x8 reruns only the sort label block (mask 0x308).
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGenre(androidx.lifecycle.MutableLiveData<InterestLabel> ViewModelGenre, int fieldId) {
        // Bit 0x10 reruns the genre block (mask 0x310) and, through the derived 0x800 bit, the
        // name lookup.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRadius(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRadius, int fieldId) {
        // Bit 0x20 reruns only the radius text (mask 0x320).
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchType(androidx.lifecycle.MutableLiveData<SearchRange> ViewModelSearchType, int fieldId) {
        // Bit 0x40 reruns the range icon, distance visibility and area text (masks 0x340 and
        // 0x344).
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelKeyword, int fieldId) {
        // Bit 0x80 reruns only the keyword text (mask 0x380).
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the same lock means a change that arrives while views
        // are being updated sets fresh bits. That change then triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MapSearchResultViewModel viewModel = this.viewModel;
        // Each value starts at its default, and each setter below is gated by the same mask as its
        // block. A view whose block is skipped this pass keeps what it showed, and a null view
        // model yields false, null or 0.
        float viewModelHotelSearchAndroidDimenActionbarHeight = 0f;
        boolean hasGenreLabel = false;
        java.lang.String viewModelKeywordGetValue = null;
        boolean searchRangeNearMe = false;
        java.lang.String viewModelHotelFilterCount = null;
        java.lang.String radiusText = null;
        java.lang.String sortOrderLabel = null;
        Drawable searchRangeIcon = null;
        boolean viewModelHasHotelFilter = false;
        java.lang.String areaName = null;
        boolean nearbySearchState = false;
        boolean noHotelFilter = false;
        boolean notHotelCategory = false;
        boolean viewModelHotelCategory = false;
        boolean viewModelNearbySearchVisible = false;
        SearchRange searchRange = null;
        LiveData<InterestLabel> viewModelInterestLabel = null;
        InterestLabel interestLabel = null;

        // 0x3ff covers every bit mDirtyFlags itself can hold. The branch bits above it are added
        // below, on the local copy only.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // The hotel values are read through plain method calls, not observed LiveData. This
            // block therefore runs only after setViewModel or invalidateAll (bits 0x100 and
            // 0x200).
            if ((dirtyFlags & 0x300L) != 0) {
                boolean viewModelHotelSearch = false;
                if (viewModel != null) {
                    viewModelHotelSearch = viewModel.isHotelSearch();
                    viewModelHotelCategory = viewModel.isHotelCategory();
                    viewModelHotelFilterCount = viewModel.getHotelFilterCount();
                    viewModelHasHotelFilter = viewModel.hasHotelFilter();
                    viewModelNearbySearchVisible = viewModel.isNearbySearchVisible();
                }
                if ((dirtyFlags & 0x300L) != 0) {
                        dirtyFlags |= viewModelHotelSearch ? 0x80000L : 0x40000L;
                }
                if (viewModelHotelSearch) {
                    // Only a hotel search gets a top padding of the action bar height on
                    // progressLayout; otherwise the value stays 0f.
                    viewModelHotelSearchAndroidDimenActionbarHeight = progressLayout.getResources().getDimension(R.dimen.actionbar_height);
                }
                notHotelCategory = !viewModelHotelCategory;
                noHotelFilter = !viewModelHasHotelFilter;
            }

            // Runs when either progress-related LiveData changed (0x1 or 0x2) or on a full pass.
            // The nearby-search state is read first because it decides whether the loading state
            // is needed at all.
            if ((dirtyFlags & 0x303L) != 0) {
                LiveData<java.lang.Boolean> viewModelNearbySearchState = null;
                if (viewModel != null) {
                    // read viewModel.nearbySearchState
                    viewModelNearbySearchState = viewModel.getNearbySearchState();
                }
                // Registering again on each pass keeps slot 0 tied to the LiveData of the current
                // view model.
                updateLiveDataRegistration(0, viewModelNearbySearchState);

                nearbySearchState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNearbySearchState != null ? viewModelNearbySearchState.getValue() : null);
                if ((dirtyFlags & 0x303L) != 0) {
                    // The false branch sets 0x4000, the only case in which the loading state is
                    // read further down.
                    if (nearbySearchState) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }

            // Area and range are read together because the area text depends on both. Mask 0x344
            // fires when either changes or on a full pass.
            if ((dirtyFlags & 0x344L) != 0) {
                LiveData<AddressArea> viewModelAddressArea = null;
                LiveData<SearchRange> viewModelSearchRange = null;
                if (viewModel != null) {
                    viewModelAddressArea = viewModel.getAddressAreaState();
                    viewModelSearchRange = viewModel.getSearchRangeState();
                }
                updateLiveDataRegistration(2, viewModelAddressArea);
                updateLiveDataRegistration(6, viewModelSearchRange);

                AddressArea addressArea = null;
                if (viewModelAddressArea != null) {
                    addressArea = viewModelAddressArea.getValue();
                }
                if (viewModelSearchRange != null) {
                    searchRange = viewModelSearchRange.getValue();
                }
                areaName = addressArea != null ? addressArea.getName() : null;
                if ((dirtyFlags & 0x340L) != 0) {
                    int searchRangeIconRes = searchRange != null ? searchRange.getIconRes() : 0;
                    // Identity comparison works for enum constants. A null range is not NEAR_ME,
                    // so it sets 0x1000, and the map-area check below then also yields false.
                    searchRangeNearMe = searchRange == SearchRange.NEAR_ME;
                    if ((dirtyFlags & 0x340L) != 0) {
                        if (searchRangeNearMe) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    searchRangeIcon = getRoot().getContext().getDrawable(searchRangeIconRes);
                }
            }

            // The sort label comes from getHotelSortState. A null LiveData or value leaves
            // sortOrderLabel null, which is passed to the text adapter as is.
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<SortOrder> viewModelHotelSort = null;
                if (viewModel != null) {
                    // read viewModel.hotelSort
                    viewModelHotelSort = viewModel.getHotelSortState();
                }
                updateLiveDataRegistration(3, viewModelHotelSort);

                SortOrder sortOrder = null;
                if (viewModelHotelSort != null) {
                    sortOrder = viewModelHotelSort.getValue();
                }
                if (sortOrder != null) {
                    sortOrderLabel = sortOrder.getLabel();
                }
            }

            // The first genre stage only decides whether a label exists. It then sets 0x800
            // (present) or 0x400 (absent), which steers the name lookup further down.
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read viewModel.genre
                    viewModelInterestLabel = viewModel.getInterestLabelState();
                }
                updateLiveDataRegistration(4, viewModelInterestLabel);

                if (viewModelInterestLabel != null) {
                    // read viewModel.genre.getValue()
                    interestLabel = viewModelInterestLabel.getValue();
                }

                // read (viewModel.genre.getValue() != null)
                hasGenreLabel = interestLabel != null;
                if ((dirtyFlags & 0x310L) != 0) {
                    if (hasGenreLabel) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }

            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<java.lang.Integer> viewModelRadius = null;
                if (viewModel != null) {
                    // read viewModel.radius
                    viewModelRadius = viewModel.getRadiusState();
                }
                updateLiveDataRegistration(5, viewModelRadius);

                // A missing radius unboxes to 0, so the text is still built from the formatted
                // distance of 0.
                int radius = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRadius != null ? viewModelRadius.getValue() : null);
                java.lang.String formattedRadius = DistanceFormatter.INSTANCE.formatDistance(radius);
                // The label string from resources is prefixed to the formatted distance. With
                // radius 500, the result is that label followed by whatever formatDistance returns
                // for 500.
                radiusText = titleText.getResources().getString(R.string.map_search_radius) + formattedRadius;
            }

            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<java.lang.String> viewModelKeyword = null;
                if (viewModel != null) {
                    // read viewModel.keyword
                    viewModelKeyword = viewModel.getKeywordState();
                }
                updateLiveDataRegistration(7, viewModelKeyword);

                // The keyword is copied unchanged; a null value reaches the text adapter as null.
                if (viewModelKeyword != null) {
                    // read viewModel.keyword.getValue()
                    viewModelKeywordGetValue = viewModelKeyword.getValue();
                }
            }
        }

        // MAP_AREA is checked only when the range was found not to be NEAR_ME (bit 0x1000). When
        // 0x340 was not dirty, neither branch bit is set and this stays false, but it goes unused
        // because the distance setter is skipped too.
        boolean searchRangeMapArea = (dirtyFlags & 0x1000L) != 0 && searchRange == SearchRange.MAP_AREA;
        boolean viewModelLoading = false;
        java.lang.Integer genreNameResId = null;
        boolean genreNameResIdIsNull = false;
        // This is the second stage. 0x4000 means the nearby search is off, so loading matters;
        // 0x800 means a genre label exists, so its name is needed.
        if ((dirtyFlags & 0x4800L) != 0) {

            if ((dirtyFlags & 0x4000L) != 0) {
                LiveData<java.lang.Boolean> viewModelLoadingState = null;
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // Slot 1 is registered only on passes where the nearby search is off. While the
                // search is on, the progress bar is shown regardless, so the loading value is not
                // read.
                updateLiveDataRegistration(1, viewModelLoadingState);

                viewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingState != null ? viewModelLoadingState.getValue() : null);
            }

            if ((dirtyFlags & 0x800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.genre
                    viewModelInterestLabel = viewModel.getInterestLabelState();
                }
                // Re-reads the same LiveData and label as the first genre stage. On this path that
                // stage has always run in the same pass, since only it sets 0x800.
                updateLiveDataRegistration(4, viewModelInterestLabel);

                if (viewModelInterestLabel != null) {
                    // read viewModel.genre.getValue()
                    interestLabel = viewModelInterestLabel.getValue();
                }
                if (interestLabel != null) {
                    // read viewModel.genre.getValue().nameResId
                    genreNameResId = interestLabel.getNameResId();
                }

                // read (viewModel.genre.getValue().nameResId == null)
                genreNameResIdIsNull = genreNameResId == null;
                // 0x20000 means the label has no resource id, so its plain name is used. 0x10000
                // means the name is loaded from the resource id.
                if ((dirtyFlags & 0x800L) != 0) {
                    if (genreNameResIdIsNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
        }

        // With range NEAR_ME, distanceVisible is true, and with MAP_AREA it is true through
        // searchRangeMapArea. With any other range, or null, it is false.
        long searchRangeDirty = dirtyFlags & 0x340L;
        // the distance setting is shown only for a nearby or map-area search
        boolean distanceVisible = searchRangeDirty != 0 ? searchRangeNearMe ? true : searchRangeMapArea : false;
        long loadingDirty = dirtyFlags & 0x303L;
        // The progress bar shows while a nearby search is on. When the search is off, it shows
        // while the loading state is true; a null value counts as false.
        boolean progressVisible = loadingDirty != 0 ? nearbySearchState ? true : viewModelLoading : false;
        // The plain name is taken only when the label has no resource id (0x20000).
        java.lang.String genreName = (dirtyFlags & 0x20000L) != 0 && interestLabel != null ? interestLabel.name : null;
        java.lang.String genreNameFromResource = null;
        if ((dirtyFlags & 0x10000L) != 0) {
            // Runs only when a resource id is present, so the unbox sees a non-null Integer.
            int nameResId = androidx.databinding.ViewDataBinding.safeUnbox(genreNameResId);
            genreNameFromResource = getRoot().getContext().getString(nameResId);
        }
        // a genre label uses its resource name when it has one, else its plain name
        if ((dirtyFlags & 0x800L) != 0) {
            if (!genreNameResIdIsNull) {
                genreName = genreNameFromResource;
            }
        }
        else {
            // Without 0x800, either there is no label or the genre block did not run. In both
            // cases genreName is not what the text uses.
            genreName = null;
        }
        long genreDirty = 0x310L & dirtyFlags;
        // Example: no label gives the no-genre string, a label with a resource id gives that
        // resource's string, and a label without one gives its name field.
        java.lang.String genreText = genreDirty != 0
                ? !hasGenreLabel ? this.mboundView14.getResources().getString(R.string.map_free_word_search_no_genre)
                : genreName : null;

        if (searchRangeDirty != 0) {
            ViewAdapters.setVisible(this.searchLayout, distanceVisible);
            ImageAdapters.setImage(this.nextButton, searchRangeIcon);
        }
        // Listeners are attached only on a full invalidate, since they never change; setViewModel
        // alone does not reattach them.
        if ((dirtyFlags & 0x200L) != 0) {
            ViewAdapters.setOnClick(this.searchLayout, mCallback1);
            ViewAdapters.setOnClick(this.subtitleText, mCallback2);
            ViewAdapters.setOnClick(this.resultLayout, mCallback7);
            ViewAdapters.setOnClick(this.headerLayout, mCallback6);
            ViewAdapters.setOnClick(this.footerLayout, mCallback4);
            ViewAdapters.setOnClick(this.tabContainer, mCallback3);
            ViewAdapters.setOnClick(this.filterLayout, mCallback5);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextAdapters.setText(this.titleText, radiusText);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextAdapters.setText(this.subtitleText, viewModelKeywordGetValue);
        }
        // These hotel views refresh only on setViewModel or invalidateAll. The filter count text
        // shows when there is a hotel filter and the address icon shows when there is none, while
        // resultLayout and the header and footer pair swap on the hotel category flag.
        if ((dirtyFlags & 0x300L) != 0) {
            TextAdapters.setText(this.addressText, viewModelHotelFilterCount);
            ViewAdapters.setVisible(this.addressText, viewModelHasHotelFilter);
            ViewAdapters.setVisible(this.addressIcon, noHotelFilter);
            ViewAdapters.setVisible(this.resultLayout, notHotelCategory);
            ViewAdapters.setVisible(this.headerLayout, viewModelHotelCategory);
            ViewAdapters.setVisible(this.footerLayout, viewModelHotelCategory);
            ViewAdapters.setVisible(this.tabContainer, viewModelNearbySearchVisible);
            PaddingAdapters.setPaddingTop(this.progressLayout, viewModelHotelSearchAndroidDimenActionbarHeight);
        }
        // The area text is set from both the area name and the range, so it reruns when either
        // LiveData changes (0x4 or 0x40).
        if ((dirtyFlags & 0x344L) != 0) {
            MapSearchResultBindingAdapter.setAreaText(this.mboundView10, areaName, searchRange);
        }
        if (genreDirty != 0) {
            TextAdapters.setText(this.mboundView14, genreText);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextAdapters.setText(this.mboundView7, sortOrderLabel);
        }
        if (loadingDirty != 0) {
            ViewAdapters.setVisible(this.progressBar, progressVisible);
        }
    }

    @Override
    public final void onPositionClicked(int _internalCallbackClickedPosition, android.view.View _internalCallbackClickedView) {
        // Maps each listener's case number to a view-model action: 1 keyword, 2 filter, 3 sort, 4
        // search range, 5 distance, 6 genre, 7 nearby search. A click with no view model set, or
        // an unknown number, does nothing.
        switch (_internalCallbackClickedPosition) {
            case 1: {
                MapSearchResultViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onKeywordClick();
                }
                break;
            }
            case 2: {
                MapSearchResultViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFilterClick();
                }
                break;
            }
            case 3: {
                MapSearchResultViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSortClick();
                }
                break;
            }
            case 4: {
                MapSearchResultViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSearchRangeClick();
                }
                break;
            }
            case 5: {
                MapSearchResultViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDistanceClick();
                }
                break;
            }
            case 6: {
                MapSearchResultViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onGenreClick();
                }
                break;
            }
            case 7: {
                MapSearchResultViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onNearbySearchClick();
                }
                break;
            }
            default:
                break;
        }
    }
}
