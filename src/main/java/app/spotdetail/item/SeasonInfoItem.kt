/*
 * A row that hands the spot data and season code to the data binding. m and q compare only
 * spot.code and ignore seasonCode and every other spot field. An item for the same spot in a
 * different season therefore passes both checks.
 */
package app.spotdetail.item

import android.view.View
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData
import hl.i_2
import il.a_2
import listitem.ListItemContracts
import app.databinding.SeasonInfoItemBinding

class SeasonInfoItem(
        private val spot: SpotData,
        private val seasonCode: String
) : a_2<SeasonInfoItemBinding>(), ListItemContracts.DiffItemCallback {

    override fun y(view: View) = SeasonInfoItemBinding.bind(view)

    override fun j() = R.layout.spot_detail_season_info_item

    override fun m(other: i_2<*>): Boolean {
        if (other is SeasonInfoItem) {
            return other.spot.code == spot.code
        }

        return super.m(other)
    }

    override fun q(other: i_2<*>): Boolean {
        if (other is SeasonInfoItem) {
            return other.spot.code == spot.code
        }

        return super.q(other)
    }

    override fun v(binding: SeasonInfoItemBinding, position: Int) {
        binding.spotData = spot
        binding.seasonName = seasonCode
    }
}
