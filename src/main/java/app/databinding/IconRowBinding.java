/*
 * Abstract data-binding base for a row built from two image views, a divider, a title and a
 * subtitle TextView, and a LinearLayout container. It holds an AddressAreaItem that subclasses set
 * through setItem and that getItem returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import address.area.AddressAreaItem;

public abstract class IconRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconA;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconB;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout container;

    /**
     * Not assigned by this constructor, so it is null until a subclass stores a value; getItem
     * returns whatever is stored, including null.
     */
    protected AddressAreaItem item;

    protected IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconA, View divider, ImageView iconB, TextView titleText, TextView subtitleText, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconA = iconA;
        this.divider = divider;
        this.iconB = iconB;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    public abstract void setItem(@Nullable AddressAreaItem item);

    public AddressAreaItem getItem() {
        return item;
    }
}
