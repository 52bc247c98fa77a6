/*
 * A rating row with two cards that set the rating to GOOD or BAD. v stores the binding in a field,
 * paints both icons from evaluationStatus and attaches the card clicks. A click asks the listener
 * to update the favorite state, and the callback then stores the new rating and repaints the
 * icons. Because binding is lateinit, refreshIcons must not run before v.
 */
package app.spotdetail.item

import android.view.View
import analytics.Rating
import app.databinding.SpotDetailEvaluationItemBinding
import app.spot.detail.SpotDetailSummaryView
import com.sysazo.travel.R
import hl.i_2
import il.a_2
import listitem.ListItemContracts

class EvaluationItem(
        private var evaluationStatus: Rating,
        private val listener: SpotDetailSummaryView
) : a_2<SpotDetailEvaluationItemBinding>(), ListItemContracts.DiffItemCallback {

    private lateinit var binding: SpotDetailEvaluationItemBinding

    override fun y(view: View) = SpotDetailEvaluationItemBinding.bind(view)

    override fun j() = R.layout.tt_spot_detail_evalution_item

    override fun v(binding: SpotDetailEvaluationItemBinding, position: Int) {
        this.binding = binding

        refreshIcons()

        // secondCard is the GOOD card and firstCard the BAD one, so swapping these two lines swaps
        // the ratings.
        binding.secondCard.setOnClickListener(this::onGoodClick)
        binding.firstCard.setOnClickListener(this::onBadClick)
    }

    override fun m(other: i_2<*>): Boolean {
        if (other is EvaluationItem) {
            return other.evaluationStatus == evaluationStatus
        }

        return super.m(other)
    }

    override fun q(other: i_2<*>): Boolean {
        if (other is EvaluationItem) {
            return other.evaluationStatus == evaluationStatus
        }

        return super.q(other)
    }

    private fun onGoodClick(view: View) {
        // The rating changes only inside the callback. If the listener never calls it, the icons
        // stay as they were. Because m and q read this mutable value, a completed click also
        // changes how the item compares.
        listener.updateFavoriteState(true) { setEvaluationStatus(Rating.GOOD) }
    }

    private fun onBadClick(view: View) {
        listener.updateFavoriteState(false) { setEvaluationStatus(Rating.BAD) }
    }

    private fun setEvaluationStatus(status: Rating) {
        evaluationStatus = status
        refreshIcons()
    }

    private fun refreshIcons() {
        // For example, after a GOOD click, icon gets the active good drawable and image gets the
        // normal bad drawable. NORMAL sets both to normal.
        when (evaluationStatus) {
            Rating.GOOD -> {
                binding.icon.setImageResource(R.drawable.tt_ic_good_active)
                binding.image.setImageResource(R.drawable.tt_ic_bad_normal)
            }

            Rating.BAD -> {
                binding.icon.setImageResource(R.drawable.tt_ic_good_normal)
                binding.image.setImageResource(R.drawable.tt_ic_bad_active)
            }

            Rating.NORMAL -> {
                binding.icon.setImageResource(R.drawable.tt_ic_good_normal)
                binding.image.setImageResource(R.drawable.tt_ic_bad_normal)
            }
        }
    }
}
