/*
 * Shows external detail information by handing the ExternalDetailInfo object straight to the data
 * binding, which does all the field mapping. Comparing with another ExternalInfoItem uses only the
 * text property of each ExternalDetailInfo.
 */
package app.spotdetail.item

import android.view.View
import app.databinding.SpotDetailExternalInfoBinding
import listitem.ListItemContracts
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.ExternalDetailInfo
import hl.i_2
import il.a_2

/**
 * 外部詳細データ情報(スポット詳細画面用)
 */
class ExternalInfoItem(
    private val externalDetailInfo: ExternalDetailInfo
) : a_2<SpotDetailExternalInfoBinding>(), ListItemContracts.DiffItemCallback {

    override fun j(): Int = R.layout.spot_detail_external_info_item

    override fun y(view: View): SpotDetailExternalInfoBinding = SpotDetailExternalInfoBinding.bind(view)

    override fun v(binding: SpotDetailExternalInfoBinding, position: Int) {
        binding.externalDetailInfo = externalDetailInfo
    }

    /**
     * Both m and q look only at externalDetailInfo.text, so changes to any other field of
     * ExternalDetailInfo do not count as a difference.
     */
    override fun m(other: i_2<*>): Boolean = if (other is ExternalInfoItem) {
        other.externalDetailInfo.text == externalDetailInfo.text
    } else {
        super.m(other)
    }

    override fun q(other: i_2<*>): Boolean = if (other is ExternalInfoItem) {
        other.externalDetailInfo.text == externalDetailInfo.text
    } else {
        super.q(other)
    }
}
