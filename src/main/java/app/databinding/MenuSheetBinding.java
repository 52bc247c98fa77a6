/*
 * Holds the views of a menu sheet layout and binds no data. The constructor places the close
 * button, header icon, title, recycler view and separator line, found by id, into the superclass
 * fields. executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class MenuSheetBinding extends SpotListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids fill binding indices 1 to 5, and index 0 is the ConstraintLayout kept as
        // mboundView0, which together make the 6 slots requested below.
        sViewsWithIds.put(com.sysazo.travel.R.id.header_icon, 1); // header_icon
        sViewsWithIds.put(com.sysazo.travel.R.id.menu_title, 2); // menu_title
        sViewsWithIds.put(com.sysazo.travel.R.id.close_button, 3); // close_button
        sViewsWithIds.put(com.sysazo.travel.R.id.separate_line, 4); // separate_line
        sViewsWithIds.put(com.sysazo.travel.R.id.recycler_view, 5); // recycler_view
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public MenuSheetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MenuSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not index order: index 3 (close_button)
        // comes first, then 1, 2, 5 and 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value is enough, because executeBindings has nothing to update and only
            // resets the flag.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and ignores the value; no state changes.
        boolean variableSet = true;
            return variableSet;
    }
}
