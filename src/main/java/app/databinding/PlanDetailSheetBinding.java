/*
 * Binds a schedule bottom sheet, built on ScheduleBinding, to an expanded flag and a
 * ScheduleViewModel. When the view model is editable or absent, the action button is clickable,
 * enabled and given the enabled alpha. The close button is clickable and visible only when the
 * view model is also present and reports isActive. Expanded toggles nested scrolling of the
 * recycler view. A click on the action button calls requestMoveType on the current view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ClickListener;
import app.ui.binding.TextBindings;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.ui.plan.detail.schedule.ScheduleViewModel;

public class PlanDetailSheetBinding extends ScheduleBinding implements app.listener.ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These four views carry ids but no bindings and fill indices 4 to 7; indices 0 to 3 hold
        // the root and the three bound views.
        sViewsWithIds.put(com.sysazo.travel.R.id.bottom_sheet_header, 4);
        sViewsWithIds.put(com.sysazo.travel.R.id.header_icon, 5);
        sViewsWithIds.put(com.sysazo.travel.R.id.total_fee, 6);
        sViewsWithIds.put(com.sysazo.travel.R.id.poi_total_cost, 7);
    }

        @Nullable
        private final android.view.View.OnClickListener mCallback5;

    public PlanDetailSheetBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total view count: four bound views and four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PlanDetailSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (Button) bindings[1]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[3]
            , (LinearLayout) bindings[0]
            , (ImageButton) bindings[2]
            , (TextView) bindings[6]
            );
        // Clears the binding tags once the views have been located.
        this.actionButton.setTag(null);
        this.recyclerView.setTag(null);
        this.footer.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new app.listener.ClickListener(this, 1);
        // Starts with the initial bit so the button states and the click listener are set on the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial bit and lies in the 0x5, 0x6 and 0x4 masks, so every view
                // update reruns.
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
        // 80 selects expanded and 120 selects viewModel; other ids return false.
        if (80 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.plan.detail.schedule.ScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        // Stored in the inherited field expanded, which carries no m prefix.
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.plan.detail.schedule.ScheduleViewModel ViewModel) {
        // With zero local fields and onFieldChange returning false, nothing inside the view model
        // is observed. A change in isEditable or isActive shows only after setViewModel or
        // invalidateAll runs again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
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
        java.lang.Boolean Expanded = this.expanded;
        com.sysazo.travel.ui.plan.detail.schedule.ScheduleViewModel viewModel = this.viewModel;
        boolean closeButtonEnabled = false;
        // Computed only under mask 0x5 (expanded or initial bit); safeUnbox maps a null Boolean to
        // false, so a null expanded turns nested scrolling off.
        boolean expandedSafeUnbox = (dirtyFlags & 0x5L) != 0 ? androidx.databinding.ViewDataBinding.safeUnbox(Expanded) : false;
        boolean notLocked;
        boolean notLockedSafeUnbox;
        // Mask 0x6 is the view model bit plus the initial bit. notLocked is true when the view
        // model is null or isEditable returns true; e.g. a null view model gives !(false) = true.
        if ((dirtyFlags & 0x6L) != 0) {
            // read !(viewModel != null ? !viewModel.isEditable() : false)
            notLocked = !(viewModel != null ? !viewModel.isEditable() : false);
            // Bit 0x10 (not locked) or 0x8 (locked) is set on the local copy, so isActive is asked
            // only in the not-locked case.
            if((dirtyFlags & 0x6L) != 0) {
                if(notLocked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            notLockedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(notLocked);
        }
        else {
            notLockedSafeUnbox = false;
            notLocked = false;
        }
        // read viewModel.isActive() only while the view model is not locked
        boolean viewModelIsAddable = (dirtyFlags & 0x10L) != 0 && viewModel != null ? viewModel.isActive() : false;
        // closeButtonEnabled stays false when locked and otherwise takes isActive, which is false
        // for a null view model. A null view model therefore leaves the action button enabled but
        // hides the close button.
        if ((dirtyFlags & 0x6L) != 0) {
            if (notLocked) {
                closeButtonEnabled = viewModelIsAddable;
            }
            closeButtonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(closeButtonEnabled);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Clickable, enabled and the alpha helper all follow notLocked.
            this.actionButton.setClickable(notLocked);
            this.actionButton.setEnabled(notLocked);
            TextBindings.bindAlphaByEnabled(this.actionButton, notLockedSafeUnbox);
            // The close button's clickability and visibility both follow the same combined value.
            this.closeButton.setClickable(closeButtonEnabled);
            ViewBindingAdapter.setVisible(this.closeButton, closeButtonEnabled);
        }
        // The click listener is attached once on the initial pass; it reads viewModel when
        // clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setOnClick(this.actionButton, mCallback5);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // setNestedScrollingEnabled is called only when getBuildSdkInt reports 21 or higher;
            // on older builds expanded has no effect.
            if(getBuildSdkInt() >= 21) {

                    recyclerView.setNestedScrollingEnabled(expandedSafeUnbox);
            }
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int sourceId, android.view.View view) {
        com.sysazo.travel.ui.plan.detail.schedule.ScheduleViewModel viewModel = this.viewModel;
        // A null view model makes the click do nothing.
        if (viewModel != null) {
            viewModel.requestMoveType();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expanded
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding
        flag 3 (0x8L): viewModel locked
        flag 4 (0x10L): viewModel not locked
    flag mapping end*/
}
