/*
 * View binding for a layout that holds a more button and a title text. It is created only through
 * bind, which looks up both children by id under the given root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class MoreButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final TextView titleText;

  private MoreButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button moreButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing the break leaves id
    // holding the one that failed and the exception names it. rootView must also be a
    // ConstraintLayout, or the cast at the end throws.
    missingId: {
      id = R.id.more_button;
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MoreButtonBinding((ConstraintLayout) rootView, moreButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
