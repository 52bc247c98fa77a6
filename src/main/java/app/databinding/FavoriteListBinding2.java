/*
 * Binding for the favorites list layout. Here it only locates views and keeps a
 * FavoriteListViewModel reference. No expressions are evaluated: no observable slots exist,
 * setViewModel schedules no rebind and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.favorite.FavoriteListViewModel;

public class FavoriteListBinding2 extends FavoriteListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are found by view ID. Slot 0 holds the root CoordinatorLayout passed to the
        // superclass.
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.favorite_tab_layout, 3);
        sViewsWithIds.put(R.id.favorite_tab_view_pager, 4);
    }
    private long dirtyFlags = -1;

    public FavoriteListBinding2(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }
    private FavoriteListBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange never has anything to handle.
        super(component, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        // Clears the binding tag that mapBindings used to locate the tab layout.
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only dirty bit this binding uses, so hasPendingBindings becomes true until
            // the next executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 120 is the id of the viewModel variable
        if (120 == variableId) {
            setViewModel((FavoriteListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * @param viewModel The viewModel for variable in the binding to
     * be set. {@code null} to clear the variable.
     */
    @Override
    public void setViewModel(@Nullable FavoriteListViewModel viewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, since no view
        // reads from the view model.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the work done, so hasPendingBindings returns false
            // afterward.
            this.dirtyFlags = 0;
        }
    }
}
