/*
 * Declares the base binding for a spot item row. It has text views for the name, address,
 * category, price, rating count and review count, a rounded image and a rating bar. It also has
 * three nullable variables: the SpotData, a separate name string and a click listener.
 * Implementing classes provide the three setters. No getters are declared, so the values are read
 * only inside the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.favorite.list.HorizontalSpotAdapter;

import com.sysazo.travel.data.server.mocha.SpotData;

public abstract class SpotItemBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView addressView;
    @NonNull
    public final android.widget.TextView categoryView;
    @NonNull
    public final android.widget.TextView priceView;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView imageView;
    @NonNull
    public final android.widget.TextView ratingCountView;
    @NonNull
    public final android.widget.RatingBar ratingBar;
    @NonNull
    public final android.widget.TextView reviewCountView;
    // variables
    @Nullable
    protected SpotData spot;
    /**
     * A name string kept apart from spot, with its own setter.
     */
    @Nullable
    protected String name;
    @Nullable
    protected HorizontalSpotAdapter.HorizontalSpotClickListener listener;

    protected SpotItemBinding3(@Nullable Object _bindingComponent, @NonNull View _root
            , int _localFieldCount
            , android.widget.TextView nameView
            , android.widget.TextView addressView
            , android.widget.TextView categoryView
            , android.widget.TextView priceView
            , com.makeramen.roundedimageview.RoundedImageView imageView
            , android.widget.TextView ratingCountView
            , android.widget.RatingBar ratingBar
            , android.widget.TextView reviewCountView
    ) {
        // The eight views arrive already located and are stored as public final fields that
        // callers can use directly.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.addressView = addressView;
        this.categoryView = categoryView;
        this.priceView = priceView;
        this.imageView = imageView;
        this.ratingCountView = ratingCountView;
        this.ratingBar = ratingBar;
        this.reviewCountView = reviewCountView;
    }

    public abstract void setName(@Nullable String name);

    public abstract void setListener(@Nullable HorizontalSpotAdapter.HorizontalSpotClickListener listener);

    public abstract void setSpot(@Nullable SpotData spot);
}
