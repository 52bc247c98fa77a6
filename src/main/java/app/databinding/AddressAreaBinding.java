/*
 * Declares the abstract data binding for a layout that shows an AddressArea. Subclasses keep the
 * value in the protected field and implement its setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.AddressArea;

public abstract class AddressAreaBinding extends ViewDataBinding {

    protected AddressArea addressArea;

    protected AddressAreaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setAddressArea(AddressArea addressArea);
}
