/*
 * Binds a recommended-spot screen: a list, a title shown in the list's place when there are no
 * spots, a loading layout and a toolbar, all fed by one view model. executeBindings reads the view
 * model's spot LiveData and its progress helper's loading-state field, and registers both so that
 * later changes come back through onFieldChange as dirty bits. It then derives the visibilities of
 * the loading layout, title and list from those values. setViewModel only flags a rebind, and the
 * reads happen on the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingLayoutKt;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot;
import com.sysazo.travel.ui.plan.detail.schedule.dalrorel.DalroRelScheduleSpotListViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingState;

import java.util.List;

public class DalroRelSpotListBinding extends DalroRelScheduleSpotListBinding {

  private static final IncludedLayouts includedLayouts = null;
  /**
   * The toolbar has no expressions but is mapped to slot 4 so the super constructor receives it.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar, 4);
  }

  /**
   * Input bits are 0x1 for spots, 0x2 for loading state, 0x4 for the view model and 0x8 for a full
   * rebind. Bits from 0x10 upward are set only on the local copy inside executeBindings.
   */
  private long dirtyFlags = -1L;
  private final LoadingLayout loadingLayout;

  public DalroRelSpotListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }

  private DalroRelSpotListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields: slot 0 holds the spots LiveData and slot 1 the
    // loading-state field.
    super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[1]
            , (Toolbar) bindings[4]
    );
    this.loadingLayout = (LoadingLayout) bindings[3];
    this.loadingLayout.setTag(null);
    this.root.setTag(null);
    this.title.setTag(null);
    this.list.setTag(null);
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
      dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (120 == variableId) {
      setViewModel((DalroRelScheduleSpotListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable DalroRelScheduleSpotListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(120);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSpots((LiveData<List<DalroRelRecommendSpot>>) object, fieldId);
      case 1 :
        return onChangeLoadingState((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSpots(LiveData<List<DalroRelRecommendSpot>> Spots, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoadingState(ObservableField<LoadingLayout.LoadingState> LoadingState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DalroRelScheduleSpotListViewModel viewModel = this.viewModel;
    boolean spotsNullOrEmpty = true;
    int titleVisibility = View.VISIBLE;
    int listVisibility = View.VISIBLE;
    int loadingStateGONELoadingStateVISIBLE = View.VISIBLE;
    boolean spotsNull = false;
    List<DalroRelRecommendSpot> spotsValue = null;
    LoadingState viewModelProgressHelper = null;
    // 0xf covers all four input bits, so nothing is read when none is set.
    if ((dirtyFlags & 0xfL) != 0) {

      // 0xe means the loading state, the view model or a full rebind.
      if ((dirtyFlags & 0xeL) != 0) {
        // read viewModel.progressHelper
        if (viewModel != null) {
          viewModelProgressHelper = viewModel.getProgressHelper();
        }
        // read viewModel.progressHelper.loadingState
        ObservableField<LoadingLayout.LoadingState> loadingState = null;
        if (viewModelProgressHelper != null) {
          loadingState = viewModelProgressHelper.getStatus();
        }
        // Registering again on every pass moves the observer to a new field when the view model or
        // helper changes, and drops it when the field is null.
        updateRegistration(1, loadingState);
        LoadingLayout.LoadingState loadingStateValue = null;
        if (loadingState != null) {
          loadingStateValue = loadingState.get();
        }
        // read viewModel.progressHelper.loadingState.isHidden()
        boolean loadingStateHidden = false;
        if (loadingStateValue != null) {
          loadingStateHidden = loadingStateValue.isHidden();
        }
        if (loadingStateHidden) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
        // With no view model, helper, field or value, loadingStateHidden stays false and the
        // loading layout stays visible.
        loadingStateGONELoadingStateVISIBLE = loadingStateHidden ? View.GONE : View.VISIBLE;
      }
      // 0xd means the spots, the view model or a full rebind.
      if ((dirtyFlags & 0xdL) != 0) {
        // read viewModel.spots
        LiveData<List<DalroRelRecommendSpot>> viewModelSpots = null;
        if (viewModel != null) {
          viewModelSpots = viewModel.getRecommendSpots();
        }
        updateLiveDataRegistration(0, viewModelSpots);
        if (viewModelSpots != null) {
          spotsValue = viewModelSpots.getValue();
        }
        spotsNull = spotsValue == null;
        if (spotsNull) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
    }
    // For a non-null empty list, 0x10 is set and isEmpty() gives true. For a null list, 0x20 is
    // set and spotsEmpty stays false, but spotsNullOrEmpty keeps its default of true.
    boolean spotsEmpty = (dirtyFlags & 0x10L) != 0 && spotsValue != null ? spotsValue.isEmpty() : false;
    if ((dirtyFlags & 0xdL) != 0) {
      if (!spotsNull) {
        spotsNullOrEmpty = spotsEmpty;
      }
      if (spotsNullOrEmpty) {
        dirtyFlags |= 0x200L | 0x800L;
      } else {
        dirtyFlags |= 0x100L | 0x400L;
      }
      // without spots the list is hidden and the title is shown instead
      listVisibility = spotsNullOrEmpty ? View.GONE : View.VISIBLE;
      if (!spotsNullOrEmpty) {
        titleVisibility = View.GONE;
      }
    }
    // This uses the same mask as the read above, so the visibility always matches the value just
    // computed.
    if ((dirtyFlags & 0xeL) != 0) {
      this.loadingLayout.setVisibility(loadingStateGONELoadingStateVISIBLE);
    }
    // Every bit in 0xc is also in 0xe, so viewModelProgressHelper has been read whenever this
    // runs. A change to the loading state alone does not call bindViewModel again.
    if ((dirtyFlags & 0xcL) != 0) {
      LoadingLayoutKt.bindViewModel(this.loadingLayout, viewModelProgressHelper);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.title.setVisibility(titleVisibility);
      this.list.setVisibility(listVisibility);
    }
  }
}
