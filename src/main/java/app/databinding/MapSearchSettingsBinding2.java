/*
 * Binds a MapSearchSettingsViewModel to a search settings screen. Six LiveData values drive the
 * radius title, the search-mode icon, the search container's visibility, the area text, the result
 * list's visibility, the genre text and the keyword input. Four click listeners and a text watcher
 * send user actions back to the view model. Each change sets a bit in mDirtyFlags. executeBindings
 * takes a snapshot of those bits and clears them, recomputes only the values whose masks match,
 * adds derived branch bits above 0xff, then applies each view update under the same mask.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.DrawableBindingAdapters;
import adapters.TextBindingAdapter;
import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;
import app.util.DistanceFormatter;

import com.sysazo.travel.constants.SearchRange;
import com.sysazo.travel.data.server.contents.AddressArea;
import com.sysazo.travel.data.server.contents.InterestLabel;
import com.sysazo.travel.ui.map.search.MapSearchSettingsViewModel;

public class MapSearchSettingsBinding2 extends MapSearchSettingsBinding implements ClickListener.OnItemClickCallback {

    /**
     * No included layouts, so mapBindings resolves every view from this layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The views listed here have ids but no bound expressions; they fill binding slots 11–18
        // after the eleven bound views at 0–10.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.sysazo.travel.R.id.toolbar, 11);
        viewsWithIds.put(com.sysazo.travel.R.id.search_settings_bar_scroll_view, 12);
        viewsWithIds.put(com.sysazo.travel.R.id.search_settings_bar, 13);
        viewsWithIds.put(com.sysazo.travel.R.id.range_end_icon, 14);
        viewsWithIds.put(com.sysazo.travel.R.id.distance_end_icon, 15);
        viewsWithIds.put(com.sysazo.travel.R.id.genre_start_icon, 16);
        viewsWithIds.put(com.sysazo.travel.R.id.genre_end_icon, 17);
        viewsWithIds.put(com.sysazo.travel.R.id.search_word_history_list, 18);
    }
    // views
    @NonNull
    private final ImageButton mboundView2;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView9;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // writes the text of the search input back into viewModel.searchKeyword
    private InverseBindingListener searchWordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextBindingAdapter.getTextString(searchInput);
            boolean viewModelJavaLangObjectNull = false;
            MapSearchSettingsViewModel viewModel = MapSearchSettingsBinding2.this.viewModel;
            MutableLiveData<String> viewModelSearchKeyword = null;
            boolean viewModelSearchKeywordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSearchKeyword = viewModel.getSearchKeyword();

                viewModelSearchKeywordJavaLangObjectNull = (viewModelSearchKeyword) != (null);
                if (viewModelSearchKeywordJavaLangObjectNull) {
                    viewModelSearchKeyword.setValue(callbackArg_0);
                }
            }
        }
    };

    public MapSearchSettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 slots are the eleven bound views (indices 0–10) plus the eight id-only views in
        // viewsWithIds (11–18).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private MapSearchSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed LiveData slots, 0–5, that onFieldChange handles.
        super(bindingComponent, root, 6
            , (RecyclerView) bindings[10]
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[15]
            , (TextView) bindings[7]
            , (EditText) bindings[1]
            , (ConstraintLayout) bindings[8]
            , (ImageView) bindings[17]
            , (ImageView) bindings[16]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[14]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[13]
            , (HorizontalScrollView) bindings[12]
            , (RecyclerView) bindings[18]
            , (ConstraintLayout) bindings[0]
            , (Toolbar) bindings[11]
            );
        // Clears the tags that mapBindings used to locate these views, so the views no longer
        // carry them.
        this.searchResultList.setTag(null);
        this.searchContainer.setTag(null);
        this.titleText.setTag(null);
        this.searchInput.setTag(null);
        this.inputContainer.setTag(null);
        this.mboundView2 = (ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.filterContainer.setTag(null);
        this.sortIcon.setTag(null);
        this.bottomContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 4);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Runs last so that the first rebind sees every view and listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is needed, because 0x80 is part of every mask in
                // executeBindings, so all values are recomputed and all listeners are attached.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the stored bits are checked; the derived bits above 0xff live in a local copy
            // during executeBindings and never reach this field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 120 is the only variable this binding accepts, as the view model; any other id
        // returns false and changes nothing.
        if (120 == variableId) {
            setViewModel((MapSearchSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MapSearchSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask, so a new view model recomputes every value and re-registers
            // all six LiveData slots against the new model's objects.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base class the change was consumed and a rebind is needed. The
        // slots follow the updateLiveDataRegistration calls: 0 limit state, 1 search mode, 2
        // address area, 3 word availability, 4 interest label, 5 search keyword.
        switch (localFieldId) {
            case 0 :
                return onChangeRadius((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeSearchType((MutableLiveData<SearchRange>) object, fieldId);
            case 2 :
                return onChangeSearchArea((MutableLiveData<AddressArea>) object, fieldId);
            case 3 :
                return onChangeNearMe((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeInterestLabel((MutableLiveData<InterestLabel>) object, fieldId);
            case 5 :
                return onChangeFreeWord((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observed value
    private boolean onChangeRadius(MutableLiveData<Integer> Radius, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchType(MutableLiveData<SearchRange> SearchType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchArea(MutableLiveData<AddressArea> SearchArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNearMe(MutableLiveData<Boolean> NearMe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInterestLabel(MutableLiveData<InterestLabel> InterestLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFreeWord(MutableLiveData<String> FreeWord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under the lock means a change that lands during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MapSearchSettingsViewModel viewModel = this.viewModel;
        InterestLabel interestLabel;
        SearchRange searchRange;
        LiveData<SearchRange> searchMode;
        int freeWordVisibility;
        boolean hasSearchArea;
        AddressArea searchArea;
        boolean isNearMe;
        int wordAvailableVisibility;
        Drawable searchModeIcon;
        String radiusText;
        boolean hasInterestLabel;
        String freeWord;

        // 0xff covers the six LiveData bits, the view model bit and the full-rebind bit; when none
        // is set, every value falls back to null, false or 0.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xc1 is the full-rebind bit, the view model bit and the limit-state bit.
            if ((dirtyFlags & 0xc1L) != 0L) {
                LiveData<Integer> radius;
                if (viewModel != null) {
                    radius = viewModel.getLimitState();
                } else {
                    radius = null;
                }
                updateLiveDataRegistration(0, radius);
                // safeUnbox turns a missing LiveData or a null value into 0, so the title still
                // shows a formatted zero distance.
                int radiusValue = ViewDataBinding.safeUnbox(radius != null ? radius.getValue() : null);
                String formattedRadius = DistanceFormatter.INSTANCE.formatDistance(radiusValue);
                // The title is the map_search_radius string with the formatted distance appended
                // directly after it.
                radiusText = titleText.getResources().getString(com.sysazo.travel.R.string.map_search_radius) + formattedRadius;
            } else {
                radiusText = null;
            }
            long searchModeDirty = dirtyFlags & 0xc2L;
            if (searchModeDirty != 0L) {
                if (viewModel != null) {
                    searchMode = viewModel.getSearchMode();
                } else {
                    searchMode = null;
                }
                // Re-registering on each pass makes slot 1 observe the current view model's search
                // mode; with no view model it is passed null.
                updateLiveDataRegistration(1, searchMode);
                if (searchMode != null) {
                    searchRange = searchMode.getValue();
                } else {
                    searchRange = null;
                }
                // A null range gives 0, which leaves searchModeIcon null and clears the sort
                // icon's drawable.
                int iconRes = searchRange != null ? searchRange.getIconRes() : 0;
                isNearMe = searchRange == SearchRange.NEAR_ME;
                if (searchModeDirty != 0L) {
                    // Records the NEAR_ME branch as a derived bit: 0x20000 for near me, 0x10000
                    // otherwise. The later area-text and container steps read these bits.
                    if (isNearMe) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                searchModeIcon = iconRes != 0 ? getRoot().getContext().getDrawable(iconRes) : null;
            } else {
                searchModeIcon = null;
                isNearMe = false;
                searchMode = null;
                searchRange = null;
            }
            // 0xc6 adds the search-mode bit to the area bit, so a mode change also recomputes the
            // area text, whose fallback depends on the range.
            long searchAreaDirty = dirtyFlags & 0xc6L;
            if (searchAreaDirty != 0L) {
                LiveData<AddressArea> addressArea;
                if (viewModel != null) {
                    addressArea = viewModel.getAddressAreaLiveData();
                } else {
                    addressArea = null;
                }
                updateLiveDataRegistration(2, addressArea);
                if (addressArea != null) {
                    searchArea = addressArea.getValue();
                } else {
                    searchArea = null;
                }
                hasSearchArea = searchArea != null;
                if (searchAreaDirty != 0L) {
                    // 0x800 marks an area present and 0x400 marks none; later steps pick the
                    // address name or the range title from these bits.
                    if (hasSearchArea) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                searchArea = null;
                hasSearchArea = false;
            }
            long wordAvailableDirty = dirtyFlags & 0xc8L;
            if (wordAvailableDirty != 0L) {
                LiveData<Boolean> wordAvailable;
                if (viewModel != null) {
                    wordAvailable = viewModel.isWordAvailable();
                } else {
                    wordAvailable = null;
                }
                updateLiveDataRegistration(3, wordAvailable);
                // A null LiveData or null value unboxes to false, which hides the result list
                // (GONE).
                boolean isWordAvailable = ViewDataBinding.safeUnbox(wordAvailable != null ? wordAvailable.getValue() : null);
                if (wordAvailableDirty != 0L) {
                    dirtyFlags |= isWordAvailable ? 0x8000L : 0x4000L;
                }
                wordAvailableVisibility = isWordAvailable ? View.VISIBLE : View.GONE;
            } else {
                wordAvailableVisibility = 0;
            }
            long interestLabelDirty = dirtyFlags & 0xd0L;
            if (interestLabelDirty != 0L) {
                LiveData<InterestLabel> interestLabelState;
                if (viewModel != null) {
                    interestLabelState = viewModel.getInterestLabelState();
                } else {
                    interestLabelState = null;
                }
                updateLiveDataRegistration(4, interestLabelState);
                if (interestLabelState != null) {
                    interestLabel = interestLabelState.getValue();
                } else {
                    interestLabel = null;
                }
                hasInterestLabel = interestLabel != null;
                if (interestLabelDirty != 0L) {
                    if (hasInterestLabel) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                interestLabel = null;
                hasInterestLabel = false;
            }
            long freeWordDirty = dirtyFlags & 0xe0L;
            if (freeWordDirty != 0L) {
                LiveData<String> searchKeyword;
                if (viewModel != null) {
                    searchKeyword = viewModel.getSearchKeyword();
                } else {
                    searchKeyword = null;
                }
                updateLiveDataRegistration(5, searchKeyword);
                if (searchKeyword != null) {
                    freeWord = searchKeyword.getValue();
                } else {
                    freeWord = null;
                }
                // TextUtils.isEmpty treats both null and "" as empty. For example, a keyword of ""
                // hides mboundView2, while "abc" shows it and also writes "abc" into searchInput.
                boolean freeWordEmpty = TextUtils.isEmpty(freeWord);
                if (freeWordDirty != 0L) {
                    dirtyFlags |= freeWordEmpty ? 0x2000L : 0x1000L;
                }
                freeWordVisibility = freeWordEmpty ? View.GONE : View.VISIBLE;
            } else {
                freeWordVisibility = 0;
                freeWord = null;
            }
        } else {
            interestLabel = null;
            freeWord = null;
            hasInterestLabel = false;
            radiusText = null;
            searchModeIcon = null;
            wordAvailableVisibility = 0;
            isNearMe = false;
            searchArea = null;
            hasSearchArea = false;
            freeWordVisibility = 0;
            searchMode = null;
            searchRange = null;
        }

        // The interest label's name is used only when 0x200 (label present) was set above.
        String genreText = (dirtyFlags & 0x200L) != 0L && interestLabel != null ? interestLabel.name : null;
        String searchAreaText;
        boolean isMapArea;
        // 0x10400 is set when the mode is not NEAR_ME or when there is no area. The search mode is
        // fetched again here because an area change alone (0x400) leaves searchMode null above,
        // and the fallback text still needs the current range.
        if ((dirtyFlags & 0x10400L) != 0L) {
            if (viewModel != null) {
                searchMode = viewModel.getSearchMode();
            }
            updateLiveDataRegistration(1, searchMode);
            if (searchMode != null) {
                searchRange = searchMode.getValue();
            }
            // isMapArea holds only on the non-NEAR_ME branch and when the range equals MAP_AREA.
            isMapArea = (dirtyFlags & 0x10000L) != 0L && searchRange == SearchRange.MAP_AREA;
            if ((dirtyFlags & 0x400L) != 0L) {
                // With no area, the text falls back to the current range's title resource, if it has one.
                int titleRes = ViewDataBinding.safeUnbox(searchRange != null ? searchRange.getTitleRes() : null);
                searchAreaText = titleRes != 0 ? getRoot().getContext().getString(titleRes) : null;
            } else {
                searchAreaText = null;
            }
        } else {
            searchAreaText = null;
            isMapArea = false;
        }
        // The name of the area is taken only when 0x800 (area present) was set above.
        String addressName = (dirtyFlags & 0x800L) != 0L && searchArea != null ? searchArea.getName() : null;
        // When the label slots are dirty and no label is present, the no_genre string replaces the
        // name. When they are not dirty, genreText is null, but it is also not applied at the end.
        if ((dirtyFlags & 0xd0L) != 0L) {
            if (!hasInterestLabel) {
                genreText = mboundView9.getResources().getString(com.sysazo.travel.R.string.map_free_word_search_no_genre);
            }
        } else {
            genreText = null;
        }
        if ((dirtyFlags & 0xc6L) != 0L) {
            // A present area overrides the range-title fallback with its own name. With no area,
            // the value from the 0x10400 block stays, for example the MAP_AREA title string.
            if (hasSearchArea) {
                searchAreaText = addressName;
            }
        } else {
            searchAreaText = null;
        }
        // Worked cases: NEAR_ME sets isNearMe, which forces isMapArea to true, so the container is
        // VISIBLE. MAP_AREA reaches here with isMapArea already true and is also VISIBLE. Any
        // other range, or none, gives GONE.
        long searchContainerDirty = dirtyFlags & 0xc2L;
        int searchContainerVisibility;
        if (searchContainerDirty != 0L) {
            // the search container is shown for "near me" as well as for "map area"
            if (isNearMe) {
                isMapArea = true;
            }
            if (searchContainerDirty != 0L) {
                dirtyFlags |= isMapArea ? 0x80000L : 0x40000L;
            }
            searchContainerVisibility = isMapArea ? View.VISIBLE : View.GONE;
        } else {
            searchContainerVisibility = 0;
        }

        if ((dirtyFlags & 0xc8L) != 0L) {
            this.searchResultList.setVisibility(wordAvailableVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            this.searchContainer.setVisibility(searchContainerVisibility);
            DrawableBindingAdapters.setDrawable(this.sortIcon, searchModeIcon);
        }
        // Listeners and the text watcher are attached only on a full rebind, not on each data
        // change, because 0x80 is set only by invalidateAll.
        if ((dirtyFlags & 0x80L) != 0L) {
            ViewBindingAdapter.setOnClick(this.searchContainer, mCallback3);
            // Only searchWordCallback is supplied, and the other three watcher arguments are null.
            // Together with the setText below, this links searchInput and the keyword in both
            // directions.
            TextBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchWordCallback);
            ViewBindingAdapter.setOnClick(this.inputContainer, mCallback4);
            ViewBindingAdapter.setOnClick(this.mboundView2, mCallback1);
            ViewBindingAdapter.setOnClick(this.filterContainer, mCallback2);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextBindingAdapter.setText(this.titleText, radiusText);
        }
        // 0xe0 keeps the input text and the visibility of mboundView2 in step with the keyword.
        if ((dirtyFlags & 0xe0L) != 0L) {
            TextBindingAdapter.setText(this.searchInput, freeWord);
            this.mboundView2.setVisibility(freeWordVisibility);
        }
        if ((dirtyFlags & 0xc6L) != 0L) {
            // mboundView5 shows the area name, or the range title when there is no area.
            TextBindingAdapter.setText(this.mboundView5, searchAreaText);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextBindingAdapter.setText(this.mboundView9, genreText);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int sourceId , View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        MapSearchSettingsViewModel viewModel = this.viewModel;

        switch(sourceId) {
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHistoryTapped();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestSearch();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestTopSpots();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearSearchInput();
                }
                break;
            }
        }
    }
    // dirty flag: bits 0-5 observed LiveData fields, bit 6 the view model, bit 7 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
