/*
 * Fixed list item shown when a spot search finds nothing, inflating its own layout and setting no
 * data on it.
 */
package app.evnevio

import android.view.View
import app.databinding.TextOnlyBinding2
import listitem.ListItemContracts as ListItems
import com.sysazo.travel.R
import il.a_2

/**
 * スポットの検索結果が0件だった場合に表示するアイテム
 */
class NoSpotResultsItem: a_2<TextOnlyBinding2>(), ListItems.DiffItemCallback {
    override fun j(): Int {
        return R.layout.tt_item_no_spot_results_found
    }

    override fun y(view: View): TextOnlyBinding2 {
        return TextOnlyBinding2.bind(view)
    }

    /**
     * Binding sets no data on the view.
     */
    override fun v(viewBinding: TextOnlyBinding2, i: Int) {
    }
}
