/*
 * Links each seasonal spot theme to a key plus title, banner text and button style resources, so a
 * single key selects a list title, a banner and its styling.
 */
package com.sysazo.travel.constants

import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.sysazo.travel.R

enum class SeasonSpot(val key: String, @StringRes val titleRes: Int, @StringRes val bannerRes: Int, @StyleRes val styleRes: Int) {
    HANAMI("cherry_blossoms", R.string.season_spot_list_cherry_blossoms, R.string.article_banner_cherry_blossoms, R.style.Widget_ButtonStyle_Flat_Hanami),
    FIREWORKS("fireworks", R.string.season_spot_list_fireworks, R.string.article_banner_fireworks, R.style.Widget_ButtonStyle_Flat_Fireworks),
    FESTIVAL("festival", R.string.season_spot_list_festivals, R.string.article_banner_festivals, R.style.Widget_ButtonStyle_Flat_Festivals),
    AUTUMN_LEAVES("autumn_leaves", R.string.season_spot_list_autumn_leaves, R.string.article_banner_autumn_leaves, R.style.Widget_ButtonStyle_Flat_AutumnLeaves);

    companion object {
        /**
         * Returns null for a null key or for one that matches no theme. Keys are compared exactly,
         * so "Fireworks" would not match.
         */
        fun fromKey(key: String?): SeasonSpot? {
            return if (key == null) null else values().firstOrNull { it.key == key }
        }
    }
}
