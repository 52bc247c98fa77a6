/*
 * Binds the views of a spot name edit dialog. inflate creates the dialog layout, and bind resolves
 * its seven required children by id in a fixed order, throwing with the resource name of the first
 * one it cannot find. The root must be a ConstraintLayout. The fields give direct access to the
 * cancel, clear and save controls, the title, the formal name text, and the name input with its
 * inner edit text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sysazo.travel.R;

public final class EditSpotNameDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView formalSpotName;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextInputLayout spotNameInput;

  @NonNull
  public final TextInputEditText spotNameInputBody;

  private EditSpotNameDialogBinding(@NonNull ConstraintLayout root, @NonNull Button cancelButton,
      @NonNull ImageView clearButton, @NonNull TextView dialogTitle,
      @NonNull TextView formalSpotName, @NonNull Button saveButton,
      @NonNull TextInputLayout spotNameInput, @NonNull TextInputEditText spotNameInputBody) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.dialogTitle = dialogTitle;
    this.formalSpotName = formalSpotName;
    this.saveButton = saveButton;
    this.spotNameInput = spotNameInput;
    this.spotNameInputBody = spotNameInputBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditSpotNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for dialogs with no parent: passes null and false, so the three-argument form
    // never calls addView on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSpotNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned. When attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_edit_spot_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSpotNameDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path, with id still holding the id
    // that was not found. For example, a layout lacking clear_button passes the first check,
    // breaks on the second, and reports clear_button.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = (Button) u1.b_2.a(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = (ImageView) u1.b_2.a(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) u1.b_2.a(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.formal_spot_name;
      TextView formalSpotName = (TextView) u1.b_2.a(rootView, id);
      if (formalSpotName == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = (Button) u1.b_2.a(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.spot_name_input;
      TextInputLayout spotNameInput = (TextInputLayout) u1.b_2.a(rootView, id);
      if (spotNameInput == null) {
        break missingId;
      }

      id = R.id.spot_name_input_body;
      TextInputEditText spotNameInputBody = (TextInputEditText) u1.b_2.a(rootView, id);
      if (spotNameInputBody == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      return new EditSpotNameDialogBinding((ConstraintLayout) rootView, cancelButton, clearButton,
          dialogTitle, formalSpotName, saveButton, spotNameInput, spotNameInputBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, and id is assigned before every break, so the message always
    // names the view whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
