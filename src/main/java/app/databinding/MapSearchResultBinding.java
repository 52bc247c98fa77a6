/*
 * Declares the binding for the map search result screen. It exposes the layout's views as non-null
 * public final fields, so callers reach them directly instead of looking them up by id. It also
 * holds one variable, a MapSearchResultViewModel, set through an abstract setter that the concrete
 * binding implements. How the view model drives these views is decided by that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.ui.map.search.result.MapSearchResultViewModel;

public abstract class MapSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CoordinatorLayout snackBarParent;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final ImageView mapButton;

  @NonNull
  public final ImageView listButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ConstraintLayout chipLayout;

  @NonNull
  public final HorizontalScrollView chipScroll;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the view model for the subclass's binding logic. There is no getter here, so only
   * subclasses and this package can read it directly.
   */
  protected MapSearchResultViewModel viewModel;

  /**
   * The parameter list must stay in the exact order the subclass passes its resolved views. Each
   * view is stored once in a final field and never reassigned.
   */
  protected MapSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ImageView backButton, CoordinatorLayout snackBarParent,
      ConstraintLayout searchLayout, ImageView clearButton, TextView titleText,
      TextView subtitleText, TextView addressText, ImageView addressIcon, TextView distanceText,
      ImageView closeButton, ConstraintLayout resultLayout, ImageView mapButton,
      ImageView listButton, ConstraintLayout headerLayout, ConstraintLayout footerLayout,
      ConstraintLayout emptyLayout, LinearLayout tabContainer, ImageView tabIcon,
      ConstraintLayout filterLayout, ImageView prevButton, ImageView nextButton, ViewPager2 pager,
      ConstraintLayout chipLayout, HorizontalScrollView chipScroll, ConstraintLayout progressLayout,
      ImageView leftIcon, ImageView rightIcon, TabLayout tabs, Toolbar toolbar,
      ProgressBar progressBar) {
    // _localFieldCount tells the base class how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.snackBarParent = snackBarParent;
    this.searchLayout = searchLayout;
    this.clearButton = clearButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.addressText = addressText;
    this.addressIcon = addressIcon;
    this.distanceText = distanceText;
    this.closeButton = closeButton;
    this.resultLayout = resultLayout;
    this.mapButton = mapButton;
    this.listButton = listButton;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.emptyLayout = emptyLayout;
    this.tabContainer = tabContainer;
    this.tabIcon = tabIcon;
    this.filterLayout = filterLayout;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.pager = pager;
    this.chipLayout = chipLayout;
    this.chipScroll = chipScroll;
    this.progressLayout = progressLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
  }

  /**
   * Accepts null, so the subclass's binding logic has to cope with no view model being set.
   */
  public abstract void setViewModel(@Nullable MapSearchResultViewModel viewModel);
}
