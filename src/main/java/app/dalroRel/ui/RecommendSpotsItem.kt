/*
 * Shows a horizontal grid of recommended spots inside one list row, with three states chosen by
 * spots: null shows the shimmer placeholder, an empty list hides the whole row, and a non-empty
 * list fills a fresh SpotListAdapter and shows the real RecyclerView. Each time the row is filled
 * it swaps out the touch listener kept in the RecyclerView's tag, so finger up or down reaches
 * onToggle once per event, and the grid's span count is trimmed to the number of spots. Two rows
 * compare equal in m and q when their spot lists are equal.
 */
package app.dalroRel.ui

import android.view.MotionEvent
import android.view.View
import androidx.core.view.i0_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot
import app.databinding.ShimmerRecyclerBinding4
import hl.i_2
import il.a_2
import listitem.ListItemContracts

class RecommendSpotsItem(
    private val spots: List<DalroRelRecommendSpot>?,
    private val onClick: SpotListAdapter.SpotClickCallback,
    private val onToggle: TouchStateListener?,
    private val itemDrawListener: () -> Unit
) : a_2<ShimmerRecyclerBinding4>(), ListItemContracts.DiffItemCallback {

    /**
     * Uses the smaller of the configured span count and the spot count; with a resource value of
     * 3, two spots give 2 columns and five spots keep 3. It is only called with a non-empty list,
     * so the span is never 0, and nothing changes if the layout manager is not a
     * GridLayoutManager.
     */
    private fun updateGridSpan(binding: ShimmerRecyclerBinding4, spots: List<DalroRelRecommendSpot>) {
        val gridSpanCount = binding.root.resources.getInteger(R.integer.spot_horizontal_grid_span_count)
        val newGridSpanCount =
            if (spots.count() < gridSpanCount)
                spots.count() else gridSpanCount

        (binding.recyclerView.layoutManager as? GridLayoutManager)?.let {
            it.spanCount = newGridSpanCount
        }
    }

    override fun v(binding: ShimmerRecyclerBinding4, position: Int) {
        val spotsList = spots
        binding.root.visibility = View.VISIBLE
        // 取得中
        if (spotsList == null) {
            binding.shimmerRecyclerView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            return
        }

        if (spotsList.isEmpty()) {
            binding.root.visibility = View.GONE
            return
        }

        val adapter = SpotListAdapter(onClick)
        adapter.setSpots(spotsList)
        binding.recyclerView.adapter = adapter

        updateGridSpan(binding, spotsList)

        binding.shimmerRecyclerView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        // タッチイベントを処理
        (binding.recyclerView.tag as? RecyclerView.OnItemTouchListener)?.let {
            binding.recyclerView.removeOnItemTouchListener(it)
        }
        val touchListener = object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        onToggle?.onTouchStateChanged(true)
                    }
                    else -> {
                        onToggle?.onTouchStateChanged(false)
                    }
                }
                // Returning false never intercepts, so scrolls and taps still reach the spot
                // items.
                return false
            }
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                // noop
            }
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                // noop
            }
        }
        binding.recyclerView.tag = touchListener
        binding.recyclerView.addOnItemTouchListener(touchListener)

        i0_2.a(binding.recyclerView) {
            itemDrawListener.invoke()
        }
    }

    override fun y(view: View): ShimmerRecyclerBinding4 {
        return ShimmerRecyclerBinding4.bind(view)
    }

    override fun j(): Int {
        return R.layout.item_spot_horizontal_grid
    }

    override fun m(other: i_2<*>): Boolean {
        return if (other is RecommendSpotsItem) {
            other.spots == spots
        } else {
            super.m(other)
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is RecommendSpotsItem) {
            other.spots == spots
        } else {
            super.q(other)
        }
    }

    fun interface TouchStateListener {
        fun onTouchStateChanged(isUpFinger: Boolean)
    }
}
