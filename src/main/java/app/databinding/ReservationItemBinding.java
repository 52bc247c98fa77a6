/*
 * Connects a reservation row layout to ImportedReservationBinding without any bindable variables.
 * The constructor locates the type icon, title, date and add button by id and hands them to the
 * superclass, and executeBindings only clears the dirty flag. The flag therefore serves just to
 * make hasPendingBindings report the pending first pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public class ReservationItemBinding extends ImportedReservationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * array needs five entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reservation_type_icon, 1);
        sViewsWithIds.put(R.id.reservation_title, 2);
        sViewsWithIds.put(R.id.reservation_date, 3);
        sViewsWithIds.put(R.id.add_reservation_button, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ReservationItemBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReservationItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                   final Object[] bindings) {
        // Slots are passed from 4 down to 1 to match the superclass parameter order: add button,
        // date, title, then icon.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only marks the binding as up to date.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Stores nothing, and the result is true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }
}
