/*
 * Binds a check-box row to a boolean checked state and a plan-area selection listener. Setters
 * store the value, mark a dirty bit and request a rebind; executeBindings then pushes the checked
 * state to the CheckBox and, on a full rebind, attaches click listeners. A tap on the row is
 * forwarded to the check box, and a check-box click calls the listener's onAllAreaSelected.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;

import com.sysazo.travel.ui.filter.PlanAreaAdapter;

public class CheckableItemBinding3 extends FilterItemBinding2 implements ClickListener.OnItemClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final View.OnClickListener checkBoxClickListener;
    private final View.OnClickListener rootClickListener;
    /**
     * Dirty bits: 0x1 item, 0x2 checked, 0x4 full rebind. The -1 start value is replaced by 4 as
     * soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CheckableItemBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings resolves the two views of this layout: index 0 is the root ConstraintLayout
        // and index 1 is the CheckBox.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CheckableItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (ConstraintLayout) bindings[0]);
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 are the same values that onPositionClicked switches on to tell the check
        // box from the row.
        this.checkBoxClickListener = new ClickListener(this, 2);
        this.rootClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This drops any pending item or checked bits, which is harmless because the 0x4 bit
            // alone makes executeBindings bind everything.
            mDirtyFlags = 4L;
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
        // Returns false for any id it does not handle. The setters notify observers with these
        // same ids.
        if (71 == variableId) {
            setItem((PlanAreaAdapter.PlanAreaSelectionListener) variable);
        } else if (47 == variableId) {
            // The cast unboxes into a primitive parameter, so passing null for this id throws
            // NullPointerException.
            setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(PlanAreaAdapter.PlanAreaSelectionListener ites) {
        // Bit 0x1 drives no view update in executeBindings, because the listener is read only when
        // a click arrives.
        this.mItem = ites;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter that runs during binding
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checked = this.mChecked;

        // 0x2: checked changed, 0x4: full rebind
        if ((dirtyFlags & 0x6L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full rebind, which happens once from the
            // constructor, so later setter calls never re-register them.
            ViewBindingAdapter.setOnClick(this.checkBox, checkBoxClickListener);
            ViewBindingAdapter.setOnClick(this.rootLayout, rootClickListener);
        }
    }

    @Override
    public final void onPositionClicked(int number, View view) {
        if (number == 1) {
            // tapping the row forwards the click to the check box
            View checkBox = this.checkBox;
            if (checkBox != null) {
                // performClick fires the check box's own listener (id 2), so a row tap ends in the
                // same onAllAreaSelected call.
                checkBox.performClick();
            }
        } else if (number == 2) {
            PlanAreaAdapter.PlanAreaSelectionListener item = this.mItem;
            if (item != null) {
                item.onAllAreaSelected();
            }
        }
    }
}
