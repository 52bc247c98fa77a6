/*
 * Wraps a layout whose root is itself a TextView, so getRoot and textView return the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextItemBinding4 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private TextItemBinding4(@NonNull final TextView rootView, @NonNull final TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding4 bind(@NonNull View rootView) {
    // A null rootView fails here, naming the parameter; a view that is not a TextView fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new TextItemBinding4((TextView) rootView, textView);
  }
}
