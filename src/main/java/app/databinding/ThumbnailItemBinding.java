/*
 * View binding for a thumbnail row. bind looks up five required child views by id under a
 * ConstraintLayout root and wraps them, with the root, in a holder with final fields. A missing
 * child stops the lookup and raises a NullPointerException naming that view's resource.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class ThumbnailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout defaultThumbnail;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final TextView spotName;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final RadioButton thumbnailSelect;

  private ThumbnailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout defaultThumbnail, @NonNull TextView imageCount,
      @NonNull TextView spotName, @NonNull TextView startDate,
      @NonNull RadioButton thumbnailSelect) {
    this.rootView = rootView;
    this.defaultThumbnail = defaultThumbnail;
    this.imageCount = imageCount;
    this.spotName = spotName;
    this.startDate = startDate;
    this.thumbnailSelect = thumbnailSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailItemBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the child that
    // was not found.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below. Lookups
    // run in a fixed order and stop at the first null, so later children are not searched.
    missingId: {
      id = R.id.default_thumbnail;
      LinearLayout defaultThumbnail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultThumbnail == null) {
        break missingId;
      }

      id = R.id.image_count;
      TextView imageCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.spot_name;
      TextView spotName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (spotName == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.thumbnail_select;
      RadioButton thumbnailSelect = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailSelect == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ThumbnailItemBinding((ConstraintLayout) rootView, defaultThumbnail, imageCount,
          spotName, startDate, thumbnailSelect);
    }
    // Example: if spot_name is found but start_date is not, id still holds R.id.start_date, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
