/*
 * Abstract data-binding base for a chip made of a single text view, with static inflate helpers
 * that create it from the chip_feature_area layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class ChipFeatureAreaBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected ChipFeatureAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ChipFeatureAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component registered with DataBindingUtil, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChipFeatureAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // The cast holds only when the binding generated for chip_feature_area is this class or a
    // subclass; otherwise it throws ClassCastException.
    return (ChipFeatureAreaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chip_feature_area, parent, attachToParent, _bindingComponent);
  }
}
