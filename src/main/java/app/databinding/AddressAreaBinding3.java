/*
 * Declares the binding shape for a layout holding one CheckBox. It keeps the bound AddressArea in
 * the @Bindable field mAddressArea and leaves setAddressArea to a subclass, which applies the
 * value to the view.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.AddressArea;

public abstract class AddressAreaBinding3 extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @Bindable
    protected AddressArea mAddressArea;

    protected AddressAreaBinding3(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

    /**
     * Nullable per its annotation, so an implementation must accept a cleared address area.
     */
    public abstract void setAddressArea(@Nullable AddressArea addressArea);

}
