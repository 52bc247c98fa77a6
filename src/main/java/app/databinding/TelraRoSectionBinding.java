/*
 * Binds a section label that shows one of three views depending on the runtime type of a
 * PlanItemLabel: one text view for a user-name label, another for a count label, or the user icon
 * for an empty label. Both text views receive the same title string, so only visibility decides
 * which one the user sees. The user icon is tinted once with a resource color. Setters mark bits
 * 0x1 (state) and 0x2 (title), and executeBindings writes only the views those bits affect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ui.binding.ColorFilterBindingsKt;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.top.PlanListAdapter;

public class TelraRoSectionBinding extends PlanUserIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all four slots are found through their tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TelraRoSectionBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Slot 0 is the root, 1 and 2 the text views, and 3 the user icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TelraRoSectionBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Only the icon is a field of the parent; the root and the two text views are kept here as
        // private fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.userIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all bit; it also drives the icon tint, which depends on no variable.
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
        // 75 maps to the label state and 113 to the title; other ids return false.
        if (75 == variableId) {
            setState((PlanListAdapter.PlanItemLabel) variable);
        }
        else if (113 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setState(@Nullable PlanListAdapter.PlanItemLabel State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // state is com.sysazo.travel.ui.plan.top.PlanListAdapter.PlanItemLabel.EmptyLabel
        boolean stateIsCom0SysazoTravelUiTelraRoPlanListAdapterPlanItemLabelEmptyLabel = false;
        int userIconAndroidColorKeshizumi = 0;
        // state is com.sysazo.travel.ui.plan.top.PlanListAdapter.PlanItemLabel.UserNameLabel
        boolean stateIsCom0SysazoTravelUiTelraRoPlanListAdapterPlanItemLabelUserNameLabel = false;
        com.sysazo.travel.ui.plan.top.PlanListAdapter.PlanItemLabel state = mState;
        // state is com.sysazo.travel.ui.plan.top.PlanListAdapter.PlanItemLabel.CountLabel
        boolean stateIsCom0SysazoTravelUiTelraRoPlanListAdapterPlanItemLabelCountLabel = false;
        java.lang.String title = mTitle;

        // 0x5 is the state or all bit. With a null state all three flags stay false, so all three
        // views are hidden.
        if ((dirtyFlags & 0x5L) != 0) {


                // The three checks are independent, so a label that matches none of these types
                // also hides every view.
                if (state != null) {
                    // read state is com.sysazo.travel.ui.plan.top.PlanListAdapter.PlanItemLabel.EmptyLabel
                    stateIsCom0SysazoTravelUiTelraRoPlanListAdapterPlanItemLabelEmptyLabel = state instanceof com.sysazo.travel.ui.plan.top.PlanListAdapter.PlanItemLabel.EmptyLabel;
                    // read state is com.sysazo.travel.ui.plan.top.PlanListAdapter.PlanItemLabel.UserNameLabel
                    stateIsCom0SysazoTravelUiTelraRoPlanListAdapterPlanItemLabelUserNameLabel = state instanceof com.sysazo.travel.ui.plan.top.PlanListAdapter.PlanItemLabel.UserName;
                    // read state is com.sysazo.travel.ui.plan.top.PlanListAdapter.PlanItemLabel.CountLabel
                    stateIsCom0SysazoTravelUiTelraRoPlanListAdapterPlanItemLabelCountLabel = state instanceof com.sysazo.travel.ui.plan.top.PlanListAdapter.PlanItemLabel.Count;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // read ViewDataBinding.getColorFromResource(userIcon, @color/keshizumi)
                userIconAndroidColorKeshizumi = getColorFromResource(this.userIcon, R.color.keshizumi);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setVisible(this.mboundView1, stateIsCom0SysazoTravelUiTelraRoPlanListAdapterPlanItemLabelUserNameLabel);
            ViewBindingAdapter.setVisible(this.mboundView2, stateIsCom0SysazoTravelUiTelraRoPlanListAdapterPlanItemLabelCountLabel);
            ViewBindingAdapter.setVisible(this.userIcon, stateIsCom0SysazoTravelUiTelraRoPlanListAdapterPlanItemLabelEmptyLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            ColorFilterBindingsKt.setColorFilterIfPresent(this.userIcon, userIconAndroidColorKeshizumi);
        }
        // 0x6 is the title or all bit. The title goes to both text views whatever the state, so a
        // state change needs no text rewrite.
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.mboundView1, title);
            TextBindingAdapter.setText(this.mboundView2, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
