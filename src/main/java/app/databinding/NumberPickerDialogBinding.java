/*
 * Holds the views of a number picker dialog layout: a message, hour and minute pickers, and their
 * labels. bind looks each view up by id beneath the root and throws an exception naming the first
 * id it cannot find. inflate inflates the layout and then hands its root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class NumberPickerDialogBinding implements ViewBinding
{
  private final ConstraintLayout rootView;

  public final TextView dialogMessage;

  public final NumberPicker hourPicker;

  public final TextView hourString;

  public final NumberPicker minutePicker;

  public final TextView minuteString;

  private NumberPickerDialogBinding(ConstraintLayout rootView,
      TextView dialogMessage, NumberPicker hourPicker,
      TextView hourString, NumberPicker minutePicker,
      TextView minuteString)
  {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.hourPicker = hourPicker;
    this.hourString = hourString;
    this.minutePicker = minutePicker;
    this.minuteString = minuteString;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NumberPickerDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NumberPickerDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the parent's layout
    // parameters while returning the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NumberPickerDialogBinding bind(View rootView) {
    int id;
    // Each failed lookup leaves the block with id still holding the id just tried, so the message
    // below names that view.
    missed_id: {
      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missed_id;
      }

      id = R.id.hour_picker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missed_id;
      }

      id = R.id.hour_string;
      TextView hourString = ViewBindings.findChildViewById(rootView, id);
      if (hourString == null) {
        break missed_id;
      }

      id = R.id.minute_picker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missed_id;
      }

      id = R.id.minute_string;
      TextView minuteString = ViewBindings.findChildViewById(rootView, id);
      if (minuteString == null) {
        break missed_id;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new NumberPickerDialogBinding((ConstraintLayout) rootView, dialogMessage, hourPicker,
          hourString, minutePicker, minuteString);
    }
    // Reached only when a lookup above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
