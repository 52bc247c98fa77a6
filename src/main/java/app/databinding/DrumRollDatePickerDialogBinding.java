/*
 * Holds the views of the drum-roll date picker dialog layout. inflate builds the view tree, and
 * bind looks up the title, the date, hour and minute NumberPickers, the colon text and the OK and
 * cancel TextViews, then returns them as public fields with a ConstraintLayout root. If a required
 * child is not found, bind throws a NullPointerException that names that view's resource id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class DrumRollDatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView colonText;

  @NonNull
  public final NumberPicker datePicker;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final TextView okButton;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private DrumRollDatePickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView colonText, @NonNull NumberPicker datePicker,
      @NonNull TextView dialogTitle, @NonNull NumberPicker hourPicker,
      @NonNull NumberPicker minutePicker, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.colonText = colonText;
    this.datePicker = datePicker;
    this.dialogTitle = dialogTitle;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrumRollDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrumRollDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching happens by hand below. With attachToParent
    // true, the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_drum_roll_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrumRollDatePickerDialogBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in a fixed order, and id always holds the id just tried, so a break reports the
    // first missing view in this order.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.colon;
      TextView colonText = ViewBindings.findChildViewById(rootView, id);
      if (colonText == null) {
        break missingId;
      }

      id = R.id.date_picker;
      NumberPicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.hour_picker;
      NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minute_picker;
      NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new DrumRollDatePickerDialogBinding((ConstraintLayout) rootView, cancelButton,
          colonText, datePicker, dialogTitle, hourPicker, minutePicker, okButton);
    }
    // getResourceName returns the full name in the package:type/entry form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
