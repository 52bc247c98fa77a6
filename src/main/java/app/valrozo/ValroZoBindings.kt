/*
 * Binding adapters for a model plan's schedule sections. Most read a section's combined affiliate
 * list and hide their view when it yields nothing, so a null section behaves like one with no
 * affiliates.
 */
package app.valrozo

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.sysazo.travel.R
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.Category
import com.sysazo.travel.data.server.contents.PlanArea
import com.sysazo.travel.data.server.mocha.Affiliate
import com.sysazo.travel.data.server.mocha.valrozo.ValroZoScheduleSection
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Binding adapters of the model plan screens. */
object ValroZoBindings {
    /**
     * Joins ticket, hotel and gourmet affiliates in that order, which decides which one wins in
     * setProviderText and setSalesInfoText. A null section or null lists give an empty list.
     */
    private val ValroZoScheduleSection?.affiliates: List<Affiliate>
        get() = this?.ticketAffiliate.orEmpty() + this?.hotelAffiliate.orEmpty() + this?.gourmetAffiliate.orEmpty()

    @JvmStatic
    @BindingAdapter("model_plan_areas")
    fun TextView.setAreaNames(areas: List<PlanArea>?) {
        // Null names are dropped, so names A, null and B show as "A・B"; a null list clears the
        // text.
        text = areas.orEmpty().mapNotNull { it.name }.joinToString("・")
    }

    @JvmStatic
    @BindingAdapter("section_affiliate_text")
    fun TextView.setAffiliateText(section: ValroZoScheduleSection?) {
        if (section.affiliates.isEmpty()) {
            visibility = View.GONE
            return
        }
        // A section with only hotel or gourmet affiliates gets affiliate_reservation; any ticket
        // affiliate switches it to the reservation-and-ticket text.
        setText(if (section?.ticketAffiliate.isNullOrEmpty()) R.string.affiliate_reservation else R.string.affiliate_reservation_and_ticket)
        visibility = View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("section_affiliate_visibility")
    fun View.setAffiliateVisibility(section: ValroZoScheduleSection?) {
        visibility = if (section.affiliates.isEmpty()) View.GONE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("section_provider")
    fun TextView.setProviderText(section: ValroZoScheduleSection?) {
        // The first affiliate, in ticket-hotel-gourmet order, that has a provider name supplies
        // the name. With none, the text becomes null and the view GONE.
        val name = section.affiliates.firstNotNullOfOrNull { it.provider?.name }
        text = name?.let { context.getString(R.string.spot_data_provider, it) }
        visibility = if (name == null) View.GONE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("section_sales_info")
    fun TextView.setSalesInfoText(section: ValroZoScheduleSection?) {
        // An affiliate with an empty text is skipped like a null one, so empty strings never show.
        val info = section.affiliates.firstOrNull { !it.text.isNullOrEmpty() }?.text
        text = info
        visibility = if (info == null) View.GONE else View.VISIBLE
    }

    /** The time prints in its own offset, in the short style of the default locale. */
    @JvmStatic
    @BindingAdapter("section_time")
    fun TextView.setFormattedTime(time: String?) {
        // OffsetDateTime.parse needs an ISO-8601 string with an offset; a string without one
        // throws.
        text = time?.let { OffsetDateTime.parse(it).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)) }
    }

    /** One label per category name. */
    @JvmStatic
    @BindingAdapter("section_categories")
    fun ViewGroup.setCategoryName(categories: List<Category>?) {
        // Cleared first so a rebind replaces the labels instead of adding to them; a null list
        // leaves the group empty.
        removeAllViews()
        categories.orEmpty().forEach { category ->
            addView(TextView(context).apply { text = category.name })
        }
    }

    /** Only a spot can be saved, so the save icon shows for spot sections only. */
    @JvmStatic
    @BindingAdapter("section_icon_visibility")
    fun ImageView.setSectionIconVisibility(section: ValroZoScheduleSection?) {
        // A null section hides the icon.
        visibility = if (section?.getSpotType() == SpotDataType.SPOT) View.VISIBLE else View.GONE
    }
}
