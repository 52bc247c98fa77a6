/*
 * Binds a RemindNotificationSettingViewModel to a screen whose recycler view, planList, shows the
 * adapter that the model returns from getEvents. setModel stores the model and sets bit 0x1.
 * executeBindings acts on that bit or the starting bit 0x2: it reads getEvents once and installs
 * the result as the planList adapter, or null when no model is set. The toolbar is mapped by id
 * only.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import hl.d_2;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.mypage.settings.notification.RemindNotificationSettingViewModel;

public class RemindNotificationSettingBinding extends RemindNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the toolbar needs an id-only slot, slot 2; the list and the root sit in slots 1 and
        // 0.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // dirty flag
    private  long dirtyFlags = -1;
    public RemindNotificationSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the list and the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RemindNotificationSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (Toolbar) bindings[2]
            );
        this.planList.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is part of the 0x3 mask, so the first pass installs the adapter, or null,
                // even before any model is set.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 120 is accepted; other ids return false, and a value of the wrong type fails the
        // cast.
        if (120 == variableId) {
            setModel((RemindNotificationSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable RemindNotificationSettingViewModel model) {
        // Stores the model in the inherited viewModel field, which executeBindings reads.
        this.viewModel = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps any bit that setModel sets
            // during the pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        final RemindNotificationSettingViewModel model = viewModel;
        // model != null ? model.getEvents() : null
        final d_2<?> modelAdapter = ((dirtyFlags & 0x3L) != 0) ? (model != null) ? model.getEvents() : null : null;

        // The mask 0x3 means that a pass after either setModel or invalidateAll sets the adapter
        // again. For example, setModel(null) sets the adapter to null, and the list then shows no
        // items.
        if ((dirtyFlags & 0x3L) != 0) {
            this.planList.setAdapter(modelAdapter);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
