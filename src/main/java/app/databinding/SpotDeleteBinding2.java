/*
 * Binds the spot-delete screen. The title view is enabled from a Boolean LiveData taken from the
 * view model, and tapping the title calls notifyDone. Dirty bit 0x1 marks a new LiveData value,
 * 0x2 a new view model and 0x4 a full rebind. Any of them re-reads the LiveData and resets the
 * enabled state. The click listener is attached only on a full rebind and reads the current view
 * model when tapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public class SpotDeleteBinding2 extends SpotDeleteBinding implements app.listener.ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        // The toolbar and the recycler view have ids but no expressions, so they take slots 2 and
        // 3.
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public SpotDeleteBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SpotDeleteBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 for the LiveData observed in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.textTitle.setTag(null);
        this.layoutContainer.setTag(null);
        setRootTag(root);
        mCallback4 = new app.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone triggers a full rebind, which is the only case that attaches the
                // click listener.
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
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.plan.detail.schedule.edit.SpotDeleteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.plan.detail.schedule.edit.SpotDeleteViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the LiveData registered by updateLiveDataRegistration in
                // executeBindings.
                return onChangeViewModelDeleting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeleting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDeleting, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 falls in mask 0x7, so a new LiveData value re-runs the enabled
                    // binding.
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelDeletingGet = null;
        androidx.lifecycle.LiveData viewModelDeleting = null;
        com.sysazo.travel.ui.plan.detail.schedule.edit.SpotDeleteViewModel viewModel = this.viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDeletingGet = false;

        // Mask 0x7 covers all three bits, so the LiveData is fetched again on every pass.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // The field is named deleting, but the value comes from
                    // getMutableHasSelection, so the title is enabled by that selection state.
                    viewModelDeleting = viewModel.getMutableHasSelection();
                }
                // Re-registering slot 0 follows the current view model's LiveData. Passing null
                // when there is no view model drops any earlier observation.
                updateLiveDataRegistration(0, viewModelDeleting);


                if (viewModelDeleting != null) {
                    viewModelDeletingGet = (java.lang.Boolean) viewModelDeleting.getValue();
                }


                // safeUnbox turns a null Boolean into false. The title stays disabled until the
                // LiveData holds true, or while no view model is set.
                androidxDatabindingViewDataBindingSafeUnboxViewModelDeletingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeletingGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.textTitle.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelDeletingGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            app.ui.binding.ViewBindingAdapter.setClickListener(this.textTitle, mCallback4);
        }
    }
    @Override
    public final void onPositionClicked(int position, android.view.View callbackArg_0) {
        // Only one callback exists, so the position is not checked. A tap with no view model set
        // does nothing.
        com.sysazo.travel.ui.plan.detail.schedule.edit.SpotDeleteViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.notifyDone();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
