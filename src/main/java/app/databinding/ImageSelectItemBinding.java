/*
 * Declares the binding for an image selection list item, exposing a check box, an image and a
 * radio button. It also holds two variables, a label and a nullable checked flag, set through
 * abstract setters. Instances come from inflate, which inflates list_item_image_select and returns
 * the matching binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class ImageSelectItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RadioButton radioButton;

  protected String label;

  /**
   * This is a boxed Boolean, so null is a possible third state distinct from true and false.
   */
  protected Boolean checked;

  protected ImageSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView image, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.image = image;
    this.radioButton = radioButton;
  }

  public abstract void setLabel(@Nullable String label);

  public abstract void setChecked(@Nullable Boolean checked);

  /**
   * Uses the default binding component. attachToRoot decides whether the new view is added to root
   * or only takes its layout parameters from root.
   */
  @NonNull
  public static ImageSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageSelectItemBinding>inflateInternal(inflater, R.layout.list_item_image_select, root, attachToRoot, component);
  }
}
