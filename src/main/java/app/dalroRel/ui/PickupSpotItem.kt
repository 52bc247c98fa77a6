/*
 * A list row for one recommended pickup spot. bind passes the pickup and the DalroRelView to the
 * layout, the view going in as its view model. A tap sends the pickup and a badge-state event to
 * that same view. Identity follows pickup equality, while content always counts as equal, so a new
 * withBadge value alone does not mark the row as changed.
 */
package app.dalroRel.ui

import android.view.View
import analytics.FilterState
import app.databinding.DalroRelPickupSpotItemBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelRecommendPickup
import diff.DiffItem
import item.BindableItem
import listitem.ListItemContracts
import dalrorel.DalroRelView
import app.util.ExploreArticleEvent

class PickupSpotItem(
    private val pickup: DalroRelRecommendPickup?,
    private val listener: DalroRelView,
    private val withBadge: Boolean
) : BindableItem<DalroRelPickupSpotItemBinding>(), ListItemContracts.DiffItemCallback {

    override fun getLayout(): Int =
        R.layout.tt_pickup_spot_item

    override fun createBinding(view: View): DalroRelPickupSpotItemBinding {
        return DalroRelPickupSpotItemBinding.bind(view)
    }

    override fun bind(viewBinding: DalroRelPickupSpotItemBinding, position: Int) {
        viewBinding.setPickup(pickup)
        viewBinding.setViewModel(listener)
        viewBinding.root.setOnClickListener {
            onClick(it)
        }
    }

    override fun isSameAs(other: DiffItem<*>): Boolean {
        return if (other is PickupSpotItem) {
            // Two null pickups compare equal here, so such items match each other.
            other.pickup == pickup
        } else {
            super.isSameAs(other)
        }
    }

    override fun hasSameContentAs(other: DiffItem<*>): Boolean {
        return if (other is PickupSpotItem) {
            // Returns true for any PickupSpotItem; the identity check above is what tells the rows
            // apart.
            true
        } else {
            super.hasSameContentAs(other)
        }
    }

    /**
     * Opens the pickup first, then passes showError an ExploreArticleEvent built from
     * FilterState.fromBoolean(withBadge).
     */
    private fun onClick(v: View) {
        listener.showPickup(pickup)
        listener.showError(ExploreArticleEvent(FilterState.fromBoolean(withBadge)))
    }
}
