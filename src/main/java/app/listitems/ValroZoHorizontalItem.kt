/*
 * Shows a horizontal row of ValroZo models inside a list. A null list shows the shimmer
 * placeholder, and a non-empty list gets a new ValroZoHorizontalAdapter filled through
 * setModelPlans. Both comparison overrides call two rows equal only when their model lists are
 * equal, and they pass other item types to the base class.
 */
package app.listitems

import android.view.View
import app.databinding.ShimmerRecyclerBinding2
import app.valrozo.ValroZoHorizontalAdapter
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import hl.i_2
import il.a_2

/**
 * A group item which has recyclerview filled with [ValroZo] objects
 */
class ValroZoHorizontalItem(
    private val models: List<ValroZo>?,
    private val listener: ValroZoHorizontalAdapter.ValroZoAdapterListener
) : a_2<ShimmerRecyclerBinding2>() {

    override fun j(): Int = R.layout.item_model_plan_horizontal_list

    override fun y(view: View): ShimmerRecyclerBinding2 = ShimmerRecyclerBinding2.bind(view)

    override fun v(binding: ShimmerRecyclerBinding2, position: Int) {
        if (models == null) {
            binding.shimmerRecyclerView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            // With an empty list neither view's visibility is changed, unlike the null case, and
            // the root is never hidden in this item.
            if (models.isNotEmpty()) {
                binding.recyclerView.adapter = ValroZoHorizontalAdapter(listener).apply {
                    setModelPlans(models)
                }
                binding.shimmerRecyclerView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    override fun m(other: i_2<*>): Boolean {
        return if (other is ValroZoHorizontalItem) {
            other.models == this.models
        } else {
            super.m(other)
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is ValroZoHorizontalItem) {
            other.models == this.models
        } else {
            super.q(other)
        }
    }
}
