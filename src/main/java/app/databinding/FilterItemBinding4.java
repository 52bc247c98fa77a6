/*
 * Abstract binding for a filter list row holding a CheckBox inside a ConstraintLayout: the
 * constructor keeps the two views a subclass passes in, and subclasses implement the setters for
 * the checked flag and the provider listener.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FilterItemBinding4 extends ViewDataBinding {
  public final CheckBox checkBox;

  public final ConstraintLayout itemLayout;

  /**
   * This is a primitive, so it reads false until setChecked is called.
   */
  protected boolean selected;

  protected com.sysazo.travel.ui.filter.ProviderAdapter.ProviderListener filterViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected FilterItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ConstraintLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.itemLayout = itemLayout;
  }

  public abstract void setChecked(boolean Selected);

  public abstract void setFilterViewModel(
      com.sysazo.travel.ui.filter.ProviderAdapter.ProviderListener FilterViewModel);
}
