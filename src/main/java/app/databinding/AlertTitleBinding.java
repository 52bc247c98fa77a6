/*
 * Wraps an inflated alert-title layout: a ConstraintLayout root with two TextView children that
 * callers reach as fields instead of looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class AlertTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView title;

  private AlertTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so when a view is absent the break leaves id naming
    // that view. The return inside the block is reached only when both views exist.
    missingId: {
      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new AlertTitleBinding((ConstraintLayout) rootView, alertText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
