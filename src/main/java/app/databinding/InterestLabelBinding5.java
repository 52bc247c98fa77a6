/*
 * Shows an InterestLabel's name in a single TextView. setLabel stores the label, sets dirty bit
 * 0x1 and requests a rebind, and executeBindings then copies label.name into the view. Bit 0x2
 * marks a full refresh and is the bit invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class InterestLabelBinding5 extends InterestLabelBinding4  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final android.widget.TextView nameView;

    public InterestLabelBinding5(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // One slot is enough: the root itself is the TextView, at index 0.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private InterestLabelBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means no observer slots, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            );
        this.nameView = (android.widget.TextView) bindings[0];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; executeBindings treats it the same as a label
                // change through mask 0x3.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 69 is handled; it is the same id setLabel reports through notifyPropertyChanged.
        // Any other id returns false.
        if (69 == variableId) {
            setLabel((com.sysazo.travel.data.server.contents.InterestLabel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLabel(@androidx.annotation.Nullable com.sysazo.travel.data.server.contents.InterestLabel Label) {
        this.interestLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The label is read as a plain object with no observed fields, so there is no field change
        // to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sysazo.travel.data.server.contents.InterestLabel label = interestLabel;
        java.lang.String labelName = null;

        // Mask 0x3 means a new label or a full refresh. A null label leaves labelName null, and
        // the view is given null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (label != null) {
                    // read label.name
                    labelName = label.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, labelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): null
    flag mapping end*/
}
