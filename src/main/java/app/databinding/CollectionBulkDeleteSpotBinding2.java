/*
 * Binds the bulk spot delete screen to its view model. The title text's background and enabled
 * state follow a Boolean LiveData taken from the view model, and taps on the title text go to the
 * view model's logDeleteTap. That LiveData is observed as local field 0, so its changes reach
 * onFieldChange, set bit 0x1 and lead to a rebind; setViewModel sets 0x2 and invalidateAll sets
 * 0x4. executeBindings snapshots and clears these bits, re-reads the LiveData whenever any of the
 * three is set and registers the observer on the current LiveData each time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import adapters.ViewBackgroundBindingAdapter;
import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;
import compat.ContextDrawableCompat;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.collection.spot.delete.CollectionBulkDeleteSpotViewModel;

public class CollectionBulkDeleteSpotBinding2 extends CollectionBulkDeleteSpotBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Built once with this binding as its callback and id 1, then installed on the title text
     * during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener callback;

    /**
     * Bits: 0x1 the observed value changed, 0x2 the view model was replaced, 0x4 full rebind; the
     * starting -1 becomes 0x4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public CollectionBulkDeleteSpotBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CollectionBulkDeleteSpotBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single LiveData registered in
        // slot 0.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 4L;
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
        if (120 == variableId) {
            setViewModel((CollectionBulkDeleteSpotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CollectionBulkDeleteSpotViewModel viewModel) {
        this.viewModel = viewModel;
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
                // Local field 0 is the only observed field, so any other id reports no change.
                return onAllCheckedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onAllCheckedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AllChecked, int fieldId) {
        // Returning true tells the base class that this binding needs a rebind; other field ids
        // are ignored.
        switch (fieldId) {
            // any property of the observed value
            case 0:
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so changes that arrive while binding
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelGetMutableAllCheckedGetValue = false;
        com.sysazo.travel.ui.collection.spot.delete.CollectionBulkDeleteSpotViewModel viewModel = this.viewModel;
        boolean javaLangBooleanTrueAllChecked = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGetMutableAllChecked = null;
        java.lang.Boolean viewModelGetMutableAllCheckedGetValueJavaLangObjectNull = null;
        android.graphics.drawable.Drawable titleTextAndroidDrawableDrawableTitleTextAndroidContentContextGetDrawableJavaLangIntegerInt0 = null;

        // Mask 0x7 covers all three dirty bits, so any of them recomputes the checked state and
        // the drawable.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMutableAllChecked()
                    viewModelGetMutableAllChecked = viewModel.getMutableAnyChecked();
                }
                // This runs even when the view model or its LiveData is null, so the observer
                // always follows the current object; passing null drops any earlier observer in
                // slot 0.
                updateLiveDataRegistration(0, viewModelGetMutableAllChecked);

                // A missing view model, a missing LiveData or a null value all become false
                // through safeUnbox below, which gives a disabled title with the disabled
                // selector.
                if (viewModelGetMutableAllChecked != null) {
                    // read viewModel.getMutableAllChecked().getValue()
                    viewModelGetMutableAllCheckedGetValueJavaLangObjectNull = viewModelGetMutableAllChecked.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getMutableAllChecked().getValue())
                viewModelGetMutableAllCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetMutableAllCheckedGetValueJavaLangObjectNull);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelGetMutableAllCheckedGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getMutableAllChecked().getValue()) ? true : false
                javaLangBooleanTrueAllChecked = (viewModelGetMutableAllCheckedGetValue) ? (true) : (false);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getMutableAllChecked().getValue()) ? @drawable/selector_theme : @drawable/selector_theme_disable
                titleTextAndroidDrawableDrawableTitleTextAndroidContentContextGetDrawableJavaLangIntegerInt0 = ContextDrawableCompat.getDrawable(titleText.getContext(), (viewModelGetMutableAllCheckedGetValue) ? (com.sysazo.travel.R.drawable.selector_theme) : (com.sysazo.travel.R.drawable.selector_theme_disable));
        }
        // Example: with the value TRUE the title gets selector_theme and is enabled; with FALSE or
        // null it gets selector_theme_disable and is disabled.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBackgroundBindingAdapter.setBackground(this.titleText, titleTextAndroidDrawableDrawableTitleTextAndroidContentContextGetDrawableJavaLangIntegerInt0);
            this.titleText.setEnabled(javaLangBooleanTrueAllChecked);
        }
        // The listener is set only on a full rebind, because it reads this.viewModel at tap time
        // and never holds a view model itself.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setOnClick(this.titleText, callback);
        }
    }

    @Override
    public final void onPositionClicked(int viewId, android.view.View callbackArg_0) {
        com.sysazo.travel.ui.collection.spot.delete.CollectionBulkDeleteSpotViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Taps made before a view model is set are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.logDeleteTap();
        }
    }
}
