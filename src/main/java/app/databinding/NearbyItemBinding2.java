/*
 * Holds typed references to the five children of a nearby-item layout whose root is a
 * ConstraintLayout. bind looks them up once, so callers need no repeated lookups. bind checks each
 * child in a fixed order and throws on the first one that is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class NearbyItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView affiliateButton;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final TextView nameText;

  private NearbyItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView affiliateButton, @NonNull TextView distanceText,
      @NonNull ImageView imageView, @NonNull CardView imageCard, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.affiliateButton = affiliateButton;
    this.distanceText = distanceText;
    this.imageView = imageView;
    this.imageCard = imageCard;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id first, so the error names the first absent view in the order
   * affiliate_button, distance, image, image_card, name. A root that is not a ConstraintLayout
   * fails the cast.
   */
  @NonNull
  public static NearbyItemBinding2 bind(@NonNull View rootView) {
    // on the first missing child the loop is left with its id for the error message
    int id;
    missingId: {
      id = R.id.affiliate_button;
      TextView affiliateButton = ViewBindings.findChildViewById(rootView, id);
      if (affiliateButton == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_card;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new NearbyItemBinding2((ConstraintLayout) rootView, affiliateButton, distanceText,
          imageView, imageCard, nameText);
    }
    // getResourceName turns the numeric id into its package:type/name string, so the message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
