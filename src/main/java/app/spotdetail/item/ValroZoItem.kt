package app.spotdetail.item

import android.view.View
import app.databinding.ValroZoForSpotDetailBinding
import listitem.ListItemContracts
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import hl.i_2
import il.a_2

/**
 * モデルプラン(スポット詳細画面用)
 */
class ValroZoItem(
    private val valroZo: ValroZo,
    private val listener: ValroZoClickListener
) : a_2<ValroZoForSpotDetailBinding>(), ListItemContracts.DiffItemCallback {

    override fun j(): Int = R.layout.item_model_plan_for_spot_detail

    override fun y(view: View): ValroZoForSpotDetailBinding = ValroZoForSpotDetailBinding.bind(view)

    override fun v(binding: ValroZoForSpotDetailBinding, position: Int) {
        binding.model = valroZo
        binding.root.setOnClickListener {
            listener.onValroZoSelected(valroZo)
        }
    }

    /**
     * Both comparisons use valroZo.id only, so plans sharing an id match even if other fields
     * differ.
     */
    override fun m(other: i_2<*>): Boolean = if (other is ValroZoItem) {
        other.valroZo.id == valroZo.id
    } else {
        super.m(other)
    }

    override fun q(other: i_2<*>): Boolean = if (other is ValroZoItem) {
        other.valroZo.id == valroZo.id
    } else {
        super.q(other)
    }

    /**
     * Receives the ValroZo of the tapped row; the item has no other click behavior.
     */
    interface ValroZoClickListener {
        fun onValroZoSelected(valroZo: ValroZo)
    }
}
