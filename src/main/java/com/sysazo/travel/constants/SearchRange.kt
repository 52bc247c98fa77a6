package com.sysazo.travel.constants

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sysazo.travel.R

/**
 * 地図のフリーワード検索の範囲
 */
enum class SearchRange(@StringRes val titleRes: Int? = null, @DrawableRes val iconRes: Int) {

    // 全て
    UNSPECIFIED(R.string.map_free_word_search_no_range, R.drawable.ic_map_range_all),
    // 今いる場所
    NEAR_ME(R.string.map_free_word_search_near_me, R.drawable.ic_map_range_near_me),
    // 地図の範囲
    MAP_AREA(R.string.map_free_word_search_map_area, R.drawable.ic_map_range_map_area),
    // 住所から
    ADDRESS_AREA(iconRes = R.drawable.ic_map_range_map_area)

}
