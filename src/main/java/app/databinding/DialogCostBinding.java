/*
 * Binds the dialog_cost layout as a view binding. inflate builds the view tree, and bind checks
 * that both the edit text and its length label exist before wrapping them with the root. Callers
 * use editText and textLength directly and use getRoot for the dialog content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;

public final class DialogCostBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textLength;

  private DialogCostBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull TextView textLength) {
    this.rootView = rootView;
    this.editText = editText;
    this.textLength = textLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout parameters from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent can still supply layout parameters while
    // attaching is done by hand below. When attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = u1.b_2.a(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text_length;
      TextView textLength = u1.b_2.a(rootView, id);
      if (textLength == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogCostBinding((ConstraintLayout) rootView, editText, textLength);
    }
    // Because id still holds the first id whose call returned null, the exception message carries
    // that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
