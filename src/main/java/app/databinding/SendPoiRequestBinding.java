/*
 * Binds a layout that has a LinearLayout root and one TextView found by its resource id, and has
 * no variables to set. Because sViewsWithIds maps R.id.send_poi_request_button to slot 1,
 * mapBindings returns that view at index 1 for the superclass constructor. executeBindings only
 * clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.sysazo.travel.R;

public class SendPoiRequestBinding extends TextItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 has to agree with the bindings[1] cast in the private constructor; if the two
        // differ, the wrong view, or null, is handed to the superclass.
        sViewsWithIds.put(R.id.send_poi_request_button, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public SendPoiRequestBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SendPoiRequestBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            // The single bit only makes hasPendingBindings return true until the next
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Reports success for every id but stores nothing, so any variable set on this binding is
        // silently ignored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
