/*
 * Binds a FrameLayout timeline row by finding two required child views, a middle line and a
 * start-time icon, by id, and throwing if either is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class TimeLineItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View middleLine;

  @NonNull
  public final View startTimeIcon;

  private TimeLineItemBinding(@NonNull FrameLayout rootView, @NonNull View middleLine,
      @NonNull View startTimeIcon) {
    this.rootView = rootView;
    this.middleLine = middleLine;
    this.startTimeIcon = startTimeIcon;
  }

  @NonNull
  public static TimeLineItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the throw with id still holding the one
    // not found, so the first missing view is reported.
    missingId: {
      id = R.id.middle_line;
      View middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.start_time_icon;
      View startTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (startTimeIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails at this cast.
      return new TimeLineItemBinding((FrameLayout) rootView, middleLine, startTimeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
