/*
 * Binds a checkable filter row made of a label, a check box and a clickable root layout. Three
 * variables drive it, set through setLabel, setChecked and setFilterItem. Each setter records a
 * dirty bit and requests a rebind. executeBindings later copies and clears those bits under the
 * lock and updates only the views whose bits are set. Clicks come back through onPositionClicked:
 * tapping the row clicks the check box, and clicking the check box reports the label to the filter
 * item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.CheckedBindingAdapter;
import adapters.TextBindingAdapter;
import app.listener.OnItemClickListener;
import app.ui.binding.ViewBindingAdapter;

public class FilterCheckItemBinding extends FilterItemBinding implements OnItemClickListener.OnItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final TextView labelText;

  /**
   * Created with id 1, which arrives as position 1 in onPositionClicked. executeBindings installs
   * it on the root layout.
   */
  @Nullable
  private final View.OnClickListener mCallback27;

  /**
   * Created with id 2, which arrives as position 2 in onPositionClicked. executeBindings installs
   * it on the check box.
   */
  @Nullable
  private final View.OnClickListener mCallback28;

  // state
  private long mDirtyFlags = -1L;

  public FilterCheckItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-slot array. Slot 1 is the label text, and slots 2 and 0 go to the
    // superclass as a CheckBox and a ConstraintLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FilterCheckItemBinding(@NonNull DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Clearing the tags removes the binding markers that mapBindings used to find these views.
    this.checkBox.setTag(null);
    this.rootLayout.setTag(null);
    this.labelText = (android.widget.TextView) bindings[1];
    this.labelText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback27 = new OnItemClickListener(this, 1);
    mCallback28 = new OnItemClickListener(this, 2);
    // Marks everything dirty, so the first executeBindings pass also installs the click listeners.
    invalidateAll();
  }

  /**
   * Bit layout of mDirtyFlags: 0x1 is label, 0x2 is filterItem, 0x4 is checked and 0x8 is a full
   * refresh. Replacing the flags with 0x8 instead of OR-ing is enough, because every mask tested
   * in executeBindings (0xc, 0x8, 0x9) includes 0x8.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 9, 71 and 47 are the same ids each setter passes to notifyPropertyChanged. Any other id
    // returns false, telling the caller the variable does not belong to this layout.
    if (9 == variableId) {
      setLabel((java.lang.String) variable);
    }
    else if (71 == variableId) {
      setFilterItem((com.sysazo.travel.ui.collection.spot.filter.CategoryFilterAdapter.CategorySelectionListener) variable);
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
  public void setLabel(@Nullable java.lang.String Label) {
    this.label = Label;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  /**
   * Bit 0x4 makes executeBindings push the value to the check box, while the label and listeners
   * are left alone.
   */
  @Override
  public void setChecked(boolean Checked) {
    this.checked = Checked;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }
  /**
   * Bit 0x2 is matched by no mask in executeBindings. The filter item is read only when the check
   * box is clicked, so a new one takes effect on the next click without any view update.
   */
  @Override
  public void setFilterItem(@Nullable com.sysazo.travel.ui.collection.spot.filter.CategoryFilterAdapter.CategorySelectionListener FilterItem) {
    this.filterItem = FilterItem;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The flags are swapped to zero under the lock, so a setter running during the update schedules
   * another pass instead of being lost. Example: after setLabel alone, dirtyFlags is 0x1. Then 0x1
   * & 0xc and 0x1 & 0x8 are zero but 0x1 & 0x9 is not, so only the label text is set.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String label = this.label;
    boolean checked = this.checked;
    if ((dirtyFlags & 0xcL) != 0) {
      CheckedBindingAdapter.setChecked(this.checkBox, checked);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      ViewBindingAdapter.setClickListener(this.checkBox, mCallback28);
      ViewBindingAdapter.setClickListener(this.rootLayout, mCallback27);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextBindingAdapter.setText(this.labelText, label);
    }
  }

  /**
   * Position 1 comes from the root layout and forwards the tap through the check box's
   * performClick, which runs the click handling bound to it for position 2. Position 2 reads label
   * and filterItem at click time and does nothing when filterItem is null.
   */
  @Override
  public final void onPositionClicked(int position, android.view.View callbackArg_0) {
    switch(position) {
      case 1: {
        // clicking the row toggles the check box
        android.view.View checkBox = this.checkBox;
        boolean checkBoxJavaLangObjectNull = false;


        checkBoxJavaLangObjectNull = (checkBox) != (null);
        if (checkBoxJavaLangObjectNull) {


            checkBox.performClick();
        }
        break;
      }
      case 2: {
        java.lang.String label = this.label;
        com.sysazo.travel.ui.collection.spot.filter.CategoryFilterAdapter.CategorySelectionListener filterItem = this.filterItem;
        boolean filterItemJavaLangObjectNull = false;


        filterItemJavaLangObjectNull = (filterItem) != (null);
        if (filterItemJavaLangObjectNull) {




            filterItem.onCategoryToggled(label);
        }
        break;
      }
    }
  }
}
