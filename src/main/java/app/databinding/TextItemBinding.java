/*
 * Abstract data-binding base holding a single TextView, titleText, which the subclass constructor
 * passes in; it declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
