/*
 * Shows a row of pickup cards inside a layout that swaps a skeleton placeholder for a recycler. A
 * null pickup list keeps the skeleton visible. A non-empty list builds a nested adapter holding
 * one inner item per pickup, then shows the recycler in place of the skeleton. Inner items hold no
 * data of their own: they read their pickup from the outer list by bind position, and forward taps
 * to the shared listener.
 */
package app.explore.adapter

import android.view.View
import androidx.recyclerview.widget.u_2
import com.sysazo.travel.R
import com.sysazo.travel.constants.ContentType
import com.sysazo.travel.data.server.mocha.explore.Pickup
import app.explore.recommend.ExploreRecommendListener
import app.databinding.PagerItemExplorePickupBinding
import app.databinding.RecyclerSkeletonBinding
import hl.d_2
import hl.i_2
import il.a_2

class PickupListItem(private val pickups: List<Pickup>?, private val listener: ExploreRecommendListener) : a_2<RecyclerSkeletonBinding>() {

    override fun v(viewBinding: RecyclerSkeletonBinding, position: Int) {
        // Null means the data has not arrived yet, so the method returns before any adapter is
        // created.
        pickups ?: run {
            viewBinding.skeletonView.visibility = View.VISIBLE
            viewBinding.recyclerView.visibility = View.GONE
            return
        }

        // An empty but non-null list changes neither view's visibility, so whatever was showing
        // stays as it was.
        if (pickups.isNotEmpty()) {
            // A new adapter and a new u_2 are created on every bind, so rebinding replaces rather
            // than updates the nested list.
            val adapter = d_2<Nothing>()
            // One inner item is added per pickup, so position N in the nested adapter lines up
            // with pickups[N].
            pickups.forEach { adapter.N(PickupPagerItem()) }

            viewBinding.recyclerView.adapter = adapter
            viewBinding.recyclerView.onFlingListener = null
            u_2().b(viewBinding.recyclerView)
            viewBinding.skeletonView.visibility = View.GONE
            viewBinding.recyclerView.visibility = View.VISIBLE
        }
    }

    override fun y(view: View): RecyclerSkeletonBinding {
        return RecyclerSkeletonBinding.bind(view)
    }

    override fun j(): Int {
        return R.layout.explore_recommend_pickup_item
    }

    /**
     * Both m and q treat two PickupListItems as equal when their pickup lists are equal by ==, so
     * equal contents count as unchanged.
     */
    override fun m(other: i_2<*>): Boolean {
        return if (other is PickupListItem) {
            other.pickups == pickups
        } else {
            super.m(other)
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is PickupListItem) {
            other.pickups == pickups
        } else {
            super.q(other)
        }
    }

    private inner class PickupPagerItem : a_2<PagerItemExplorePickupBinding>() {

        override fun v(viewBinding: PagerItemExplorePickupBinding, position: Int) {
            // A null list or an out-of-range position returns early, leaving the view's earlier
            // content and click handler in place.
            val pickup = pickups?.getOrNull(position) ?: return
            viewBinding.root.setOnClickListener { listener.onPickupSelected(pickup) }
            // Only ARTICLE reads from the article field; every other fromValue result takes the lp
            // branch.
            when (ContentType.fromValue(pickup.type)) {
                ContentType.ARTICLE -> {
                    // The image path is passed to the binding's title setter, and the text title
                    // goes to the subtitle setter.
                    viewBinding.setTitle(pickup.article?.image?.path)
                    viewBinding.setSubtitle(pickup.article?.title)
                }
                else -> {
                    viewBinding.setTitle(pickup.lp?.image)
                    viewBinding.setSubtitle(pickup.lp?.title)
                    // タイトルがないときはグラデーションを消す
                    viewBinding.gradientView.visibility = if (pickup.lp?.title.isNullOrEmpty())
                        View.GONE else View.VISIBLE
                }
            }
        }

        override fun y(view: View): PagerItemExplorePickupBinding {
            return PagerItemExplorePickupBinding.bind(view)
        }

        override fun j(): Int {
            return R.layout.pager_item_explore_pickup
        }
    }
}
