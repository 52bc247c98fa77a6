/*
 * Shows a LocalDate in the single footer TextView that AffiliateFooterBinding supplies. setDate
 * stores the date, marks bit 0x1 and requests a rebind. executeBindings then clears the flags
 * under the lock and passes the date to SpotDetailBindings.bindUpdateDate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.time.LocalDate;

import app.ui.binding.SpotDetailBindings;

public class DateTextBinding extends AffiliateFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;                    // @Nullable

    /**
     * Bit 0x1 is the date and 0x2 the full rebind from invalidateAll. The value -1 holds only
     * until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DateTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DateTextBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The layout has one bound view, at index 0, and it becomes footerText.
        super(bindingComponent, root, 0, (TextView)bindings[0]);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 115 is accepted; any other id returns false, and a value that is not a LocalDate
        // fails the cast.
        if (115 == variableId) {
            setDate((LocalDate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable LocalDate Date) {
        this.date = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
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
        LocalDate date = this.date;

        // Mask 0x3 covers a new date or a full rebind. A null date is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            SpotDetailBindings.bindUpdateDate(this.footerText, date);
        }
    }
}
