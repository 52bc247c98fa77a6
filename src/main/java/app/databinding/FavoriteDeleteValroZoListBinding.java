/*
 * Declares the views and variables shared by data bindings for the favorite ValroZo deletion list:
 * a content area with an icon and message, the list itself, a footer and an empty-state layout.
 * Concrete subclasses supply setViewModel and setEditMode and decide how those values drive the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.favorite.valrozo.FavoriteDeleteValroZoListViewModel;

public abstract class FavoriteDeleteValroZoListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView valroZoList;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  protected FavoriteDeleteValroZoListViewModel mViewModel;

  /**
   * A boxed Boolean, so edit mode can be unset (null) as well as true or false.
   */
  protected Boolean mEditMode;

  /**
   * _localFieldCount is passed to the base class as the number of observable slots the subclass
   * uses.
   */
  protected FavoriteDeleteValroZoListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout contentLayout, ImageView iconImage, TextView messageText,
      RecyclerView valroZoList, LinearLayout footerLayout, RelativeLayout emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.valroZoList = valroZoList;
    this.footerLayout = footerLayout;
    this.emptyLayout = emptyLayout;
  }

  public abstract void setViewModel(
      @Nullable FavoriteDeleteValroZoListViewModel viewModel);

  public abstract void setEditMode(@Nullable Boolean editMode);
}
