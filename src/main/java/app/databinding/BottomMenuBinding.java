/*
 * Binds a bottom menu layout that has no data variables: it finds the title, cancel button,
 * separator line and list views and passes them to the parent binding class. invalidateAll sets
 * the only dirty bit, and the next executeBindings clears it without touching any view. After that
 * first pass nothing is rebound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;

public class BottomMenuBinding extends SearchResultListBinding 
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * Maps view ids to slots in the 5-slot array that mapBindings fills. Slot 0 holds the root
   * layout, so the four listed views take slots 1 to 4.
   */
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static
  {
    VIEW_IDS.put(R.id.menu_title, 1);
    VIEW_IDS.put(R.id.cancel_button, 2);
    VIEW_IDS.put(R.id.separate_line, 3);
    VIEW_IDS.put(R.id.recycler_view, 4);
  }

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public BottomMenuBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
  }

  private BottomMenuBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings)
  {
    // Views go to the parent in the order cancel button, title, list, separator, which is slots 2,
    // 1, 4, 3.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (RecyclerView) bindings[4]
        , (View) bindings[3]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the starting value of -1 with the single bit 0x1 and schedules the first binding
    // pass.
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
    // Accepts any id without storing anything, because the layout declares no variables.
    return true;
  }
}
