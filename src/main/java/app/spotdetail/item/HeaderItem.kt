/*
 * Shows the spot's header by giving the whole SpotData to the data binding. m and q match another
 * HeaderItem when the spot code is equal.
 */
package app.spotdetail.item

import android.view.View
import app.databinding.SpotDetailHeaderBinding
import listitem.ListItemContracts
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData
import hl.i_2
import il.a_2

/**
 * スポットのヘッダー(スポット詳細画面用)
 */
class HeaderItem(
    private val spot: SpotData
) : a_2<SpotDetailHeaderBinding>(), ListItemContracts.DiffItemCallback {

    override fun j(): Int = R.layout.spot_detail_header_item

    override fun y(view: View): SpotDetailHeaderBinding = SpotDetailHeaderBinding.bind(view)

    override fun v(binding: SpotDetailHeaderBinding, position: Int) {
        binding.spot = spot
    }

    /**
     * Only spot.code is compared, so other changes to the same spot count as a match.
     */
    override fun m(other: i_2<*>): Boolean = if (other is HeaderItem) {
        other.spot.code == spot.code
    } else {
        super.m(other)
    }

    override fun q(other: i_2<*>): Boolean = if (other is HeaderItem) {
        other.spot.code == spot.code
    } else {
        super.q(other)
    }
}
