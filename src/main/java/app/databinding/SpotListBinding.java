/*
 * An abstract binding that holds five views of a list layout: a header image, a close image, a
 * title, a recycler view and a divider. It declares no variables, so it only gives typed access to
 * views that a subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SpotListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View divider;

    protected SpotListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView headerImage
        , ImageView closeImage
        , TextView titleView
        , RecyclerView recyclerView
        , View divider
        ) {
        // The base constructor runs first, then each final view field is assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImage = headerImage;
        this.closeImage = closeImage;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }
}
