/*
 * Binds an airport search screen to AirportSearchViewModel. The search EditText shows the view
 * model's query LiveData and writes edits back into it, and the clear button is hidden only when
 * that query is an empty string. Setting the view model, a change in the observed query, and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and pushes the values to the views. onPositionClicked asks
 * the view model to clear its query.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingadapter.ViewClickAdapters;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.reservation.add.flight.AirportSearchViewModel;

import app.listener.ClickListener;

public class AirportSearchBinding extends AirportSearchBinding2 implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mboundView4;
    // Inverse Binding Event Handlers
    @NonNull
    private InverseBindingListener searchTextChanged = new InverseBindingListener() {
        // Copies the EditText's current text into the view model's query LiveData on each text
        // change reported by the watcher. If either the view model or its LiveData is null, the
        // edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.getValue()
            String viewModelSearchTextGetValue = TextViewBindingAdapter.getTextString(searchEditText);
            // viewModel
            AirportSearchViewModel viewModel = mViewModel;
            // viewModel.searchText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;
            // viewModel.searchText != null
            boolean viewModelSearchTextJavaLangObjectNull = false;

            viewModelSearchTextJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSearchTextJavaLangObjectNull) {


                viewModelSearchText = viewModel.getQueryLiveData();

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {





                    viewModelSearchText.setValue(viewModelSearchTextGetValue);
                }
            }
        }
    };
    /**
     * Bits of pending work, read and written only under the instance lock; the flag mapping at the
     * end of the class names them. Starting at all ones makes hasPendingBindings true even before
     * the constructor's invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get slots 3 to 5 in the array that
        // mapBindings fills. Slots 0 to 2 hold the root layout, the EditText and the ImageButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.airport_search_toolbar, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.airport_list_empty, 5);
    }

    public AirportSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AirportSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; the query LiveData uses local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchEditText.setTag(null);
        this.clearButton.setTag(null);
        setRootTag(root);
        // listeners
        this.mboundView4 = new ClickListener(this, 1);
        // Schedules the first full bind, which also attaches the text watcher and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, because 0x4 alone already drives every branch of
                // executeBindings, including the one-time listener setup.
                mDirtyFlags = 0x4L;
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
        // 120 is the only variable id this binding accepts. Any other id returns false and is
        // ignored.
        if (120 == variableId) {
            setViewModel((AirportSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AirportSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view model bit, so the next pass re-reads the query and re-registers
            // its observer but does not reattach the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onReadViewModelSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onReadViewModelSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchText, int fieldId) {
        // Only field id 0, the LiveData value change, marks the query bit. Other ids return false,
        // so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so bits set during the bind stay for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AirportSearchViewModel viewModel = mViewModel;
        java.lang.String viewModelSearchTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;
        boolean clearButtonShown = false;
        int clearButtonVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelSearchText = viewModel.getQueryLiveData();
                }
            // Also called with null when there is no view model or LiveData, which drops any
            // observer held on a previous LiveData.
            updateLiveDataRegistration(0, viewModelSearchText);


                if (viewModelSearchText != null) {
                    // read viewModel.searchText.getValue()
                    viewModelSearchTextGetValue = viewModelSearchText.getValue();
                }

                // the clear button is hidden only for an empty, non-null text
                clearButtonShown = !(viewModelSearchTextGetValue != null ? viewModelSearchTextGetValue.isEmpty() : false);
            if((dirtyFlags & 0x7L) != 0) {
                if(clearButtonShown) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // For example, null text keeps the visibility at 0 (View.VISIBLE), "abc" also
                // keeps it visible, and "" sets it to GONE.
                if (!clearButtonShown) {
                    clearButtonVisibility = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.searchEditText, viewModelSearchTextGetValue);
            this.clearButton.setVisibility(clearButtonVisibility);
        }
        // Only the full bind (bit 0x4) attaches the listeners, so they are installed once per
        // invalidateAll rather than on every query change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, null, null, searchTextChanged);
            ViewClickAdapters.setOnClick(this.clearButton, mboundView4);
        }
    }

    /**
     * Clears the query through the view model. With no view model set, the call does nothing;
     * position and view are not read.
     */
    @Override
    public final void onPositionClicked(int position, android.view.View view) {
        // viewModel
        AirportSearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.clearQuery();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.searchText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): clear button hidden
        flag 4 (0x10L): clear button shown
    flag mapping end*/
}
