/*
 * Abstract data-binding base for a checkable row. It holds the check box and its container view
 * plus two protected binding variables, a DalroRelFilterGenreCallback and a checked flag, which
 * subclasses fill in; it adds no setters or getters of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dalrorel.filter.genre.DalroRelFilterGenreCallback;

public abstract class CheckableItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull

  protected DalroRelFilterGenreCallback callback;

  protected boolean checked;

  protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
  }
}
