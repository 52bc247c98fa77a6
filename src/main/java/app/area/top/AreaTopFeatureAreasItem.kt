/*
 * Renders a list of address areas as chips inside one chip group row, and each chip reports its
 * own area to the listener when tapped. Items of this type match, as identity and as content, only
 * when their area lists are equal, so any change to the list replaces the whole row.
 */
package app.area.top

import android.view.LayoutInflater
import android.view.View
import app.databinding.ChipFeatureAreaBinding
import app.databinding.ChipGroupBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.AddressArea
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import app.areatop.AreaTopListener

class AreaTopFeatureAreasItem(
    private val areaList: List<AddressArea>,
    private val listener: AreaTopListener
) : BindableItem<ChipGroupBinding>() {
    override fun getLayout(): Int {
        return R.layout.area_top_feature_areas_item
    }

    override fun initializeViewBinding(view: View): ChipGroupBinding {
        return ChipGroupBinding.bind(view)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is AreaTopFeatureAreasItem) {
            other.areaList == this.areaList
        } else {
            super.isSameAs(other)
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is AreaTopFeatureAreasItem) {
            other.areaList == this.areaList
        } else {
            super.hasSameContentAs(other)
        }
    }

    override fun bind(binding: ChipGroupBinding, position: Int) {
        // A recycled view may still hold chips from an earlier bind; clearing first keeps the
        // group at exactly one chip per area, and an empty list leaves it empty.
        binding.chipGroup.removeAllViews()
        areaList.forEach { area ->
            binding.chipGroup.addView(
                ChipFeatureAreaBinding
                    .inflate(LayoutInflater.from(binding.chipGroup.context), binding.root, false)
                    .apply {
                        textView.text = area.name
                        textView.setOnClickListener { listener.onAddressAreaSelected(area) }
                    }
                    .root
            )
        }
    }
}
