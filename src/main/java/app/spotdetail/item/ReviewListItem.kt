/*
 * A row that hosts a nested review list and sets the listener as the binding's viewModel. m and q
 * compare the review lists by element equality, so a replacement list with equal reviews passes
 * both checks.
 */
package app.spotdetail.item

import android.view.View
import androidx.recyclerview.widget.u_2
import app.spot.detail.ReviewAdapter
import app.spot.detail.SpotDetailSummaryView
import app.databinding.SpotDetailTripAdvisorItemBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.Review
import hl.i_2
import il.a_2

class ReviewListItem(
        private val reviews: List<Review>,
        private val listener: SpotDetailSummaryView
) : a_2<SpotDetailTripAdvisorItemBinding>() {

    override fun y(view: View) = SpotDetailTripAdvisorItemBinding.bind(view)

    override fun m(other: i_2<*>): Boolean {
        if (other is ReviewListItem) {
            return other.reviews == reviews
        }

        return super.m(other)
    }

    override fun q(other: i_2<*>): Boolean {
        if (other is ReviewListItem) {
            return other.reviews == reviews
        }

        return super.q(other)
    }

    override fun j() = R.layout.spot_detail_trip_advisor_item

    override fun v(binding: SpotDetailTripAdvisorItemBinding, position: Int) {
        binding.viewModel = listener

        // A new ReviewAdapter is created on every bind, even when the reviews are unchanged. The b
        // call below is still gated by the fling listener check.
        binding.reviewList.adapter = ReviewAdapter(reviews, listener)
        // Attach the snap helper only once per recycler view
        if (binding.reviewList.onFlingListener == null) {
            u_2().b(binding.reviewList)
        }
    }
}
