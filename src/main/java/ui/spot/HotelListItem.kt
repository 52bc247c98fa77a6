/*
 * Describes a horizontal row of hotels whose bound state depends on hotels. When it is null, the
 * shimmer placeholder shows. When it has items, a new MynaviHotelAdapter wired to
 * listener::onHotelTapped fills the list. When it is empty, the whole row is hidden. m and q both
 * compare the hotels lists of two HotelListItem instances and defer to the base class for any
 * other item.
 */
package ui.spot

import android.view.View
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.MynaviHotel
import app.databinding.ShimmerRecyclerBinding
import app.favorite.list.MynaviHotelAdapter
import hl.i_2
import il.a_2
import listitem.ListItemContracts
import nearby.NearbyListener as SpotListener

class HotelListItem(
    private val hotels: List<MynaviHotel>?,
    private val listener: SpotListener
) : a_2<ShimmerRecyclerBinding>(), ListItemContracts.DiffItemCallback {
    override fun j(): Int = R.layout.item_spot_horizontal_grid

    override fun y(view: View): ShimmerRecyclerBinding = ShimmerRecyclerBinding.bind(view)

    override fun v(binding: ShimmerRecyclerBinding, position: Int) {
        // The root is set back to VISIBLE first because the empty branch sets it to GONE. Without
        // this, a row hidden once would stay hidden after being bound again with data.
        binding.root.visibility = View.VISIBLE
        when {
            hotels == null -> {
                binding.shimmerRecyclerView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
            hotels.isNotEmpty() -> {
                // A new adapter is built on every bind, holding the current hotels list.
                binding.recyclerView.adapter = MynaviHotelAdapter(listener::onHotelTapped).apply {
                    setHotels(hotels)
                }
                binding.shimmerRecyclerView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
            else -> {
                binding.root.visibility = View.GONE
            }
        }
    }

    override fun m(other: i_2<*>): Boolean {
        if (other is HotelListItem) {
            // List equality compares elements in order, so two items whose lists hold equal
            // hotels, or that are both null, match.
            return other.hotels == hotels
        }
        return super.m(other)
    }

    override fun q(other: i_2<*>): Boolean {
        if (other is HotelListItem) {
            return other.hotels == hotels
        }
        return super.q(other)
    }

}
