package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.ui.plan.top.PlanListPagerViewModel;

/**
 * Base binding for the plan list pager. It has no inflate helpers, and its view model is set by
 * subclasses through setViewModel.
 */
public abstract class PlanListPagerBinding extends ViewDataBinding
{
  public final FrameLayout frameLayout;

  public final ConstraintLayout rootLayout;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager2 pager;

  protected PlanListPagerViewModel viewModel;

  /**
   * The view parameters are stored as given. Their order is the contract with subclasses.
   */
  protected PlanListPagerBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout frameLayout, ConstraintLayout rootLayout, TabLayout tabLayout, Toolbar toolbar,
      ViewPager2 pager)
  {
    super(bindingComponent, root, localFieldCount);
    this.frameLayout = frameLayout;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  public abstract void setViewModel(
      PlanListPagerViewModel viewModel);
}
