/*
 * Binds a single String title into the layout's only view, a TextView at bindings index 0.
 * setTitle stores the value, sets bit 0x1 and requests a rebind. executeBindings then takes and
 * clears the flags under the lock and writes the title whenever 0x1 or the full-rebind bit 0x2 is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

public class TitleTextBinding extends ItemTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private final android.widget.TextView titleText;

    private long mDirtyFlags = -1L;

    public TitleTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: the title is a plain String, so onFieldChange never has a change to
        // report and returns false.
        super(bindingComponent, root, 0
        );
        this.titleText = (android.widget.TextView) bindings[0];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 37 is the only variable id this layout accepts; any other id returns false.
        if (37 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setTitle(null) sets 0x1, and 0x1 & 0x3 is nonzero, so setText receives
            // null.
            TextBindingAdapter.setText(this.titleText, title);
        }
    }
}
