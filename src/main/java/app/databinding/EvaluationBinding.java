/*
 * Binds an evaluation card whose only dynamic step attaches a tooltip to the badge image; the card
 * takes no variables. Ten child views are mapped into parent fields, and one dirty bit, set by
 * invalidateAll, drives that single bind step.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.TooltipBindings;

public class EvaluationBinding extends SpotDetailEvaluationItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 10 are looked up by view id. Slots 0 and 1, the root and the badge image, are
        // not listed and are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sysazo.travel.R.id.text, 2);
        sViewsWithIds.put(com.sysazo.travel.R.id.get_pt_area, 3);
        sViewsWithIds.put(com.sysazo.travel.R.id.button_area, 4);
        sViewsWithIds.put(com.sysazo.travel.R.id.tt_good_button, 5);
        sViewsWithIds.put(com.sysazo.travel.R.id.good_button_image, 6);
        sViewsWithIds.put(com.sysazo.travel.R.id.good_button_text, 7);
        sViewsWithIds.put(com.sysazo.travel.R.id.tt_bad_button, 8);
        sViewsWithIds.put(com.sysazo.travel.R.id.bad_button_image, 9);
        sViewsWithIds.put(com.sysazo.travel.R.id.bad_button_text, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Dirty Flag
    private long mDirtyFlags = -1L;

    public EvaluationBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EvaluationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order, so a changed slot
        // must be updated in both places.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[5]
        );
        // Only the two views found by tag have their tags reset here.
        this.badgeImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, so every bind after invalidateAll runs the tooltip setup
                // again.
                mDirtyFlags = 0x1L;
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

    /**
     * Accepts every id without storing anything, so callers always get true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The tooltip text is loaded from the badge view's own resources at bind time. Nothing
        // else on the card is updated here.
        if ((dirtyFlags & 0x1L) != 0) {

                android.view.View view = this.badgeImage;
                TooltipBindings.setupTooltip(view, view.getResources().getString(com.sysazo.travel.R.string.tt_tooltip_evaluate), true);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
