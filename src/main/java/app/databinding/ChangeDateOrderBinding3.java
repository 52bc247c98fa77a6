/*
 * Abstract data binding for the change-date list item, holding its icon and label views and a
 * bindable LocalDate. A concrete subclass implements setDate and pushes the date into the views,
 * while getDate returns the last stored value. Instances come from bind, which attaches to an
 * already inflated root view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

import java.time.LocalDate;

abstract public class ChangeDateOrderBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textLabel;

  @Bindable
  protected LocalDate date;

  protected ChangeDateOrderBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon, TextView textLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.textLabel = textLabel;
  }

  public abstract void setDate(@Nullable LocalDate date);

  @Nullable
  public LocalDate getDate() {
    return date;
  }

  @NonNull
  public static ChangeDateOrderBinding3 bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeDateOrderBinding3 bind(@NonNull View root, @Nullable Object component) {
    // The generic result is cast to this type, so root must belong to the
    // list_item_change_date_order layout for the cast to succeed.
    return (ChangeDateOrderBinding3) ViewDataBinding.bind(component, root, R.layout.list_item_change_date_order);
  }
}
