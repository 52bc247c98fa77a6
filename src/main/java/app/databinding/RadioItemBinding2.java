/*
 * Binds a settings row made of a ConstraintLayout and a RadioButton. A boolean drives the button's
 * checked state, and a tap on the row is relayed to the button. Setters store the value, OR in a
 * dirty bit and request a rebind. executeBindings takes and clears the bits, attaches both
 * listeners on the full rebind and applies checked on a checked change or full rebind. A tap that
 * reaches source id 2 calls onClearSelection on the AreaSelectionListener held in item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;
import com.sysazo.travel.ui.mypage.settings.AreaListAdapter;
import adapters.CheckedBindingAdapter;

public class RadioItemBinding2 extends SettingsRadioBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;


    /**
     * Source ids are 1 for the row and 2 for the radio button; onPositionClicked switches on them.
     */
    private final android.view.View.OnClickListener rowClickListener;
    private final android.view.View.OnClickListener settingsClickListener;
    private long dirtyFlags = -1L;

    public RadioItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RadioItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RadioButton) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        this.settingsClickListener = new ClickListener(this, 2);
        this.rowClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, and both view blocks in executeBindings test it.
            dirtyFlags = 0x4;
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
    public boolean setVariable(int variableId, Object variable) {
        // Id 71 routes to setItem and 47 to setChecked; other ids return false.
        if (71 == variableId) {
            setItem((AreaListAdapter.AreaSelectionListener) variable);
        } else if (47 != variableId) {
            return false;
        } else {
            setChecked((Boolean) variable);
        }
        return true;
    }

    @Override
    public void setItem(AreaListAdapter.AreaSelectionListener Item) {
        this.item = Item;
        synchronized (this) {
            // No block in executeBindings tests 0x1. item is read only at click time, so this
            // rebind changes no view.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            // 0x2 feeds the checked block (mask 0x6).
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean checkedBind = false;
        long dirtyFlags;
        // Bits are copied and cleared under the lock, so a setter running during binding schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        checkedBind = this.checked;

        // The listeners never change, so they are attached only on the full rebind.
        if ((dirtyFlags & 0x4) != 0) {

            ViewBindingAdapter.setClickListener(rootLayout, rowClickListener);

            ViewBindingAdapter.setClickListener(radioButton, settingsClickListener);
        }

        if ((dirtyFlags & 0x6) != 0) {

            CheckedBindingAdapter.setChecked(radioButton, checkedBind);
        }
    }

    @Override
    public final void onPositionClicked(int sourceId , View callbackView) {
        switch(sourceId) {
            // A row tap calls performClick on the radio button, so it goes through the button's
            // own click handling, including the listener attached for source id 2.
            case 1: {
                View radioButton = this.radioButton;
                if (radioButton != null) {
                    radioButton.performClick();
                }
                break;
            }
            case 2: {
                // Item
                AreaListAdapter.AreaSelectionListener item = this.item;
                // Nothing happens when no listener is set.
                boolean hasItem = item != null;
                if (hasItem) {
                    item.onClearSelection();
                }
                break;
            }
        }
    }
}
