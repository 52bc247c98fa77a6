/*
 * View binding for a LinearLayout with three TextView children that are looked up by id. The
 * static bind method is the only way to build an instance: it either returns a binding whose view
 * fields are all non-null or throws.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class SpotActionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mapButton;

  @NonNull
  public final TextView phoneButton;

  @NonNull
  public final TextView routeButton;

  private SpotActionButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView mapButton,
      @NonNull TextView phoneButton, @NonNull TextView routeButton) {
    this.rootView = rootView;
    this.mapButton = mapButton;
    this.phoneButton = phoneButton;
    this.routeButton = routeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotActionButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to a single error path, while id still holds
    // the id that was not found.
    missingId: {
      id = R.id.map_button;
      TextView mapButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.phone_button;
      TextView phoneButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.route_button;
      TextView routeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      // The cast assumes the given root is a LinearLayout; any other view type fails with
      // ClassCastException here.
      return new SpotActionButtonsBinding((LinearLayout) rootView, mapButton, phoneButton,
          routeButton);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the first missing button instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
