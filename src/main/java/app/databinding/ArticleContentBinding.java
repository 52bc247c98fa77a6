/*
 * Holds the views of an article content layout as public final fields that callers update
 * directly. It also declares three bindable variables, the article, an item listener and a
 * link-click callback, whose setters subclasses implement. The protected fields keep the last
 * values handed to those setters so the subclass can read them. Construction only stores the view
 * references passed in; nothing here reads the article or attaches listeners.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.contents.ArticleContent;
import com.sysazo.travel.ui.article.ArticleContentAdapter;

import app.util.ClickableLinkMovementMethod;

public abstract class ArticleContentBinding extends ViewDataBinding {
  /**
   * Last value stored for the article variable; it starts as null and setArticle also accepts
   * null.
   */
  protected ArticleContent article;

  /**
   * Last value stored for the listener variable; may be null.
   */
  protected ArticleContentAdapter.ArticleContentListener listener;

  /**
   * Last link-click handler stored for the callback variable; may be null.
   */
  protected ClickableLinkMovementMethod.OnLinkClickListener callback;

  @NonNull
  public final TextView authorNameText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout commentButton;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout likeListLayout;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final ImageView markImage;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RoundedImageView photoImage;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView tagsText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView urlText;

  /**
   * Passes the binding component, root and count of observed local fields to ViewDataBinding, then
   * stores each view. Views arrive in a different order from the field declarations, so a subclass
   * must supply them in this parameter order. Swapping two views of the same type, such as two
   * TextViews, still compiles but puts the wrong view in a field.
   */
  protected ArticleContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorNameText, ImageView iconImage, RoundedImageView photoImage,
      TextView commentText, TextView dateText, LinearLayout commentButton,
      LinearLayout footerLayout, ConstraintLayout contentLayout, ImageView thumbnailImage,
      LinearLayout likeListLayout, TextView likeText, TextView moreText, TextView nameText,
      RoundedImageView profileImage, TextView saveText, LinearLayout linkLayout,
      TextView tagsText, TextView titleText, TextView urlText, ImageView badgeImage,
      ImageView markImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorNameText = authorNameText;
    this.iconImage = iconImage;
    this.photoImage = photoImage;
    this.commentText = commentText;
    this.dateText = dateText;
    this.commentButton = commentButton;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.thumbnailImage = thumbnailImage;
    this.likeListLayout = likeListLayout;
    this.likeText = likeText;
    this.moreText = moreText;
    this.nameText = nameText;
    this.profileImage = profileImage;
    this.saveText = saveText;
    this.linkLayout = linkLayout;
    this.tagsText = tagsText;
    this.titleText = titleText;
    this.urlText = urlText;
    this.badgeImage = badgeImage;
    this.markImage = markImage;
  }

  public abstract void setCallback(@Nullable ClickableLinkMovementMethod.OnLinkClickListener callback);

  public abstract void setArticle(@Nullable ArticleContent article);

  public abstract void setListener(@Nullable ArticleContentAdapter.ArticleContentListener listener);
}
