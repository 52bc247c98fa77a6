/*
 * Abstract binding base for a layout with one cost TextView; subclasses supply the binding logic,
 * and the static bind methods attach it to a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class PrideVoCostItemBinding extends ViewDataBinding {
  public final TextView costView;

  protected PrideVoCostItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView costView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.costView = costView;
  }

  public static PrideVoCostItemBinding bind(View view) {
    // Delegates with the app-wide default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrideVoCostItemBinding bind(View view, Object component) {
    // Binds the view as layout hotel_settings_cost_item and casts the result to this type.
    return (PrideVoCostItemBinding) ViewDataBinding.bind(component, view, R.layout.hotel_settings_cost_item);
  }
}
