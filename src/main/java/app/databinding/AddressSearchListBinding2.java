/*
 * Binds the address search list layout to an AddressSearchListViewModel and sends taps on its
 * emptyText view to that model. The constructor maps the layout's views into a six-slot array and
 * passes them to the superclass. It then calls invalidateAll, so the first executeBindings pass
 * attaches the click listener. setViewModel only stores the model and marks a dirty bit, and
 * onPositionClicked reads the model again at click time. Every read and write of the dirty flags
 * happens under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.address.AddressSearchListViewModel;

public class AddressSearchListBinding2 extends AddressSearchListBinding implements ClickListener.OnItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps four layout view ids to slots 2 to 5 of the array that mapBindings fills; the
     * constructor below casts slots 0 to 5 to the views its superclass takes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.address_list_container, 2);
        sViewsWithIds.put(R.id.address_recycler, 3);
        sViewsWithIds.put(R.id.address_list_empty_view, 4);
        sViewsWithIds.put(R.id.address_list_connection_error, 5);
    }

    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public AddressSearchListBinding2(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, one slot for each index used in the cast list
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AddressSearchListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags on the two views that carry bindings, once mapBindings has read them.
        this.emptyText.setTag(null);
        this.emptyLayout.setTag(null);

        // Attaches this binding to root so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Leaves dirty bit 0x2 set, so the first pass sets the click listener on emptyText.
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces all bits with 0x2, the only bit executeBindings tests; a pending 0x1
                // from setViewModel is overwritten, and no branch reads that bit anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x1, which executeBindings never tests,
            // until the next pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is accepted; any other id returns false so the caller knows this
        // layout does not declare it.
        if (120 == variableId) {
            setViewModel((AddressSearchListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddressSearchListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is recorded under the lock, but executeBindings has no branch for it,
            // because the view model is only read when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a change made during this
            // pass sets fresh bits and asks for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True only after invalidateAll: after setViewModel alone the flags are 0x1, so the
        // listener is not set again.
        if ((dirtyFlags & 0x2L) != 0) {
            // mCallback1 carries source id 1 and calls back into onPositionClicked.
            ViewBindingAdapter.setOnClickListener(this.emptyText, mCallback1);
        }
    }

    /**
     * Handles the emptyText tap, which is the only callback, so sourceId is not checked. The model
     * is read now, so a model set after binding still gets the call, and with no model the tap
     * does nothing.
     */
    @Override
    public final void onPositionClicked(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        AddressSearchListViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.notifyPlanAdded();
        }
    }
}
