/*
 * Binds a plan list header row to a PlanListViewModel. The text view shows a create-trip title
 * with an add icon when the view model reports logged in, and a login title with no icon
 * otherwise. Tapping the row calls onCreatePlanClicked. Dirty bit 0x1 marks a new view model and
 * 0x2 a full rebind. executeBindings clears both and refreshes the text on either bit, but
 * attaches the click listener only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public class PlanListItemBinding extends PlanHeaderBinding implements app.listener.ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views, so mapBindings fills just the two bound slots: 0 for the row layout
        // and 1 for the text.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PlanListItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PlanListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed. A change in login state shows only
        // after setViewModel or invalidateAll.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The id 1 is ignored, because onPositionClicked does not switch on position.
        mCallback1 = new app.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.plan.top.PlanListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.plan.top.PlanListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        java.lang.String viewModelLoggedInTitle = null;
        android.graphics.drawable.Drawable viewModelLoggedInIcon = null;
        com.sysazo.travel.ui.plan.top.PlanListViewModel viewModel = mViewModel;
        boolean viewModelLoggedIn = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 is a new view model or a full rebind. With no view model, viewModelLoggedIn
        // stays false and the login text is shown.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelLoggedIn = viewModel.isLoggedIn();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelLoggedIn) {
                        // Bits 0x4 to 0x20 are set only in this local copy, and no later check
                        // reads them.
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // The icon is loaded only when logged in. Otherwise it stays null, so setDrawable
                // receives null.
                if (viewModelLoggedIn) {
                    viewModelLoggedInIcon = compat.ContextDrawableCompat.getDrawable(mboundView1.getContext(), R.drawable.baseline_add_white_24);
                }
                viewModelLoggedInTitle = (viewModelLoggedIn) ? (mboundView1.getResources().getString(R.string.new_trip_detail_title)) : (mboundView1.getResources().getString(R.string.cmn_login));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached once on a full rebind, because the callback reads mViewModel only at tap
            // time.
            app.ui.binding.ViewBindingAdapter.setClickListener(this.mboundView0, mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            adapters.TextBindingAdapter.setDrawable(this.mboundView1, viewModelLoggedInIcon);
            adapters.TextBindingAdapter.setText(this.mboundView1, viewModelLoggedInTitle);
        }
    }
    @Override
    public final void onPositionClicked(int position, android.view.View callbackArg_0) {
        // The row has a single callback, so every position leads here. Taps do nothing while no
        // view model is set.
        com.sysazo.travel.ui.plan.top.PlanListViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCreatePlanClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
