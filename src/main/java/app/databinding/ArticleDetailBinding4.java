/*
 * Abstract holder for the article detail layout's views and the bound ArticleDetailViewModel,
 * which subclasses store through setViewModel. The views are two cards, left and right layouts,
 * three images and three text views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.article.ArticleDetailViewModel;

public abstract class ArticleDetailBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView caption;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout leftLayout;

  /**
   * Left null by this class and has no getter, so only subclasses assign and read it.
   */
  protected ArticleDetailViewModel mViewModel;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Arguments follow this parameter order, not the field declaration order: image, title, left and
   * right layouts, icon, subtitle, badge image, caption, then the two cards.
   */
  protected ArticleDetailBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView title, LinearLayout leftLayout, LinearLayout rightLayout,
      ImageView icon, TextView subtitle, ImageView badgeImage, TextView caption, CardView firstCard,
      CardView secondCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.icon = icon;
    this.subtitle = subtitle;
    this.badgeImage = badgeImage;
    this.caption = caption;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
  }

  public abstract void setViewModel(@Nullable ArticleDetailViewModel viewModel);
}
