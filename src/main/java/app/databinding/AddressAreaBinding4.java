/*
 * Abstract data-binding base that keeps a click listener and an AddressArea as protected layout
 * variables and declares their setters, which a concrete subclass implements to store the values.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import address.area.AddressAreaAdapter;

import com.sysazo.travel.data.server.contents.AddressArea;

public abstract class AddressAreaBinding4 extends ViewDataBinding {

    protected AddressAreaAdapter.AreaClickListener item;
    protected AddressArea addressArea;

    protected AddressAreaBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(AddressAreaAdapter.AreaClickListener item);

    public abstract void setAddressArea(AddressArea addressArea);

}
