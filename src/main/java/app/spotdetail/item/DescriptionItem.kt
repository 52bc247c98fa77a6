/*
 * Shows a block of description text whose colour is given as a colour resource id. The id is
 * resolved to an actual colour through the view's context each time v runs. m and q match another
 * DescriptionItem by text alone.
 */
package app.spotdetail.item

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.databinding.SpotDetailDescriptionItemBinding
import listitem.ListItemContracts
import com.sysazo.travel.R
import hl.i_2
import il.a_2

/**
 * 概要(スポット詳細画面用)
 */
class DescriptionItem(
    private val text: String,
    @ColorRes private val color: Int
) : a_2<SpotDetailDescriptionItemBinding>(), ListItemContracts.DiffItemCallback {

    override fun j(): Int = R.layout.spot_detail_description_item

    override fun y(view: View): SpotDetailDescriptionItemBinding = SpotDetailDescriptionItemBinding.bind(view)

    override fun v(binding: SpotDetailDescriptionItemBinding, position: Int) {
        binding.description = text
        // color must be a colour resource id, not a resolved ARGB value, because
        // ContextCompat.getColor looks it up.
        val textColor = ContextCompat.getColor(binding.root.context, color)
        binding.descriptionView.setTextColor(textColor)
    }

    /**
     * Only text is compared, so two items that differ only in color count as matching.
     */
    override fun m(other: i_2<*>): Boolean = if (other is DescriptionItem) {
        other.text == text
    } else {
        super.m(other)
    }

    override fun q(other: i_2<*>): Boolean = if (other is DescriptionItem) {
        other.text == text
    } else {
        super.q(other)
    }
}
