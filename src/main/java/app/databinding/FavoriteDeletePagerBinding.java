/*
 * Declares the base binding for a favorite-delete pager screen. It holds an app bar, a message
 * view, a coordinator layout, tabs, a toolbar and a swipeable pager, and keeps a view model that
 * subclasses must set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.ui.favorite.delete.FavoriteDeletePagerViewModel;
import com.sysazo.travel.ui.widget.CustomSwipeViewPager;

public abstract class FavoriteDeletePagerBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomSwipeViewPager pager;

  /**
   * Protected so that the concrete subclass can store the model it receives in setViewModel.
   */
  protected FavoriteDeletePagerViewModel viewModel;

  /**
   * The view arguments are kept as final fields, so they are fixed for the binding's lifetime.
   * _localFieldCount passes straight to ViewDataBinding.
   */
  protected FavoriteDeletePagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView messageView, CoordinatorLayout coordinatorLayout,
      TabLayout tabLayout, Toolbar toolbar, CustomSwipeViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.messageView = messageView;
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable FavoriteDeletePagerViewModel viewModel);
}
