/*
 * Abstract data-binding base for an area list row with one RadioButton. Subclasses implement the
 * setters for the Address, the AreaSelectionListener and the selected state, and the getters here
 * return the stored fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.Address;
import com.sysazo.travel.ui.mypage.settings.AreaListAdapter;

public abstract class RadioItemBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton radioButton;

    protected Address address;

    protected AreaListAdapter.AreaSelectionListener settingsItem;

    /**
     * Because it is a primitive, getSelected returns false until a subclass sets it, while the two
     * object fields start as null.
     */
    protected boolean selected;

    protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }

    public abstract void setAddress(@Nullable Address address);

    @Nullable
    public Address getAddress() {
        return address;
    }

    public abstract void setSettingsItem(@Nullable AreaListAdapter.AreaSelectionListener settingsItem);

    @Nullable
    public AreaListAdapter.AreaSelectionListener getSettingsItem() {
        return settingsItem;
    }

    public abstract void setSelected(boolean selected);

    public boolean getSelected() {
        return selected;
    }
}
