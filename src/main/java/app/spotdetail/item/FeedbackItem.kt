/*
 * Shows a feedback link row whose appearance and tap action depend on whether the spot's type is
 * ADDRESS. Address spots call the listener's clearContent when tapped; every other type calls
 * showSpot with the spot.
 */
package app.spotdetail.item

import android.view.View
import app.databinding.SpotDetailFeedbackItemBinding
import app.spot.detail.SpotDetailSummaryView
import com.sysazo.travel.R
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.mocha.SpotData
import hl.i_2
import il.a_2

/**
 * 情報提供リンク(スポット詳細画面用)
 */
class FeedbackItem(
    private val spot: SpotData,
    private val listener: SpotDetailSummaryView
) : a_2<SpotDetailFeedbackItemBinding>() {

    override fun j(): Int = R.layout.spot_detail_feedback_item

    override fun y(view: View): SpotDetailFeedbackItemBinding = SpotDetailFeedbackItemBinding.bind(view)

    override fun v(binding: SpotDetailFeedbackItemBinding, position: Int) {
        // The flag is computed once per bind and captured by the click lambda, so the display and
        // the action always agree.
        val isAddressType = spot.spotType == SpotDataType.ADDRESS
        binding.feedback = isAddressType
        binding.root.setOnClickListener {
            if (isAddressType) {
                listener.clearContent()
            } else {
                listener.showSpot(spot)
            }
        }
    }

    /**
     * Any two FeedbackItems match in both m and q, whatever spot they hold.
     */
    override fun m(other: i_2<*>): Boolean = if (other is FeedbackItem) {
        true
    } else {
        super.m(other)
    }

    override fun q(other: i_2<*>): Boolean = if (other is FeedbackItem) {
        true
    } else {
        super.q(other)
    }
}
