/*
 * Drives the visibility of a favorite spot list screen from a single editMode flag. setEditMode
 * records the value, sets a dirty bit and requests a rebind. executeBindings later reads the flag
 * and shows either the recycler or the other container. Pending work is kept in mDirtyFlags,
 * guarded by synchronizing on the binding: 0x1 marks an editMode change, 0x4 a full invalidation,
 * and executeBindings acts when either is set. setVariable routes variable ids 106 and 120 to the
 * two setters.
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
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.favorite.spot.FavoriteDeleteSpotListViewModel;

public class FavoriteDeleteSpotListBinding2 extends FavoriteDeleteSpotListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps three view ids to slots 3, 4 and 5 of the bindings array; mapBindings fills the other
    // three of the six slots without an entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.saved_spot_list_layout, 3);
    sViewsWithIds.put(R.id.no_saved_spot_image, 4);
    sViewsWithIds.put(R.id.no_saved_spot_text, 5);
  }

  /**
   * Starts with every bit set, so the binding reports pending work until the constructor's
   * invalidateAll narrows this to 0x4.
   */
  private long mDirtyFlags = -1L;
  public FavoriteDeleteSpotListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the size of the bindings array, matching slots 0 to 5 read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FavoriteDeleteSpotListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (RecyclerView) bindings[2]
        , (LinearLayout) bindings[3]
        , (RelativeLayout) bindings[0]
        );
    // Clears the tags on the bound views once mapBindings has used them to find the views.
    this.layoutContainer.setTag(null);
    this.spotRecycler.setTag(null);
    this.emptyLayout.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings, which applies an initial visibility even if setEditMode
    // is never called.
    invalidateAll();
  }
  // Invalidate all binding expressions and request a re-process.
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than OR-ing, so any pending 0x1 is dropped. 0x4 alone still passes the 0x5
      // mask in executeBindings, so editMode is applied anyway.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
  // Check if any variable has been set.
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
    // 106 is the id setEditMode reports through notifyPropertyChanged. Unknown ids return false so
    // the caller knows the variable was not taken. A value of the wrong type throws
    // ClassCastException at the cast.
    if (106 == variableId) {
      setEditMode((Boolean) variable);
    }
    else if (120 == variableId) {
      setViewModel((FavoriteDeleteSpotListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEditMode(@Nullable Boolean EditMode) {
    this.editMode = EditMode;
    synchronized(this) {
      // Sets only the editMode bit; requestRebind then schedules executeBindings instead of
      // running it at once.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(106);
    super.requestRebind();
  }

  @Override
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  protected boolean onFieldChange(int localFieldId, @NonNull Object iObject, int i) {
    return false;
  }

  @Override
  public void setViewModel(@Nullable FavoriteDeleteSpotListViewModel viewModel) {
    // Stores the reference only; the model is not part of any binding expression in
    // executeBindings.
    this.viewModel = viewModel;
  }

  @Override
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so a setter called while binding runs sets a
      // fresh bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean editMode = this.editMode;
    boolean editModeKToBooleanJavaLangBooleanFalse = false;
    int editModeViewVISIBLEViewGONE = 0;
    int editModeViewGONEViewVISIBLE = 0;

    // 0x5 covers both an editMode change (0x1) and a full invalidation (0x4).
    if ((dirtyFlags & 0x5L) != 0) {
      // safeUnbox turns a null editMode into false, so an unset flag behaves like not editing.
      editModeKToBooleanJavaLangBooleanFalse = ViewDataBinding.safeUnbox(editMode);
      if((dirtyFlags & 0x5L) != 0) {
        if(editModeKToBooleanJavaLangBooleanFalse) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
        if(editModeKToBooleanJavaLangBooleanFalse) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }

      // read editMode ? View.VISIBLE : View.GONE
      editModeViewVISIBLEViewGONE = ((editModeKToBooleanJavaLangBooleanFalse) ? (View.VISIBLE) : (View.GONE));
      // read editMode ? View.GONE : View.VISIBLE
      editModeViewGONEViewVISIBLE = ((editModeKToBooleanJavaLangBooleanFalse) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The two views always get opposite visibilities. With editMode true, layoutContainer is
      // GONE and spotRecycler is VISIBLE; with false or null it is the reverse.
      this.layoutContainer.setVisibility(editModeViewGONEViewVISIBLE);
      this.spotRecycler.setVisibility(editModeViewVISIBLEViewGONE);
    }
  }
}
