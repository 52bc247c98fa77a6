/*
 * Abstract data-binding base for an article card. It keeps final references to the card, its
 * content layout, four text views and the share and favorite buttons. It also has protected
 * article, callback and favorite fields, which concrete subclasses fill through the three abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleCallback;

import com.sysazo.travel.data.server.contents.Article;

public abstract class ArticleCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final LinearLayout contentLayout;

  protected Article article;

  protected ArticleCallback articleStatus;

  /**
   * Boxed, so it can hold null as well as true or false.
   */
  protected Boolean favorite;

  protected ArticleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, CardView cardView, TextView subtitleView, TextView durationView,
      ImageButton shareButton, TextView dateView, ImageButton favoriteButton,
      LinearLayout contentLayout) {
    // The local field count passed to the base constructor comes from the concrete subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.cardView = cardView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
    this.shareButton = shareButton;
    this.dateView = dateView;
    this.favoriteButton = favoriteButton;
    this.contentLayout = contentLayout;
  }

  public abstract void setArticle(@Nullable Article article);

  public abstract void setFavorite(@Nullable Boolean favorite);

  /**
   * Accepts an ArticleCallback, the same type as the articleStatus field.
   */
  public abstract void setCategory(@Nullable ArticleCallback articleStatus);
}
