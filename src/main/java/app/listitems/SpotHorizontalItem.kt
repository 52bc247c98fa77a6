/*
 * Shows a horizontal grid of spots inside a list. A null list shows the shimmer placeholder, a
 * non-empty list gets a new HorizontalSpotAdapter filled through setItems, and an empty list hides
 * the whole row. Rows compare equal when their spot lists are equal, and other item types go to
 * the base class.
 */
package app.listitems

import android.view.View
import androidx.core.view.doOnPreDraw
import app.databinding.ShimmerRecyclerBinding4
import app.favorite.list.HorizontalSpotAdapter
import listitem.ListItemContracts
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData
import hl.i_2
import il.a_2

class SpotHorizontalItem(
    private val spots: List<SpotData>?,
    private val listener: HorizontalSpotAdapter.HorizontalSpotClickListener,
) : a_2<ShimmerRecyclerBinding4>(), ListItemContracts.CompatDiffItemCallback {

    private var drawCallback: (() -> Unit)? = null

    override fun j(): Int = R.layout.item_spot_horizontal_grid

    override fun y(view: View): ShimmerRecyclerBinding4 = ShimmerRecyclerBinding4.bind(view)

    override fun v(binding: ShimmerRecyclerBinding4, position: Int) {
        // The root is reset to visible on each bind because the empty-list branch sets it to GONE,
        // and the binding may later be bound with a non-empty list.
        binding.root.visibility = View.VISIBLE
        if (spots == null) {
            binding.shimmerRecyclerView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            if (spots.isNotEmpty()) {
                // A new adapter is created on each bind with a non-empty list instead of updating
                // the existing one.
                binding.recyclerView.adapter = HorizontalSpotAdapter(listener).apply {
                    setItems(spots)
                }
                binding.shimmerRecyclerView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                drawCallback?.let { drawListener ->
                    binding.recyclerView.doOnPreDraw {
                        drawListener.invoke()
                    }
                }
            } else {
                binding.root.visibility = View.GONE
            }
        }
    }

    override fun m(other: i_2<*>): Boolean {
        return if (other is SpotHorizontalItem) {
            other.spots == this.spots
        } else {
            super.m(other)
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is SpotHorizontalItem) {
            other.spots == this.spots
        } else {
            super.q(other)
        }
    }
}
