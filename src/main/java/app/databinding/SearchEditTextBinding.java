/*
 * View binding for a search field laid out in a ConstraintLayout. bind finds the clear button, the
 * edit text and the title by ID and wraps them together with the root. The lookups run in that
 * order, and the first absent view ends the search with a NullPointerException that names its
 * resource.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class SearchEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so the only way to get an instance is bind, after all three views have been found.
   */
  private SearchEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton clearButton, @NonNull AppCompatEditText editText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.editText = editText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEditTextBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the ID of the view that was
    // missing.
    missingId: {
      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new SearchEditTextBinding((ConstraintLayout) rootView, clearButton, editText,
          titleText);
    }
    // Turns the missing numeric ID into its resource name so the exception message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
