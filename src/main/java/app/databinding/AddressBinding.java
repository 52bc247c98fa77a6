/*
 * Abstract base holding the handler and address variables of an address layout; the setters are
 * left to a subclass, and the getters return the fields as last set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.Address;
import com.sysazo.travel.ui.address.AddressAdapter;

public abstract class AddressBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected AddressAdapter.OnAddressClickListener handler;
    @Bindable
    protected Address address;

    protected AddressBinding(Object _bindingComponent, View _root,
                             int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandler(@Nullable AddressAdapter.OnAddressClickListener handler);

    public abstract void setAddress(@Nullable Address address);

    public Address getAddress() {
        return address;
    }

    public AddressAdapter.OnAddressClickListener getHandler() {
        return handler;
    }
}
