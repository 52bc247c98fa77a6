/*
 * Abstract data-binding base for a radio-button row. It holds a checked flag and an area selection
 * listener as protected variables. Concrete layouts implement the setters, and the getters return
 * the stored fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.mypage.settings.AreaListAdapter;

public abstract class SettingsRadioBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RadioButton radioButton;
  // variables
  protected boolean checked;
  protected AreaListAdapter.AreaSelectionListener item;

  protected SettingsRadioBinding(Object dataBindingComponent, View root, int localFieldCount
    , RadioButton radioButton) {
    super(dataBindingComponent, root, localFieldCount);
    this.radioButton = radioButton;
  }

  public abstract void setChecked(boolean checked);

  /**
   * This is false until a subclass assigns checked, since a primitive boolean field starts false.
   */
  public boolean isChecked() {
    return checked;
  }

  public abstract void setItem(AreaListAdapter.AreaSelectionListener item);

  public AreaListAdapter.AreaSelectionListener getItem() {
    return item;
  }
}
