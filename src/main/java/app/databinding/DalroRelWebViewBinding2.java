/*
 * Binds a web view screen's view model to its layout and keeps a loading overlay in step with it.
 * The constructor maps four views from the root, hands the web view and toolbar to the superclass,
 * then calls Z so that the first pass of F evaluates every branch. Setting the view model raises
 * flag 0x2, and a change on the observed status field raises flag 0x1 through onFieldChange. F
 * takes and clears the flags under the lock, derives the loading layout's visibility from the
 * status value's isHidden, and passes the loading state to LoadingLayoutKt.bindViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.webview.dalrorel.DalroRelWebViewViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingState;

import app.dialog.LoadingLayoutKt;

public class DalroRelWebViewBinding2 extends DalroRelWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 2 and 3 of the bindings array receive the views with these ids; slots 0 and 1 are
        // read as the root and the loading layout in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sysazo.travel.R.id.contents_webview, 2);
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    private final LoadingLayout loadingLayout;

    public DalroRelWebViewBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 covers slots 0 through 3, the highest index used by the id table and
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DalroRelWebViewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observable field that F registers at index
        // 0.
        super(bindingComponent, root, 1
            , (com.sysazo.travel.ui.widget.CustomWebView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.loadingLayout = (LoadingLayout) bindings[1];
        this.loadingLayout.setTag(null);
        setRootTag(root);
        // Called last so that every view field is assigned before the dirty mask is reset.
        Z();
    }

    @Override
    public void Z() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough because both mask tests in F (0x7
                // and 0x6) include that bit, so the first pass rebinds everything.
                mDirtyFlags = 0x4L;
        }
        h0();
    }

    @Override
    public boolean X() {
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
        // 120 is the only variable id accepted; any other id returns false and changes nothing,
        // and a value of the wrong type fails the cast with a ClassCastException.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.webview.dalrorel.DalroRelWebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.webview.dalrorel.DalroRelWebViewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Both mask tests in F include 0x2, so a new view model re-reads the loading state and
            // rebinds both the visibility and the loading layout.
            mDirtyFlags |= 0x2L;
        }
        i(120);
        super.h0();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the status ObservableField registered in F; any other local field id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingState(ObservableField<LoadingLayout.LoadingState> LoadingState, int fieldId) {
        // Only field id 0 raises flag 0x1; other field ids on the same object return false and
        // leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void F() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock the setters use means a flag raised during
            // this pass is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        DalroRelWebViewViewModel viewModel = this.viewModel;




        LoadingState viewModelLoadingState = null;
        ObservableField<LoadingLayout.LoadingState> viewModelLoadingStateState = null;
        boolean ViewModelLoadingStateIsHiddenJavaLangObjectNull = false;
        int ViewModelLoadingStateIsHiddenJavaLangObjectNullViewGONEViewVISIBLE = 0;
        LoadingLayout.LoadingState ViewModelLoadingStateValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // With a null view model every derived value stays null or false, which leaves the
                // loading layout VISIBLE and passes null to bindViewModel.
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }


                    // read viewModel.loadingState.state
                    viewModelLoadingStateState = (viewModelLoadingState != null) ? viewModelLoadingState.getStatus() : null;
                    // Registering at index 0 routes later changes of this field to
                    // onChangeLoadingState; when there is no status, null is registered in its
                    // place.
                    updateRegistration(0, viewModelLoadingStateState);


                    // read viewModel.loadingState.state.value
                    ViewModelLoadingStateValue = (viewModelLoadingStateState != null) ? viewModelLoadingStateState.get() : null;


                    // read viewModel.loadingState.state.value.isHidden
                    ViewModelLoadingStateIsHiddenJavaLangObjectNull = ((ViewModelLoadingStateValue) != (null)) ? ViewModelLoadingStateValue.isHidden() : false;
                // Bit 0x10 records the hidden branch and 0x8 the shown one; neither bit is tested
                // again later in this method.
                if((dirtyFlags & 0x7L) != 0) {
                    if(ViewModelLoadingStateIsHiddenJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read viewModel.loadingState.state.value.isHidden ? View.GONE : View.VISIBLE
                    ViewModelLoadingStateIsHiddenJavaLangObjectNullViewGONEViewVISIBLE = ((ViewModelLoadingStateIsHiddenJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for a status change, a new view model or the initial pass. Example:
            // value.isHidden() true gives View.GONE; a null value counts as not hidden and gives
            // View.VISIBLE.
            this.loadingLayout.setVisibility(ViewModelLoadingStateIsHiddenJavaLangObjectNullViewGONEViewVISIBLE);
        }
        // A status-only change (dirtyFlags 0x1) gives 0x1 & 0x6 = 0, so only the visibility is
        // updated and the loading state is not bound again.
        if ((dirtyFlags & 0x6L) != 0) {

            LoadingLayoutKt.bindViewModel(this.loadingLayout, viewModelLoadingState);
        }
    }
    /**
     * The all-ones starting value is replaced with 0x4 when the constructor calls Z.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingState.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.loadingState.state.value.isHidden is false
        flag 4 (0x10L): viewModel.loadingState.state.value.isHidden is true
    flag mapping end*/
}
