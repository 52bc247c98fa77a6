/*
 * Shows one address area's name in a single TextView. setAddressArea, or setVariable with id 5,
 * stores the area, raises bit 0 of mDirtyFlags and requests a rebind. executeBindings then takes
 * the flags, reads the name and passes it to TextBindingAdapter. The constructor ends with
 * invalidateAll, so the first pass writes the text even when no area has been set.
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

import com.sysazo.travel.data.server.contents.AddressArea;

public class AddressAreaBinding2 extends AddressAreaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final TextView nameView;
    // bit 0: addressArea changed, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public AddressAreaBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gets one slot with no includes and no id map, and the constructor below uses
        // that single slot, bindings[0], as nameView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private AddressAreaBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameView = ((TextView) bindings[0]);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any pending bits rather than adding to them. executeBindings
            // tests the mask 0x3, so a full invalidation still refreshes the name.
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
        // Only variable id 5 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (5 == variableId) {
            setAddressArea((AddressArea) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddressArea(@Nullable AddressArea addressArea) {
        this.addressArea = addressArea;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed inside the lock. A setter that runs during this pass
        // then raises fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String addressAreaName = null;
        AddressArea addressArea = this.addressArea;

        if ((dirtyFlags & 0x3L) != 0) {



                // Example: mDirtyFlags 0x1 & 0x3 gives 0x1, which is nonzero, so the name is read.
                // With a null area, addressAreaName stays null and is still handed to setText; the
                // call is not skipped.
                if (addressArea != null) {
                    // read addressArea.name
                    addressAreaName = addressArea.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.nameView, addressAreaName);
        }
    }
}
