/*
 * Abstract binding base for the tt_about_tt_button_item layout, keeping an icon view and a label
 * view and declaring no bindable variables. bind() wraps an already built view through the data
 * binding component instead of inflating one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class TtAboutButtonBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;

    /**
     * _localFieldCount is the number of observable fields the concrete subclass tracks and is
     * passed straight to ViewDataBinding.
     */
    protected TtAboutButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView iconView, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @NonNull
    public static TtAboutButtonBinding bind(@NonNull View root) {
        // Uses the component last set through DataBindingUtil.setDefaultComponent, or null when
        // none was set.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TtAboutButtonBinding bind(@NonNull View root, @Nullable Object component) {
        // The cast assumes the binding created for tt_about_tt_button_item is a subclass of this
        // type.
        return (TtAboutButtonBinding) bind(component, root, R.layout.tt_about_tt_button_item);
    }

}
