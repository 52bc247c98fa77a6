/*
 * Binds a saved plan row: title, first area name, title image and a saved check box. setPlan and
 * setSaved store their values, set bits 0x1 and 0x4 and request a rebind. executeBindings takes
 * and clears the bits, derives the area from the plan's list and updates only the views whose bits
 * are set. A tap on the area layout clicks the check box, and setViewModel only stores its
 * argument.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.ImageLoadBindings;
import binding.ViewAdapters;
import app.listener.ClickListener;

import com.sysazo.travel.data.entity.saved.SavedValroZo;
import com.sysazo.travel.ui.favorite.valrozo.FavoriteDeleteValroZoAdapter;

import java.util.List;

public class SavedValroZoItemBinding extends FavoriteValroZoBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // Dirty Flag
    private long mDirtyFlags = -1L;

    public SavedValroZoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, all found by binding tag since no ids are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SavedValroZoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's order: check box 4, area text 2, image 1,
        // layout 0, title 3.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
        );
        this.saveCheckBox.setTag(null);
        this.areaText.setTag(null);
        this.titleImage.setTag(null);
        this.areaLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It falls in masks 0x9, 0xc and 0x8, so every view
                // and the click listener are set.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each accepted id equals the one its setter passes to notifyPropertyChanged, except 71,
        // whose setter notifies nothing. Any other id returns false.
        boolean variableSet = true;
        if (98 == variableId) {
            setPlan((SavedValroZo) variable);
        }
        else if (71 == variableId) {
            setViewModel((FavoriteDeleteValroZoAdapter.SelectionListener) variable);
        }
        else if (47 == variableId) {
            setSaved((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSaved(boolean Saved) {
        mSaved = Saved;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setPlan(@Nullable SavedValroZo Plan) {
        mPlan = Plan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FavoriteDeleteValroZoAdapter.SelectionListener ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SavedValroZo plan = mPlan;
        boolean saved = mSaved;
        List<String> planAreaList = null;
        String planTitle = null;
        String planTitleImage = null;
        String planAreaListFirst = null;
        String areaName = null;
        boolean planAreaListNotEmpty = false;

        // Mask 0x9 is plan changed or full refresh. A null plan leaves the list, title and image
        // null.
        if ((dirtyFlags & 0x9L) != 0) {

                if (plan != null) {
                    // read plan.areaList
                    planAreaList = plan.areaList;
                    // read plan.title
                    planTitle = plan.title;
                    // read plan.titleImage
                    planTitleImage = plan.titleImage;
                }

                // read plan.areaList.size() != 0
                planAreaListNotEmpty = (planAreaList != null ? planAreaList.size() : 0) != 0;
            // Bits 0x20 and 0x10 are set on the local copy to mark whether the list has entries,
            // and 0x20 decides whether the first entry is read.
            if((dirtyFlags & 0x9L) != 0) {
                if(planAreaListNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Example: areaList ["North", "South"] has size 2, so bit 0x20 is set and the area is
        // "North". An empty or null list has size 0, so bit 0x10 is set and the area stays null,
        // and get(0) is never called on an empty list.
        if ((dirtyFlags & 0x20L) != 0) {

                if (planAreaList != null) {
                    // read plan.areaList.get(0)
                    planAreaListFirst = planAreaList.get(0);
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // read plan.areaList.size() != 0 ? plan.areaList.get(0) : null
                if (planAreaListNotEmpty) {
                    areaName = planAreaListFirst;
                }
        }
        // Mask 0xc is saved changed (0x4) or full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.saveCheckBox, saved);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.areaText, areaName);
            // The image is loaded again on every plan change and full refresh, along with both
            // texts.
            ImageLoadBindings.loadImage(this.titleImage, planTitleImage);
            TextViewBindingAdapter.setText(this.titleText, planTitle);
        }
        // The click listener is installed only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewAdapters.setOnClick(this.areaLayout, clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int position, android.view.View view) {
        // click the check box
        android.widget.CheckBox model = this.saveCheckBox;
        // Any position clicks the check box, and performClick toggles it. This class attaches no
        // checked-change listener, so the toggle itself does not update mSaved.
        boolean modelIsNull = (model == null);
        if (!modelIsNull) {
            model.performClick();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): plan
        flag 2 (0x4L): saved
        flag 3 (0x8L): null
        flag 4 (0x10L): plan.areaList is empty
        flag 5 (0x20L): plan.areaList is not empty
    flag mapping end*/
}
