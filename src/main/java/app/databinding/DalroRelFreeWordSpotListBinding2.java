/*
 * Binds a spot list screen to one view model: a LoadingLayout whose visibility follows the view
 * model's loading state, a RecyclerView of spots, and an empty-state group (image, title and count
 * text) shown when the list is missing or empty. Two observables are watched: the spot list
 * LiveData at local id 0 and the loading state field at local id 1. Their changes set dirty bits
 * 0x1 and 0x2 through onFieldChange, setViewModel sets 0x4, and invalidateAll sets the full-rebind
 * bit 0x8. executeBindings takes and clears these bits, registers the observables again each time
 * it reads them from the view model, and updates only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingLayoutKt;

import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot;
import com.sysazo.travel.ui.dalrorel.DalroRelFreeWordSpotListViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingStateHolder;

import java.util.List;

public class DalroRelFreeWordSpotListBinding2 extends DalroRelFreeWordSpotListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LoadingLayout mboundView5;

    public DalroRelFreeWordSpotListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are collected; the casts below place the root layout at index 0, the
        // RecyclerView at 1 and the LoadingLayout at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DalroRelFreeWordSpotListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 2 matches the two local ids, 0 and 1, that onFieldChange handles.
        super(bindingComponent, root, 2, (ImageView) bindings[4], (TextView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[2], (RecyclerView) bindings[1]);
        this.mboundView5 = (LoadingLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.layout.setTag(null);
        this.countText.setTag(null);
        this.spotList.setTag(null);
        setRootTag(root);
        // The first pass is a full rebind, so every visibility and the loading layout binding are
        // set once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone is enough for a full pass, because every mask in executeBindings
            // includes 0x8.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local id 0 is the LiveData registered in executeBindings through
                // updateLiveDataRegistration(0, ...).
                return onChangeSpotList((LiveData<List<DalroRelRecommendSpot>>) object, fieldId);
            }
            case 1: {
                return onChangeLoadingState((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeSpotList(LiveData<List<DalroRelRecommendSpot>> ObservableSpotList, int fieldId) {
        // Field id 0 means the whole value changed. Returning true lets the data binding base
        // class schedule a rebind, while other ids return false and are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableField<LoadingLayout.LoadingState> ObservableLoadingState, int fieldId) {
        // Local id 1 is the loading state field registered through updateRegistration(1, ...).
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is refused and returns false.
        if (120 == variableId) {
            setViewModel((DalroRelFreeWordSpotListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DalroRelFreeWordSpotListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 2 covers both observables, because a new view model brings a new list and a new
            // loading state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DalroRelFreeWordSpotListViewModel viewModel = this.viewModel;
        boolean viewModelSpotListEmpty = true;
        int emptyViewVisibility = 0;
        int loadingLayoutVisibility;
        boolean viewModelSpotListGetValueNull;
        List<DalroRelRecommendSpot> viewModelSpotListGetValue;
        com.sysazo.travel.ui.widget.LoadingState viewModelLoadingLayout;

        // 0xf means any input changed; if none did, everything falls to the defaults in the final
        // else branch.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xe means the loading state, the view model or a full rebind. A spot list change
            // alone gives flags 0x1; 0x1 & 0xe is zero, so this part is skipped, while 0x1 & 0xd
            // is nonzero, so the list part below runs.
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.loadingLayout
                if (viewModel != null) {
                    viewModelLoadingLayout = viewModel.getLoadingLayout();
                } else {
                    viewModelLoadingLayout = null;
                }
                ObservableField<LoadingLayout.LoadingState> viewModelLoadingLayoutLoadingState = null;
                if (viewModelLoadingLayout != null) {
                    // read viewModel.loadingLayout.loadingState
                    viewModelLoadingLayoutLoadingState = viewModelLoadingLayout.getStatus();
                }

                // Registers the current field under id 1, or drops the old one when it is null, so
                // after swapping the view model the old state no longer triggers rebinds.
                updateRegistration(1, viewModelLoadingLayoutLoadingState);

                LoadingLayout.LoadingState viewModelLoadingLayoutLoadingStateGet = null;
                if (viewModelLoadingLayoutLoadingState != null) {
                    // read viewModel.loadingLayout.loadingState.get()
                    viewModelLoadingLayoutLoadingStateGet = viewModelLoadingLayoutLoadingState.get();
                }

                // With no view model, loading layout or state, the value stays false, so the
                // loading layout is shown as VISIBLE.
                boolean viewModelLoadingLayoutLoadingStateIsHidden = false;
                if (viewModelLoadingLayoutLoadingStateGet != null) {
                    // read viewModel.loadingLayout.loadingState.get().isHidden()
                    viewModelLoadingLayoutLoadingStateIsHidden = viewModelLoadingLayoutLoadingStateGet.isHidden();
                }
            // Bits 0x10 and 0x20 record which branch the hidden test took.
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelLoadingLayoutLoadingStateIsHidden) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read viewModel.loadingLayout.loadingState.get().isHidden() ? View.GONE : View.VISIBLE
                loadingLayoutVisibility = viewModelLoadingLayoutLoadingStateIsHidden ? View.GONE : View.VISIBLE;
            } else {
                loadingLayoutVisibility = 0;
                viewModelLoadingLayout = null;
            }
            // 0xd means the spot list, the view model or a full rebind, so a change in loading
            // state alone does not touch the list views.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<List<DalroRelRecommendSpot>> ObservableSpotList = null;
                if (viewModel != null) {
                    // read viewModel.spotList
                    ObservableSpotList = viewModel.getSpotList();
                }

                // Moves the LiveData observation to the current list, or removes it when the view
                // model or its list is null.
                updateLiveDataRegistration(0, ObservableSpotList);

                if (ObservableSpotList != null) {
                    // read viewModel.spotList.getValue()
                    viewModelSpotListGetValue = ObservableSpotList.getValue();
                } else {
                    viewModelSpotListGetValue = null;
                }

                // A null value is tracked apart from an empty one; bit 0x200 marks null and bit
                // 0x100 marks non-null.
                viewModelSpotListGetValueNull = viewModelSpotListGetValue == null;
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelSpotListGetValueNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            } else {
                viewModelSpotListGetValueNull = false;
                viewModelSpotListGetValue = null;
            }
        } else {
            loadingLayoutVisibility = 0;
            viewModelSpotListGetValueNull = false;
            viewModelLoadingLayout = null;
            viewModelSpotListGetValue = null;
        }
        // read viewModel.spotList.getValue().isEmpty()
        boolean viewModelSpotListGetValueIsEmpty = ((dirtyFlags & 0x100L) != 0 && viewModelSpotListGetValue != null) ? viewModelSpotListGetValue.isEmpty() : false;
        int spotListVisibility;
        // Traces: a null value keeps the empty flag true, so the list is GONE and the empty views
        // keep 0, which is VISIBLE. A list of two spots gives false, so the list is VISIBLE and
        // the empty views are GONE. An empty list behaves like null.
        if ((dirtyFlags & 0xdL) != 0) {
            // a missing list counts as empty
            if (!viewModelSpotListGetValueNull) {
                viewModelSpotListEmpty = viewModelSpotListGetValueIsEmpty;
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSpotListEmpty) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            // The RecyclerView and the empty-state views always take opposite visibilities.
            spotListVisibility = viewModelSpotListEmpty ? View.GONE : View.VISIBLE;
            if (!viewModelSpotListEmpty) {
                emptyViewVisibility = View.GONE;
            }
        } else {
            spotListVisibility = 0;
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // Updated only when the loading inputs changed, with the value computed in the 0xe
                // branch above.
                this.mboundView5.setVisibility(loadingLayoutVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // Receives the loading layout object itself, so it is rebound only when the view
                // model is replaced or on a full rebind, not when only the state inside it
                // changes.
                LoadingLayoutKt.bindViewModel(this.mboundView5, viewModelLoadingLayout);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // The image, title and count text share one visibility, so they show or hide
                // together.
                this.imageView.setVisibility(emptyViewVisibility);
                this.titleText.setVisibility(emptyViewVisibility);
                this.countText.setVisibility(emptyViewVisibility);
                this.spotList.setVisibility(spotListVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.spotList
        flag 1 (0x2L): viewModel.loadingLayout.loadingState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): full rebind
        higher flags record which branch each condition took
    flag mapping end*/
}
