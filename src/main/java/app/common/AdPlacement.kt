package app.common

import androidx.annotation.StringRes
import com.google.android.gms.ads.AdSize
import com.sysazo.travel.R

/**
 * Where a banner ad is shown: its ad unit and, for a slot of fixed shape, its size.
 */
enum class AdPlacement(@StringRes val adUnitIdRes: Int, private val width: Int = 0, private val height: Int = 0) {
    EXPLORE(R.string.ad_unit_id_explore),
    PLAN_LIST(R.string.ad_unit_id_plan_list),
    ARTICLE_DETAIL(R.string.ad_unit_id_article_detail, 300, 250),
    ;

    /** The fixed size of the slot, or null for a banner as wide as the screen. */
    fun getAdSize(): AdSize? = if (width > 0 && height > 0) AdSize(width, height) else null
}
