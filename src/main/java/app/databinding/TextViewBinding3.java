/*
 * Wraps a root view that is itself a TextView. The bind field and textView both refer to that one
 * view, so getRoot and textView return the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextViewBinding3 implements androidx.viewbinding.ViewBinding {

  @NonNull
  public final TextView textView;

  private final TextView bind;

  private TextViewBinding3(@NonNull TextView bind, @NonNull TextView textView) {
    this.bind = bind;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return bind;
  }

  @NonNull
  public static TextViewBinding3 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root view is not a TextView.
    TextView textView = (TextView) rootView;

    return new TextViewBinding3((TextView) rootView, textView);
  }
}
