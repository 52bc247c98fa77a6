/*
 * Concrete data binding for the address search screen. Pending work is kept as bits in
 * mDirtyFlags: 0x1 means the keyword value changed, 0x2 means the view model was replaced, and 0x4
 * means a full rebind. executeBindings clears those bits and reads the view model's keyword
 * LiveData. It writes the keyword into searchEdit and shows clearButton only when the trimmed
 * keyword is non-empty. Edits flow back through searchTextWatcher into the same LiveData, and
 * clicks on the title and clear button arrive in onPositionClicked, which calls the view model.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.ClickBindings;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.address.AddressSearchViewModel;
import app.listener.ClickListener;
import app.util.TextUtil;

public class AddressSearchBinding2 extends AddressSearchBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, keyed to their slot in the bindings array
     * given to the private constructor: toolbar at 4, search_result_layout at 5.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.search_result_layout, 5);
    }

    /**
     * Bound to titleText in executeBindings and built with id 2, so its clicks reach case 2 of
     * onPositionClicked.
     */
    private final View.OnClickListener mCallbackBackClick;

    /**
     * Bound to clearButton and built with id 1, so its clicks reach case 1 of onPositionClicked.
     */
    private final View.OnClickListener mCallbackClearClick;

    /**
     * Pending-work bitmask, read and written only inside synchronized(this); the -1 start value is
     * replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AddressSearchBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array, indices 0 to 5, from the layout's tagged views plus
        // the two id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AddressSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, id 0, which executeBindings uses
        // for the keyword LiveData.
        super(
                bindingComponent, root, 1,

                (TextView) bindings[3],
                (FrameLayout) bindings[5],
                (ConstraintLayout) bindings[0],
                (Toolbar) bindings[4],
                (EditText) bindings[1],
                (ImageButton) bindings[2]
        );
        this.titleText.setTag(null);
        this.resultLayout.setTag(null);
        this.searchEdit.setTag(null);
        this.clearButton.setTag(null);
        setRootTag(root);

        this.mCallbackBackClick = new ClickListener(this, 2);
        this.mCallbackClearClick = new ClickListener(this, 1);

        // Marks everything dirty, so the first pass also attaches the click listeners and text
        // watcher, which happens only under bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x4 alone is enough: every mask tested in
            // executeBindings (0x7 and 0x4) includes it.
            mDirtyFlags = 4;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 120 is accepted; any other id leaves the binding untouched and returns
        // false. A value that is not an AddressSearchViewModel throws ClassCastException here.
        if (120 == variableId) {
            setViewModel((AddressSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AddressSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass fetch the keyword LiveData again from the new view
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the keyword LiveData registered in executeBindings; returning true asks
        // for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSearchText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchText(MutableLiveData<String> SearchText, int fieldId) {
        // Only field id 0 counts as a change and sets bit 0x1; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving while views are updated
        // sets fresh bits for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> searchTextlangStringLiveData = null;
        String searchTextlangStringLiveDataValue = null;
        AddressSearchViewModel viewModel = this.viewModel;
        int clearButtonVisibility = 0;
        boolean isEmpty = false;

        // Any of bits 0x1, 0x2 or 0x4 recomputes the keyword state; with no view model, the
        // keyword stays null.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                searchTextlangStringLiveData = viewModel.getKeywordLiveData();
            }
            // Points observed slot 0 at the current LiveData, so later setValue calls come back
            // through onFieldChange.
            updateLiveDataRegistration(0, searchTextlangStringLiveData);

            if (searchTextlangStringLiveData != null) {
                searchTextlangStringLiveDataValue = searchTextlangStringLiveData.getValue();
            }

            // Example: a keyword that TextUtil.trimWhitespace reduces to an empty string gives
            // isEmpty true and visibility 8 (View.GONE); a keyword with visible text gives 0
            // (View.VISIBLE).
            isEmpty = TextUtils.isEmpty(TextUtil.trimWhitespace(searchTextlangStringLiveDataValue));
            if ((dirtyFlags & 0x7L) != 0) {
                if ((isEmpty)) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Hide the clear button while the trimmed keyword is empty
            clearButtonVisibility = (isEmpty) ? 8 : 0;
        }
        // Listeners are attached only on a full rebind, so ordinary typing never reinstalls them.
        if ((0x4L & dirtyFlags) != 0) {
            ClickBindings.setOnClick(this.titleText, mCallbackBackClick);
            // searchTextWatcher is passed as the inverse listener, so each text change in
            // searchEdit calls its onChange.
            TextViewBindingAdapter.setTextWatcher(this.searchEdit, null, null, null, searchTextWatcher);
            ClickBindings.setOnClick(this.clearButton, mCallbackClearClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText returns early when the field already shows the same
            // text, which stops a value written by searchTextWatcher from echoing back into the
            // field.
            TextViewBindingAdapter.setText(this.searchEdit, searchTextlangStringLiveDataValue);
            this.clearButton.setVisibility(clearButtonVisibility);
        }
    }

    // Writes the edited text back into the view model's keyword
    private final InverseBindingListener searchTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String searchEditGetText = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelSearchTextJavaLangObjectNull = false;
            AddressSearchViewModel viewModel = AddressSearchBinding2.this.viewModel;
            MutableLiveData<String> searchText = null;

            // Reads the field's current content as a String.
            searchEditGetText = TextViewBindingAdapter.getTextString(searchEdit);
            viewModelJavaLangObjectNull = (viewModel != null);
            // With no view model or no keyword LiveData, the edit is stored nowhere.
            if (viewModelJavaLangObjectNull) {
                searchText = viewModel.getKeywordLiveData();
                viewModelSearchTextJavaLangObjectNull = (searchText != null);
                if (viewModelSearchTextJavaLangObjectNull) {
                    searchText.setValue(searchEditGetText);
                }
            }
        }
    };

    @Override
    public final void onPositionClicked(int callbackId, View callbackArg_0) {

        // Dispatches on the id given to each ClickListener in the constructor; a click does
        // nothing while no view model is set.
        switch (callbackId) {
            // Id 1 comes from clearButton and calls triggerSpotSearch.
            case 1: {
                AddressSearchViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerSpotSearch();
                }
                break;
            }
            // Id 2 comes from titleText and calls triggerAddSpot.
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                AddressSearchViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerAddSpot();
                }
                break;
            }
        }
    }
}
