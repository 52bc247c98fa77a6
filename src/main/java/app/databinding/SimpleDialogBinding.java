/*
 * Binds a simple dialog layout with a title, a message and a close button, passing those views to
 * its parent class. The layout has no data variables, so executeBindings only clears the dirty
 * flag and setVariable stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public class SimpleDialogBinding extends InformationFragmentBinding
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * Slot 0 is the root linear layout; the title, message and close button take slots 1 to 3 of the
   * 4-slot array.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static
  {
    VIEW_IDS.put(R.id.title, 1);
    VIEW_IDS.put(R.id.message, 2);
    VIEW_IDS.put(R.id.close_button, 3);
  }

  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public SimpleDialogBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
  }

  private SimpleDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // Views go to the parent in the order close button, message, title, which is slots 3, 2, 1.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings()
  {
    synchronized(this)
    {
      mDirtyFlags = 0;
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
      // From here until the next executeBindings clears the bit, hasPendingBindings reports true.
      mDirtyFlags = 0x1L;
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
    // Accepts any id without storing it, since the layout declares no variables.
    return true;
  }
}
