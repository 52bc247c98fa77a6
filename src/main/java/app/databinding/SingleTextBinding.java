/*
 * Binding for a layout that is a single TextView, with no variables and no bound expressions. The
 * dirty flag only records that a pass is pending: executeBindings clears it without touching the
 * view, and setVariable returns true for any id while storing nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SingleTextBinding extends DialogChangeMoveTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SingleTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot, the TextView root; no id map is needed because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextView handed to the base class is the root view itself, at slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.moveTypeLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is what makes hasPendingBindings return false after the first
            // pass.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
