/*
 * Binding for a settings row with a title, subtitle, switch and progress bar, built on
 * ToggleProgressBinding but with no bound variables and no observed data. All four child views are
 * found by id in slots 1 to 4, with the root in slot 0. executeBindings only clears the dirty
 * flag, so a rebind never changes any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.sysazo.travel.R;

public class SettingsSwitchBinding extends ToggleProgressBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.settings_switch, 2);
        sViewsWithIds.put(R.id.tt_switching_progress_bar, 3);
        sViewsWithIds.put(R.id.sub_title, 4);
    }

    /**
     * A single bit, 0x1, set by invalidateAll; the starting -1 is replaced when the constructor
     * calls it.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SettingsSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SettingsSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot order differs from the parameter order: the switch comes from slot 2, the subtitle
        // from 4, the title from 1 and the progress bar from 3.
        super(bindingComponent, root, 0
                , (SwitchCompat) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (ProgressBar) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the flag is the whole pass, and hasPendingBindings returns
        // false afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
