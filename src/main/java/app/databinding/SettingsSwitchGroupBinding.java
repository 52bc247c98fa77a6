/*
 * Data binding for a settings switch row, built on SwitchItemBinding2, which supplies the text
 * views, container and switch. It binds no variables. Its only bound behaviour is a click listener
 * on the container, installed on full refresh, that forwards the click to the superclass's
 * switchView, so a tap anywhere on the row acts on the switch.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ViewBindingAdapter;
import app.callback.OnPositionClickCallback;
import com.sysazo.travel.R;

public class SettingsSwitchGroupBinding extends SwitchItemBinding2 implements OnPositionClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to binding-array slots 1 to 3, while slot 0, the root, is found by its
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.default_show_nissan_tt_text, 1);
        sViewsWithIds.put(R.id.default_show_nissan_tt_disc, 2);
        sViewsWithIds.put(R.id.tt_switch, 3);
    }

    private final View.OnClickListener mCallback24;

    /**
     * Only bit 0x1 is used, and invalidateAll replaces the initial all-ones value with it.
     */
    private long mDirtyFlags = -1L;

    public SettingsSwitchGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsSwitchGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (SwitchCompat) bindings[3]
            );
        // Only the container carried a binding tag, because the other views were found by id.
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new OnPositionClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setOnClick(this.container, mCallback24);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        // The view is copied to a local before the null check, then clicked so that the switch
        // handles the tap itself.
        View tmpSwitchView = this.switchView;
        if (tmpSwitchView != null) {
            tmpSwitchView.performClick();
        }
    }

}
