/*
 * Declares the binding shape for an autocomplete spot row. It exposes the title, image and
 * subtitle views and holds two @Bindable variables: the AutoCompleteSpot item and an
 * AutoCompleteAdapter.AutoCompleteListener. A concrete subclass implements both setters to push
 * those values into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.favorite.list.AutoCompleteAdapter;

import com.sysazo.travel.data.server.contents.autocomplete.AutoCompleteSpot;

public abstract class AutoCompleteSpotItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView subtitle;
    @Bindable
    protected com.sysazo.travel.data.server.contents.autocomplete.AutoCompleteSpot mItem;
    @Bindable
    protected AutoCompleteAdapter.AutoCompleteListener mListener;

    /**
     * The three views arrive already located in the inflated hierarchy and are only stored here,
     * so a subclass must pass them in this order.
     */
    protected AutoCompleteSpotItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, ImageView image, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
    }

    public abstract void setItem(@Nullable AutoCompleteSpot item);

    /**
     * The listener is kept separate from the item, so a row can be given a new item without
     * replacing its listener.
     */
    public abstract void setListener(@Nullable AutoCompleteAdapter.AutoCompleteListener listener);

}
