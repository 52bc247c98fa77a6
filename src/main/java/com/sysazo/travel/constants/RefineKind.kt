/*
 * Maps hotel search refinement keys to title strings. fromKey returns null for a null or unknown
 * key.
 */
package com.sysazo.travel.constants

import androidx.annotation.StringRes
import com.sysazo.travel.R

/**
 * ホテル検索のキーワード
 */
enum class RefineKind(val key: String, @StringRes val titleRes: Int) {
    MORNING("morning", R.string.hotel_mynavi_refine_name_morning),
    TODAY("today", R.string.hotel_mynavi_refine_name_today),
    OPEN_AIR_BATH("open-air-bath", R.string.hotel_mynavi_refine_name_open_air_bath);

    companion object {
        fun fromKey(key: String?) = values().firstOrNull { it.key == key }
    }
}
