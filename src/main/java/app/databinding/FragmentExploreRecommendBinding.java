/*
 * Holds the RecyclerView of the explore recommend layout and an ExploreRecommendViewModel slot. A
 * subclass fills the slot through setViewModel and supplies the view to this constructor from its
 * own view mapping.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.explore.recommend.ExploreRecommendViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentExploreRecommendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ExploreRecommendViewModel viewModel;

  protected FragmentExploreRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ExploreRecommendViewModel viewModel);
}
