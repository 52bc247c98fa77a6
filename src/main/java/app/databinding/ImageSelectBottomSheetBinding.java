/*
 * Binds an image-selection bottom sheet to its view model. A LiveData map of string lists feeds
 * the image list, a LiveData count toggles one container, the multi-select flag toggles a title,
 * and the confirm button calls uploadImages. LiveData callbacks and setViewModel only set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears them and updates the affected
 * views. Bit 0x1 is the image map, 0x2 the selected count, 0x4 the view model and 0x8 a full
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.sysazo.travel.ui.util.imageSelect.ImageSelectBottomSheetDialogViewModel;

import java.util.List;
import java.util.Map;

import binding.ViewBindings;
import app.imageselect.MapBindingAdapterKt;
import app.listener.ClickListener;

public class ImageSelectBottomSheetBinding extends ImageSelectBottomSheetDialogBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id, with no bound values, sit in slots 5 to 9.
        sViewsWithIds.put(com.sysazo.travel.R.id.select_image_sheet_header, 5);
        sViewsWithIds.put(com.sysazo.travel.R.id.header_icon, 6);
        sViewsWithIds.put(com.sysazo.travel.R.id.close_button, 7);
        sViewsWithIds.put(com.sysazo.travel.R.id.image_select_title, 8);
        sViewsWithIds.put(com.sysazo.travel.R.id.separate_line, 9);
    }
    // views
    private final ConstraintLayout rootLayout3;
    // listeners
    private final View.OnClickListener mCallback6;

    public ImageSelectBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // 10 view slots are collected from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ImageSelectBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 LiveData slots are observed: 0 is the image map and 1 the selected count.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[9]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // Slot 0 is the root layout, kept in this class rather than the parent class. It has no
        // bound value and only has its tag cleared.
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.imageList.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 1);
        // Runs last. It replaces the initial -1 with 0x8, so the first pass binds all views and
        // attaches the confirm click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 120 is handled; other ids return false.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.util.imageSelect.ImageSelectBottomSheetDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.sysazo.travel.ui.util.imageSelect.ImageSelectBottomSheetDialogViewModel ViewModel) {
        // Bit 0x4 makes the next pass re-read isMultiSelect. It is a plain getter with no
        // observer, so a later change shows only after a new view model or a full rebind.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the image map and slot 1 the selected count, matching the
        // updateLiveDataRegistration calls. Other slots return false.
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((androidx.lifecycle.MutableLiveData<java.util.Map<java.lang.String, java.util.List<java.lang.String>>>) object, fieldId);
            case 1 :
                return onSelectedCountChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onItemsChanged(androidx.lifecycle.MutableLiveData<Map<String, List<String>>> ViewModelItems, int fieldId) {
        // Only fieldId 0 marks bit 0x1. The selected-count handler below does the same with 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSelectedCountChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSelectedCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so changes during the pass set new bits
            // and schedule another pass.
            mDirtyFlags = 0;
        }
        ImageSelectBottomSheetDialogViewModel viewModel = this.viewModel;
        boolean viewModelSingleSelect;
        Map viewModelItemsGetValue;
        boolean viewModelHasSelection;

        if ((dirtyFlags & 0xfL) != 0) {
            // read !viewModel.multiSelect
            viewModelSingleSelect = (dirtyFlags & 0xcL) != 0 ? !(viewModel != null ? viewModel.isMultiSelect() : false) : false;
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelItems;
                if (viewModel != null) {
                    // read viewModel.imageUrlsByPlan
                    viewModelItems = viewModel.getImageUrlsByPlan();
                } else {
                    viewModelItems = null;
                }
                updateLiveDataRegistration(0, viewModelItems);
                if (viewModelItems != null) {
                    // The map is passed on unchanged. It is null when the view model or its
                    // LiveData is missing, or when the LiveData holds no value.
                    viewModelItemsGetValue = (Map) viewModelItems.getValue();
                } else {
                    viewModelItemsGetValue = null;
                }
            } else {
                viewModelItemsGetValue = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<java.lang.Integer> viewModelSelectedCount;
                if (viewModel != null) {
                    // read viewModel.selectedCount
                    viewModelSelectedCount = viewModel.getSelectedCount();
                } else {
                    viewModelSelectedCount = null;
                }
                updateLiveDataRegistration(1, viewModelSelectedCount);
                // A null count unboxes to 0. A count of 3 gives true and shows the container; 0 or
                // null gives false and hides it.
                viewModelHasSelection = ViewDataBinding.safeUnbox(viewModelSelectedCount != null ? viewModelSelectedCount.getValue() : null) != 0;
            } else {
                viewModelHasSelection = false;
            }
        } else {
            viewModelSingleSelect = false;
            viewModelItemsGetValue = null;
            viewModelHasSelection = false;
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // rootLayout here is the parent class's field, not rootLayout3.
            ViewBindings.setVisible(this.rootLayout, viewModelHasSelection);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindings.setVisible(this.titleText, viewModelSingleSelect);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The image list receives both the map and the view model, either of which may be
            // null.
            MapBindingAdapterKt.bindImageList(this.imageList, viewModelItemsGetValue, viewModel);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only a full rebind attaches the confirm listener.
            ViewBindings.setOnClick(this.confirmButton, this.mCallback6);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        com.sysazo.travel.ui.util.imageSelect.ImageSelectBottomSheetDialogViewModel viewModel = this.viewModel;
        // A click with no view model does nothing.
        if (viewModel != null) {
            viewModel.uploadImages();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
