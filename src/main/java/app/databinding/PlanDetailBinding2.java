/*
 * Wires the floating action button of a plan detail screen to its view model. One click listener
 * is created in the constructor and attached to the button when executeBindings runs after a full
 * invalidation. On click, onPositionClicked calls the current model's onClickAddSpotButton.
 * mDirtyFlags records pending work under the binding's lock: setViewModel sets 0x2 and
 * invalidateAll sets 0x4, and only 0x4 leads to any view change. setVariable routes ids 63 and 120
 * to the bottom sheet flag setter and the view model setter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import binding.BindingAdapters;
import app.listener.ClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel;
import com.sysazo.travel.ui.widget.InterceptSingleTapFrameLayout;

public class PlanDetailBinding2 extends PlanDetailFragmentBinding implements ClickListener.OnItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps six view ids to slots 2 to 7 of the eight-slot bindings array; slots 0 and 1, the root
    // and the button, are filled by mapBindings without entries here.
    sViewsWithIds.put(R.id.app_bar_layout, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.tab_layout, 4);
    sViewsWithIds.put(R.id.coordinator, 5);
    sViewsWithIds.put(R.id.bottom_sheet, 6);
    sViewsWithIds.put(R.id.schedule_view_pager, 7);
  }
  private final View.OnClickListener mCallback1;

  private long mDirtyFlags = -1L;
  public PlanDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private PlanDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FloatingActionButton) bindings[1]
        , (AppBarLayout) bindings[2]
        , (InterceptSingleTapFrameLayout) bindings[6]
        , (CoordinatorLayout) bindings[5]
        , (ViewPager) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (TabLayout) bindings[4]
        , (Toolbar) bindings[3]
        );
    this.fab.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Built with this binding and the id 1. It is created after the views are assigned and before
    // invalidateAll, so it exists when executeBindings first attaches it.
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }
  // Invalidate all binding expressions and request a re-process.
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only 0x4, the one bit executeBindings checks.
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
    // setBottomSheetVisible takes a primitive boolean, so a null value for id 63 throws
    // NullPointerException while unboxing. 120 matches the id setViewModel passes to
    // notifyPropertyChanged.
    if (63 == variableId) {
      setBottomSheetVisible((Boolean) variable);
    }
    else if (120 == variableId) {
      setViewModel((PlanDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PlanDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x2 marks the change and a rebind is requested, but executeBindings does nothing for this
      // bit alone. No rebind is needed for the click, because the handler reads viewModel when the
      // click happens.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(120);
    super.requestRebind();
  }

  public void setBottomSheetVisible(boolean BottomSheetVisible) {
    // Writes expanded directly, without a dirty bit or a rebind request.
    this.expanded = BottomSheetVisible;
  }

  @Override
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  protected boolean onFieldChange(int localFieldId, @NonNull Object iObject, int i) {
    return false;
  }

  @Override
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so changes made while binding runs are kept for the
      // next pass.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Runs only when 0x4 is set, that is after invalidateAll. A view model change alone leaves
      // the attached listener in place.
      BindingAdapters.setOnClick(this.fab, mCallback1);
    }
  }

  @Override
  public final void onPositionClicked(int callbackArg_0, View childView) {
    // Reads the field at click time, so a model set after binding is still used; the position
    // argument and the clicked view are ignored.
    PlanDetailViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModel50JavaLangObjectNull = false;

    viewModel50JavaLangObjectNull = (viewModel) != (null);
    // A click before any view model is set does nothing.
    if (viewModel50JavaLangObjectNull) {
      viewModel.onClickAddSpotButton();
    }
  }
}
