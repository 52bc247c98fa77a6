/*
 * A single affiliate row. v hands the affiliate and its reservation type to the data binding and
 * makes the whole row clickable. A tap passes this same affiliate to the listener's showAffiliate.
 * m and q compare only the affiliate by equality and ignore affiliateType, so equal affiliates
 * under different types pass both checks.
 */
package app.spotdetail.item

import android.view.View
import app.spot.detail.SpotDetailSummaryView
import com.sysazo.travel.R
import com.sysazo.travel.constants.AffiliateReservationType
import com.sysazo.travel.data.server.mocha.Affiliate
import hl.i_2
import il.a_2
import listitem.ListItemContracts
import app.databinding.AffiliateItemBinding

class AffiliateItem(
        private val affiliate: Affiliate,
        private val affiliateType: AffiliateReservationType,
        private val listener: SpotDetailSummaryView
) : a_2<AffiliateItemBinding>(), ListItemContracts.DiffItemCallback {

    override fun y(view: View) = AffiliateItemBinding.bind(view)

    override fun j() = R.layout.spot_detail_affiliate_item

    override fun m(other: i_2<*>): Boolean {
        if (other is AffiliateItem) {
            return other.affiliate == affiliate
        }

        return super.m(other)
    }

    override fun q(other: i_2<*>): Boolean {
        if (other is AffiliateItem) {
            return other.affiliate == affiliate
        }

        return super.q(other)
    }

    override fun v(binding: AffiliateItemBinding, position: Int) {
        binding.affiliate = affiliate
        binding.category = affiliateType

        binding.root.setOnClickListener(this::onItemClick)
    }

    private fun onItemClick(view: View) {
        listener.showAffiliate(affiliate)
    }
}
