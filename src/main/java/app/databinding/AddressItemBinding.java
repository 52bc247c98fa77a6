/*
 * Binds one selectable Address row: a container, a name label and the radio button from
 * RadioItemBinding. Setters store values in inherited fields, set a bit in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under the instance lock and refreshes
 * only the views whose inputs changed. Clicks reach onPositionClicked through two
 * OnItemClickCallback objects: a row tap is passed to the radio button, and a radio tap hands the
 * current address to the selection listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.Address;
import com.sysazo.travel.data.server.contents.MultiLangData;
import com.sysazo.travel.ui.mypage.settings.AreaListAdapter;

import adapters.CheckedBindingAdapter;
import adapters.TextBindingAdapter;
import app.ui.binding.Bindings;
import app.listener.OnItemClickCallback;

public class AddressItemBinding extends RadioItemBinding
        implements OnItemClickCallback.BindingListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;                    // @Nullable
    private final ConstraintLayout container;

    private final TextView name;

    private final View.OnClickListener containerClickListener;

    private final View.OnClickListener radioClickListener;

    /**
     * Bits: 0x1 listener, 0x2 address, 0x4 selected, 0x8 full rebind. The field starts at -1, with
     * all bits set, until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public AddressItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array holds 3 views: index 0 is the container, 1 the name label and 2 the radio
        // button passed to RadioItemBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AddressItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (RadioButton)bindings[2]);
        this.container = (ConstraintLayout)bindings[0];
        this.container.setTag(null);
        this.name = (TextView)bindings[1];
        this.name.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 are the eventId values that onPositionClicked switches on.
        this.radioClickListener = new OnItemClickCallback(this, 2);
        this.containerClickListener = new OnItemClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false and change nothing. A value of the wrong type fails the cast,
        // and a null for id 47 fails when it is unboxed.
        boolean variableSet = true;
        if (71 == variableId) {
            setSettingsItem((AreaListAdapter.AreaSelectionListener) variable);
        }
        else if (2 == variableId) {
            setAddress((Address) variable);
        }
        else if (47 == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingsItem (@Nullable AreaListAdapter.AreaSelectionListener SettingsItem) {
        this.settingsItem = SettingsItem;
        synchronized(this) {
            // No mask in executeBindings includes 0x1, because the listener is read only when the
            // radio button is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setAddress (@Nullable Address Address) {
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSelected (boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags inside the lock means a setter that runs during binding marks its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Address address = this.address;
        boolean selected = this.selected;
        String addressNameText = null;
        MultiLangData addressName = null;

        // Mask 0xa is the address bit or the full bit. A null address or a null name leaves the
        // text null, and setText receives that null.
        if ((dirtyFlags & 0xaL) != 0) {

            if (address != null) {
                addressName = address.getName();
            }

            if (addressName != null) {
                addressNameText = addressName.get();
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            Bindings.setOnItemClickListener(this.container, this.containerClickListener);
            Bindings.setOnItemClickListener(this.radioButton, this.radioClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextBindingAdapter.setText(this.name, addressNameText);
        }
        // Mask 0xc is the selected bit or the full bit. For example, setSelected(true) alone sets
        // only 0x4, so the name and the listeners stay untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            CheckedBindingAdapter.setChecked(this.radioButton, selected);
        }
    }

    @Override
    public final void onPositionClicked(int eventId, @NonNull View view) {
        AreaListAdapter.AreaSelectionListener settingsItem = this.settingsItem;
        Address address = this.address;
        boolean hasSettingsItem = false;

        switch(eventId) {
            case 1: {
                // a click on the row toggles the radio button
                if (this.radioButton != null) {
                    // performClick runs the radio button's click listener, which executeBindings
                    // set to radioClickListener, so a row tap ends in case 2.
                    this.radioButton.performClick();
                }
                break;
            }
            case 2: {
                hasSettingsItem = (settingsItem) != (null);
                if (hasSettingsItem) {
                    settingsItem.onAreaSelected(address);
                }
                break;
            }
        }
    }
}
