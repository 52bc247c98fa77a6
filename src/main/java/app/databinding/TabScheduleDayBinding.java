/*
 * A view binding for a day tab whose LinearLayout root contains a date text view and a weekday
 * text view. inflate builds the layout without attaching it, adds it to the parent only when
 * asked, and then calls bind. bind looks up both children by id in order and throws when the first
 * one is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class TabScheduleDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView weekdayView;

  private TabScheduleDayBinding(@NonNull LinearLayout rootView, @NonNull TextView dateView,
      @NonNull TextView weekdayView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.weekdayView = weekdayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabScheduleDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root itself is returned. When attachToParent
    // is true, the addView call that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_schedule_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabScheduleDayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookups in order. Each failure breaks out while id still holds
    // the id that was not found, and the code after the block turns that id into the error
    // message.
    missingId: {
      id = R.id.date;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.weekday;
      TextView weekdayView = ViewBindings.findChildViewById(rootView, id);
      if (weekdayView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children have been found.
      return new TabScheduleDayBinding((LinearLayout) rootView, dateView, weekdayView);
    }
    // getResourceName gives the full resource name of the missing id, so the message shows a name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
