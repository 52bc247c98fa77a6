/*
 * View binding for the fragment_route_map layout: a LinearLayout root with departure and arrival
 * names, from and to labels, a move icon and a toolbar. inflate builds the layout and hands its
 * root to bind, which collects six required views and stops at the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.sysazo.travel.R;

public final class RouteMapBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Despite the different name, this is the same view that bind received, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView arrivalName;

  @NonNull
  public final TextView departureName;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final ImageView moveIcon;

  @NonNull
  public final TextView toText;

  @NonNull
  public final Toolbar toolbar;

  private RouteMapBinding(@NonNull LinearLayout rootLayout, @NonNull TextView arrivalName,
      @NonNull TextView departureName, @NonNull TextView fromText, @NonNull ImageView moveIcon,
      @NonNull TextView toText, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.arrivalName = arrivalName;
    this.departureName = departureName;
    this.fromText = fromText;
    this.moveIcon = moveIcon;
    this.toText = toText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RouteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so parent can still provide layout
    // parameters. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_route_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The six checks run in the order below. For example, if route_map_to and route_map_toolbar
    // are both missing, id is left at route_map_to, and the exception names it.
    missingId: {
      id = R.id.route_map_arrival_name;
      TextView arrivalName = u1.b_2.a(rootView, id);
      if (arrivalName == null) {
        break missingId;
      }

      id = R.id.route_map_departure_name;
      TextView departureName = u1.b_2.a(rootView, id);
      if (departureName == null) {
        break missingId;
      }

      id = R.id.route_map_from;
      TextView fromText = u1.b_2.a(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.route_map_move_icon;
      ImageView moveIcon = u1.b_2.a(rootView, id);
      if (moveIcon == null) {
        break missingId;
      }

      id = R.id.route_map_to;
      TextView toText = u1.b_2.a(rootView, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.route_map_toolbar;
      Toolbar toolbar = u1.b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws here even
      // after all six views were found.
      return new RouteMapBinding((LinearLayout) rootView, arrivalName, departureName, fromText,
          moveIcon, toText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
