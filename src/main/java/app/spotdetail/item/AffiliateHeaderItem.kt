/*
 * A heading row for one affiliate reservation type. m and q both compare only affiliateType, so
 * two headers for the same type pass both checks.
 */
package app.spotdetail.item

import android.view.View
import com.sysazo.travel.R
import com.sysazo.travel.constants.AffiliateReservationType
import hl.i_2
import il.a_2
import listitem.ListItemContracts
import app.databinding.AffiliateNoticeBinding

class AffiliateHeaderItem(
        private val affiliateType: AffiliateReservationType
) : a_2<AffiliateNoticeBinding>(), ListItemContracts.DiffItemCallback {

    override fun y(view: View) = AffiliateNoticeBinding.bind(view)

    override fun j() = R.layout.spot_detail_affiliate_header_item

    override fun m(other: i_2<*>): Boolean {
        if (other is AffiliateHeaderItem) {
            return other.affiliateType == this.affiliateType
        }

        return super.m(other)
    }

    override fun q(other: i_2<*>): Boolean {
        if (other is AffiliateHeaderItem) {
            return other.affiliateType == this.affiliateType
        }

        return super.q(other)
    }


    override fun v(binding: AffiliateNoticeBinding, position: Int) {
        binding.affiliateTitle.setText(affiliateType.titleResId)
        // The notice is visible only for HOTEL and hidden for every other type. The title is
        // always taken from the type's titleResId.
        binding.affiliateNotice.visibility = if (affiliateType == AffiliateReservationType.HOTEL) View.VISIBLE else View.GONE
    }
}
