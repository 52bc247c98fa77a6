/*
 * Declares the views of a list item (an image, an icon, a text, a nested RecyclerView, a container
 * and a divider) for a subclass to bind. No bindable variables are declared, so whatever fills
 * these views is decided outside this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SpotListItemBinding3 extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView textView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;

    /**
     * Stores the six views in the order given; the local field count goes unchanged to
     * ViewDataBinding.
     */
    protected SpotListItemBinding3(final Object _bindingComponent, final View _root, final int _localFieldCount, final ImageView image, final ImageView icon, final TextView textView, final RecyclerView recyclerView, final ConstraintLayout container, final View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.icon = icon;
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.divider = divider;
    }

}
