/*
 * Binds a filter row made of a ConstraintLayout and a CheckBox. The check box mirrors the selected
 * flag, a click on the check box calls onAllProvidersSelected on the filter listener, and a click
 * anywhere else on the row is forwarded to the check box. Setters mark bits in mDirtyFlags (0x1
 * listener, 0x2 selected, 0x4 full rebind) and request a rebind. executeBindings takes and clears
 * those bits and updates only what changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.CheckedBindingAdapter;
import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;

import com.sysazo.travel.ui.filter.ProviderAdapter;

public class FilterItemBinding5 extends FilterItemBinding4 implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    /**
     * Created with 2 and attached to the check box; case 2 in onPositionClicked handles it.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public FilterItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two bound views: slot 0 is the row layout and slot 1 the check box, and they
        // are passed to the superclass in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FilterItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.checkBox.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickListener(this, 2);
        // mCallback2 is created with 1 and attached to the row layout; case 1 in onPositionClicked
        // handles it.
        this.mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps bits set by setters during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;

        // 0x6 means the selected flag changed (0x2) or a full rebind is due (0x4). A change to the
        // listener alone leaves the check box untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            CheckedBindingAdapter.setChecked(this.checkBox, selected);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Both listeners are fixed objects, so attaching them on the full rebind is enough.
            ViewBindingAdapter.setOnClick(this.checkBox, this.mCallback1);
            ViewBindingAdapter.setOnClick(this.itemLayout, this.mCallback2);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onPositionClicked(int position, View view) {
        switch (position) {
            case 1: {
                // a click on the row toggles the check box
                boolean checkBoxJavaLangObjectNull = false;
                android.widget.CheckBox checkBox = this.checkBox;
                checkBoxJavaLangObjectNull = (checkBox) != (null);
                if (checkBoxJavaLangObjectNull) {

                    // performClick toggles the check box and then runs its own click listener,
                    // mCallback1, so a row click also ends up in case 2.
                    checkBox.performClick();
                }


                break;
            }
            case 2: {
                // The listener is read at click time. If none is set, the only effect of the click
                // is the check box toggle.
                ProviderAdapter.ProviderListener filterViewModel = this.filterViewModel;
                // filterViewModel != null
                boolean filterViewModelJavaLangObjectNull = false;
                filterViewModelJavaLangObjectNull = (filterViewModel) != (null);
                if (filterViewModelJavaLangObjectNull) {


                    filterViewModel.onAllProvidersSelected();
                }


                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        if (71 == variableId) {
            {
                setFilterViewModel((ProviderAdapter.ProviderListener) variable);
            }
            variableSet = true;
        } else {
            // Id 71 sets the listener and id 47 the checked state. For id 47 the value is unboxed
            // into the boolean parameter of setChecked, so it must be a non-null Boolean.
            if (47 == variableId) {
                {
                    setChecked((Boolean) variable);
                }
                variableSet = true;
            } else {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public void setChecked(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            // Only bit 0x2 drives the check box update in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setFilterViewModel(@Nullable ProviderAdapter.ProviderListener filterViewModel) {
        this.filterViewModel = filterViewModel;
        synchronized (this) {
            // Bit 0x1 drives no view update; the listener is only read when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
}
