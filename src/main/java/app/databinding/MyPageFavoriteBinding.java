/*
 * Holds a favorites page's views, a RecyclerView and an action button, together with a bindable
 * MyPageFavoriteViewModel field. The constructor stores the views, and subclasses implement
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.mypage.favorite.MyPageFavoriteViewModel;

public abstract class MyPageFavoriteBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button actionButton;

  /**
   * Protected and with no getter, so it is readable only from subclasses and this package.
   */
  @Bindable
  protected MyPageFavoriteViewModel viewModel;

  protected MyPageFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  public abstract void setViewModel(@Nullable MyPageFavoriteViewModel viewModel);
}
