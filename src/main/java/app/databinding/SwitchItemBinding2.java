/*
 * Holds the four views of a switch row (title, description, container and switch). Its static bind
 * methods attach a binding to a view that has already been inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class SwitchItemBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final SwitchCompat switchView;

    /**
     * The views are stored as given; none is checked for null here.
     */
    protected SwitchItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView descriptionView
        , ConstraintLayout container
        , SwitchCompat switchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.container = container;
        this.switchView = switchView;
    }

    /**
     * Delegates to the two-argument bind with the default component returned by DataBindingUtil.
     */
    @NonNull
    public static SwitchItemBinding2 bind(@NonNull android.view.View _view) {
        return bind(_view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as parameter,
     * you should prefer to use {@link #bind(View)} unless you need to pass custom
     * components.
    */
    @Deprecated
    @NonNull
    public static SwitchItemBinding2 bind(@NonNull android.view.View view,
         @Nullable Object component) {
        // Passes the switch-item layout id to the base class bind and casts the result to this
        // type.
        return (SwitchItemBinding2) bind(component, view, R.layout.tt_default_show_tt_tab_switch_item);
    }

}
