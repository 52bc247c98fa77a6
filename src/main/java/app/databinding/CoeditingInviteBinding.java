/*
 * Data binding for a layout that has no bound variables: it finds the root plus eight views by id
 * and passes those eight to the superclass fields. The dirty state has a single bit that stands
 * for everything, so executeBindings only clears it and no view is ever updated from data.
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

public class CoeditingInviteBinding extends CoeditingPromotionBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
     * slots 1 to 8.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.osusume, 1);
        viewsWithIds.put(R.id.coediting_title, 2);
        viewsWithIds.put(R.id.coediting_description, 3);
        viewsWithIds.put(R.id.coediting_button, 4);
        viewsWithIds.put(R.id.invite_title, 5);
        viewsWithIds.put(R.id.invite_description, 6);
        viewsWithIds.put(R.id.invite_button, 7);
        viewsWithIds.put(R.id.close_button, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public CoeditingInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 is the root plus the eight ids listed in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private CoeditingInviteBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // Zero local fields because nothing here is observed; the slots are passed in the
        // superclass constructor's parameter order, so close_button from slot 8 comes first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared; setRootTag then links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than OR'd, since 0x1 is the only bit and already stands for a
                // full refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id, known or not, and stores nothing, because this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending state so hasPendingBindings reports false; no view is
            // touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
