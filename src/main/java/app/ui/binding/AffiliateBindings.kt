/*
 * Binding adapters that render an Affiliate's discounted price, image, coupon label and
 * struck-through original price. Each one reads a nullable Affiliate and sets the view's text,
 * visibility or paint. A price is built as the currency symbol for the price's currency code
 * followed by the output of DistanceFormatter.formatNumber.
 */
package app.ui.binding

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.util.DistanceFormatter
import app.util.GlideRequestHelper
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.Affiliate
import java.util.Currency

object AffiliateBindings {
    @JvmStatic
    @BindingAdapter("affiliate_price")
    fun TextView.setPriceText(affiliate: Affiliate?) {
        // A missing discounted price hides the view with INVISIBLE rather than GONE, so its layout
        // space stays reserved.
        affiliate?.price?.discountedPrice?.let {
            text = Currency.getInstance(affiliate.price?.currencyCode).symbol + DistanceFormatter.formatNumber(
                it
            )
            visibility = View.VISIBLE
        } ?: run {
            visibility = View.INVISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("affiliate_image")
    fun ImageView.setAffiliateImage(affiliate: Affiliate?) {
        val path = affiliate?.image?.path
        // A null or empty path hides the view without starting a load; otherwise the colour
        // placeholder shows until Glide finishes or fails.
        if (path.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            GlideRequestHelper.getGlideRequests(this)
                .load(path)
                .placeholder(R.color.blank_image_color)
                .error(R.color.blank_image_color)
                .fitCenter()
                .into(this)
            visibility = View.VISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("affiliate_coupon_visibility")
    fun TextView.setCouponVisibility(affiliate: Affiliate?) {
        // Only a provider id of "01135" shows the coupon text; when the provider or its id is
        // null, text and visibility are left as they were.
        affiliate?.provider?.id?.let {
            if (it == "01135") {
                setText(R.string.spot_detail_coupon)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    @JvmStatic
    @BindingAdapter("affiliate_undiscounted_price")
    fun TextView.setUndiscountedPrice(affiliate: Affiliate?) {
        val price = affiliate?.price
        price?.undiscountedPrice?.let {
            text = Currency.getInstance(price.currencyCode).symbol + DistanceFormatter.formatNumber(it)
            visibility = View.VISIBLE
            // The original price is drawn in the namari colour and struck through, with
            // anti-aliasing to keep the line smooth.
            paint.color = ContextCompat.getColor(context, R.color.namari)
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            paint.isAntiAlias = true
        } ?: run {
            visibility = View.GONE
        }
    }
}
