/*
 * Binds a menu row with two text views, which are located by id and exposed through the
 * superclass; the row has no data variables. setVariable, onFieldChange and executeBindings do no
 * binding work. The only state is the dirty flag: invalidateAll sets it and executeBindings clears
 * it, so hasPendingBindings stays true until the first pass has run.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MenuItemBinding extends BaseTextPairBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.sysazo.travel.R.id.menu_title, 1);
        sViewsWithIds.put(com.sysazo.travel.R.id.menu_sub_text, 2);
    }

    private long mDirtyFlags = -1L;

    public MenuItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MenuItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the sub text (slot 2) before the title (slot 1), which is why the
        // array indices appear out of order.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set, and the value is not stored anywhere.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
