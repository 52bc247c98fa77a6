/*
 * Binds a check box and its ConstraintLayout root to a selected flag and a CategoryFilterAdapter
 * listener, and reacts to clicks in onPositionClicked. Each setter stores its variable, sets a
 * dirty bit and requests a rebind. Later, executeBindings takes and clears the bits under the
 * object lock and reapplies only what they mark. Bit 1 marks the listener, bit 2 the selected flag
 * and bit 4 a full invalidation, which is also the only time the two click listeners are attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import adapters.CheckedBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.binding.ViewBindingAdapter;
import com.sysazo.travel.ui.collection.spot.filter.CategoryFilterAdapter;
import app.listener.ClickListener;

public class CheckBoxItemBinding extends EvvoNoBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts as -1 with every bit set, so bindings count as pending at once; invalidateAll in the
     * constructor then replaces this with 4.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener checkBoxClickListener;
    private final View.OnClickListener rootClickListener;

    public CheckBoxItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views from the layout into an array, and the private
        // constructor casts index 0 to the root layout and index 1 to the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CheckBoxItemBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Clears the tags on both bound views before setRootTag puts this binding's tag on the
        // root.
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        checkBoxClickListener = new ClickListener(this, 2);
        // The second argument is the source id that onPositionClicked switches on: 2 for the check
        // box listener and 1 for the root listener.
        rootClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.mSelected;

        // Mask 6 covers bit 2, for a changed selection, and bit 4, for a full invalidation.
        // Example: after only setFilterOption, dirtyFlags is 1, 1 & 6 is 0, and the check state is
        // left as it is.
        if ((dirtyFlags & 6) != 0) {
            CheckedBindingAdapter.setChecked(this.checkBox, selected);
        }
        // The listener objects are final, so they are attached only on a full invalidation (bit
        // 4), not on every rebind.
        if ((dirtyFlags & 4) != 0) {
            ViewBindingAdapter.setClickListener(this.checkBox, this.checkBoxClickListener);
            ViewBindingAdapter.setClickListener(this.rootLayout, this.rootClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 71 is routed to setFilterOption and id 47 to setSelected. Any other id
        // returns false and changes nothing.
        if (71 == variableId) {
            setFilterOption((CategoryFilterAdapter.CategorySelectionListener) variable);
        } else if (47 == variableId) {
            // setSelected takes a primitive boolean, so passing null for id 47 fails with a
            // NullPointerException when the value is unboxed.
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observable fields are watched and a
        // field change never triggers a rebind.
        return false;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setFilterOption(@Nullable CategoryFilterAdapter.CategorySelectionListener FilterOption) {
        this.mFilterOption = FilterOption;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    // Listener Stub Implementations
// callback impls
    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        // filterOption
        CategoryFilterAdapter.CategorySelectionListener filterOption = this.mFilterOption;
        // filterOption != null
        boolean filterOptiononFilterClearedJavaLangObjectNull = false;
        // checkBox != null
        boolean checkBoxJavaLangObjectNull = false;
        // checkBox.performClick()
        boolean checkBoxPerformClick = false;
        // checkBox
        CheckBox checkBox = this.checkBox;



        switch(sourceId) {
            case 1: {
                // Source 1 is the root: a tap anywhere on the row is forwarded to the check box
                // through performClick, and the boolean it returns is not used.
                checkBoxJavaLangObjectNull = (checkBox) != (null);
                if (checkBoxJavaLangObjectNull) {


                    checkBoxPerformClick = checkBox.performClick();
                }
                break;
            }
            case 2: {
                // Source 2 is the check box itself; with no listener set, the click does nothing
                // here.
                filterOptiononFilterClearedJavaLangObjectNull = (filterOption) != (null);
                if (filterOptiononFilterClearedJavaLangObjectNull) {




                    filterOption.onFilterCleared();
                }
                break;
            }
        }
    }
}
