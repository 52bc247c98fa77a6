/*
 * Concrete binding that shows a nullable Boolean flag as the checked state of a label TextView.
 * setFlag, or o0 with variable id 34, stores the flag and sets dirty bit 1, and Z sets bit 2 at
 * construction. When either bit is pending, F converts the flag with k0 and passes the result to
 * ViewBindingAdapter.setChecked. X reports whether any bit is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ViewBindingAdapter;

public class CheckedTextBinding extends ToggleBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // pending-change bits; -1 marks every binding dirty
    private long dirtyFlags = -1;

    public CheckedTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 matches the two slots, 0 and 1, that the private constructor reads from the
        // bindings array.
        this(bindingComponent, root, ViewDataBinding.c0(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CheckedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);

        this.labelView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        n0(root);
        // Replaces the initial -1 with bit 2, which F tests through the mask 3, so the first pass
        // applies the flag even if setFlag is never called.
        Z();
    }

    @Override
    protected void F() {
        long dirtyFlags;
        // Copying and clearing under the same lock the setters use means a setter racing with this
        // pass keeps its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean flag = this.flag;

        boolean flagJavaLangObjectBoolean = false;
        // Bit 1 comes from setFlag and bit 2 from Z, and either one refreshes the label.
        if ((dirtyFlags & 3) != 0) {
            flagJavaLangObjectBoolean = k0(flag);
        }
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setChecked(this.labelView, flagJavaLangObjectBoolean);
        }
    }

    @Override
    public boolean X() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void Z() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        h0();
    }

    @Override
    protected boolean d0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean o0(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFlag(@Nullable Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        i(34);
        super.h0();
    }
}
