/*
 * Abstract data-binding base for a route-search settings row with a check box, icon, label and
 * divider. The row is bound to a TransportationType that the subclass stores through setSettings.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.TransportationType;

public abstract class RouteSearchCheckBoxItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ImageView iconView;
    public final TextView labelView;
    public final View dividerView;
    protected TransportationType settings;

    protected RouteSearchCheckBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, ImageView iconView, TextView labelView, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.labelView = labelView;
        this.dividerView = dividerView;
    }

    public static RouteSearchCheckBoxItemBinding bind(View view) {
        // Binds to a view already inflated from route_search_settings_check_box_item, using the
        // default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RouteSearchCheckBoxItemBinding bind(View view, Object component) {
        // The layout id selects which concrete subclass is created for the view. The result is
        // cast to this abstract type.
        return (RouteSearchCheckBoxItemBinding) ViewDataBinding.bind(component, view, R.layout.route_search_settings_check_box_item);
    }

    /**
     * The subclass implements this: it stores the value and schedules a rebind.
     */
    public abstract void setSettings(TransportationType settings);
}
