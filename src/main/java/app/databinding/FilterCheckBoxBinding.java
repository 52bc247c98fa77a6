/*
 * Binds a filter row made of a container layout and a check box: the checked flag drives the box's
 * state, and the filter item receives clicks. Each setter records a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose bits are set. Both click listeners route through onPositionClicked with a
 * source ID. A container click is replayed as a check-box click, so either tap ends in
 * onAllGenresSelected.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.CheckedBindingAdapter;
import app.listener.OnItemClickCallback;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.ui.filter.GenreAdapter.GenreListener;

/**
 * Implements the callback listener so that both OnItemClickCallback objects built in the
 * constructor report back through onPositionClicked.
 */
public class FilterCheckBoxBinding extends FilterItemBinding7 implements OnItemClickCallback.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener containerClickListener;
  @Nullable
  private final android.view.View.OnClickListener checkBoxClickListener;

  public FilterCheckBoxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a two-entry array from the root. The private constructor reads slot 0 as
    // the container and slot 1 as the check box; there are no include or ID maps.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FilterCheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // mapBindings found these views by their binding tags, so the tags are cleared now that the
    // references are held. setRootTag marks the root so this binding can be looked up from it.
    this.checkBox.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // listeners
    containerClickListener = new OnItemClickCallback(this, 1);
    checkBoxClickListener = new OnItemClickCallback(this, 2);
    // Sets the full-rebind bit, so the first executeBindings both attaches the listeners and
    // applies the checked state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR: pending bits are replaced by 0x4, which both masks in
        // executeBindings include, so every view is refreshed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Dispatches by variable ID: 71 goes to setFilterItem and 47 to setChecked. Any other ID returns
   * false, telling the caller this layout has no such variable.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (71 == variableId) {
      setFilterItem((GenreListener) variable);
    }
    else if (47 == variableId) {
      setChecked((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFilterItem(@Nullable GenreListener FilterItem) {
    this.mFilterItem = FilterItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }
  @Override
  public void setChecked(boolean checked) {
    this.mChecked = checked;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean checked = mChecked;
    // Mask 0x6 covers the checked bit and the full-rebind bit. Example: after only
    // setChecked(true), dirtyFlags is 0x2, so this test passes and the box is updated. The 0x4
    // test below fails, so the listeners are left alone.
    if ((dirtyFlags & 0x6L) != 0) {
      CheckedBindingAdapter.setChecked(this.checkBox, checked);
    }
    // The listeners are fixed objects built once in the constructor, so they are attached only on
    // a full rebind.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindingAdapter.setOnClick(this.checkBox, checkBoxClickListener);
      ViewBindingAdapter.setOnClick(this.container, containerClickListener);
    }
  }
  // callback impls
  @Override
  public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
    // filterItem
    GenreListener filterItem = mFilterItem;
    // filterItem != null
    boolean filterItemJavaLangObjectNull = false;

    switch(sourceId) {
      case 1: {
        // a click on the row is forwarded to the check box
        android.view.View checkBoxView = checkBox;
        // performClick runs the check box's own click listener, which is checkBoxClickListener, so
        // control comes back here as case 2.
        if (checkBoxView != null) {
          checkBoxView.performClick();
        }
        break;
      }
      case 2: {
        // filterItem != null
        filterItemJavaLangObjectNull = (filterItem) != (null);
        if (filterItemJavaLangObjectNull) {
          // filterItem::onAllGenresSelected
          filterItem.onAllGenresSelected();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): filterItem
      flag 1 (0x2L): checked
      flag 2 (0x4L): full rebind
    flag mapping end*/
}
