/*
 * Binds one SavedValroZo to a row: the first entry of its area list goes with titleText to
 * p0.g_2.g, its title image goes to thumbnailImage through ImageLoadBindings.loadImage, and its
 * title goes with subtitleText. setSavedPlan and setPlanItem store the value, mark a bit and
 * request a rebind. executeBindings handles all three views together when the saved plan changes
 * or on a full rebind. A tap on the inner layout hands the current SavedValroZo to the click
 * listener.
 */
package app.databinding;

import android.view.View;

import com.sysazo.travel.data.entity.saved.SavedValroZo;

import java.util.List;

import app.ui.binding.ImageLoadBindings;
import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;

public class SavedValroZoItemBindingImpl extends SavedPlanItemBinding implements ClickListener.OnItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;

    private final android.view.View.OnClickListener mCallback5;

    // 0x1 saved plan, 0x2 click listener, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public SavedValroZoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 the inner LinearLayout that takes the tap, 2 the thumbnail,
        // 3 the title and 4 the subtitle. They reach the base class as title, thumbnail, subtitle
        // (indexes 3, 2, 4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SavedValroZoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (98 == variableId) {
            setSavedPlan((com.sysazo.travel.data.entity.saved.SavedValroZo) variable);
        }
        else if (71 == variableId) {
            setPlanItem((com.sysazo.travel.ui.favorite.valrozo.SavedValroZoAdapter.OnValroZoClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSavedPlan(SavedValroZo SavedPlan) {
        this.savedPlan = SavedPlan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setPlanItem(com.sysazo.travel.ui.favorite.valrozo.SavedValroZoAdapter.OnValroZoClickListener PlanItem) {
        this.planItem = PlanItem;
        synchronized(this) {
            // Bit 0x2 alone changes no view, because the listener is read at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SavedValroZo savedPlan = this.savedPlan;
        // 0x5 means saved plan or full rebind; either one rebinds all three views, which share
        // this mask.
        long savedPlanDirtyFlags = dirtyFlags & 0x5L;
        java.lang.String areaText = null;
        List<java.lang.String> savedPlanAreaList;
        java.lang.String savedPlanTitle;
        java.lang.String savedPlanTitleImage;
        boolean planAreaSize0;

        if (savedPlanDirtyFlags != 0) {
                if (savedPlan != null) {
                    savedPlanAreaList = savedPlan.areaList;
                    savedPlanTitle = savedPlan.title;
                    savedPlanTitleImage = savedPlan.titleImage;
                } else {
                    savedPlanTitleImage = null;
                    savedPlanAreaList = null;
                    savedPlanTitle = null;
                }

                // a missing or empty area list counts as no area
                planAreaSize0 = (savedPlanAreaList != null ? savedPlanAreaList.size() : 0) != 0;
            // Example: areaList ['A', 'B'] has size 2, so the flag is true, bit 0x10 is set and
            // areaText becomes 'A'. An empty or null list sets 0x8 instead, and areaText stays
            // null.
            if (savedPlanDirtyFlags != 0) {
                if(planAreaSize0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        } else {
            planAreaSize0 = false;
            savedPlanTitleImage = null;
            savedPlanAreaList = null;
            savedPlanTitle = null;
        }
        // Bit 0x10 is set above only for a non-empty list, so index 0 exists when get(0) runs.
        java.lang.String savedPlanAreaListGet0 = (dirtyFlags & 0x10L) != 0 && savedPlanAreaList != null ? savedPlanAreaList.get(0) : null;
        long bindDirtyFlags = dirtyFlags & 0x5L;
        if (bindDirtyFlags != 0 && planAreaSize0) {
            areaText = savedPlanAreaListGet0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on the full rebind from the constructor.
            ViewBindingAdapter.setOnClickListener(this.mboundView1, mCallback5);
        }
        // Null values are passed on too: with no saved plan, null goes into all three view calls.
        if (bindDirtyFlags != 0) {
            p0.g_2.g(this.titleText, areaText);
            ImageLoadBindings.loadImage(this.thumbnailImage, savedPlanTitleImage);
            p0.g_2.g(this.subtitleText, savedPlanTitle);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int callbackId, android.view.View callbackArg_0) {
        // planItem != null
        boolean planItemULLJavaLangObject0 = false;
        // Both fields are read at tap time. The tap is dropped when no listener is set, but a null
        // saved plan is passed on as it is.
        com.sysazo.travel.ui.favorite.valrozo.SavedValroZoAdapter.OnValroZoClickListener planItem = this.planItem;
        com.sysazo.travel.data.entity.saved.SavedValroZo savedPlan = this.savedPlan;


        planItemULLJavaLangObject0 = (planItem) != (null);
        if (planItemULLJavaLangObject0) {


            planItem.onValroZoClick(savedPlan);
        }
    }
}
