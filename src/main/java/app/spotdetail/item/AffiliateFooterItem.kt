/*
 * A footer row with no constructor data, so any two instances pass both m and q. v writes the
 * current local date into the binding each time it runs, so the date shown is the date of the
 * bind, not the date the item was created.
 */
package app.spotdetail.item

import android.view.View
import com.sysazo.travel.R
import hl.i_2
import il.a_2
import listitem.ListItemContracts
import java.time.LocalDate
import app.databinding.AffiliateFooterBinding

class AffiliateFooterItem : a_2<AffiliateFooterBinding>(), ListItemContracts.DiffItemCallback {

    override fun y(view: View) = AffiliateFooterBinding.bind(view)

    override fun j() = R.layout.spot_detail_affiliate_footer_item

    override fun m(other: i_2<*>): Boolean {
        if (other is AffiliateFooterItem) {
            return true
        }

        return super.m(other)
    }

    override fun q(other: i_2<*>): Boolean {
        if (other is AffiliateFooterItem) {
            return true
        }

        return super.q(other)
    }

    override fun v(binding: AffiliateFooterBinding, position: Int) {
        binding.date = LocalDate.now()
    }
}
