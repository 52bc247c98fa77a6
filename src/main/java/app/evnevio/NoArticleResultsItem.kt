/*
 * Fixed list item shown when no articles match, inflating its own layout and setting no data on
 * it.
 */
package app.evnevio

import android.view.View
import app.databinding.TextOnlyBinding
import listitem.ListItemContracts as ListItems
import com.sysazo.travel.R
import il.a_2

/**
 * 対象記事が0件だった場合に表示するアイテム
 */
class NoArticleResultsItem: a_2<TextOnlyBinding>(), ListItems.DiffItemCallback {
    override fun j(): Int {
        return R.layout.tt_item_no_article_results_found
    }

    override fun y(view: View): TextOnlyBinding {
        return TextOnlyBinding.bind(view)
    }

    /**
     * Binding sets no data on the view.
     */
    override fun v(viewBinding: TextOnlyBinding, i: Int) {
    }
}
