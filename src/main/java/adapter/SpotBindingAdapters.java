package adapter;

import android.view.View;
import android.widget.ImageView;

import app.ui.binding.ImageLoadBindings;

/**
 * Recommended spot card adapters: the ticket label shows only for a spot with a ticket
 * affiliate, and the spot image loads as load_image does.
 */
public final class SpotBindingAdapters {

    private SpotBindingAdapters() {
    }

    /** VISIBLE when the spot has a ticket affiliate, GONE otherwise (null included). */
    public static void setTicketAffiliate(View view, Boolean ticketAffiliate) {
        view.setVisibility(Boolean.TRUE.equals(ticketAffiliate) ? View.VISIBLE : View.GONE);
    }

    public static void setSpotImage(ImageView view, String url) {
        ImageLoadBindings.loadImage(view, url);
    }
}
