/*
 * Declares an abstract binding for the pickup article item layout, with an image, title, button
 * and description view and two bindable variables, article and pickup, whose setters a subclass
 * implements. bind and bindWith attach the binding to a view that is already inflated from that
 * layout; they do not inflate a new one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelRecommendPickup;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

import dalrorel.DalroRelView;

public abstract class DalroRelPickupArticleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton button;

  @NonNull
  public final TextView description;

  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final TextView title;

  @Bindable
  protected DalroRelView article;

  @Bindable
  protected DalroRelRecommendPickup pickup;

  /**
   * Views arrive in the order image, title, button, description, which differs from the order the
   * fields are declared in.
   */
  protected DalroRelPickupArticleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AspectRatioImageView image, TextView title, ImageButton button,
      TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.button = button;
    this.description = description;
  }

  public abstract void setArticle(@Nullable DalroRelView article);

  public abstract void setPickup(@Nullable DalroRelRecommendPickup pickup);

  @NonNull
  public static DalroRelPickupArticleItemBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bindWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DalroRelPickupArticleItemBinding bindWith(@NonNull View view,
      @Nullable Object component) {
    // bind resolves the binding for this layout on the given view; the cast relies on that layout
    // producing a subclass of this class.
    return (DalroRelPickupArticleItemBinding)bind(component, view, R.layout.tt_pickup_article_item);
  }
}
