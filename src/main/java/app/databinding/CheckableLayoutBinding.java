/*
 * Holds the check box and root layout of a checkable item, plus the protected isChecked flag and
 * viewModel listener for a subclass to fill in. The constructor only forwards the binding
 * arguments to ViewDataBinding and stores the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import evnevio.DalroRelFilterListener;

public abstract class CheckableLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected boolean isChecked;

  protected DalroRelFilterListener viewModel;

  protected CheckableLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.rootLayout = rootLayout;
  }
}
