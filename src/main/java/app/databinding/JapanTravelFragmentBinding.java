/*
 * Abstract holder for a travel fragment layout. It stores seven text views, two image views and
 * two buttons as public final fields and declares no variables. The three-argument inflate
 * supplies the default binding component to the four-argument form. That form inflates the layout
 * resource by id and returns it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class JapanTravelFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView ratingView;
    @NonNull
    public final TextView reviewCountView;
    @NonNull
    public final Button startButton;
    @NonNull
    public final Button endButton;

    /**
     * Views are matched by position, and startButton comes before endButton. Swapping any two
     * same-typed arguments still compiles.
     */
    protected JapanTravelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView, TextView dateView, ImageView iconView, TextView priceView, TextView durationView, ImageView imageView, TextView ratingView, TextView reviewCountView, Button startButton, Button endButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.iconView = iconView;
        this.priceView = priceView;
        this.durationView = durationView;
        this.imageView = imageView;
        this.ratingView = ratingView;
        this.reviewCountView = reviewCountView;
        this.startButton = startButton;
        this.endButton = endButton;
    }

    @NonNull
    public static JapanTravelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The four-argument overload is marked deprecated, so this overload is the entry point
        // that avoids it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static JapanTravelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The explicit type argument casts the inflated binding to this type. The layout's binding
        // must therefore be a subclass of this type, or the cast fails.
        return ViewDataBinding.<JapanTravelFragmentBinding>inflateInternal(inflater, com.sysazo.travel.R.layout.fragment_japan_travel, root, attachToRoot, bindingComponent);
    }
}
