/*
 * Formats a hotel's guest count and yen prices for TextViews, striking through the price when a
 * discounted price exists.
 */
package app.ui.binding

import android.graphics.Paint
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.util.DistanceFormatter
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.MynaviHotel

object HotelBindings {
    @JvmStatic
    @BindingAdapter("guest_count_text")
    fun TextView.setGuestCountText(count: Int) {
        text = "/ %s".format(context.getString(R.string.hotel_guest, count))
    }

    @JvmStatic
    @BindingAdapter("hotel_price_text")
    fun TextView.setPriceText(price: Int?) {
        // A null price leaves the previous text in place.
        if (price != null) {
            text = "¥%s〜".format(DistanceFormatter.formatNumber(price))
        }
    }

    @JvmStatic
    @BindingAdapter("hotel_price")
    fun TextView.setHotelPriceText(mynaviHotel: MynaviHotel) {
        text = "¥%s〜".format(DistanceFormatter.formatNumber(mynaviHotel.price))

        // The strike-through flag is cleared first, so a view rebound from a discounted hotel does
        // not keep the line. It is set again only when discountedPrice is non-null.
        paint.flags = paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        mynaviHotel.discountedPrice?.let {
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            paint.isAntiAlias = true
        }
    }
}
