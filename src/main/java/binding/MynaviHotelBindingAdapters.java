package binding;

import android.widget.TextView;

import com.sysazo.travel.data.server.contents.MynaviHotel;

import app.ui.binding.HotelBindings;

/**
 * Hotel card text adapters: the guest count, the discounted price and the regular price, as
 * guest_count_text, hotel_price_text and hotel_price do.
 */
public final class MynaviHotelBindingAdapters {

    private MynaviHotelBindingAdapters() {
    }

    public static void setGuest(TextView view, int guest) {
        HotelBindings.setGuestCountText(view, guest);
    }

    public static void setDiscountedPrice(TextView view, Integer discountedPrice) {
        HotelBindings.setPriceText(view, discountedPrice);
    }

    public static void setHotel(TextView view, MynaviHotel hotel) {
        HotelBindings.setHotelPriceText(view, hotel);
    }
}
