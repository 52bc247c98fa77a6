/*
 * Binds a filter screen to a FilterArticleViewModel. It shows how many labels, areas and providers
 * are selected, switches paired views on and off from three Boolean LiveData values, and sends
 * four taps back to the view model. Each observed LiveData change arrives through onFieldChange,
 * which sets one dirty bit for its slot. setViewModel and invalidateAll set higher bits that every
 * recompute mask includes. executeBindings then takes a snapshot of the bits, clears them, rereads
 * only the dirty values and touches only the views those values feed. The click listeners are
 * created once in the constructor and attached only on a full invalidate.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.data.server.contents.InterestLabel;
import com.sysazo.travel.data.server.contents.PlanArea;
import com.sysazo.travel.data.server.mocha.Provider;
import com.sysazo.travel.ui.filter.FilterArticleViewModel;

import java.util.List;

/**
 * Implements the item click callback so that each ClickListener created below reports its numeric
 * id to onPositionClicked.
 */
public class FilterArticleBinding2 extends FilterArticleBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar and the three line views are found by resource id, not by binding tag, and
        // are stored at slots 11 to 14 of the bindings array that the private constructor reads.
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 11);
        sViewsWithIds.put(com.sysazo.travel.R.id.genre_line, 12);
        sViewsWithIds.put(com.sysazo.travel.R.id.area_line, 13);
        sViewsWithIds.put(com.sysazo.travel.R.id.media_line, 14);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView genreNameView;
    @NonNull
    private final TextView genreCountView;
    @NonNull
    private final TextView areaNameView;
    @NonNull
    private final TextView areaCountView;
    @NonNull
    private final TextView mediaNameView;
    @NonNull
    private final TextView mediaCountView;
    /**
     * Each listener carries a fixed id for onPositionClicked. The view that a listener is attached
     * to in executeBindings, not the field name, decides which tap runs which action.
     */
    @Nullable
    private final View.OnClickListener genreClickListener;
    @Nullable
    private final View.OnClickListener areaClickListener;
    @Nullable
    private final View.OnClickListener titleClickListener;
    @Nullable
    private final View.OnClickListener mediaClickListener;

    public FilterArticleBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 15 slots, for indexes 0 to 14, and fills them from the layout before the
        // private constructor casts each one to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FilterArticleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots. It matches the six cases in onFieldChange and
        // the registration indexes 0 to 5 used in executeBindings.
        super(bindingComponent, root, 6
                , (TextView) bindings[4]
                , (View) bindings[13]
                , (TextView) bindings[1]
                , (View) bindings[12]
                , (TextView) bindings[7]
                , (View) bindings[14]
                , (Toolbar) bindings[11]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views, once
        // the views are held in fields.
        this.areaTitle.setTag(null);
        this.genreTitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[10];
        this.titleView.setTag(null);
        this.genreNameView = (TextView) bindings[2];
        this.genreNameView.setTag(null);
        this.genreCountView = (TextView) bindings[3];
        this.genreCountView.setTag(null);
        this.areaNameView = (TextView) bindings[5];
        this.areaNameView.setTag(null);
        this.areaCountView = (TextView) bindings[6];
        this.areaCountView.setTag(null);
        this.mediaNameView = (TextView) bindings[8];
        this.mediaNameView.setTag(null);
        this.mediaCountView = (TextView) bindings[9];
        this.mediaCountView.setTag(null);
        this.mediaTitle.setTag(null);
        // Links this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // Ids 1 to 4 select the branch in onPositionClicked. The same four listener objects are
        // reused on every rebind.
        this.genreClickListener = new ClickListener(this, 3);
        this.areaClickListener = new ClickListener(this, 1);
        this.titleClickListener = new ClickListener(this, 4);
        this.mediaClickListener = new ClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-invalidate bit. Every mask tested in executeBindings contains it,
            // so all values are reread, and only this bit attaches the listeners. Assigning rather
            // than OR-ing drops other pending bits, which this bit covers anyway.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 120 is the variable id handled here. Any other id leaves the binding unchanged and
        // returns false.
        if (120 == variableId) {
            setViewModel((FilterArticleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FilterArticleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x40 is part of every value mask, so a new view model forces all six LiveData to be
            // fetched and registered again. The listener bit 0x80 stays clear, so the listeners
            // are not reattached.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is what links a handler to its source, as registered in executeBindings:
        // 0 getSelectedLabels, 1 getSelectedAreas, 2 getHasProviders, 3 getHasAreas, 4
        // getSelectedProviders, 5 getHasLabels. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeInterestLabels((MutableLiveData<List<InterestLabel>>) object, fieldId);
            case 1:
                return onChangePlanAreas((MutableLiveData<List<PlanArea>>) object, fieldId);
            case 2:
                return onChangeIsGenreVisible((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeIsMediaLoading((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeProviders((MutableLiveData<List<Provider>>) object, fieldId);
            case 5:
                return onChangeIsAreaEmpty((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInterestLabels(MutableLiveData<List<InterestLabel>> InterestLabels, int fieldId) {
        // Only field id 0, the whole-value change that a LiveData reports, sets the slot's bit.
        // Any other id returns false and leaves the flags as they were.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 belongs to mask 0xc1, which rereads the selected labels and rewrites
                    // the text of genreNameView.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePlanAreas(MutableLiveData<List<PlanArea>> PlanAreas, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 belongs to mask 0xc2, which rereads the selected areas and rewrites
                    // the text of areaNameView.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIsGenreVisible(LiveData<Boolean> IsGenreVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x4 belongs to mask 0xc4, which recomputes the visibility of the media
                    // views from getHasProviders.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIsMediaLoading(LiveData<Boolean> IsMediaLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x8 belongs to mask 0xc8, which recomputes the visibility of the area
                    // views from getHasAreas.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeProviders(MutableLiveData<List<Provider>> Providers, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x10 belongs to mask 0xd0, which rereads the selected providers and
                    // rewrites the text of mediaNameView.
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIsAreaEmpty(LiveData<Boolean> IsAreaEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x20 belongs to mask 0xe0, which recomputes the visibility of the genre
                    // views from getHasLabels.
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, and the rest runs outside it. A
            // change that arrives mid-pass sets fresh bits and leads to another pass, so it is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterArticleViewModel viewModel = this.viewModel;
        String selectedLabelsCount;
        String selectedAreasCount;
        String selectedProvidersCount;
        int genreNameVisibility;
        int genreCountVisibility;
        int areaNameVisibility;
        int areaCountVisibility;
        int mediaNameVisibility;
        int mediaCountVisibility;

        // 0xff covers the six slot bits plus 0x40 and 0x80. When none is set, every derived value
        // keeps its default and none of the guarded view updates below runs.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<List<InterestLabel>> viewModelSelectedLabels = viewModel != null ? viewModel.getSelectedLabels() : null;
                // Registering again on each recompute moves the observer to whatever LiveData the
                // current view model returns. With a null view model, null is registered for slot
                // 0.
                updateLiveDataRegistration(0, viewModelSelectedLabels);
                List<InterestLabel> value = viewModelSelectedLabels != null ? viewModelSelectedLabels.getValue() : null;
                // A null view model, LiveData or list counts as size 0, so the text reads "0".
                // Three selected labels give "3".
                selectedLabelsCount = Integer.toString(value != null ? value.size() : 0);
            } else {
                // This null is never written to a view, because the setText below is guarded by
                // the same mask 0xc1. For example, flags of 0x20 alone skip this branch, recompute
                // only the genre visibility, and leave the text of genreNameView as it is.
                selectedLabelsCount = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<List<PlanArea>> viewModelSelectedAreas = viewModel != null ? viewModel.getSelectedAreas() : null;
                updateLiveDataRegistration(1, viewModelSelectedAreas);
                List<PlanArea> value = viewModelSelectedAreas != null ? viewModelSelectedAreas.getValue() : null;
                selectedAreasCount = Integer.toString(value != null ? value.size() : 0);
            } else {
                selectedAreasCount = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<Boolean> viewModelHasProviders = viewModel != null ? viewModel.getHasProviders() : null;
                updateLiveDataRegistration(2, viewModelHasProviders);
                // safeUnbox turns a missing Boolean into false. With no value, mediaNameView is
                // GONE and mediaCountView is VISIBLE.
                boolean hasProviders = safeUnbox(viewModelHasProviders != null ? viewModelHasProviders.getValue() : null);
                if ((dirtyFlags & 0xc4L) != 0) {
                    // extra bits record which visibility branch was taken
                    if (hasProviders) {
                        dirtyFlags |= 0x800L | 0x20000L;
                    } else {
                        dirtyFlags |= 0x400L | 0x10000L;
                    }
                }
                // The two views always take opposite states: true shows mediaNameView and hides
                // mediaCountView, and false does the reverse.
                mediaNameVisibility = hasProviders ? View.VISIBLE : View.GONE;
                mediaCountVisibility = hasProviders ? View.GONE : View.VISIBLE;
            } else {
                mediaCountVisibility = 0;
                mediaNameVisibility = 0;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<Boolean> viewModelHasAreas = viewModel != null ? viewModel.getHasAreas() : null;
                updateLiveDataRegistration(3, viewModelHasAreas);
                boolean hasAreas = safeUnbox(viewModelHasAreas != null ? viewModelHasAreas.getValue() : null);
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (hasAreas) {
                        dirtyFlags |= 0x8000L | 0x80000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x40000L;
                    }
                }
                // Same rule for the area pair, driven by getHasAreas through slot 3.
                areaNameVisibility = hasAreas ? View.VISIBLE : View.GONE;
                areaCountVisibility = hasAreas ? View.GONE : View.VISIBLE;
            } else {
                areaCountVisibility = 0;
                areaNameVisibility = 0;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<List<Provider>> viewModelSelectedProviders = viewModel != null ? viewModel.getSelectedProviders() : null;
                updateLiveDataRegistration(4, viewModelSelectedProviders);
                List<Provider> value = viewModelSelectedProviders != null ? viewModelSelectedProviders.getValue() : null;
                // A null list again gives "0". Two selected providers give "2".
                selectedProvidersCount = Integer.toString(value != null ? value.size() : 0);
            } else {
                selectedProvidersCount = null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData<Boolean> viewModelHasLabels = viewModel != null ? viewModel.getHasLabels() : null;
                updateLiveDataRegistration(5, viewModelHasLabels);
                boolean hasLabels = safeUnbox(viewModelHasLabels != null ? viewModelHasLabels.getValue() : null);
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (hasLabels) {
                        dirtyFlags |= 0x200L | 0x2000L;
                    } else {
                        dirtyFlags |= 0x100L | 0x1000L;
                    }
                }
                // The genre pair follows getHasLabels: true shows genreNameView, which holds the
                // label count, and hides genreCountView.
                genreCountVisibility = hasLabels ? View.GONE : View.VISIBLE;
                genreNameVisibility = hasLabels ? View.VISIBLE : View.GONE;
            } else {
                genreCountVisibility = 0;
                genreNameVisibility = 0;
            }
        } else {
            selectedLabelsCount = null;
            selectedAreasCount = null;
            selectedProvidersCount = null;
            genreCountVisibility = 0;
            areaCountVisibility = 0;
            areaNameVisibility = 0;
            mediaCountVisibility = 0;
            mediaNameVisibility = 0;
            genreNameVisibility = 0;
        }
        // Tracing each listener's id through onPositionClicked: areaTitle gets id 2
        // (onAreaTapped), genreTitle id 1 (onGenreTapped), titleView id 4 (onFilterTapped) and
        // mediaTitle id 3 (onMediaTapped).
        if ((dirtyFlags & 0x80L) != 0) {
            ViewBindingAdapter.setOnClickListener(this.areaTitle, this.mediaClickListener);
            ViewBindingAdapter.setOnClickListener(this.genreTitle, this.areaClickListener);
            ViewBindingAdapter.setOnClickListener(this.titleView, this.titleClickListener);
            ViewBindingAdapter.setOnClickListener(this.mediaTitle, this.genreClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.genreNameView, selectedLabelsCount);
        }
        // Visibility uses its own mask, separate from the text masks, so a change in hasLabels
        // alone never rewrites the count text.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.genreNameView.setVisibility(genreNameVisibility);
            this.genreCountView.setVisibility(genreCountVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.areaNameView, selectedAreasCount);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.areaNameView.setVisibility(areaNameVisibility);
            this.areaCountView.setVisibility(areaCountVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.mediaNameView, selectedProvidersCount);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.mediaNameView.setVisibility(mediaNameVisibility);
            this.mediaCountView.setVisibility(mediaCountVisibility);
        }
    }

    @Override
    public final void onPositionClicked(int selectIndex, View view) {
        FilterArticleViewModel viewModel;
        // The id comes from the ClickListener that fired. A null view model drops the tap
        // silently, and any id outside 1 to 4 does nothing.
        switch (selectIndex) {
            case 1: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onGenreTapped();
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAreaTapped();
                }
                break;
            }
            case 3: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onMediaTapped();
                }
                break;
            }
            case 4: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFilterTapped();
                }
                break;
            }
        }
    }

    /**
     * Starts as all ones, so bindings count as pending until the constructor's invalidateAll
     * narrows the value to 0x80. Every read and write of it is synchronized on this binding.
     */
    private long mDirtyFlags = -1L;
}
