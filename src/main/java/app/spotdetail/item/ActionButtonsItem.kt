/*
 * A row of three spot action buttons. In v, each button's click goes to a private handler that
 * forwards to the SpotDetailSummaryView listener, and the phone button is hidden unless
 * showThirdButton is set. m and q both compare only showThirdButton, so two instances with the
 * same flag pass both checks.
 */
package app.spotdetail.item

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import app.spot.detail.SpotDetailSummaryView
import com.sysazo.travel.R
import hl.i_2
import il.a_2
import listitem.ListItemContracts
import app.databinding.SpotActionButtonsBinding

class ActionButtonsItem(
    private val showThirdButton: Boolean,
    private val listener: SpotDetailSummaryView
) : a_2<SpotActionButtonsBinding>(), ListItemContracts.DiffItemCallback {

    override fun v(binding: SpotActionButtonsBinding, position: Int) {
        // The button ids and handlers do not match by name. mapButton calls showMap, routeButton
        // calls showLoading and phoneButton calls refresh, so any edit here must keep these pairs.
        binding.mapButton.setOnClickListener(this::onReserveClick)
        binding.routeButton.setOnClickListener(this::onSecondButtonClick)
        binding.phoneButton.setOnClickListener(this::onThirdButtonClick)

        binding.phoneButton.visibility = if (showThirdButton) VISIBLE else GONE
    }

    override fun y(view: View) = SpotActionButtonsBinding.bind(view)

    override fun j() = R.layout.spot_detail_action_buttons_item

    override fun m(other: i_2<*>): Boolean {
        if (other is ActionButtonsItem) {
            return other.showThirdButton == showThirdButton
        }

        return super.m(other)
    }

    override fun q(other: i_2<*>): Boolean {
        if (other is ActionButtonsItem) {
            return other.showThirdButton == showThirdButton
        }

        return super.q(other)
    }

    private fun onReserveClick(view: View) {
        listener.showMap()
    }

    private fun onSecondButtonClick(view: View) {
        listener.showLoading()
    }

    private fun onThirdButtonClick(view: View) {
        listener.refresh()
    }
}
