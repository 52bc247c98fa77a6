/*
 * Binds the free-word search screen to a FreeWordSearchViewModel. Three LiveData values control
 * which of the title, result list, close button, pager and tabs are visible, and the search
 * EditText is kept in step with the view model's search word in both directions. Each LiveData has
 * its own observer slot, 0, 1 or 2; a change in slot N sets dirty bit 1<<N, setViewModel sets 0x8
 * and invalidateAll sets 0x10. executeBindings takes and clears those bits under the lock,
 * recomputes only the groups whose mask matches, then applies the results to the views. Clicks on
 * the close button and typed text flow back to the view model through mClickListener and
 * mInputCallback.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;

import com.sysazo.travel.BR;
import com.sysazo.travel.R;

@SuppressWarnings("unchecked")
public class FreeWordSearchBinding2 extends FreeWordSearchBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No layouts are included here, so there is no include table to pass to mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 7 and 8 are found by id. Slots 0 to 6 are found by their binding tags and
        // cleared in the constructor.
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.toolbar_search_box, 8);
    }

    @NonNull
    private final android.view.View.OnClickListener mClickListener;


    // writes the text typed into the search field back to the view model
    private androidx.databinding.InverseBindingListener mInputCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            final java.lang.String callbackArg = adapters.TextBindingAdapter.getTextString(searchEditText);
            final com.sysazo.travel.ui.explore.search.FreeWordSearchViewModel viewModel = FreeWordSearchBinding2.this.viewModel;

            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelSearchWordInputJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchWordInput = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchWordInput = viewModel.getSearchWordInput();

                viewModelSearchWordInputJavaLangObjectNull = (viewModelSearchWordInput) != (null);
                if (viewModelSearchWordInputJavaLangObjectNull) {




                    // Once slot 1 observes this LiveData, setting the value sets dirty bit 0x2 and
                    // schedules a rebind. That rebind writes the same text back through
                    // TextBindingAdapter.setText.
                    viewModelSearchWordInput.setValue(callbackArg);
                }
            }
        }
    };
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    @SuppressLint("RestrictedApi")
    public FreeWordSearchBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // The count 9 covers slots 0 to 8, which the private constructor reads.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FreeWordSearchBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The local field count 3 provides the observer slots 0 to 2 that executeBindings passes
        // to updateLiveDataRegistration.
        super(
                bindingComponent,
                root,
                3
                , (com.google.android.material.appbar.AppBarLayout) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.viewpager.widget.ViewPager) bindings[5]
                , (com.google.android.material.tabs.TabLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[8]);

        // Clears the binding tags on every view that mapBindings found by tag.
        this.titleText.setTag(null);
        this.closeButton.setTag(null);
        this.searchEditText.setTag(null);
        this.container.setTag(null);
        this.pager.setTag(null);
        this.tabLayout.setTag(null);
        this.resultRecyclerView.setTag(null);

        setRootTag(root);
        // listeners
        mClickListener = new app.listener.ClickListener(this, 1);

        // Sets 0x10, so the first pass computes all three groups and attaches the listener and the
        // text watcher.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSearchWordInputGetValue2 = null;
        boolean viewModelSearchWordInputGetValue2AppUtil3TextUtilIsEmptyViewModelSearchWordInputGetValue2Int0Int8 = false;
        int viewModelSearchWordInputGetValue2AppUtil3TextUtilIsEmptyViewModelSearchWordInputGetValue2Int0Int80 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasSearchWord = null;
        java.lang.Boolean viewModelHasSearchWordGetValueJavaLangBooleanFalse = null;
        boolean viewModelHasSearchWordGetValueViewModelHasSearchWordGetValueBooleanFalseJavaLangBooleanFalse = false;
        int viewModelCloseButtonVISIBLEInt0Int8 = 0;
        int viewModelHasSearchWordGetValueJavaLangBooleanFalseView = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchWordInput = null;
        java.lang.String viewModelSearchWordInputGetValue2AppUtil3TextUtilTrimWhitespaceViewModelSearchWordInputGetValue2 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;
        int pagerVISIBLEInt8Int0 = 0;
        java.lang.Boolean viewModelProgressGetValueJavaLangBoolean = null;
        boolean viewModelProgressGetValue = false;
        com.sysazo.travel.ui.explore.search.FreeWordSearchViewModel viewModel = this.viewModel;
        // 0x1f is the union of all five input bits. When none of them is set, the whole compute
        // phase is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 means a slot 0 change, a new view model or a full invalidation.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getHasSearchWord()
                    viewModelHasSearchWord = viewModel.getHasSearchWord();
                }
                // Runs even when the LiveData is null. Registering null drops the observer left on
                // a previous view model's LiveData, so that old data no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelHasSearchWord);


                if (viewModelHasSearchWord != null) {
                    // read viewModel.getHasSearchWord().getValue()
                    viewModelHasSearchWordGetValueJavaLangBooleanFalse = viewModelHasSearchWord.getValue();
                }


                // safeUnbox turns a null Boolean into false. With no view model or no value yet,
                // titleText ends up GONE and resultRecyclerView VISIBLE.
                viewModelHasSearchWordGetValueViewModelHasSearchWordGetValueBooleanFalseJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasSearchWordGetValueJavaLangBooleanFalse);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelHasSearchWordGetValueViewModelHasSearchWordGetValueBooleanFalseJavaLangBooleanFalse) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                    }
                }


                // The two visibilities are always opposites. For example, hasSearchWord true gives
                // titleText VISIBLE and resultRecyclerView GONE.
                viewModelCloseButtonVISIBLEInt0Int8 = (viewModelHasSearchWordGetValueViewModelHasSearchWordGetValueBooleanFalseJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                viewModelHasSearchWordGetValueJavaLangBooleanFalseView = (viewModelHasSearchWordGetValueViewModelHasSearchWordGetValueBooleanFalseJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // 0x1a means a slot 1 change, a new view model or a full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSearchWordInput()
                    viewModelSearchWordInput = viewModel.getSearchWordInput();
                }
                // Observing slot 1 is what lets text pushed into this LiveData, including text
                // from mInputCallback, reach the views.
                updateLiveDataRegistration(1, viewModelSearchWordInput);


                if (viewModelSearchWordInput != null) {
                    // read viewModel.getSearchWordInput().getValue()
                    viewModelSearchWordInputGetValue2 = viewModelSearchWordInput.getValue();
                }


                viewModelSearchWordInputGetValue2AppUtil3TextUtilTrimWhitespaceViewModelSearchWordInputGetValue2 = app.util.TextUtil.trimWhitespace(viewModelSearchWordInputGetValue2);
                // TextUtils.isEmpty is true for both null and a zero-length string. The close
                // button is therefore shown only when trimWhitespace leaves at least one
                // character.
                viewModelSearchWordInputGetValue2AppUtil3TextUtilIsEmptyViewModelSearchWordInputGetValue2Int0Int8 = android.text.TextUtils.isEmpty(viewModelSearchWordInputGetValue2AppUtil3TextUtilTrimWhitespaceViewModelSearchWordInputGetValue2);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelSearchWordInputGetValue2AppUtil3TextUtilIsEmptyViewModelSearchWordInputGetValue2Int0Int8) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                viewModelSearchWordInputGetValue2AppUtil3TextUtilIsEmptyViewModelSearchWordInputGetValue2Int0Int80 = (viewModelSearchWordInputGetValue2AppUtil3TextUtilIsEmptyViewModelSearchWordInputGetValue2Int0Int8) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // 0x1c means a slot 2 change, a new view model or a full invalidation. The LiveData in
            // slot 2 comes from getCanSearch.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getProgress()
                    viewModelProgress = viewModel.getCanSearch();
                }
                updateLiveDataRegistration(2, viewModelProgress);


                if (viewModelProgress != null) {
                    // read viewModel.getProgress().getValue()
                    viewModelProgressGetValueJavaLangBoolean = viewModelProgress.getValue();
                }


                // safeUnbox turns a missing value into false, which hides the pager and the tabs.
                viewModelProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGetValueJavaLangBoolean);
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelProgressGetValue) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // The pager and tabLayout share this one value, so they always appear and
                // disappear together.
                pagerVISIBLEInt8Int0 = (viewModelProgressGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // Views are touched only after every value has been computed, and each group only when its
        // mask matched. A group whose bits are clear keeps its current view state.
        if ((dirtyFlags & 0x19L) != 0) {

            this.titleText.setVisibility(viewModelCloseButtonVISIBLEInt0Int8);
            this.resultRecyclerView.setVisibility(viewModelHasSearchWordGetValueJavaLangBooleanFalseView);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.closeButton.setVisibility(viewModelSearchWordInputGetValue2AppUtil3TextUtilIsEmptyViewModelSearchWordInputGetValue2Int0Int80);
            // Writes the LiveData value into the EditText, so a search word set by the view model
            // shows in the field.
            adapters.TextBindingAdapter.setText(this.searchEditText, viewModelSearchWordInputGetValue2);
        }
        // Only invalidateAll sets 0x10. The close listener and the text watcher are therefore
        // attached once per full invalidation, not on each value change or view model swap.
        if ((dirtyFlags & 0x10L) != 0) {

            app.ui.binding.ViewBindingAdapter.setOnClick(this.closeButton, mClickListener);
            // Attaching mInputCallback here is what connects typing in the field to the view
            // model.
            adapters.TextBindingAdapter.setTextWatcher(this.searchEditText, null, null, null, mInputCallback);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.pager.setVisibility(pagerVISIBLEInt8Int0);
            this.tabLayout.setVisibility(pagerVISIBLEInt8Int0);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(final int localPosition, @Nullable final View __internalView) {
        // localize variables for thread safety
        com.sysazo.travel.ui.explore.search.FreeWordSearchViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;


        // A click that arrives while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) == (null);
        if (!viewModelJavaLangObjectNull) {

            viewModel.requestClose();
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Assigns rather than ORs, so all earlier bits are replaced by the full-invalidation
            // bit.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Slot 0 holds
        // getHasSearchWord, slot 1 getSearchWordInput and slot 2 getCanSearch.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelHasHistory((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelHasHistory(final androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasHistory, final int fieldId) {
        switch (fieldId) {
            // A LiveData observer reports BR._all. Any other fieldId returns false and does not
            // schedule a rebind.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSearchText(final androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchText, final int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelProgress(final androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, final int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 120 is the variable id of viewModel
        if (120 == variableId) {
            // Any variable id other than 120 makes this method return false.
            setViewModel((com.sysazo.travel.ui.explore.search.FreeWordSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final com.sysazo.travel.ui.explore.search.FreeWordSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of 0x19, 0x1a and 0x1c, so a new view model refreshes all three groups.
            // It is not part of 0x10, so the listeners are not reattached.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
}
