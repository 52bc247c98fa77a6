/*
 * Fills a TextView with the free-word text, or, when that is null or empty, with the search
 * range's title string, falling back to a no-range string.
 */
package app.mapsearch.result

import android.widget.TextView
import com.sysazo.travel.R
import com.sysazo.travel.constants.SearchRange

fun TextView.setFreeWordHint(text: String?, searchRangeType: SearchRange) {
    this.text = if (text.isNullOrEmpty()) {
        val resId = searchRangeType.titleRes ?: R.string.map_free_word_search_no_range
        this.context.getString(resId)
    } else {
        text
    }
}
