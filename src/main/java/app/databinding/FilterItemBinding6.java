/*
 * Holds the view references of a filter row with a check box, an icon and a container, plus
 * protected slots for a provider, a checked flag and a provider listener. The three setters are
 * left abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.mocha.Provider;
import com.sysazo.travel.ui.filter.ProviderAdapter;

public abstract class FilterItemBinding6 extends ViewDataBinding {

    // variables
    protected Provider mProvider;
    protected boolean mChecked;

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout container;

    protected ProviderAdapter.ProviderListener mFilter;

    /**
     * The parameter order is check box, container, icon, which differs from the field order, so
     * callers must pass the views in this order.
     */
    protected FilterItemBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , ConstraintLayout container
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.iconView = iconView;
    }

    public abstract void setProvider(@Nullable Provider Provider);
    public abstract void setChecked(boolean Checked);
    public abstract void setFilter(@Nullable ProviderAdapter.ProviderListener Filter);

}
