/*
 * Describes a horizontal row of parking spots, bound by the same three-way rule on spots. A null
 * list shows the shimmer placeholder, an empty list hides the row, and a non-empty list shows the
 * recycler. m and q treat two SpotListItem instances as matching when their spots lists are equal.
 * ParkingItem binds a single spot from the outer list, chosen by position, and sends its taps to
 * the shared listener.
 */
package ui.spot

import android.view.View
import app.ui.binding.SpotDetailBindings
import app.ui.binding.TextBindings
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData
import databinding.NearbyItemBinding
import app.databinding.ShimmerRecyclerBinding
import hl.d_2
import hl.i_2
import il.a_2
import listitem.ListItemContracts
import nearby.NearbyListener as SpotListener

class SpotListItem(
    private val spots: List<SpotData>?,
    private val listener: SpotListener
) : a_2<ShimmerRecyclerBinding>(), ListItemContracts.DiffItemCallback {
    override fun j(): Int = R.layout.item_spot_horizontal_grid

    override fun y(view: View): ShimmerRecyclerBinding = ShimmerRecyclerBinding.bind(view)

    override fun v(binding: ShimmerRecyclerBinding, position: Int) {
        // The row is made visible again first because the empty branch hides the root.
        binding.root.visibility = View.VISIBLE
        when {
            spots == null -> {
                binding.shimmerRecyclerView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
            spots.isNotEmpty() -> {
                binding.recyclerView.adapter = d_2<Nothing>().apply {
                    spots.map { N(ParkingItem()) }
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
        if (other is SpotListItem) {
            return other.spots == spots
        }
        return super.m(other)
    }

    override fun q(other: i_2<*>): Boolean {
        if (other is SpotListItem) {
            return other.spots == spots
        }
        return super.q(other)
    }

    /**
     * ParkingItem is an inner class, so it reads the outer spots and listener directly rather than
     * holding its own copies.
     */
    private inner class ParkingItem : a_2<NearbyItemBinding>() {
        override fun j(): Int = R.layout.horizontal_list_item_parking

        override fun y(view: View): NearbyItemBinding = NearbyItemBinding.bind(view)

        override fun v(viewBinding: NearbyItemBinding, position: Int) {
            // The row is left unbound when spots is null or position falls outside the list,
            // because getOrNull returns null in both cases.
            val spot = spots?.getOrNull(position) ?: return
            viewBinding.root.setOnClickListener { listener.onParkingTapped(spot) }
            // Inside apply, name, distance and parkingAffiliate resolve to properties of the
            // chosen spot.
            spot.apply {
                // with brings the bindThumbnail extension from SpotDetailBindings into scope for
                // this call.
                with(SpotDetailBindings) { viewBinding.image.bindThumbnail(spot) }
                viewBinding.nameText.text = name.get()
                with(TextBindings) { viewBinding.distance.bindResourceText(distance) }
                viewBinding.affiliateButton.apply {
                    setOnClickListener {
                        // The url passed is null when parkingAffiliate is null or empty.
                        listener.onLinkTapped(parkingAffiliate?.firstOrNull()?.url)
                    }
                    // The button shows whenever parkingAffiliate is non-null, even if that list is
                    // empty, and then a tap passes a null url.
                    visibility = if (spot.parkingAffiliate != null) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
