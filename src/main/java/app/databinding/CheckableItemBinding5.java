/*
 * Binds a checkable row, a CheckBox inside a ConstraintLayout, taking a DalroRelFilterAreaListener
 * and a checked flag as variables. setListener sets dirty bit 0x1, setChecked sets 0x2 and
 * invalidateAll sets 0x4. executeBindings pushes the checked value to the checkbox. On the first
 * pass it also installs two ClickListener callbacks whose source ids lead into onPositionClicked.
 * A tap on the row is forwarded to the checkbox, so both tap paths end at the checkbox's own
 * callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;
import app.dalrorel.DalroRelFilterAreaListener;

public class CheckableItemBinding5 extends CheckableItemBinding4 implements ClickListener.OnItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public CheckableItemBinding5(DataBindingComponent bindingComponent, View root) {
        // The array has two slots: the cast below takes slot 1 as the CheckBox and slot 0 as the
        // root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CheckableItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags on both bound views after mapBindings has read them.
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        // Source id 2 goes on the checkbox and id 1 on the root layout in executeBindings, so
        // onPositionClicked tells the two taps apart by this number.
        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x4 matches both masks in executeBindings, 0x6 and 0x4, so a full pass
                // pushes the checked value and installs both listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 71 sets the listener and id 47 the checked flag; any other id returns false.
        if (71 == variableId) {
            setListener((DalroRelFilterAreaListener) variable);
        }
        else if (47 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable DalroRelFilterAreaListener Listener) {
        // Stored in the inherited viewModel field, which onPositionClicked reads on every checkbox
        // tap.
        this.viewModel = Listener;
        synchronized(this) {
            // No branch in executeBindings tests 0x1, so a new listener takes effect at the next
            // tap without a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            // Bit 0x2 is caught by mask 0x6, so only the checked value is pushed on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // checked
        boolean checked = this.checked;

        // Mask 0x6 covers setChecked (0x2) and invalidateAll (0x4). For example, flags 0x2 run
        // only this call, while flags 0x4 run this call and the listener setup below.
        if ((dirtyFlags & 0x6L) != 0) {
                p0.a_2.a(this.checkBox, checked);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on passes that carry 0x4, because the two callback objects are created once
            // in the constructor.
            ViewBindingAdapter.setOnClickListener(this.checkBox, mCallback2);
            ViewBindingAdapter.setOnClickListener(this.rootLayout, mCallback3);
        }
    }

    @Override
    public final void onPositionClicked(int sourceId, android.view.View callbackArg_0) {
        // The source id tells which view was tapped: 2 for the checkbox, 1 for the root layout.
        switch(sourceId) {
        case 2: {
            // viewModel
            DalroRelFilterAreaListener viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // A checkbox tap calls onDismiss on the listener; with no listener set, nothing
                // happens.
                viewModel.onDismiss();
            }
            break;
        }
        case 1: {
            // checkBox
            android.view.View checkBox = this.checkBox;



            if (checkBox != null) {


                // performClick runs the checkbox's own click listener, mCallback2, so a row tap
                // also reaches case 2.
                checkBox.performClick();
            }
            break;
        }
        }
    }
}
