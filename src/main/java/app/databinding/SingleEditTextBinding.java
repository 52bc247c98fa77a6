/*
 * Wraps a layout whose root is itself an EditText, exposing that one view both through getRoot and
 * as editText.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

public final class SingleEditTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText editText;

  private SingleEditTextBinding(@NonNull EditText rootView, @NonNull EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleEditTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an EditText fails this cast with ClassCastException; a null root was
    // already rejected above with a NullPointerException.
    EditText editText = (EditText) rootView;

    return new SingleEditTextBinding((EditText) rootView, editText);
  }
}
