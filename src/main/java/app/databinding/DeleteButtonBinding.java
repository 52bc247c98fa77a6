/*
 * Wraps a layout whose root is a ConstraintLayout holding one delete button. bind builds the
 * wrapper from an existing view and throws a NullPointerException naming the resource when the
 * button is not obtained.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;

public final class DeleteButtonBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteButton;

  private DeleteButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button deleteButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteButtonBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of this labeled block and skips the return, so the error below
    // reports the resource name of R.id.delete_button.
    missingId: {
      id = R.id.delete_button;
      Button deleteButton = (Button) u1.b_2.a(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new DeleteButtonBinding((ConstraintLayout) rootView, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
