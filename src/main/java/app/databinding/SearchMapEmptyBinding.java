/*
 * Finds the empty-message text and the map button under a given root view and wraps them with the
 * root. bind looks up each required child by id and throws with the resource name of the first one
 * it cannot find, so no half-filled binding is returned.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class SearchMapEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final ConstraintLayout searchMapButton;

  private SearchMapEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyMessage, @NonNull ConstraintLayout searchMapButton) {
    this.rootView = rootView;
    this.emptyMessage = emptyMessage;
    this.searchMapButton = searchMapButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMapEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. After a break, id still names the child that was
    // missing.
    missingId: {
      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.search_map_button;
      ConstraintLayout searchMapButton = ViewBindings.findChildViewById(rootView, id);
      if (searchMapButton == null) {
        break missingId;
      }

      // The cast assumes the root view passed in is a ConstraintLayout.
      return new SearchMapEmptyBinding((ConstraintLayout) rootView, emptyMessage, searchMapButton);
    }
    // The id is turned into its resource name, which gives a readable message in the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
