/*
 * Wraps an already inflated reservation row and exposes its banner image and its button container.
 * bind looks up both children by id and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysazo.travel.R;

public final class ItemReservationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView reservationBanner;

    @NonNull
    public final FrameLayout reservationButton;

    private ItemReservationBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ImageView reservationBanner,
                                   @NonNull FrameLayout reservationButton) {
        this.rootView = rootView;
        this.reservationBanner = reservationBanner;
        this.reservationButton = reservationButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReservationBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still holding the id that failed, so the banner is
        // reported first when both views are missing.
        missingId: {
            id = R.id.reservation_banner;
            ImageView reservationBanner = ViewBindings.findChildViewById(rootView, id);
            if (reservationBanner == null) {
                break missingId;
            }

            id = R.id.reservation_button;
            FrameLayout reservationButton = ViewBindings.findChildViewById(rootView, id);
            if (reservationButton == null) {
                break missingId;
            }

            // The cast assumes the row root is a ConstraintLayout; any other root type throws a
            // ClassCastException.
            return new ItemReservationBinding((ConstraintLayout) rootView, reservationBanner,
                    reservationButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
