/*
 * Finds and holds the views of a POI section layout, a pin image, a recycler and a spot name text
 * under a ConstraintLayout root, so callers reach them without repeated lookups. The private
 * constructor leaves bind as the way to build one, and bind fails at once when any of these views
 * is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class PoiSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pinImage;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView spotNameText;

  private PoiSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pinImage,
      @NonNull RecyclerView recycler, @NonNull TextView spotNameText) {
    this.rootView = rootView;
    this.pinImage = pinImage;
    this.recycler = recycler;
    this.spotNameText = spotNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each null lookup breaks out of this labelled block with id still holding the failed id,
    // skipping the return and reaching the throw below.
    missingId: {
      id = R.id.poi_section_pin;
      ImageView pinImage = ViewBindings.findChildViewById(rootView, id);
      if (pinImage == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.spot_name;
      TextView spotNameText = ViewBindings.findChildViewById(rootView, id);
      if (spotNameText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PoiSectionBinding((ConstraintLayout) rootView, pinImage, recycler, spotNameText);
    }
    // getResourceName gives the full package:type/entry name, so the message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
