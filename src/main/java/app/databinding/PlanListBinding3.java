/*
 * Connects a pager layout to the superclass fields without binding any data. The layout holds a
 * toolbar, tabs, a ViewPager2, an ad container and a snackbar parent under a root constraint
 * layout. The view model and fragment setters only store their arguments, and executeBindings
 * merely clears the flag that the constructor set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlanListBinding3 extends PlanListPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.sysazo.travel.R.id.toolbar, 1);
        viewsWithIds.put(com.sysazo.travel.R.id.tab_layout, 2);
        viewsWithIds.put(com.sysazo.travel.R.id.view_pager, 3);
        viewsWithIds.put(com.sysazo.travel.R.id.plan_list_ad_container_view, 4);
        viewsWithIds.put(com.sysazo.travel.R.id.snack_bar_parent, 5);
    }

    // bit 1: invalidate all
    private long dirtyFlags = -1L;

    public PlanListBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private PlanListBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 4 ad container, 0 root layout, 2
        // tabs, 1 toolbar, 3 pager, 5 snackbar parent. Only rootLayout has its tag cleared here.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.tabs.TabLayout) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[1], (androidx.viewpager2.widget.ViewPager2) bindings[3], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings writes no views, so this bit only keeps hasPendingBindings true
            // until the first pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 120 is handled and every other id returns false, so setFragment is reached only
        // by a direct call.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.plan.top.PlanListPagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.plan.top.PlanListPagerViewModel viewModel) {
        // No flag is raised and no property change is announced, so this call alone does not
        // refresh any view.
        this.viewModel = viewModel;
    }

    @Override
    public void setFragment(@Nullable com.sysazo.travel.ui.plan.top.PlanListPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
