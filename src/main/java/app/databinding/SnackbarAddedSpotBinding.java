/*
 * Gives typed access to the action text and to the child view with id parent in the added-spot
 * snackbar layout, whose root is a ConstraintLayout. Both inflate overloads go through bind. bind
 * looks up each child by id and, when one is missing, fails with that view's resource name.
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

public final class SnackbarAddedSpotBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View parent;

  private SnackbarAddedSpotBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView actionText, @NonNull final View parent) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarAddedSpotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarAddedSpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.snackbar_added_spot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarAddedSpotBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its id for the error message.
    int id;
    // Each failed lookup leaves this block with id still set to the view that was not found.
    missingId: {
      id = R.id.action_text;
      TextView actionText = (TextView) u1.b_2.a(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // This is a child view with id R.id.parent, not the ViewGroup passed to inflate.
      id = R.id.parent;
      View parent = u1.b_2.a(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new SnackbarAddedSpotBinding((ConstraintLayout) rootView, actionText, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
