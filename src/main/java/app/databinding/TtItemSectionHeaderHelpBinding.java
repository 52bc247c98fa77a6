/*
 * Abstract holder for a section header with a title text and a help icon, with static bind helpers
 * that attach a binding to an existing view of the tt_item_section_header_help layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class TtItemSectionHeaderHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView titleText;

  protected TtItemSectionHeaderHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, ImageView helpIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.helpIcon = helpIcon;
  }

  public static TtItemSectionHeaderHelpBinding bind(@NonNull View view) {
    // Uses the app-wide default DataBindingComponent kept by DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TtItemSectionHeaderHelpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup is keyed by this layout id, and its result is cast to this type.
    return (TtItemSectionHeaderHelpBinding)bind(component, view, R.layout.tt_item_section_header_help);
  }
}
