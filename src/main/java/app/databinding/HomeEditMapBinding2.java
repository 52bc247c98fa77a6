/*
 * Binds the home edit map screen's three buttons to view model actions. The constructor maps
 * twelve views, creates three click listeners tagged with ids 1 to 3, and schedules a first pass.
 * executeBindings attaches the listeners when the rebind-all bit is set, and onPositionClicked
 * routes each click by id to the current view model. Nothing is observed, so later passes do no
 * work unless invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.ViewAdapters;
import app.listener.ClickListener;

public class HomeEditMapBinding2 extends HomeEditMapBaseBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight views found by id fill slots 4 to 11 of the twelve-slot bindings array. Slots 0 to 3
     * hold the four views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 4);
        sViewsWithIds.put(com.sysazo.travel.R.id.guideline, 5);
        sViewsWithIds.put(com.sysazo.travel.R.id.address_display_card, 6);
        sViewsWithIds.put(com.sysazo.travel.R.id.icon_home, 7);
        sViewsWithIds.put(com.sysazo.travel.R.id.header_title, 8);
        sViewsWithIds.put(com.sysazo.travel.R.id.registered_address, 9);
        sViewsWithIds.put(com.sysazo.travel.R.id.address_register_card, 10);
        sViewsWithIds.put(com.sysazo.travel.R.id.address_text, 11);
    }
    // OnClickListener Callbacks
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The listeners are built once and reused. The view model is looked up at click time, so they
     * never need replacing when it changes.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public HomeEditMapBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private HomeEditMapBinding2(androidx.databinding.DataBindingComponent bindingComponent, View
            root,
                                Object[] bindings) {
        // The local field count is 0 because this binding observes nothing, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
        this.dismissButton.setTag(null);
        this.postButton.setTag(null);
        this.rootLayout.setTag(null);
        this.saveAddressButton.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll, so they exist when the first pass
        // attaches them.
        mCallback3 = new ClickListener(this, 3);
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit that makes executeBindings attach anything.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.map.HomeEditMapViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.map.HomeEditMapViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks the change, but executeBindings tests only 0x2, so a new view model
            // changes no views. Clicks still reach the new view model because onPositionClicked
            // reads this.viewModel each time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listener mapping: callback 2 goes on saveAddressButton, callback 1 on dismissButton, and
        // callback 3 on postButton.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewAdapters.setOnClick(this.saveAddressButton, mCallback2);
            ViewAdapters.setOnClick(this.dismissButton, mCallback1);
            ViewAdapters.setOnClick(this.postButton, mCallback3);
        }
    }

    /**
     * Dispatches by callback id, not by view: 1 calls dismiss, 2 calls postVoidState and 3 calls
     * saveAddress. With the wiring in executeBindings, saveAddressButton therefore triggers
     * postVoidState and postButton triggers saveAddress. With no view model set, a click does
     * nothing, and unknown ids match no case.
     */
    @Override
    public final void onPositionClicked(int callbackId, android.view.View view) {
        // Captured once, so the null check and the call use the same reference.
        com.sysazo.travel.ui.map.HomeEditMapViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch (callbackId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.postVoidState();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.saveAddress();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.dismiss();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): rebind all
    flag mapping end*/
}
