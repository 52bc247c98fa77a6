/*
 * Binds a margin row. The expanded Boolean switches two groups of three views between visible and
 * gone, and the Margin supplies the start time, end time and waiting time shown in three text
 * views. Each setter sets its own dirty bit and requests a rebind, and executeBindings copies and
 * clears the bits under the lock and then updates only the groups whose bits are set.
 * invalidateAll sets bit 0x4 so that the first pass fills every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.TextViewFormatter;

public class MarginBinding extends PlanMarginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // Only middle_line is found by resource id, at slot 8 of the nine-slot array that
        // mapBindings fills; it is the one view whose tag is not cleared below.
        sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(com.sysazo.travel.R.id.middle_line, 8);
    }
    
    public MarginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MarginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            );
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.topDivider.setTag(null);
        // rootLayout is kept in this class because slot 0 is not handed to the superclass
        // constructor.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        this.bottomDivider.setTag(null);
        this.unitText.setTag(null);
        this.spacer.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 46 goes to setExpanded and 72 goes to setMargin; an unknown id returns false.
        if (46 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (72 == variableId) {
            setMargin((com.sysazo.travel.data.server.contents.plan.Margin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            // Bit 0x1 drives only the visibility block, so a new expanded value leaves the
            // contents of the text views as they were.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setMargin(@Nullable com.sysazo.travel.data.server.contents.plan.Margin Margin) {
        this.margin = Margin;
        synchronized(this) {
            // Bit 0x2 drives only the text block, so a new margin does not change visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read from the fields after the flags are cleared. A setter that runs during
        // this pass sets a fresh bit, so its value is bound again on the next pass.
        boolean expanded = this.expanded;
        com.sysazo.travel.data.server.contents.plan.Margin margin = this.margin;
        int expandedViewGONEViewVISIBLE = 0;
        int expandedViewVISIBLEViewGONE = 0;
        boolean expandedBooleanFalse = false;
        java.lang.String marginStartTime = null;
        java.lang.String marginEndTime = null;

        // For expanded true, the two results give VISIBLE to divider, titleText and topDivider and
        // GONE to valueText, bottomDivider and spacer; for false the two groups swap.
        if ((dirtyFlags & 0x5L) != 0) {
                if ((dirtyFlags & 0x5L) != 0) {
                    if(expanded) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read expanded ? View.GONE : View.VISIBLE
                expandedViewGONEViewVISIBLE = ((expanded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read !expanded
                expandedBooleanFalse = !expanded;

                if ((dirtyFlags & 0x5L) != 0) {
                    if(expandedBooleanFalse) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read !expanded ? View.GONE : View.VISIBLE
                expandedViewVISIBLEViewGONE = ((expandedBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With no margin both times stay null, yet setWaitingTime still receives the null
                // margin itself.
                if (margin != null) {
                    // read margin.endTime
                    marginEndTime = margin.getEndTime();
                    // read margin.startTime
                    marginStartTime = margin.getStartTime();
                }
        }
        // The mask 0x5 matches a change to expanded or a full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {
            this.divider.setVisibility(expandedViewVISIBLEViewGONE);
            this.titleText.setVisibility(expandedViewVISIBLEViewGONE);
            this.topDivider.setVisibility(expandedViewVISIBLEViewGONE);
            this.valueText.setVisibility(expandedViewGONEViewVISIBLE);
            this.bottomDivider.setVisibility(expandedViewGONEViewVISIBLE);
            this.spacer.setVisibility(expandedViewGONEViewVISIBLE);
        }
        // The mask 0x6 matches a change to margin or a full invalidation; unitText gets the whole
        // Margin rather than a single field.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewFormatter.setIsoDateTime(this.titleText, marginEndTime);
            TextViewFormatter.setIsoDateTime(this.valueText, marginStartTime);
            TextViewFormatter.setWaitingTime(this.unitText, margin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expanded
        flag 1 (0x2L): margin
        flag 2 (0x4L): null
        flag 3 (0x8L): !expanded
        flag 4 (0x10L): expanded
        flag 5 (0x20L): expanded
        flag 6 (0x40L): !expanded
    flag mapping end*/
}
