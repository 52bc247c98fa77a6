/*
 * Concrete data binding for a saved-list screen that switches between two views according to an
 * edit-mode flag. The constructor maps the layout into six slots, hands them to the parent
 * constructor, and calls Z, which sets dirty bit 0x4. setEditMode sets bit 0x1 and calls h0. F
 * takes and clears the dirty bits under the object lock, then applies visibility only when bit 0x1
 * or 0x4 is set. The view model is stored, but no code in this class reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.favorite.valrozo.FavoriteDeleteValroZoListViewModel;

public class FavoriteDeleteValroZoListBinding2 extends FavoriteDeleteValroZoListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Layout ids are mapped to fixed slots 3 to 5 of the array that mapBindings fills. The casts
    // in the private constructor read these same indexes, so both must change together.
    sViewsWithIds.put(R.id.saved_model_plan_list_layout, 3);
    sViewsWithIds.put(R.id.no_saved_model_plan_image, 4);
    sViewsWithIds.put(R.id.no_saved_model_plan_text, 5);
  }

  /**
   * Starts with every bit set; the constructor's call to Z replaces this with 0x4.
   */
  private long mDirtyFlags = -1L;

  public FavoriteDeleteValroZoListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FavoriteDeleteValroZoListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (RecyclerView) bindings[2]
        , (LinearLayout) bindings[3]
        , (RelativeLayout) bindings[0]
        );
    this.contentLayout.setTag(null);
    this.valroZoList.setTag(null);
    this.emptyLayout.setTag(null);
    setRootTag(root);
    Z();
  }

  @Override
  public void Z() {
    synchronized(this) {
        // This is an assignment, not an OR, so any pending bits are dropped, since this pass
        // redoes everything.
        mDirtyFlags = 0x4L;
    }
    h0();
  }

  @Override
  public boolean X() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (106 == variableId) {
      setEditMode((Boolean) variable);
    } else if (120 == variableId) {
      setViewModel((FavoriteDeleteValroZoListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  protected void F() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags under the lock means a bit set while the rest of F runs
      // survives for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean editMode = this.mEditMode;
    int viewModelSavedValroZoRecyclerViewVisibleViewGONEViewVISIBLE = 0;
    int viewModelWhenSavedValroZoIsEmptyViewVISIBLEViewGONE = 0;

    // 0x5 covers editMode changed (0x1) or a full rebind (0x4). A null editMode unboxes to false,
    // so null or false shows contentLayout and hides valroZoList; true does the opposite.
    if ((dirtyFlags & 0x5L) != 0) {
                viewModelWhenSavedValroZoIsEmptyViewVISIBLEViewGONE = (ViewDataBinding.safeUnbox(editMode)) ? View.VISIBLE : View.GONE;
                // read ((EditMode) ? (View.GONE) : (View.VISIBLE))
                viewModelSavedValroZoRecyclerViewVisibleViewGONEViewVISIBLE = ((ViewDataBinding.safeUnbox(editMode)) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.contentLayout.setVisibility(viewModelSavedValroZoRecyclerViewVisibleViewGONEViewVISIBLE);
      this.valroZoList.setVisibility(viewModelWhenSavedValroZoIsEmptyViewVISIBLEViewGONE);
    }
  }
  @Override
  public void setEditMode(@Nullable java.lang.Boolean EditMode) {
    this.mEditMode = EditMode;
    synchronized(this) {
      // Bit 0x1 marks editMode as changed; F tests it through the 0x5 mask.
      mDirtyFlags  |= 0x1L;
    }
    notifyPropertyChanged(106);
    super.h0();
  }
  @Override
  public void setViewModel(@Nullable FavoriteDeleteValroZoListViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }
}
