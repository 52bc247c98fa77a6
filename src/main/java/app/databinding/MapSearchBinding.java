/*
 * Abstract base for a distance-option row. It holds the row's text view, which a subclass
 * constructor passes in, and the handler and position variables whose setters a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.map.search.DistanceSettingsAdapter;

public abstract class MapSearchBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView textView;

    // variables
    @Bindable
    protected DistanceSettingsAdapter.OnDistanceSelectedListener handler;
    /**
     * position is an Integer, so it can be null, unlike the int position in ValroZoBinding2.
     */
    @Bindable
    protected Integer position;

    protected MapSearchBinding(Object _bindingComponent, View _root,
                               int _localFieldCount, TextView textView) {
        // The text view is not looked up here; the subclass must pass it in already found in the
        // root.
        super(_bindingComponent, _root, _localFieldCount);
        // views
        this.textView = textView;
    }

    public abstract void setHandler(@Nullable DistanceSettingsAdapter.OnDistanceSelectedListener handler);

    public abstract void setPosition(@Nullable Integer position);

}
