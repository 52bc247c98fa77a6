/*
 * Binds a filter label row made of a label text, a radio button and a clickable container, driven
 * by three variables: a listener, a checked state and a label. Each setter stores its value, sets
 * one bit in dirtyFlags and requests a rebind. executeBindings then takes and clears the flags
 * under a lock and updates only the views whose bits are set. A click on the container is
 * forwarded to the radio button, and a click on the radio button reports the current label to the
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import evnevio.DalroRelFilterListener;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel;

public class DalroRelFilterBinding3 extends DalroRelFilterLabelBinding implements ClickListener.OnItemClickCallback {

  private static final IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;
  /**
   * Bits are 0x1 for the listener, 0x2 for checked, 0x4 for the label and 0x8 for a full rebind.
   * Starting at -1 sets every bit, so the first pass binds everything.
   */
  private long dirtyFlags = -1L;
  private final TextView labelView;
  private final View.OnClickListener radioClickListener;
  private final View.OnClickListener rootClickListener;

  public DalroRelFilterBinding3(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 3-slot array. The casts show that slot 0 is the container, slot 1 the
    // label text and slot 2 the radio button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private DalroRelFilterBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (RadioButton) bindings[2]
            , (ConstraintLayout) bindings[0]
    );
    this.radioButton.setTag(null);
    this.container.setTag(null);
    this.labelView = (TextView) bindings[1];
    this.labelView.setTag(null);
    setRootTag(root);
    // The ids 1 and 2 come back as the index in onPositionClicked and tell the two click sources
    // apart.
    this.radioClickListener = new ClickListener(this, 2);
    this.rootClickListener = new ClickListener(this, 1);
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
      // 8 sets only the full-rebind bit, but that bit is also inside the label mask 0xc and the
      // checked mask 0xa, so every view is refreshed.
      dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // No observable fields are registered here, so change notifications never mark anything dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // The numeric ids are matched as given. Any other id leaves the state alone and returns false.
    if (71 == variableId) {
      setListener((DalroRelFilterListener) variable);
    } else if (47 == variableId) {
      setChecked((Boolean) variable);
    } else if (85 == variableId) {
      setLabel((DalroRelFilterLabel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setChecked(boolean checked) {
    this.selected = checked;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  public void setListener(@Nullable DalroRelFilterListener listener) {
    this.handler = listener;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }

  public void setLabel(@Nullable DalroRelFilterLabel label) {
    this.filterLabel = label;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(85);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and zeroed under the same lock the setters use, so a setter called
      // during binding marks a fresh pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean selected = this.selected;
    DalroRelFilterLabel filterLabel = this.filterLabel;
    String filterLabelLabel = null;
    // 0xc means the label changed or a full rebind is pending. A null label yields null text.
    if ((dirtyFlags & 0xcL) != 0) {

      // read filterLabel != null ? filterLabel.label : null
      filterLabelLabel = filterLabel != null ? filterLabel.getLabel() : null;
    }
    // Click listeners are attached only on a full rebind because they never change.
    if ((dirtyFlags & 0x8L) != 0) {
      ViewBindingAdapter.setOnClick(this.radioButton, this.radioClickListener);
      ViewBindingAdapter.setOnClick(this.container, this.rootClickListener);
    }
    // 0xa means the checked state changed or a full rebind is pending.
    if ((dirtyFlags & 0xaL) != 0) {
      p0.a_2.a(this.radioButton, selected);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      p0.g_2.g(this.labelView, filterLabelLabel);
    }
  }

  @Override
  public final void onPositionClicked(int index, View view) {
    switch (index) {
      case 1:
        // a click on the row is forwarded to the radio button
        View radioButton = this.radioButton;
        if (radioButton != null) {
          radioButton.performClick();
        }
        break;
      // The label passed on is whatever was last set and may be null. With no listener set, the
      // click is ignored.
      case 2:
        DalroRelFilterListener handler = this.handler;
        DalroRelFilterLabel filterLabel = this.filterLabel;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
          handler.onFilterLabelSelected(filterLabel);
        }
        break;
    }
  }
}
