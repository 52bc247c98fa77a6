/*
 * Binds one plan area tile: the area's small image and name go into an image view and a text view.
 * A tap anywhere on the root layout is routed through a ClickListener back to onPositionClicked,
 * which hands the current PlanArea to the area listener. Setters set a dirty bit and request a
 * rebind; executeBindings later reads and clears the bits under the object's lock and updates only
 * the views those bits affect. Bit 0x1 marks the plan area, 0x2 the listener and 0x4 a full
 * rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listener.ClickListener;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.ViewBindingAdapter;

public class PlanAreaBinding2 extends PlanAreaBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    /**
     * Starts with every bit set so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then narrows it to the full-rebind bit.
     */
    private long dirtyFlags = -1;

    public PlanAreaBinding2(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings collects three views from the tagged layout: slot 0 the root, slot 1 the
        // image, slot 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PlanAreaBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags mapBindings used to locate each view.
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under the lock, so a setter running meanwhile sets bits
        // for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final com.sysazo.travel.data.server.contents.PlanArea planArea = this.planArea;
        java.lang.String planAreaImageSmall = null;
        java.lang.String planAreaName = null;

        // Mask 5 is plan area (0x1) or full rebind (0x4). A null plan area leaves both strings
        // null, and these are still pushed to the views.
        if ((dirtyFlags & 5) != 0) {
            if (planArea != null) {
                // read planArea.name
                planAreaName = planArea.getName();
                // read planArea.imageSmall
                planAreaImageSmall = planArea.getImageSmall();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            ImageLoadBindings.loadImage(this.imageView, planAreaImageSmall);
            TextViewBindingAdapter.setText(this.nameText, planAreaName);
        }
        // The click listener is attached only on a full rebind. It never needs replacing because
        // onPositionClicked reads the fields at tap time, which is also why a listener change
        // (0x2) updates no view.
        if ((dirtyFlags & 4) != 0) {
            ViewBindingAdapter.setClickListener(this.rootLayout, clickListener);
        }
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
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field count is 0, so there are no observed fields to react to.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // 5 and 71 are the ids for planArea and areaItem; any other id is left alone and returns
        // false.
        if (5 == variableId) {
            setPlanArea((com.sysazo.travel.data.server.contents.PlanArea) variable);
        }
        else if (71 == variableId) {
            setAreaItem((com.sysazo.travel.ui.explore.area.ExploreAreaAdapter.OnAreaClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlanArea(@Nullable final com.sysazo.travel.data.server.contents.PlanArea PlanArea) {
        this.planArea = PlanArea;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setAreaItem(@Nullable final com.sysazo.travel.ui.explore.area.ExploreAreaAdapter.OnAreaClickListener AreaItem) {
        this.areaItem = AreaItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public final void onPositionClicked(final int targetViewId, android.view.View targetView) {
        final com.sysazo.travel.data.server.contents.PlanArea planArea = this.planArea;
        final com.sysazo.travel.ui.explore.area.ExploreAreaAdapter.OnAreaClickListener areaItem = this.areaItem;
        // A tap with no listener set does nothing; the plan area is passed as is and may be null.
        final boolean areaItemJavaLangObjectNull = (areaItem) != (null);

        if (areaItemJavaLangObjectNull) {
            areaItem.onAreaClick(planArea);
        }
    }
}
