/*
 * Abstract holder for the feature top screen: it keeps the app bar, collapsing toolbar, list and
 * toolbar views along with the current view model, while a subclass supplies setViewModel and the
 * binding logic. inflate builds the binding from fragment_feature_top through the library's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.feature.FeatureTopViewModel;

public abstract class FeatureTopBinding extends ViewDataBinding
{
  public final AppBarLayout appBarLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /**
   * Null until a subclass's setViewModel stores one; getViewModel returns the field as it is.
   */
  protected FeatureTopViewModel viewModel;

  protected FeatureTopBinding(Object bindingComponent, View root, int localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
      RecyclerView recyclerView, Toolbar toolbar)
  {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(
      FeatureTopViewModel viewModel);

  public static FeatureTopBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot)
  {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeatureTopBinding inflateInternal(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component)
  {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view; when
    // it is true, the view is also added to root.
    return (FeatureTopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feature_top, root, attachToRoot, component);
  }

  public FeatureTopViewModel getViewModel() {
    return viewModel;
  }
}
