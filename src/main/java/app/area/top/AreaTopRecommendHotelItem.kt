/*
 * Shows the recommended hotels as a nested list inside one row, with three states chosen by the
 * hotel list: null shows a shimmer, a non-empty list shows the rows, and an empty list hides
 * everything. The nested rows carry no data of their own. Each row reads its hotel by position
 * from the outer item's list and reports taps on it to the listener.
 */
package app.area.top

import android.view.View
import app.databinding.HotelListItemBinding
import app.databinding.ShimmerRecyclerBinding3
import com.sysazo.travel.R
import com.sysazo.travel.constants.RefineKind
import com.sysazo.travel.data.server.contents.MynaviHotel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import app.areatop.AreaTopListener

class AreaTopRecommendHotelItem(
    private val hotels: List<MynaviHotel>?,
    private val listener: AreaTopListener
) : BindableItem<ShimmerRecyclerBinding3>() {
    override fun getLayout(): Int {
        return R.layout.area_top_recommend_hotel_item
    }

    override fun initializeViewBinding(view: View): ShimmerRecyclerBinding3 {
        return ShimmerRecyclerBinding3.bind(view)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is AreaTopRecommendHotelItem) {
            other.hotels == this.hotels
        } else {
            super.isSameAs(other)
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is AreaTopRecommendHotelItem) {
            other.hotels == this.hotels
        } else {
            super.hasSameContentAs(other)
        }
    }

    override fun bind(binding: ShimmerRecyclerBinding3, position: Int) {
        when {
            hotels == null -> {
                binding.shimmerRecyclerView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
            // An empty list hides both views and drops the adapter of the previous bind.
            hotels.isNotEmpty() -> {
                // One row per hotel keeps the nested adapter positions equal to list indices; for
                // hotels [A, B], the row at position 1 binds B.
                binding.recyclerView.adapter = GroupAdapter<GroupieViewHolder>().apply {
                    hotels.forEach { _ -> add(HotelListItem()) }
                }
                binding.shimmerRecyclerView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
            else -> {
                binding.recyclerView.adapter = null
                binding.shimmerRecyclerView.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
            }
        }
    }

    // Row of the nested list; reads the hotel for its adapter position from the outer item.
    private inner class HotelListItem : BindableItem<HotelListItemBinding>() {
        override fun getLayout(): Int {
            return R.layout.area_top_recommend_hotel_list_item
        }

        override fun initializeViewBinding(view: View): HotelListItemBinding {
            return HotelListItemBinding.bind(view)
        }

        override fun bind(binding: HotelListItemBinding, position: Int) {
            // The outer list is read at bind time, and a null list leaves the row unbound.
            val hotels = hotels ?: return
            // getOrNull leaves the row untouched when the position lies outside the list.
            hotels.getOrNull(position)?.also { hotel ->
                binding.hotel = hotel
                // The hotel type comes from the first refine name only; with no refine names, the
                // key passed is null.
                binding.hotelType = RefineKind.fromKey(hotel.refineName.firstOrNull())
                binding.root.setOnClickListener { listener.onMynaviHotelSelected(hotel) }
            }
        }
    }
}
