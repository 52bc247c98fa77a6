/*
 * Binds a selectable item with an image, a check box and a radio button. The checked flag decides
 * which of the two controls is shown, and the label string is used as the image source. The
 * setters mark dirty bits and request a rebind, and executeBindings clears the flags and updates
 * only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ImageLoadBindings;
import app.ui.binding.ViewBindingAdapter;

public class ToggleItemBinding extends ImageSelectItemBinding {

  private static final IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;
  /**
   * Bits are 0x1 for checked, 0x2 for the label and 0x4 for a full rebind. -1 marks everything for
   * the first pass.
   */
  private long dirtyFlags = -1L;
  private final ConstraintLayout rootLayout;

  public ToggleItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private ToggleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts show the mapBindings slots: 0 is the root, 1 the radio button, 2 the check box and
    // 3 the image.
    super(bindingComponent, root, 0
            , (CheckBox) bindings[2]
            , (ImageView) bindings[3]
            , (RadioButton) bindings[1]
    );
    this.checkBox.setTag(null);
    this.image.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.radioButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // The numeric ids are matched as given. Any other id returns false without changing state.
    if (59 == variableId) {
      setChecked((Boolean) variable);
    } else if (40 == variableId) {
      setLabel((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLabel(@Nullable String label) {
    this.label = label;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public void setChecked(@Nullable Boolean checked) {
    this.checked = checked;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean checked = this.checked;
    String label = this.label;
    boolean cCheckedViewBoolean2False = false;
    boolean cCheckedViewBoolean = false;
    // 0x5 means checked changed or a full rebind. safeUnbox turns a null checked into false, so
    // null behaves like unchecked.
    if ((dirtyFlags & 0x5L) != 0) {

      // read checked
      cCheckedViewBoolean = ViewDataBinding.safeUnbox(checked);
      // read !checked
      cCheckedViewBoolean2False = ViewDataBinding.safeUnbox(!cCheckedViewBoolean);
    }
    // 0x6 means the label changed or a full rebind. The label string goes to loadImage as the
    // image reference, not as visible text.
    if ((dirtyFlags & 0x6L) != 0) {
      ImageLoadBindings.loadImage(this.image, label);
    }
    // The check box and radio button always receive opposite flags. true goes to the radio button
    // when checked, and to the check box when checked is false or null.
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindingAdapter.setVisible(this.checkBox, cCheckedViewBoolean2False);
      ViewBindingAdapter.setVisible(this.radioButton, cCheckedViewBoolean);
    }
  }

}
