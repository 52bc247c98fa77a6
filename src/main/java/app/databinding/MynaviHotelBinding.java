/*
 * Declares the abstract binding for a hotel card, exposing eight views as public final fields: a
 * CardView, name, address, price, rating and review-count texts, a favorite icon and a
 * RoundedImageView thumbnail. Three variables, a MynaviHotel, a RefineKind and a
 * MynaviHotelAdapter.MynaviHotelListener, sit in protected fields next to their abstract setters.
 * The getters return those fields, which this class never assigns, so they stay null until a
 * subclass stores a value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.favorite.list.MynaviHotelAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.constants.RefineKind;
import com.sysazo.travel.data.server.contents.MynaviHotel;

public abstract class MynaviHotelBinding extends ViewDataBinding {
    @NonNull
    public final TextView addressText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView favoriteIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView reviewCountText;
    @NonNull
    public final RoundedImageView thumbnailImage;
    protected MynaviHotel mHotel;
    protected RefineKind mHotelCategory;
    protected MynaviHotelAdapter.MynaviHotelListener mHotelRating;

    /**
     * Parameters arrive in a different order from the field declarations, so a subclass must pass
     * views by this signature's positions. Swapping two of the TextViews would still compile but
     * bind the wrong view.
     */
    protected MynaviHotelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , TextView nameText
        , TextView addressText
        , RoundedImageView thumbnailImage
        , TextView ratingText
        , ImageView favoriteIcon
        , TextView priceText
        , TextView reviewCountText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.cardView = cardView;
        this.favoriteIcon = favoriteIcon;
        this.nameText = nameText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
        this.thumbnailImage = thumbnailImage;
    }
    public abstract void setHotelRating(@Nullable MynaviHotelAdapter.MynaviHotelListener HotelRating);
    public abstract void setHotel(@Nullable MynaviHotel Hotel);
    public abstract void setHotelCategory(@Nullable RefineKind HotelCategory);

    /**
     * Returns mHotelRating, typed as the adapter's listener, exactly as last stored.
     */
    @Nullable
    public MynaviHotelAdapter.MynaviHotelListener getHotelRating() {
        return mHotelRating;
    }

    @Nullable
    public MynaviHotel getHotel() {
        return mHotel;
    }

    /**
     * Returns the RefineKind held in mHotelCategory, or null if none has been stored.
     */
    @Nullable
    public RefineKind getHotelCategory() {
        return mHotelCategory;
    }
}
