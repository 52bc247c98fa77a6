/*
 * Renders a plan-album header row with a title, a date range and an image loaded from src.
 * Equality uses all four constructor fields, so two items built from the same data compare equal,
 * and toString lists the same fields.
 */
package ui

import android.annotation.SuppressLint
import android.view.View
import com.sysazo.travel.R
import app.databinding.DateTitleItemBinding
import il.a_2
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import p3.g_2
import app.util.GlideRequestHelper

class PlanAlbumHeaderImageItem(
    private val src: String,
    private val title: String,
    private val startDate: LocalDate,
    private val endDate: LocalDate
) : a_2<DateTitleItemBinding>() {
    override fun j(): Int = R.layout.item_plan_album_header_image

    override fun y(view: View): DateTitleItemBinding {
        return DateTitleItemBinding.bind(view)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlanAlbumHeaderImageItem) return false

        if (src != other.src) return false
        if (title != other.title) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false

        return true
    }

    /**
     * A 31-multiplier hash over the same four fields that equals compares, so equal items hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = src.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlanAlbumHeaderImageItem(src=$src, title=$title, startDate=$startDate, endDate=$endDate)"
    }

    @SuppressLint("SetTextI18n")
    override fun v(viewBinding: DateTitleItemBinding, position: Int) {
        val context = viewBinding.root.context

        viewBinding.titleText.text = title
        // Both dates use yyyy/MM/dd and are joined by a bare hyphen with no spaces; the suppressed
        // SetTextI18n check flags concatenated text like this.
        viewBinding.datesText.text = "${startDate.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))}-${
            endDate.format(
                DateTimeFormatter.ofPattern("yyyy/MM/dd")
            )
        }"
        // The image request is built from the view's context and ends at imageView, with
        // blank_image_color passed to two steps of the chain.
        GlideRequestHelper
            .getGlideRequests(context)
            .E(g_2(src))
            .R0()
            .Z(R.color.blank_image_color)
            .l(R.color.blank_image_color)
            .A0(viewBinding.imageView)
    }
}
