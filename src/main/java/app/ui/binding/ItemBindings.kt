/*
 * Item-row adapters. One picks a highlighted or selector background from two optional flags, and
 * the other renders a start–end time range from two ISO offset date-time strings.
 */
package app.ui.binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.sysazo.travel.R
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

object ItemBindings {
    @JvmStatic
    @BindingAdapter("highlight_background_conditional", "medal_badge_type", requireAll = false)
    fun ConstraintLayout.setHighlightBackground(isNew: Boolean?, isRecent: Boolean?) {
        if (isNew == true || isRecent == true) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.hai))
        } else {
            background =
                ContextCompat.getDrawable(context, R.drawable.selector_light_item)
        }
    }

    @JvmStatic
    @BindingAdapter("time_range_from", "time_range_to", requireAll = true)
    fun TextView.setTimeRangeText(from: String?, to: String?) {
        if (from == null) return
        val dtStart = OffsetDateTime.parse(from)
        if (to == null) return
        val dtEnd = OffsetDateTime.parse(to)
        // SHORT localized time follows the device locale, giving for example "9:05 AM" in US
        // English; parse throws if either string lacks an offset.
        val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        val start = dtStart.format(formatter)
        val end = dtEnd.format(formatter)
        text = resources.getString(R.string.plan_change_spot_fixed_time, start, end)
    }
}
