/*
 * Binds one String variable, id 113, to a single TextView that is itself the layout root. setLabel
 * stores the string in the parent's mText and sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings writes mText to the view when either bit is pending. No observable fields exist,
 * so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

public class LabelTextBinding extends BaseTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    private long dirtyFlags = -1L;
    @NonNull
    private final TextView labelText;

    public LabelTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only: the root TextView at index 0, with no id map needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
    }
    private LabelTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.labelText = (TextView) bindings[0];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, but mask 0x3 still covers 0x2, so the current
            // mText is written anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 113 matches the id reported in setLabel; any other id returns false and leaves the label
        // unchanged.
        if (113 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLabel(@Nullable java.lang.String Label) {
        // The value lands in the parent's mText field, which is what executeBindings reads.
        this.mText = Label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and zeroed under the lock, so a label set during this pass sets 0x1 again
        // and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.mText;
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.labelText, text);
        }
    }
}
