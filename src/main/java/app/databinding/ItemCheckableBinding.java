/*
 * Binds a checkable row: setChecked and setViewModel store their values and raise flag bits, and F
 * pushes the checked state to the check box. F installs the two click listeners on the initial
 * pass only, on the row and on the check box. Clicks come back through ClickListener to
 * onPositionClicked with source id 1 for the row and 2 for the check box. A row click performs a
 * click on the check box, and a check box click calls reset on the listener held in viewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.ui.binding.ViewBindingAdapter;
import evnevio.DalroRelFilterListener;
import app.listener.ClickListener;

public class ItemCheckableBinding extends CheckableLayoutBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // With no id table, the two binding slots hold only the root layout (0) and the check box
        // (1).
        sViewsWithIds = null;
    }

    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemCheckableBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCheckableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Each number is the source id that onPositionClicked switches on; both listeners are
        // created before Z, so they already exist when the initial pass reads them.
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        Z();
    }

    @Override
    public void Z() {
        synchronized(this) {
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
        if (71 == variableId) {
            // A value of the wrong type fails the cast with a ClassCastException.
            setViewModel((DalroRelFilterListener) variable);
        }
        else if (47 == variableId) {
            // setChecked takes a primitive, so a null Boolean here throws a NullPointerException
            // while unboxing.
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DalroRelFilterListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is not tested in F; onPositionClicked reads viewModel only at click time, so
            // a new listener takes effect on the next click without a rebind.
            mDirtyFlags |= 0x1L;
        }
        i(71);
        super.h0();
    }
    public void setChecked(boolean Checked) {
        this.isChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        i(47);
        super.h0();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void F() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean checked = this.isChecked;

        // Runs for a checked change (0x2) or the initial pass (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        // Only the initial mask carries 0x4, so the listeners are installed once and stay in place
        // for the life of the binding.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdapter.setOnClick(this.checkBox, mCallback2);
            ViewBindingAdapter.setOnClick(this.rootLayout, mCallback1);
        }
    }

    @Override
    public final void onPositionClicked(int sourceId, android.view.View callbackView) {
        switch(sourceId) {
            case 1: {
                // a click on the row toggles the check box
                android.view.View checkBox = this.checkBox;
                if (checkBox != null) {
                    checkBox.performClick();
                }
                break;
            }
            case 2: {
                DalroRelFilterListener viewModel = this.viewModel;
                // With no listener set, a click on the check box does nothing here.
                if (viewModel != null) {
                    viewModel.reset();
                }
                break;
            }
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): checked
        flag 2 (0x4L): null
    flag mapping end*/
}
