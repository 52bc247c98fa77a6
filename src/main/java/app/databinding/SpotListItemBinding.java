/*
 * Abstract data-binding base for a spot list row. It holds final references to the row's views,
 * all supplied by the subclass constructor. Its protected fields hold the bound variables (a
 * SpotData, a distance string and a SpotListener), which subclasses fill through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.favorite.list.SpotListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.mocha.SpotData;

public abstract class SpotListItemBinding extends ViewDataBinding {
  /**
   * This field, like the other two protected variable fields, stays null until a subclass setter
   * assigns it.
   */
  protected SpotData mSpot;

  /**
   * Holds text ready for display, not a number, so any distance formatting happens before
   * setDistanceText is called.
   */
  protected String mDistanceText;

  protected SpotListener mCategory;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final View badgeView;

  @NonNull
  public final TextView ratingCountText;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final TextView openingText;

  @NonNull
  public final ImageView closedIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView reviewText;

  /**
   * Unlike thumbnailImage and the other image fields, photoImage is typed as RoundedImageView, so
   * the subclass must pass that type.
   */
  @NonNull
  public final RoundedImageView photoImage;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView timeText;

  /**
   * The subclass must pass the views in exactly this parameter order. Several parameters share a
   * type (TextView, ImageView, View), so a swapped argument still compiles but puts the wrong view
   * in a field.
   */
  protected SpotListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, View divider, TextView addressText, LinearLayout infoLayout,
      TextView distanceText, ImageView thumbnailImage, View badgeView, TextView ratingCountText,
      ImageView ratingIcon, TextView openingText, ImageView closedIcon, TextView priceText,
      TextView reviewText, RoundedImageView photoImage, TextView tagText, RatingBar ratingBar,
      ImageView favoriteIcon, TextView priceLabel, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.divider = divider;
    this.addressText = addressText;
    this.infoLayout = infoLayout;
    this.distanceText = distanceText;
    this.thumbnailImage = thumbnailImage;
    this.badgeView = badgeView;
    this.ratingCountText = ratingCountText;
    this.ratingIcon = ratingIcon;
    this.openingText = openingText;
    this.closedIcon = closedIcon;
    this.priceText = priceText;
    this.reviewText = reviewText;
    this.photoImage = photoImage;
    this.tagText = tagText;
    this.ratingBar = ratingBar;
    this.favoriteIcon = favoriteIcon;
    this.priceLabel = priceLabel;
    this.timeText = timeText;
  }

  public abstract void setSpot(SpotData spot);

  public abstract void setDistanceText(String distanceText);

  public abstract void setCategory(SpotListener category);
}
