/*
 * Abstract data-binding base for a saved-spot row. A subclass passes in the badge, text views,
 * thumbnail and rating bar, which stay in public final fields, and implements setSpot and
 * setViewModel. The protected mSpot and mViewModel have no getters here, so only subclasses read
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.entity.saved.SavedSpot;
import com.sysazo.travel.ui.favorite.spot.SavedSpotAdapter;

public abstract class SavedSpotItemBinding2 extends ViewDataBinding {
    public final ImageView badge;
    protected SavedSpot mSpot;

    protected SavedSpotAdapter.SavedSpotListener mViewModel;

    public final TextView addressText;

    public final TextView countText;

    public final TextView nameText;

    public final RatingBar ratingBar;

    public final TextView reviewText;

    public final RoundedImageView thumbnail;

    /**
     * The argument order (badge, name, address, thumbnail, review, count, rating) differs from the
     * field order, so a subclass must pass the views in this order.
     */
    protected SavedSpotItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView badge, TextView nameText, TextView addressText,
                                    RoundedImageView thumbnail, TextView reviewText, TextView countText,
                                    RatingBar ratingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.nameText = nameText;
        this.addressText = addressText;
        this.thumbnail = thumbnail;
        this.reviewText = reviewText;
        this.countText = countText;
        this.ratingBar = ratingBar;
    }

    public abstract void setSpot(SavedSpot spot);

    public abstract void setViewModel(SavedSpotAdapter.SavedSpotListener viewModel);
}
