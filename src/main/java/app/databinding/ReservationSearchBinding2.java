/*
 * Binds the reservation search screen to a ReservationSearchViewModel. Only the query LiveData is
 * observed, in slot 0, which sets dirty bit 0x1. The transport type and the search condition are
 * read only when setViewModel sets 0x2 or invalidateAll sets 0x4. executeBindings derives the
 * clear button's visibility and titleText's wording and color from whether the trimmed query is
 * empty, and shows titleText only for a NAME transport type whose search condition is not HOTEL.
 * The query field is kept two-way through mInputCallback. Clicks on the clear button and the title
 * both go to onPositionClicked, which dispatches on the listener id.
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
import com.sysazo.travel.constants.ReservationType2;
import com.sysazo.travel.constants.SortCriterion;

@SuppressWarnings("unchecked")
public class ReservationSearchBinding2 extends ReservationSearchBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No layouts are included here, so there is no include table to pass to mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 4 and 5 are found by id. Slots 0 to 3 are found by their binding tags.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.search_result_layout, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    /**
     * Both click listeners call back into onPositionClicked. The ids they are built with are how
     * that method tells the title text from the clear button.
     */
    @NonNull
    private final android.view.View.OnClickListener mClickListener2;
    @NonNull
    private final android.view.View.OnClickListener mClickListener;


    // writes the text typed into the search field back to the view model
    private androidx.databinding.InverseBindingListener mInputCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            final java.lang.String callbackArg = adapters.TextBindingAdapter.getTextString(searchEdit);
            final com.sysazo.travel.ui.reservation.add.search.ReservationSearchViewModel viewModel = ReservationSearchBinding2.this.viewModel;

            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelQueryJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQuery = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelQuery = viewModel.getQuery();

                viewModelQueryJavaLangObjectNull = (viewModelQuery) != (null);
                if (viewModelQueryJavaLangObjectNull) {




                    // Setting the value makes the slot 0 observer set 0x1. The rebind that follows
                    // recomputes the clear button and the title from the new text.
                    viewModelQuery.setValue(callbackArg);
                }
            }
        }
    };
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    @SuppressLint("RestrictedApi")
    public ReservationSearchBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // The count 6 covers slots 0 to 5, which the private constructor reads.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReservationSearchBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The local field count 1 provides the single slot 0 used for the query.
        super(
                bindingComponent,
                root,
                1
                , (android.widget.TextView) bindings[3]
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageButton) bindings[2]);

        this.titleText.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.searchEdit.setTag(null);
        this.clearButton.setTag(null);

        setRootTag(root);
        // listeners
        mClickListener2 = new app.listener.ClickListener(this, 2);
        mClickListener = new app.listener.ClickListener(this, 1);

        // Sets 0x4, so the first pass reads every value and attaches all listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sysazo.travel.ui.reservation.add.search.ReservationSearchViewModel viewModel = this.viewModel;
        java.lang.String viewModelQueryGetValue = null;
        java.lang.String stringCharactersVISIBLEInt8Int0 = null;
        com.sysazo.travel.constants.ReservationType2 viewModelSearchCondition = null;
        boolean viewModelQueryGetValueInt0Int8 = false;
        int viewModelQueryGetValueAppUtil3TextUtilIsEmptyViewModelQueryGetValueInt0Int8 = 0;
        int stringCharactersVISIBLEInt8Int0AppUtil3TextUtilIsEmptyViewModelQueryGetValueStringCharactersVISIBLEInt8Int0Int8 = 0;
        com.sysazo.travel.constants.SortCriterion viewModelTransportType = null;
        boolean viewModelSearchConditionHOTELReservationType2Int0Int8 = false;
        int viewModelTransportTypeNAMESortCriterionInt0Int8 = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelQuery = null;
        boolean viewModelTransportTypeNAMESortCriterion = false;
        boolean titleTextVisible = false;
        if ((dirtyFlags & 0x7L) != 0) {

            // 0x6 means a new view model or a full invalidation. These two values are plain
            // getters with no observer, so a change to them shows only after one of those events.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.transportType
                    viewModelTransportType = viewModel.getTransportType();
                    // read viewModel.searchCondition
                    viewModelSearchCondition = viewModel.getSearchCondition();
                }


                // read viewModel.transportType == SortCriterion.NAME
                viewModelTransportTypeNAMESortCriterion = (viewModelTransportType) == (SortCriterion.NAME);
                // Bit 0x10 in the local copy tells the step further down that transportType is
                // NAME, and so whether searchCondition has to be compared at all.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelTransportTypeNAMESortCriterion) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
            }
            // The query is re-read for any of the three bits, including a slot 0 change.
            if (viewModel != null) {
                // read viewModel.getQuery()
                viewModelQuery = viewModel.getQuery();
            }
            // Registering null drops the observer left on a previous view model's query.
            updateLiveDataRegistration(0, viewModelQuery);


            if (viewModelQuery != null) {
                // read viewModel.getQuery().getValue()
                viewModelQueryGetValue = viewModelQuery.getValue();
            }


            viewModelQueryGetValueInt0Int8 = android.text.TextUtils.isEmpty(app.util.TextUtil.trimWhitespace(viewModelQueryGetValue));
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelQueryGetValueInt0Int8) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
            }


            viewModelQueryGetValueAppUtil3TextUtilIsEmptyViewModelQueryGetValueInt0Int8 = (viewModelQueryGetValueInt0Int8) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            // For example, an empty trimmed query hides clearButton and gives titleText the
            // disenable string in usuzumi. A non-empty query shows clearButton and uses the enable
            // string in theme_accent.
            stringCharactersVISIBLEInt8Int0 = (viewModelQueryGetValueInt0Int8) ? (titleText.getResources().getString(R.string.reservation_detail_route_name_setting_button_disenable)) : (titleText.getResources().getString(R.string.reservation_detail_route_name_setting_button_enable));
            stringCharactersVISIBLEInt8Int0AppUtil3TextUtilIsEmptyViewModelQueryGetValueStringCharactersVISIBLEInt8Int0Int8 = androidx.databinding.ViewDataBinding.getColorFromResource(titleText, (viewModelQueryGetValueInt0Int8) ? (R.color.usuzumi) : (R.color.theme_accent));
        }
        // The comparison runs only when transportType is NAME. Otherwise the flag keeps its false
        // default, which hides the title.
        if ((dirtyFlags & 0x10L) != 0) {
            // read viewModel.searchCondition != ReservationType2.HOTEL
            viewModelSearchConditionHOTELReservationType2Int0Int8 = (viewModelSearchCondition) != (ReservationType2.HOTEL);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // the title is shown only for a search by name that is not for a hotel
            titleTextVisible = (viewModelTransportTypeNAMESortCriterion) && (viewModelSearchConditionHOTELReservationType2Int0Int8);
            if ((dirtyFlags & 0x6L) != 0) {
                if (titleTextVisible) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            viewModelTransportTypeNAMESortCriterionInt0Int8 = (titleTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Text and color follow the query, but the title's visibility is set separately under 0x6.
        if ((dirtyFlags & 0x7L) != 0) {

            adapters.TextBindingAdapter.setText(this.titleText, stringCharactersVISIBLEInt8Int0);
            this.titleText.setTextColor(stringCharactersVISIBLEInt8Int0AppUtil3TextUtilIsEmptyViewModelQueryGetValueStringCharactersVISIBLEInt8Int0Int8);
            adapters.TextBindingAdapter.setText(this.searchEdit, viewModelQueryGetValue);
            this.clearButton.setVisibility(viewModelQueryGetValueAppUtil3TextUtilIsEmptyViewModelQueryGetValueInt0Int8);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleText.setVisibility(viewModelTransportTypeNAMESortCriterionInt0Int8);
            // The hint depends on both the condition and the transport type, so it is refreshed
            // only together with them.
            app.ui.binding.SearchHintBindings.setSearchHint(this.searchEdit, viewModelSearchCondition, viewModelTransportType);
        }
        // Only invalidateAll sets 0x4, so the listeners and the text watcher are attached once per
        // full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            app.ui.binding.ViewBindingAdapter.setOnClick(this.titleText, mClickListener2);
            adapters.TextBindingAdapter.setTextWatcher(this.searchEdit, null, null, null, mInputCallback);
            app.ui.binding.ViewBindingAdapter.setOnClick(this.clearButton, mClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(final int localPosition, @Nullable final View __internalView) {
        // localize variables for thread safety
        int callbackArg_0 = localPosition;
        com.sysazo.travel.ui.reservation.add.search.ReservationSearchViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) == (null);

        // The position is the id given when the listener was built: 1 comes from clearButton and 2
        // from titleText. Any other value does nothing, as does a click while no view model is
        // set.
        switch (callbackArg_0) {
            case (1): {
                if (!viewModelJavaLangObjectNull) {

                    viewModel.notifySearchCompleted();
                }
                break;
            }
            case (2): {
                if (!viewModelJavaLangObjectNull) {

                    viewModel.notifyQueryEntered();
                }
                break;
            }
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registration here, and it holds the query LiveData.
            case 0: {
                return onChangeViewModelSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelSearchText(final androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchText, final int fieldId) {
        switch (fieldId) {
            // Observers report BR._all. Any other fieldId returns false and does not schedule a
            // rebind.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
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
            setViewModel((com.sysazo.travel.ui.reservation.add.search.ReservationSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final com.sysazo.travel.ui.reservation.add.search.ReservationSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x2 falls within 0x7 and 0x6 but not 0x4, so a new view model re-reads every value
            // without reattaching the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
}
