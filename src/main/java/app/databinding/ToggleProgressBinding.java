/*
 * Holds a toggle row's views with no bound variable: a SwitchCompat, a title text, a summary text
 * and a ProgressBar. The constructor passes the root and local field count to ViewDataBinding and
 * stores the four views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleProgressBinding extends ViewDataBinding {

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Views are passed in a fixed order, and the two TextViews share a type, so swapping title and
   * summary would still compile.
   */
  protected ToggleProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat toggleSwitch, TextView titleText, TextView summaryText,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.progressBar = progressBar;
  }
}
