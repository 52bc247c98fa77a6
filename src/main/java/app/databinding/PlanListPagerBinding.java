/*
 * Abstract holder for the plan list pager screen: it keeps the ad container, root layout, tab
 * layout, toolbar, pager and snack bar parent, plus two variables, a view model and a fragment.
 * Subclasses implement setViewModel and setFragment, and the getters return the stored fields,
 * which are null until something is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.ui.plan.top.PlanListPagerFragment;
import com.sysazo.travel.ui.plan.top.PlanListPagerViewModel;

public abstract class PlanListPagerBinding extends ViewDataBinding
{
  public final FrameLayout planListAdContainerView;

  public final ConstraintLayout rootLayout;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager2 pager;

  public final CoordinatorLayout snackBarParent;

  protected PlanListPagerViewModel viewModel;

  protected PlanListPagerFragment fragment;

  /**
   * The constructor parameters are not in field order, so a subclass must pass the views in
   * parameter order.
   */
  protected PlanListPagerBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout planListAdContainerView, ConstraintLayout rootLayout, TabLayout tabLayout, Toolbar toolbar,
      ViewPager2 pager, CoordinatorLayout snackBarParent)
  {
    super(bindingComponent, root, localFieldCount);
    this.planListAdContainerView = planListAdContainerView;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.pager = pager;
    this.snackBarParent = snackBarParent;
  }

  public abstract void setViewModel(
      PlanListPagerViewModel viewModel);

  public PlanListPagerViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setFragment(PlanListPagerFragment fragment);

  public PlanListPagerFragment getFragment() {
    return fragment;
  }
}
