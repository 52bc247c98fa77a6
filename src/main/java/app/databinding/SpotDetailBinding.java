/*
 * Abstract data-binding base for a spot detail layout. It holds seventeen view references supplied
 * through the constructor and eight bindable values (a spot, a name, a listener, and selected,
 * enabled, favorite, visited and open flags), each with an abstract setter. A subclass implements
 * the setters and decides how the values reach the views; nothing in this class reads the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.mocha.SpotData;
import app.favorite.list.SpotListener;
import androidx.databinding.ViewDataBinding;

public abstract class SpotDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView cornerIcon;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final RoundedImageView photoImage;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView hoursText;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final ImageView infoIcon;
    @NonNull
    public final TextView reviewCountText;
    @NonNull
    public final TextView categoryText;
    /**
     * The flag fields are boxed Booleans, so each one can be null until it is set.
     */
    @Bindable
    protected Boolean selected;
    @Bindable
    protected Boolean enabled;
    @Bindable
    protected SpotListener detail;

    @Bindable
    protected SpotData spot;


    /**
     * Views are stored by position, and the first parameter, named imageText, becomes titleText,
     * so a subclass must keep this order.
     */
    protected SpotDetailBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                TextView imageText, View divider, TextView subtitleText, ImageView iconImage, View separatorView, TextView nameText,
                                ImageView cornerIcon, TextView priceText, TextView distanceText, ImageView badgeImage, RoundedImageView photoImage,
                                TextView addressText, TextView hoursText, RatingBar ratingBar, ImageView infoIcon, TextView reviewCountText,
                                TextView categoryText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = imageText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.separatorView = separatorView;
        this.nameText = nameText;
        this.cornerIcon = cornerIcon;
        this.priceText = priceText;
        this.distanceText = distanceText;
        this.badgeImage = badgeImage;
        this.photoImage = photoImage;
        this.addressText = addressText;
        this.hoursText = hoursText;
        this.ratingBar = ratingBar;
        this.infoIcon = infoIcon;
        this.reviewCountText = reviewCountText;
        this.categoryText = categoryText;
    }

    /**
     * Each abstract setter pairs with the bindable field of the same name; none of them is
     * implemented here.
     */
    public abstract void setSpot(SpotData spot);

    public abstract void setName(String name);

    public abstract void setFavorite(Boolean favorite);

    public abstract void setVisited(Boolean visited);

    public abstract void setOpen(Boolean open);

    public abstract void setSelected(Boolean selected);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setDetail(SpotListener detail);

    /**
     * These four fields also default to null until their setters run.
     */
    @Bindable
    protected String name;
    @Bindable
    protected Boolean favorite;
    @Bindable
    protected Boolean visited;
    @Bindable
    protected Boolean open;
}
