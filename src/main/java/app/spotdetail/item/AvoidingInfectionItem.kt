/*
 * A row that gives its AvoidingCS value to the data binding and sets no listener. m and q both
 * rely on equality of that one value. The result of both checks therefore follows whatever equals
 * AvoidingCS defines.
 */
package app.spotdetail.item

import android.view.View
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.avoiding.AvoidingCS
import hl.i_2
import il.a_2
import listitem.ListItemContracts
import app.databinding.SpotDetailAvoidingInfectionItemBinding

class AvoidingInfectionItem(
        private val avoidingCS: AvoidingCS
) : a_2<SpotDetailAvoidingInfectionItemBinding>(), ListItemContracts.DiffItemCallback {

    override fun y(view: View) = SpotDetailAvoidingInfectionItemBinding.bind(view)

    override fun j() = R.layout.spot_detail_avoiding_infection_item

    override fun m(other: i_2<*>): Boolean {
        if (other is AvoidingInfectionItem) {
            return other.avoidingCS == avoidingCS
        }

        return super.m(other)
    }

    override fun q(other: i_2<*>): Boolean {
        if (other is AvoidingInfectionItem) {
            return other.avoidingCS == avoidingCS
        }

        return super.q(other)
    }

    override fun v(binding: SpotDetailAvoidingInfectionItemBinding, position: Int) {
        binding.avoiding = avoidingCS
    }
}
