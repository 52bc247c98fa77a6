/*
 * Binds the layout driven by SortGallaNoForPlanViewModel. The constructor takes the root
 * ConstraintLayout, a text view, a toolbar and a RecyclerView, creates one click listener with
 * source id 1 and marks everything dirty. The first pass attaches that listener to textView. A tap
 * lands in onPositionClicked, which calls onDoneTapped on whatever view model is set at that
 * moment. The view model is never read during binding, so replacing it changes click handling
 * without a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.create.from.collection.SortGallaNoForPlanViewModel;

public class SortGallaNoForPlanBindingImpl extends SortGallaNoBinding implements app.listener.ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler, 3);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public SortGallaNoForPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and textView come from binding tags in slots 0 and 1, and the
        // toolbar and recycler come from sViewsWithIds in slots 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SortGallaNoForPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.textView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new app.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting flags with 0x2, the only bit executeBindings acts
                // on.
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
        // Only variable id 120 is accepted. The cast throws ClassCastException if the value is not
        // a SortGallaNoForPlanViewModel, and any other id returns false.
        if (120 == variableId) {
            setViewModel((SortGallaNoForPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SortGallaNoForPlanViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of bindable id 120. The rebind that follows changes no views, because
        // bit 0x1 is not checked in executeBindings.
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
        // Example: the first pass sees 0x2 and attaches mCallback. A later setViewModel leaves
        // 0x1, and 0x1 & 0x2 is 0, so nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            app.ui.binding.ViewBindingAdapter.setClickListener(this.textView, mCallback);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int sourceId, android.view.View callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SortGallaNoForPlanViewModel viewModel = this.viewModel;


        // A tap while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onDoneTapped();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
