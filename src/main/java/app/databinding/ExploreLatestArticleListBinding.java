/*
 * Holds the views of an article list screen: the RecyclerView of articles, an empty-state text and
 * the layout that contains them. It also keeps a bindable view model field that subclasses set
 * through setViewModel. No getter is declared, so the model can be read only from subclasses and
 * this package.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.explore.latest.ExploreLatestArticleListViewModel;

public abstract class ExploreLatestArticleListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView articleList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @Bindable
  protected ExploreLatestArticleListViewModel viewModel;

  protected ExploreLatestArticleListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView articleList, TextView emptyText,
      ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleList = articleList;
    this.emptyText = emptyText;
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(@Nullable ExploreLatestArticleListViewModel viewModel);
}
