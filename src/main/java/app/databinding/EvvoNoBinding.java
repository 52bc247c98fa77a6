/*
 * The abstract data-binding base for a layout that holds a CheckBox inside a ConstraintLayout. A
 * concrete subclass passes both views to the constructor and implements the two setters that fill
 * the protected selection flag and the CategoryFilterAdapter.CategorySelectionListener field.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.collection.spot.filter.CategoryFilterAdapter;

public abstract class EvvoNoBinding extends ViewDataBinding {
  protected CategoryFilterAdapter.CategorySelectionListener mFilterOption;

  protected boolean mSelected;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected EvvoNoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.rootLayout = rootLayout;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setFilterOption(
      CategoryFilterAdapter.CategorySelectionListener filterOption);
}
