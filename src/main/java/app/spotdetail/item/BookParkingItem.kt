/*
 * Renders one row from the spot_detail_book_parking_item layout, bound through SingleRootBinding.
 * Tapping the root view passes the stored url to the listener's showSpotName. Both m and q treat
 * another BookParkingItem as matching only when its url is equal, and hand any other item to the
 * superclass.
 */
package app.spotdetail.item

import android.view.View
import app.databinding.SingleRootBinding
import listitem.ListItemContracts
import app.spot.detail.SpotDetailSummaryView
import com.sysazo.travel.R
import hl.i_2
import il.a_2

/**
 * 駐車場の予約用ボタン(スポット詳細画面用)
 */
class BookParkingItem(
    private val url: String,
    private val listener: SpotDetailSummaryView
) : a_2<SingleRootBinding>(), ListItemContracts.DiffItemCallback {

    override fun j(): Int = R.layout.spot_detail_book_parking_item

    override fun y(view: View): SingleRootBinding = SingleRootBinding.bind(view)

    override fun v(binding: SingleRootBinding, position: Int) {
        binding.root.setOnClickListener {
            listener.showSpotName(url)
        }
    }

    override fun m(other: i_2<*>): Boolean = if (other is BookParkingItem) {
        other.url == url
    } else {
        super.m(other)
    }

    override fun q(other: i_2<*>): Boolean = if (other is BookParkingItem) {
        other.url == url
    } else {
        super.q(other)
    }
}
