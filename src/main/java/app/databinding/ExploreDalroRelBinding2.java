/*
 * Binds a layout holding a recycler view, a swipe refresh layout, a filter button and a loading
 * layout to an ExploreDalroRelViewModel using dirty bits. Setters and change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits
 * and clears them, re-reads only the view-model values whose bits are set, moves observers to the
 * current LiveData and ObservableField objects, and pushes the results to the views. Bit 0x1000
 * marks a full rebind, 0x800 a new view model, and 0x1 to 0x200 the ten observed slots. Filter
 * button taps come back through onPositionClicked.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.ClickBindingAdapter;
import app.dialog.LoadingLayoutKt;
import app.listener.ClickListener;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelRecommendItems;
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedSpotsAndArticles;
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedTag;
import com.sysazo.travel.ui.explore.dalrorel.ExploreDalroRelViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingState;

import java.util.List;

import dalrorel.DalroRelSectionsKt;
import dalrorel.DalroRelView;

/**
 * Concrete binding that fills the views declared in ExploreDalroRelBinding from view-model state,
 * and serves as the click callback for its own filter button listener.
 */
public class ExploreDalroRelBinding2 extends ExploreDalroRelBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; only the swipe refresh layout is mapped, to
     * slot 4.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout root;
    private final Button filterButton;
    private final LoadingLayout loadingLayout;
    private final View.OnClickListener filterClickListener;
    /**
     * Pending-change bits, always read and written under synchronized(this); each bit decides
     * which section of executeBindings must rerun.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
    }

    public ExploreDalroRelBinding2(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // mapBindings collects 5 views into the array the private constructor reads: 0 root, 1
        // recycler, 2 filter button, 3 loading layout, 4 swipe refresh layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExploreDalroRelBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 10 passed to the superclass is the number of observable slots, matching localFieldId
        // 0 to 9 handled in onFieldChange.
        super(bindingComponent, root, 10
                , (RecyclerView) bindings[1]
                , (SwipeRefreshLayout) bindings[4]
        );
        // Starts with every bit set, but invalidateAll below overwrites this with 0x1000 before
        // the first bind.
        mDirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        filterButton = (Button) bindings[2];
        filterButton.setTag(null);
        loadingLayout = (LoadingLayout) bindings[3];
        loadingLayout.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        filterClickListener = new ClickListener(this, 1);
        // Requests the first full bind; the listener must already exist because the 0x1000 pass
        // installs it on the button.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the 0x1000 left by invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 alone is enough for a full pass, because every mask tested in executeBindings
            // includes it.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable ids 71 and 120 are accepted; any other id returns false so the caller
        // knows nothing was set.
        switch (variableId) {
        case 71 :
            setHandler((DalroRelView) variable);
            return true;
        case 120 :
            setViewModel((ExploreDalroRelViewModel) variable);
            return true;
        }
        return false;
    }

    public void setHandler(DalroRelView value) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.viewState = value;
    }

    public void setViewModel(ExploreDalroRelViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            // 0x800 makes the next executeBindings re-read every view-model getter and move all
            // observer registrations to the new model's fields.
            mDirtyFlags |= 2048L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration or
        // updateRegistration in executeBindings, so the handler picked here depends on the slot,
        // not on which getter was registered in it.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeIsRefreshing((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeInterestedTags((LiveData<List<DalroRelInterestedTag>>) object, fieldId);
            case 3 :
                return onChangeFilterLabel((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeIsEmpty((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeIsFiltering((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeInterestedSpots((LiveData<DalroRelInterestedSpotsAndArticles>) object, fieldId);
            case 7 :
                return onChangeFilterCount((LiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeLoadingState((androidx.databinding.ObservableField<LoadingLayout.LoadingState>) object, fieldId);
            case 9 :
                return onChangeRecommendItems((LiveData<DalroRelRecommendItems>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        // fieldId 0 means the whole value changed; returning true tells the base class that a
        // rebind is needed, and any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    // Slot n sets bit 1 << n: slot 0 sets 0x1, and the same pattern runs up to
                    // slot 9, which sets 0x200.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsRefreshing(LiveData<Boolean> ViewModelIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInterestedTags(LiveData<List<DalroRelInterestedTag>> ViewModelInterestedTags, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterLabel(LiveData<String> ViewModelFilterLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsEmpty(LiveData<Boolean> ViewModelIsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // 0x10 is the only field bit inside mask 0x1810 and is left out of 0x1aef, so
                    // a slot 4 change refreshes just the filter button text and background, not
                    // the list.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsFiltering(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsFiltering, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInterestedSpots(LiveData<DalroRelInterestedSpotsAndArticles> ViewModelInterestedSpots, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilterCount(LiveData<Integer> ViewModelFilterCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(androidx.databinding.ObservableField<LoadingLayout.LoadingState> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Slot 8 holds the status field taken from the toast helper; its bit 0x100
                    // reruns only the visibility section, whose mask is 0x1900.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecommendItems(LiveData<DalroRelRecommendItems> ViewModelRecommendItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing under the lock means a change that arrives while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExploreDalroRelViewModel viewModel = this.viewModel;
        LoadingState viewModelToastHelper;
        boolean ViewModelIsLoadingGetValue;
        int loadingLayoutVisibility;
        int filterButtonVisibility;
        boolean ViewModelIsEmptyGetValue;
        DalroRelRecommendItems ViewModelRecommendItemsGetValue;
        String filterButtonText;
        Drawable filterButtonBackground;
        List<DalroRelInterestedTag> ViewModelInterestedTagsGetValue;
        String ViewModelFilterLabelGetValue;
        DalroRelInterestedSpotsAndArticles ViewModelInterestedSpotsGetValue;
        int intViewModelFilterCountGetValue;
        boolean ViewModelIsFilteringGetValue;
        // 0x1bff covers every bit any later check reads, which is bits 0x1 to 0x200, 0x800 and
        // 0x1000; with none of them set, all outputs take defaults and every later check fails.
        if ((dirtyFlags & 0x1bffL) != 0) {
            // 0x1aef is every field bit except 0x10 and 0x100, plus 0x800 and 0x1000; the values
            // read here feed only the bindDalroRelList call at the end.
            if ((dirtyFlags & 0x1aefL) != 0) {
                LiveData<Boolean> ViewModelIsLoading;
                LiveData<Boolean> ViewModelIsFiltering;
                LiveData<List<DalroRelInterestedTag>> ViewModelInterestedTags;
                LiveData<String> ViewModelFilterLabel;
                LiveData<Boolean> ViewModelIsEmpty;
                LiveData<DalroRelInterestedSpotsAndArticles> ViewModelInterestedSpots;
                LiveData<Integer> ViewModelFilterCount;
                LiveData<DalroRelRecommendItems> ViewModelRecommendItems;
                // With no view model every LiveData reference is null, which clears those slots
                // below and leaves null, false or 0 values.
                if (viewModel != null) {
                    ViewModelIsLoading = viewModel.getSearchEnabled();
                    ViewModelIsFiltering = viewModel.getNoFilter();
                    ViewModelInterestedTags = viewModel.getInterestedTags();
                    ViewModelFilterLabel = viewModel.getKeyword();
                    ViewModelIsEmpty = viewModel.getEnabledLiveData();
                    ViewModelInterestedSpots = viewModel.getSpotsAndArticles();
                    ViewModelFilterCount = viewModel.getSelectedIndex();
                    ViewModelRecommendItems = viewModel.getRecommendItems();
                } else {
                    ViewModelIsLoading = null;
                    ViewModelRecommendItems = null;
                    ViewModelFilterLabel = null;
                    ViewModelIsEmpty = null;
                    ViewModelInterestedSpots = null;
                    ViewModelFilterCount = null;
                    ViewModelInterestedTags = null;
                    ViewModelIsFiltering = null;
                }
                // Each call points the observer in that slot at the given LiveData; slots 4 and 8
                // are registered in their own sections further down.
                updateLiveDataRegistration(0, ViewModelIsLoading);
                updateLiveDataRegistration(1, ViewModelIsFiltering);
                updateLiveDataRegistration(2, ViewModelInterestedTags);
                updateLiveDataRegistration(3, ViewModelFilterLabel);
                updateLiveDataRegistration(5, ViewModelIsEmpty);
                updateLiveDataRegistration(6, ViewModelInterestedSpots);
                updateLiveDataRegistration(7, ViewModelFilterCount);
                updateLiveDataRegistration(9, ViewModelRecommendItems);
                Boolean ViewModelIsLoadingGetValueBoxed = ViewModelIsLoading != null ? ViewModelIsLoading.getValue() : null;
                Boolean ViewModelIsFilteringGetValueBoxed = ViewModelIsFiltering != null ? ViewModelIsFiltering.getValue() : null;
                ViewModelInterestedTagsGetValue = ViewModelInterestedTags != null ? ViewModelInterestedTags.getValue() : null;
                ViewModelFilterLabelGetValue = ViewModelFilterLabel != null ? ViewModelFilterLabel.getValue() : null;
                Boolean ViewModelIsEmptyGetValueBoxed = ViewModelIsEmpty != null ? ViewModelIsEmpty.getValue() : null;
                ViewModelInterestedSpotsGetValue = ViewModelInterestedSpots != null ? ViewModelInterestedSpots.getValue() : null;
                Integer ViewModelFilterCountGetValue = ViewModelFilterCount != null ? ViewModelFilterCount.getValue() : null;
                ViewModelRecommendItemsGetValue = ViewModelRecommendItems != null ? ViewModelRecommendItems.getValue() : null;
                // safeUnbox turns a null Boolean into false and a null Integer into 0, so a
                // LiveData with no value reads as false or 0.
                ViewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsLoadingGetValueBoxed);
                ViewModelIsFilteringGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsFilteringGetValueBoxed);
                ViewModelIsEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsEmptyGetValueBoxed);
                intViewModelFilterCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelFilterCountGetValue);
            } else {
                ViewModelIsLoadingGetValue = false;
                ViewModelIsFilteringGetValue = false;
                ViewModelIsEmptyGetValue = false;
                intViewModelFilterCountGetValue = 0;
                ViewModelRecommendItemsGetValue = null;
                ViewModelFilterLabelGetValue = null;
                ViewModelInterestedSpotsGetValue = null;
                ViewModelInterestedTagsGetValue = null;
            }
            // 0x1900 is the status bit 0x100 together with the new-view-model and full-rebind
            // bits.
            long loadingDirtyFlags = dirtyFlags & 0x1900L;
            if (loadingDirtyFlags != 0) {
                if (viewModel != null) {
                    viewModelToastHelper = viewModel.getToastHelper();
                } else {
                    viewModelToastHelper = null;
                }
                androidx.databinding.ObservableField<LoadingLayout.LoadingState> ViewModelLoadingState;
                if (viewModelToastHelper != null) {
                    ViewModelLoadingState = viewModelToastHelper.getStatus();
                } else {
                    ViewModelLoadingState = null;
                }
                // Registering slot 8 on the status field makes later status changes set 0x100 and
                // rerun this section.
                updateRegistration(8, ViewModelLoadingState);
                LoadingLayout.LoadingState loadingEvent;
                if (ViewModelLoadingState != null) {
                    loadingEvent = ViewModelLoadingState.get();
                } else {
                    loadingEvent = null;
                }
                boolean ViewModelLoadingStateCurrentIsHidden;
                // A null status counts as not hidden. For example, no view model gives a null
                // helper and null status, so hidden is false, the filter button is GONE and the
                // loading layout is VISIBLE.
                if (loadingEvent != null) {
                    ViewModelLoadingStateCurrentIsHidden = loadingEvent.isHidden();
                } else {
                    ViewModelLoadingStateCurrentIsHidden = false;
                }
                if (loadingDirtyFlags != 0) {
                    if (ViewModelLoadingStateCurrentIsHidden) {
                        // These extra bits go only into the local copy; no mask tested later
                        // includes them, so they do not change which views get updated.
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                    }
                }
                // The two views are exclusive: hidden true shows the filter button and hides the
                // loading layout, and false does the reverse.
                filterButtonVisibility = ViewModelLoadingStateCurrentIsHidden ? View.VISIBLE : View.GONE;
                loadingLayoutVisibility = ViewModelLoadingStateCurrentIsHidden ? View.GONE : View.VISIBLE;
            } else {
                // These values are never applied, because the visibility update below runs only
                // under the same 0x1900 mask that was just found clear.
                loadingLayoutVisibility = 0;
                viewModelToastHelper = null;
                filterButtonVisibility = 0;
            }
            // 0x1810 is slot 4's bit 0x10 together with the new-view-model and full-rebind bits.
            long filteringDirtyFlags = dirtyFlags & 0x1810L;
            if (filteringDirtyFlags != 0) {
                LiveData<Boolean> ViewModelIsFiltering;
                if (viewModel != null) {
                    ViewModelIsFiltering = viewModel.getNoFilter();
                } else {
                    ViewModelIsFiltering = null;
                }
                // getNoFilter is registered again under slot 4, so its changes also set 0x10 and
                // refresh the button text and background.
                updateLiveDataRegistration(4, ViewModelIsFiltering);
                boolean ViewModelIsFilteringSafeUnboxViewModelIsFilteringGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsFiltering != null ? ViewModelIsFiltering.getValue() : null);
                if (filteringDirtyFlags != 0) {
                    if (ViewModelIsFilteringSafeUnboxViewModelIsFilteringGetValue) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    }
                }
                // true picks tt_is_filtered_button_floating_rect and false picks
                // button_floating_rect; a missing value unboxes to false, giving the plain
                // drawable.
                filterButtonBackground = j.a_2.b(filterButton.getContext(),
                        ViewModelIsFilteringSafeUnboxViewModelIsFilteringGetValue ? R.drawable.tt_is_filtered_button_floating_rect
                        : R.drawable.button_floating_rect);
                Resources resources;
                int textId;
                // true uses R.string.tt_is_filtering and false uses R.string.cmn_filter, both read
                // from the button's own resources.
                if (ViewModelIsFilteringSafeUnboxViewModelIsFilteringGetValue) {
                    resources = filterButton.getResources();
                    textId = R.string.tt_is_filtering;
                } else {
                    resources = filterButton.getResources();
                    textId = R.string.cmn_filter;
                }
                filterButtonText = resources.getString(textId);
            } else {
                filterButtonText = null;
                filterButtonBackground = null;
            }
        } else {
            // Defaults for a pass with none of the relevant bits set; no view is touched then,
            // because every later check also fails.
            loadingLayoutVisibility = 0;
            filterButtonText = null;
            viewModelToastHelper = null;
            filterButtonVisibility = 0;
            ViewModelRecommendItemsGetValue = null;
            ViewModelInterestedTagsGetValue = null;
            ViewModelInterestedSpotsGetValue = null;
            ViewModelIsLoadingGetValue = false;
            intViewModelFilterCountGetValue = 0;
            ViewModelFilterLabelGetValue = null;
            filterButtonBackground = null;
            ViewModelIsFilteringGetValue = false;
            ViewModelIsEmptyGetValue = false;
        }
        // Text and background are always applied together, and only when slot 4, the view model or
        // a full rebind is dirty.
        if ((dirtyFlags & 0x1810L) != 0) {
            p0.h_2.b(this.filterButton, filterButtonBackground);
            p0.g_2.g(this.filterButton, filterButtonText);
        }
        // The click listener is installed only on passes that include 0x1000, such as the first
        // one the constructor requests, not on every data change.
        if ((dirtyFlags & 0x1000L) != 0) {
            ClickBindingAdapter.setOnClick(this.filterButton, filterClickListener);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.filterButton.setVisibility(filterButtonVisibility);
            this.loadingLayout.setVisibility(loadingLayoutVisibility);
        }
        // The loading layout receives the helper object only on a new view model or a full rebind;
        // status changes alone reach it only through the visibility section.
        if ((dirtyFlags & 0x1800L) != 0) {
            LoadingLayoutKt.bindViewModel(this.loadingLayout, viewModelToastHelper);
        }
        // All list inputs go in one call together with the view model; any bit in 0x1aef rebinds
        // the whole list, using null, false or 0 for missing values.
        if ((dirtyFlags & 0x1aefL) != 0) {
            DalroRelSectionsKt.bindDalroRelList(this.recyclerView, viewModel, ViewModelRecommendItemsGetValue, ViewModelInterestedTagsGetValue, ViewModelInterestedSpotsGetValue, ViewModelIsLoadingGetValue, intViewModelFilterCountGetValue, ViewModelFilterLabelGetValue, ViewModelIsEmptyGetValue, ViewModelIsFilteringGetValue);
        }
    }

    @Override
    public final void onPositionClicked(
            int _listenerIndex
            , View view
    ) {
        // Reads the field once into a local so the null check and the call use the same instance;
        // a tap with no view model does nothing.
        ExploreDalroRelViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if(viewModelNotNull) {
            viewModel.resetTagSelection();
        }
    }
}
