/*
 * Shows a grid of ranked spots together with the date the ranking was last updated. On bind, the
 * spot list goes to a SpotGridAdapter with this item as its click listener, so grid taps come back
 * through onSpotClicked to the shared explore listener. The update date is worked out again from
 * the current date on every bind.
 */
package app.explore.adapter

import android.view.View
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData
import app.explore.recommend.ExploreRecommendListener
import app.databinding.RecommendSpotListBinding
import app.favorite.list.SpotGridAdapter
import hl.i_2
import il.a_2
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale

class SpotRankingItem(private val spots: List<SpotData>, private val listener: ExploreRecommendListener) : a_2<RecommendSpotListBinding>(), SpotGridAdapter.GridSpotClickListener {
    override fun y(view: View): RecommendSpotListBinding {
        return RecommendSpotListBinding.bind(view)
    }

    override fun onSpotClicked(spot: SpotData) {
        listener.onSpotSelected(spot)
    }

    override fun j(): Int {
        return R.layout.explore_recommend_ranking_spot_item
    }

    /**
     * Both m and q compare the spot lists with ==, so equal contents count as the same item.
     */
    override fun m(other: i_2<*>): Boolean {
        return if (other is SpotRankingItem) {
            other.spots == spots
        } else {
            super.m(other)
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is SpotRankingItem) {
            other.spots == spots
        } else {
            super.q(other)
        }
    }

    override fun v(viewBinding: RecommendSpotListBinding, position: Int) {
        viewBinding.recyclerView.recyclerView.adapter = SpotGridAdapter(spots, this)

        // The date uses the device's default time zone.
        val calendar = LocalDate.now()
        val targetDayOfWeek = DayOfWeek.MONDAY
        val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.JAPAN)
        // previous() always moves strictly back: on a Monday it gives the Monday seven days
        // earlier, and on a Sunday the Monday six days earlier.
        val lastMondayString = calendar
                .with(TemporalAdjusters.previous(targetDayOfWeek))
                .format(formatter)

        // The formatted date, zero-padded as yyyy/MM/dd, fills the placeholder in the update-date
        // string resource.
        viewBinding.updateDateText.text =
                viewBinding.root.context.getString(R.string.explorer_rank_spot_update_date, lastMondayString)
    }
}
