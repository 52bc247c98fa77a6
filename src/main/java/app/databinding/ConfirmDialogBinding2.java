/*
 * Connects a dialog layout's title, message, close button and positive button to the superclass
 * fields and binds no data. The static id map places those four views in slots 1 to 4, and the
 * root container takes slot 0. Dirty tracking only records invalidation, and executeBindings just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConfirmDialogBinding2 extends CancelableFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Every slot number must stay below the count of 5 passed to mapBindings, because each one
        // indexes the bindings array that the constructor reads.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.sysazo.travel.R.id.title, 1);
        viewsWithIds.put(com.sysazo.travel.R.id.message, 2);
        viewsWithIds.put(com.sysazo.travel.R.id.close_button, 3);
        viewsWithIds.put(com.sysazo.travel.R.id.positive_button, 4);
    }

    // views
    @NonNull
    private final LinearLayout container;

    // bit 0: invalidate all
    private long mDirtyFlags = -1L;

    public ConfirmDialogBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ConfirmDialogBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 3 (Button), slot 2
        // (TextView), slot 4 (Button), slot 1 (TextView). Swapping two same-typed arguments would
        // still compile.
        super(bindingComponent, root, 0, (Button) bindings[3], (TextView) bindings[2], (Button) bindings[4], (TextView) bindings[1]);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables or observed fields, so nothing is written to the views.
            // Clearing the flags is what makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
