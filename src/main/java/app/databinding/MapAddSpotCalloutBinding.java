/*
 * Gives typed access to the map callout shown when adding a spot: a ConstraintLayout root that
 * holds a name TextView. inflate builds the layout and passes it to bind, which needs the name
 * view and otherwise throws with the missing id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapAddSpotCalloutBinding implements ViewBinding {
  @NonNull
  public final TextView nameView;

  /**
   * The same object as rootView, exposed publicly under the layout's own field name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  private final ConstraintLayout rootView;

  private MapAddSpotCalloutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAddSpotCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets this layout's own root; the view is added to
    // the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.map_add_spot_callout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapAddSpotCalloutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }
      // The root itself serves as rootLayout, so the cast throws if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new MapAddSpotCalloutBinding((ConstraintLayout) rootView, nameView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
