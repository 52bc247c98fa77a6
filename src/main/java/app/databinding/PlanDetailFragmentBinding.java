/*
 * Abstract binding base for the plan detail screen. It holds final references to the FAB, app bar,
 * intercepting frame, coordinator, ViewPager, content layout, tabs and toolbar, plus two bindable
 * variables, viewModel and expanded. The static inflate methods build a binding from
 * R.layout.fragment_plan_detail; inflateInternal returns the concrete binding for that layout,
 * cast to this type. setViewModel is the abstract method declared here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel;
import com.sysazo.travel.ui.widget.InterceptSingleTapFrameLayout;

public abstract class PlanDetailFragmentBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final InterceptSingleTapFrameLayout interceptFrame;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected PlanDetailViewModel viewModel;

    /**
     * A primitive boolean, so it starts false and cannot be null.
     */
    @Bindable
    protected boolean expanded;

    protected PlanDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fab, AppBarLayout appBar, InterceptSingleTapFrameLayout interceptFrame, CoordinatorLayout coordinatorLayout, ViewPager viewPager, ConstraintLayout contentLayout, TabLayout tabLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.appBar = appBar;
        this.interceptFrame = interceptFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.viewPager = viewPager;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable PlanDetailViewModel viewModel);

    @NonNull
    public static PlanDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless one was set
        // through DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PlanDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast assumes the layout maps to a binding of this type. root and attachToRoot behave
        // as in LayoutInflater.inflate.
        return (PlanDetailFragmentBinding)inflateInternal(inflater, R.layout.fragment_plan_detail, root, attachToRoot, bindingComponent);
    }

}
