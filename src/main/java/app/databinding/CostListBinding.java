/*
 * Concrete data binding for a list layout with a toolbar. The public constructor maps the inflated
 * view tree into a seven-slot array and passes the slots to ListWithToolbarBinding as typed views.
 * It declares no bound variables or observed fields, so its dirty-flag cycle tracks only the
 * initial full bind: invalidateAll sets one bit and requests a rebind, and executeBindings clears
 * it without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CostListBinding extends ListWithToolbarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array built by mapBindings. Slot 0 is left for the
        // root layout, which is why the indices start at 1 and the count passed below is 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 1);
        sViewsWithIds.put(com.sysazo.travel.R.id.scrollable, 2);
        sViewsWithIds.put(com.sysazo.travel.R.id.title, 3);
        sViewsWithIds.put(com.sysazo.travel.R.id.cost_recycler, 4);
        sViewsWithIds.put(com.sysazo.travel.R.id.recycler, 5);
        sViewsWithIds.put(com.sysazo.travel.R.id.save, 6);
    }
    // dirty flag
    private long mDirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CostListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CostListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. The slots are cast in the order of the
        // superclass constructor's parameters, not in slot order, so a change to either side must
        // keep the two in step.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.Button) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and setRootTag then links the view tree to this binding;
        // invalidateAll comes last so the first bind is scheduled only after every field is set.
        this.rootLayout.setTag(null);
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
            // mDirtyFlags starts at -1, so a binding is reported as pending from construction
            // until the first executeBindings sets the flags to 0.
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
        // Nothing is bound to any view, so executing only clears the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
