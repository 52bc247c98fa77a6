/*
 * Binds a nearby-spot search screen to its view model in both directions. The searchQuery LiveData
 * fills the search EditText and decides whether the clear button shows, and typing writes the text
 * back into searchQuery through an InverseBindingListener. The clear button gets a ClickListener
 * built around this binding, and onPositionClicked calls requestClearInput when a view model is
 * set. setViewModel and the LiveData observer only set bits in dirtyFlags (0x1 query changed, 0x2
 * new view model, 0x4 full refresh), and executeBindings applies them later.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;
import app.util.TextUtil;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.explore.nearby.NearbySpotSearchViewModel;

public class NearbySpotSearchBinding2 extends NearbySpotSearchBinding implements ClickListener.OnItemClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener mCallback10;
    @NonNull
    private final InverseBindingListener searchTextWatcher;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;
    static {
        viewsWithIds = new SparseIntArray();
        // The toolbar and the two result containers are mapped by id to slots 3 to 5 of the
        // bindings array.
        NearbySpotSearchBinding2.viewsWithIds.put(R.id.toolbar, 3);
            NearbySpotSearchBinding2.viewsWithIds.put(R.id.search_before_layout, 4);
            NearbySpotSearchBinding2.viewsWithIds.put(R.id.search_result_layout, 5);

    }

    public NearbySpotSearchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private NearbySpotSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, the searchQuery LiveData. Bindings slots 0 to 2 hold the root, the
        // EditText and the clear button.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[4]
            , (FrameLayout) bindings[5]
            , (Toolbar) bindings[3]
            , (EditText) bindings[1]
            , (ImageButton) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchText.setTag(null);
        this.clearButton.setTag(null);
        setRootTag(root);
        // Built with this binding as its OnItemClickCallback and the number 1; the listener is
        // created once and installed in the first full pass.
        this.mCallback10 = new ClickListener(this, 1);
        // Runs when the user edits searchText. It reads the current text and stores it in
        // searchQuery with setValue, which must happen on the main thread. The resulting LiveData
        // change sets bit 0x1 and rebinds; TextViewBindingAdapter.setText leaves the field alone
        // when the text already matches, so the round trip ends there.
        this.searchTextWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.searchQuery.getValue()
                    String Serach = null;
                    NearbySpotSearchViewModel Model = null;
                    MutableLiveData<String> ModelQuery = null;
                    Serach = TextViewBindingAdapter.getTextString(searchText);
                    Model = viewModel;
                    // With no view model or no query LiveData, the typed text is not stored
                    // anywhere.
                    if (Model != null) {
                        ModelQuery = Model.getSearchQuery();
                        if (ModelQuery != null) {

                            ModelQuery.setValue(Serach);
                        }
                    }

            }
        };
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that installs the text watcher and the click listener, so
                // this call must run at least once for them to be wired up.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 120 is accepted, as the view model; other ids return false.
        if (120 == variableId) {
            setViewModel((NearbySpotSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NearbySpotSearchViewModel ViewModel) {
        // Bit 0x2 makes the next pass fetch searchQuery from the new view model and re-register
        // slot 0 on it.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelQuery((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelQuery(MutableLiveData<String> ModelQuery, int fieldId) {
        // Only fieldId 0, a new value, marks the query dirty.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets edits made during binding queue
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean modelQueryEmpty = false;
        String modelQueryGet = null;
        NearbySpotSearchViewModel viewModel = this.viewModel;
        MutableLiveData<String> modelQuery = null;
        int clearButtonVisibilityModelQueryGetAndroid = 0;

        // Any of the three bits re-reads the query, so a new view model, a typed change and a full
        // refresh all update the text and the clear button together.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {

                        modelQuery = viewModel.getSearchQuery();
                    }
                // Points slot 0 at the current view model's query LiveData; with no view model,
                // the slot is cleared and the text is set to null.
                updateLiveDataRegistration(0, modelQuery);


                if (modelQuery != null) {

                    modelQueryGet = modelQuery.getValue();
                }



                    // Example: a query whose trimmed form is empty gives true and a GONE clear
                    // button; a query with text left after trimming gives false and VISIBLE.
                    boolean modelQueryGetModelQueryGet = TextUtils.isEmpty(TextUtil.trimWhitespace(modelQueryGet));
                    modelQueryEmpty = modelQueryGetModelQueryGet;
                if((dirtyFlags & 0x7L) != 0) {
                    if(modelQueryEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    clearButtonVisibilityModelQueryGetAndroid = ((modelQueryEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.searchText, modelQueryGet);
            this.clearButton.setVisibility(clearButtonVisibilityModelQueryGetAndroid);
        }
        // Listener wiring happens only on a full refresh, so it runs in the constructor's first
        // pass but not on each query change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.searchText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, searchTextWatcher);
            ViewBindingAdapter.setOnClickListener(this.clearButton, mCallback10);
        }
    }

    @Override
    public final void onPositionClicked(int callbackArg_0, View callbackArg_1){
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        NearbySpotSearchViewModel viewModel = this.viewModel;
        // The view model is copied to a local first, so the null check and the call see the same
        // object even if setViewModel runs in between. The click arguments are not used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // viewModel.requestClearInput()
            viewModel.requestClearInput();
        }
    }
}
