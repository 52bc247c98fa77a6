/*
 * Binds one filter row, made of a check box and a label, to three variables: the checked state,
 * the filter label and a listener. Each setter stores its value, sets its own bit in mDirtyFlags
 * and requests a rebind. executeBindings then updates the check box and the label text only for
 * the bits that are set. A click on the row container performs a click on the check box, and a
 * click on the check box passes the current label to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.ViewBindingAdapter;
import app.listener.OnItemClickCallback;
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel;
import evnevio.DalroRelFilterListener;

public class FilterLabelCheckBoxBinding extends DalroRelFilterItemBinding2 implements OnItemClickCallback.Listener
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * With no id map, all three slots come from the layout's binding tags: 0 is the container, 1 the
   * label and 2 the check box.
   */
  private static final SparseIntArray VIEW_IDS = null;

  private final TextView labelText;

  /**
   * Bits: 0x1 listener, 0x2 checked, 0x4 label, 0x8 full rebind.
   */
  private long mDirtyFlags = -1L;

  public FilterLabelCheckBoxBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
  }

  private FilterLabelCheckBoxBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[2]
        , (ConstraintLayout) bindings[0]
    );
    this.checkBox.setTag(null);
    this.container.setTag(null);
    this.labelText = (TextView) bindings[1];
    this.labelText.setTag(null);
    setRootTag(root);
    this.checkBoxClickListener = new OnItemClickCallback(this, 1);
    this.labelClickListener = new OnItemClickCallback(this, 2);
    invalidateAll();
  }

  @Override
  protected void executeBindings()
  {
    long dirtyFlags = 0;
    synchronized(this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean checked = false;
    String labelString = null;
    DalroRelFilterLabel filterLabel = null;

    checked = this.checked;
    filterLabel = this.filterLabel;

    if ((dirtyFlags & 0xcL) != 0)
    {

      if (filterLabel != null)
      {
        labelString = filterLabel.getLabel();
      }
    }
    // 0xa means checked or full rebind. A listener-only change (0x1) updates no view, because the
    // listener is read at click time.
    if ((dirtyFlags & 0xaL) != 0)
    {
      CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
    }
    if ((dirtyFlags & 0x8L) != 0)
    {
      // The check box uses callback 2, which notifies the listener, and the container uses
      // callback 1, which clicks the check box.
      ViewBindingAdapter.setOnClick(this.checkBox, this.labelClickListener);
      ViewBindingAdapter.setOnClick(this.container, this.checkBoxClickListener);
    }
    if ((dirtyFlags & 0xcL) != 0)
    {
      // labelString stays null when filterLabel is null, and that clears the text.
      TextViewBindingAdapter.setText(this.labelText, labelString);
    }
  }
  @Override
  public boolean hasPendingBindings()
  {
    synchronized(this)
    {
      {
        if (mDirtyFlags != 0)
        {
          return true;
        }
      }
    }
    return false;
  }
  @Override
  public void invalidateAll()
  {
    synchronized(this)
    {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Ids 71, 47 and 104 select listener, checked and label; any other id returns false.
    switch(variableId)
    {
      case 71 :
        setListener((DalroRelFilterListener) variable);
        return true;
      case 47 :
        setChecked((Boolean) variable);
        return true;
      case 104 :
        setLabel((DalroRelFilterLabel) variable);
        return true;
    }
    return false;
  }

  public void setChecked(boolean Checked)
  {
    this.checked = Checked;
    synchronized(this)
    {
      {
        mDirtyFlags |= 0x2L;
      }
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }
  public void setListener(DalroRelFilterListener Listener)
  {
    this.filterListener = Listener;
    synchronized(this)
    {
      {
        mDirtyFlags |= 0x1L;
      }
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }
  public void setLabel(DalroRelFilterLabel Label)
  {
    this.filterLabel = Label;
    synchronized(this)
    {
      {
        mDirtyFlags |= 0x4L;
      }
    }
    notifyPropertyChanged(104);
    super.requestRebind();
  }
  private final View.OnClickListener checkBoxClickListener;
  private final View.OnClickListener labelClickListener;

  @Override
  public final void onCallbackClick(int aux, View v)
  {
    // Example: tapping the container runs case 1, and its performClick on the check box fires
    // callback 2, so the listener receives the label whichever view was tapped.
    switch (aux)
    {
      case 1:
      { 
        View checkbox = checkBox;

        if (checkbox != null)
        {
          checkbox.performClick();
        }

        break;
      }
      case 2:
      { 
        // Both fields are read at click time. The label may be null and is passed on as it is,
        // while a null listener drops the click.
        DalroRelFilterListener listener = filterListener;
        DalroRelFilterLabel label = filterLabel;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull)
        {
          listener.onFilterLabelSelected(label);
        }
        break;
      }
    }
  }
}
