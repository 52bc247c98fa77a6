/*
 * Holds direct references to the views of a two-photo card layout: a first card with its rounded
 * image, a second card with an image, and a spacer. bind looks up each child by id once and throws
 * if any is absent. So a constructed instance has all five views non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.widget.AspectRatioRoundedImageView;

public final class PhotoStackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView firstPhotoCard;

    @NonNull
    public final AspectRatioRoundedImageView photo;

    @NonNull
    public final ImageView photoSecond;

    @NonNull
    public final CardView secondPhotoCard;

    @NonNull
    public final Space spacer;

    /**
     * Private, so instances come only from bind, which has already checked every view.
     */
    private PhotoStackBinding(@NonNull ConstraintLayout rootView,
                              @NonNull CardView firstPhotoCard,
                              @NonNull AspectRatioRoundedImageView photo,
                              @NonNull ImageView photoSecond,
                              @NonNull CardView secondPhotoCard,
                              @NonNull Space spacer) {
        this.rootView = rootView;
        this.firstPhotoCard = firstPhotoCard;
        this.photo = photo;
        this.photoSecond = photoSecond;
        this.secondPhotoCard = secondPhotoCard;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoStackBinding bind(@NonNull View view) {
        // id holds the id last looked up, so when the chain stops it names the missing view in the
        // exception.
        int id;

        id = R.id.first_photo;
        // Lookups run in a fixed order and stop at the first miss; later views are not searched.
        CardView firstPhotoCard = ViewBindings.findChildViewById(view, id);
        if (firstPhotoCard != null) {
            id = R.id.photo;
            AspectRatioRoundedImageView photo = ViewBindings.findChildViewById(view, id);
            if (photo != null) {
                id = R.id.photo_second;
                ImageView photoSecond = ViewBindings.findChildViewById(view, id);
                if (photoSecond != null) {
                    id = R.id.second_photo;
                    CardView secondPhotoCard = ViewBindings.findChildViewById(view, id);
                    if (secondPhotoCard != null) {
                        id = R.id.spacer;
                        Space spacer = ViewBindings.findChildViewById(view, id);
                        if (spacer != null) {
                            // The root itself must be a ConstraintLayout, otherwise the cast
                            // throws ClassCastException.
                            return new PhotoStackBinding((ConstraintLayout) view, firstPhotoCard, photo,
                                    photoSecond, secondPhotoCard, spacer);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
