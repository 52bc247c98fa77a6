/*
 * Shows a label and value pair, such as a phone number or a web address, and turns matching parts
 * of the value into links. linkPhone chooses between phone-number linking with the tel: scheme and
 * plain web-URL linking. m and q match another TextContentItem when both label and value are
 * equal.
 */
package app.spotdetail.item

import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import app.databinding.ItemTextPairBinding
import app.ui.binding.TextBindings.bindNewlineText
import com.sysazo.travel.R
import hl.i_2
import il.a_2

/**
 * 電話、ホームページ等、テキスト系のコンテンツ(スポット詳細画面用)
 */
class TextContentItem(
    private val label: String,
    private val value: String,
    private val linkPhone: Boolean = false
) : a_2<ItemTextPairBinding>() {

    override fun j(): Int = R.layout.spot_detail_contents_text_item

    override fun y(view: View): ItemTextPairBinding = ItemTextPairBinding.bind(view)

    override fun v(binding: ItemTextPairBinding, position: Int) {
        binding.labelView.text = label
        // The value is set before Linkify runs, because addLinks scans the text already in the
        // view.
        binding.valueView.bindNewlineText(value)
        // Exactly one linking mode is applied per bind. With linkPhone true, web URLs in the value
        // are not linked, and with it false, phone numbers are not linked.
        if (linkPhone) {
            // Matches found by Patterns.PHONE are filtered and normalised by Linkify's standard
            // phone filters, then prefixed with tel: to form the link.
            Linkify.addLinks(
                binding.valueView,
                Patterns.PHONE,
                "tel:",
                Linkify.sPhoneNumberMatchFilter,
                Linkify.sPhoneNumberTransformFilter
            )
        } else {
            Linkify.addLinks(binding.valueView, Linkify.WEB_URLS)
        }

    }

    /**
     * linkPhone is not compared, so items differing only in that flag count as matching.
     */
    override fun m(other: i_2<*>): Boolean = if (other is TextContentItem) {
        other.label == label && other.value == value
    } else {
        super.m(other)
    }

    override fun q(other: i_2<*>): Boolean = if (other is TextContentItem) {
        other.label == label && other.value == value
    } else {
        super.q(other)
    }
}
