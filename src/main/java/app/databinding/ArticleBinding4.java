/*
 * Abstract data-binding base for an article row. It holds six views that a subclass passes to the
 * constructor: title, thumbnail, author, rounded avatar, date and like count. It also has two
 * bindable slots, one for the article data and one for the callback object. No setters are
 * declared here, so any write to the two slots happens in a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleCallback;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.contents.Article;

public abstract class ArticleBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView likeCountText;

  @Bindable
  protected Article mArticle;

  /**
   * A separate slot from the article, so the callback can be replaced without touching the article
   * data and the reverse.
   */
  @Bindable
  protected ArticleCallback mArticlePresenter;

  protected ArticleBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView thumbnail, TextView authorText, RoundedImageView avatarImage,
      TextView dateText, TextView likeCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.thumbnail = thumbnail;
    this.authorText = authorText;
    this.avatarImage = avatarImage;
    this.dateText = dateText;
    this.likeCountText = likeCountText;
  }
}
