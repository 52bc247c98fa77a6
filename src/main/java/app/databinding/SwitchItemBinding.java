/*
 * Wraps a ConstraintLayout switch row, finding its description, separator line, switch and title
 * when bind is called. A root of any other type fails the cast on return.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sysazo.travel.R;

public final class SwitchItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView description;

  @NonNull
  public final View separateLine;

  @NonNull
  public final Switch switchButton;

  @NonNull
  public final TextView title;

  private SwitchItemBinding(@NonNull ConstraintLayout root, @NonNull TextView description,
      @NonNull View separateLine, @NonNull Switch switchButton, @NonNull TextView title) {
    this.root = root;
    this.description = description;
    this.separateLine = separateLine;
    this.switchButton = switchButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the result is checked. A null result breaks out of
    // this labeled block with id naming the absent view, and all four views must be found before
    // the binding is constructed.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) u1.b_2.a(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.separate_line;
      View separateLine = u1.b_2.a(rootView, id);
      if (separateLine == null) {
        break missingId;
      }

      id = R.id.switch_button;
      Switch switchButton = (Switch) u1.b_2.a(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) u1.b_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SwitchItemBinding((ConstraintLayout) rootView, description, separateLine,
          switchButton, title);
    }
    // getResourceName turns the id into its full resource name for the message, so a missing title
    // reports the title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
