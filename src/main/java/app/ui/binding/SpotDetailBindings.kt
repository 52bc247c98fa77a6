package app.ui.binding

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.util.DistanceFormatter
import app.util.GlideRequestHelper
import app.util.TextUtil
import com.sysazo.travel.R
import com.sysazo.travel.constants.SeasonSpot
import com.sysazo.travel.data.server.mocha.HotelPlan
import com.sysazo.travel.data.server.mocha.SeasonSpotStatus
import com.sysazo.travel.data.server.mocha.SpotData
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

object SpotDetailBindings {

    @BindingAdapter("avoiding_update_time")
    @JvmStatic
    fun TextView.bindAvoidingUpdateTime(avoidingUpdateTime: String?) {
        // Null or empty input leaves the text and visibility as they were. Otherwise hyphens
        // become slashes and the first ten characters are kept, so a timestamp that starts with a
        // hyphenated year-month-day shows as its slash-separated date. A string shorter than ten
        // characters makes substring throw.
        if (!avoidingUpdateTime.isNullOrEmpty()) {
            text = context.getString(
                R.string.spot_detail_avoiding_update_time,
                avoidingUpdateTime.replace("-", "/").substring(0, 10))
        }
    }

    @BindingAdapter("lowest_price")
    @JvmStatic
    fun TextView.bindLowestPrice(list: List<HotelPlan>?) {
        if (list.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // Only the first plan's price is shown, so the order of the list decides which price
        // appears; no minimum is searched for.
        text = "¥%s".format(DistanceFormatter.formatNumber(list.first().price))
        visibility = View.VISIBLE
    }

    @BindingAdapter("spot_rating")
    @JvmStatic
    fun RatingBar.bindRating(rating: String?) {
        if (!rating.isNullOrEmpty()) {
            // A non-numeric string gives 0.
            this.rating = rating.toFloatOrNull() ?: 0f
            // Tints the progress drawable with a fixed colour in SRC_ATOP mode, which colours only
            // where the drawable already has pixels.
            progressDrawable.setColorFilter(Color.parseColor("#ffbb33"), PorterDuff.Mode.SRC_ATOP)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    @BindingAdapter("best_time_bkg")
    @JvmStatic
    fun View.bindBestTimeBackground(season: String?) {
        if (season.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        if (SeasonSpot.fromKey(season) !== SeasonSpot.HANAMI) {
            visibility = View.GONE
            return
        }
        // For a key k this looks up the drawable k_besttime_rect. If no such drawable exists,
        // getIdentifier returns 0 and setBackgroundResource(0) clears the background while the
        // view is still shown.
        val resId: Int = context.resources.getIdentifier("${season}_besttime_rect", "drawable", context.packageName)
        setBackgroundResource(resId)
        visibility = View.VISIBLE
    }


    @BindingAdapter("best_time")
    @JvmStatic
    fun TextView.bindBestTimeLabel(season: String?) {
        if (season.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        val spotType = SeasonSpot.fromKey(season)
        if (spotType !== SeasonSpot.HANAMI && spotType !== SeasonSpot.AUTUMN_LEAVES) {
            visibility = View.GONE
            return
        }
        // Only AUTUMN_LEAVES replaces the start drawable; for HANAMI, whatever drawable the layout
        // set stays.
        if (spotType === SeasonSpot.AUTUMN_LEAVES) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_koyo_best, 0, 0, 0)
        }
        // The string name is the key plus _best_time. A key with no such string gives id 0, and
        // getString(0) throws Resources.NotFoundException.
        val label: String = context.getString(context.resources.getIdentifier("${season}_best_time", "string", context.packageName))
        text = "%s:".format(label)
        visibility = View.VISIBLE
    }


    @BindingAdapter("seasonal_date", "season")
    @JvmStatic
    fun TextView.bindSeasonDate(data: SpotData?, season: String?) {
        // fromKey is called even for a null season; a null result, like null data, falls through
        // to the GONE at the end.
        val spotType = SeasonSpot.fromKey(season)
        if (data != null && spotType != null) {
            when (spotType) {
                SeasonSpot.FIREWORKS -> {
                    // An empty result, which comes from a missing start date, falls through to
                    // GONE instead of showing empty text.
                    val dateString: CharSequence = formatDateRange(data.startDate, data.endDate)
                    if (dateString.isNotEmpty()) {
                        text = dateString
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hanabi_date, 0, 0, 0)
                        visibility = View.VISIBLE
                        return
                    }
                }
                SeasonSpot.FESTIVAL -> {
                    // A missing festival status or duration also falls through to GONE. The
                    // duration text goes through TextUtil.replaceWithNewlines before it is shown.
                    data.festivalStatus?.duration?.let {
                        text = TextUtil.replaceWithNewlines(it.get())
                        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_festival_date, 0, 0, 0)
                        visibility = View.VISIBLE
                        return
                    }
                }
                else -> {
                }
            }
        }
        // Reached for null data, an unknown key, types other than FIREWORKS and FESTIVAL, or when
        // their value is missing.
        visibility = View.GONE
    }

    @BindingAdapter("season", "hanabi_status")
    @JvmStatic
    fun ImageView.bindSeasonStatusIcon(season: String?, status: SeasonSpotStatus?) {
        val id = status?.id
        // Purely numeric status ids are hidden as well, so only non-numeric ids reach the lookup:
        // for key k and id x the drawable is k_x.
        if (season.isNullOrEmpty() || id.isNullOrEmpty() || id.matches(Regex("\\d+"))) {
            visibility = View.GONE
            return
        }
        if (SeasonSpot.fromKey(season) !== SeasonSpot.HANAMI) {
            visibility = View.GONE
            return
        }
        val resId: Int = context.resources.getIdentifier("${season}_$id", "drawable", context.packageName)
        setImageResource(resId)
        visibility = View.VISIBLE
    }

    @BindingAdapter("status_bkg")
    @JvmStatic
    fun View.bindStatusBackground(season: String?) {
        if (season.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        if (SeasonSpot.fromKey(season) !== SeasonSpot.HANAMI) {
            visibility = View.GONE
            return
        }
        // As with the best-time background, a missing k_status_rect drawable gives id 0, which
        // clears the background.
        val resId: Int = context.resources.getIdentifier("${season}_status_rect", "drawable", context.packageName)
        setBackgroundResource(resId)
        visibility = View.VISIBLE
    }

    @BindingAdapter("status")
    @JvmStatic
    fun TextView.bindStatusLabel(season: String?) {
        if (season.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        val spotType = SeasonSpot.fromKey(season)
        if (spotType !== SeasonSpot.HANAMI && spotType !== SeasonSpot.AUTUMN_LEAVES) {
            visibility = View.GONE
            return
        }
        // Same pattern as bindBestTimeLabel, but with the key plus _status and the status icon for
        // AUTUMN_LEAVES.
        if (spotType === SeasonSpot.AUTUMN_LEAVES) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_koyo_status, 0, 0, 0)
        }
        val label: String = context.getString(context.resources.getIdentifier("${season}_status", "string", context.packageName))
        text = "%s:".format(label)
        visibility = View.VISIBLE
    }

    @BindingAdapter("affiliate_message")
    @JvmStatic
    fun TextView.bindAffiliateMessage(data: SpotData?) {
        // With null data every safe call yields null, so a null SpotData hides the view just as
        // four empty affiliate fields do.
        if (data?.ticketAffiliate.isNullOrEmpty()
                && data?.hotelAffiliate.isNullOrEmpty()
                && data?.carRentalAffiliate.isNullOrEmpty()
                && data?.gourmetAffiliate.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // This checks for non-empty, so an empty ticketAffiliate counts as absent here too.
        if (!data?.ticketAffiliate.isNullOrEmpty()) {
            setText(R.string.affiliate_reservation_and_ticket)
            visibility = View.VISIBLE
            return
        }
        // Reached when only hotel, car rental or gourmet links exist.
        setText(R.string.affiliate_reservation)
        visibility = View.VISIBLE
    }

    @BindingAdapter("affiliate_update_time")
    @JvmStatic
    fun TextView.bindUpdateDate(date: LocalDate?) {
        if (date == null) {
            visibility = View.GONE
            return
        }
        // The SHORT localized style follows the device locale, so the order and separators of the
        // date vary.
        val dateString = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
        text = context.getString(R.string.spot_detail_affiliate_update_time, dateString)
        visibility = View.VISIBLE
    }

    @BindingAdapter("fireworksVisibility", "fireworks_season")
    @JvmStatic
    fun TextView.bindFireworksVisibility(showFireworksView: Boolean, fireworksSeason: String?) {
        val spotType = SeasonSpot.fromKey(fireworksSeason)
        // Visible only when the flag is true and the key resolves to FIREWORKS; a false flag hides
        // the view whatever the season.
        if (showFireworksView && spotType != null) {
            visibility = if (spotType === SeasonSpot.FIREWORKS) View.VISIBLE else View.GONE
        } else {
            visibility = View.GONE
        }
    }

    @BindingAdapter("spot_detail_main_image")
    @JvmStatic
    fun ImageView.bindMainImage(data: SpotData?) {
        val imageUrl: String? = findImageUrl(data)
        // The view is hidden only when findImageUrl finds neither a detail image nor a ticket
        // image.
        if (imageUrl.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        GlideRequestHelper.getGlideRequests(context)
                .F(imageUrl.replace("http://", "https://"))
                .Z(R.drawable.bg_no_image_stroke)
                .l(R.drawable.bg_no_image_stroke)
                .J0()
                .A0(this)
        visibility = View.VISIBLE
    }

    @BindingAdapter("spot_detail_thumbnail")
    @JvmStatic
    fun ImageView.bindThumbnail(data: SpotData?) {
        // Unlike bindMainImage, this never changes visibility and still passes a null URL into the
        // request.
        GlideRequestHelper.getGlideRequests(context)
                .F(findImageUrl(data)?.replace("http://", "https://"))
                .Z(R.drawable.bg_no_image_stroke)
                .l(R.drawable.bg_no_image_stroke)
                .J0()
                .A0(this)
    }

    @BindingAdapter("reviewPostDate")
    @JvmStatic
    fun TextView.bindReviewPostDate(postDate: String?) {
        // A null or empty post date leaves the view's text and visibility unchanged.
        if (!postDate.isNullOrEmpty()) {
            // Post dates are shown in UTC+9
            val demotics: OffsetDateTime = OffsetDateTime.parse(postDate).withOffsetSameInstant(ZoneOffset.ofHours(9))
            val dateString = demotics.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
            text = context.getString(R.string.spot_detail_review_post_date, dateString)
            visibility = View.VISIBLE
        }
    }

    @BindingAdapter("image_url")
    @JvmStatic
    fun ImageView.bindImageUrl(url: String?) {
        // A null URL leaves the current image in place.
        url?.let {
            GlideRequestHelper.getGlideRequests(context)
                    .F(it.replace("http://", "https://"))
                    .R0()
                    .A0(this)
        }
    }

    /**
     * Returns an empty string when there is no start date, which bindSeasonDate treats as nothing
     * to show. Both strings must be ISO-8601 offset date-times, or parse throws.
     */
    private fun formatDateRange(from: String?, to: String?): String {
        if (from.isNullOrEmpty()) {
            return ""
        }
        // Each date keeps its own offset, so toLocalDate compares the calendar days as written in
        // the strings, not in the device zone.
        val fromDate: OffsetDateTime = OffsetDateTime.parse(from)
        val toDate: OffsetDateTime? = if (to.isNullOrEmpty()) null else OffsetDateTime.parse(to)
        val formatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
        // A range is shown only when the two local dates differ, year included.
        // A missing end shows the start date alone.
        return if (toDate != null && fromDate.toLocalDate() != toDate.toLocalDate()) {
            "%s - %s".format(fromDate.format(formatter), toDate.format(formatter))
        } else {
            fromDate.format(formatter)
        }
    }

    /**
     * Prefers the first image path of the first detail entry, then the image of the first ticket
     * in the first ticket sale. An empty string at either step counts as absent, so the result is
     * either null or non-empty.
     */
    private fun findImageUrl(data: SpotData?): String? {
        val detailImage: String? = data?.details?.firstOrNull()?.images?.firstOrNull()?.path
        if (!detailImage.isNullOrEmpty()) {
            return detailImage
        }
        val ticketImage: String? = data?.ticketSales?.firstOrNull()?.tickets?.firstOrNull()?.image
        return if (ticketImage.isNullOrEmpty()) null else ticketImage
    }
}
