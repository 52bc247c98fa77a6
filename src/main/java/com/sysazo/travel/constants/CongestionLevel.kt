/*
 * Turns a numeric congestion level into the color, icon and two string resources used to draw and
 * describe it. Each constant stores its level number next to its resources. findByLevel is how a
 * raw, possibly null level becomes a constant, and anything unmatched lands on LEVEL_0.
 */
package com.sysazo.travel.constants

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sysazo.travel.R

enum class CongestionLevel(
        val level: Int,
        @ColorRes val colorResId: Int,
        @DrawableRes val iconResId: Int,
        @StringRes val calloutMessageResId: Int,
        @StringRes val todayTextResId: Int
) {
    /**
     * LEVEL_0 reuses every LEVEL_1 resource, so a level of 0 looks the same as 1 on screen; it is
     * also the fallback for findByLevel.
     */
    LEVEL_0(
            0,
            R.color.spot_congestion_level_1,
            R.drawable.ic_crowd_lv_1,
            R.string.spot_detail_congestion_chart_callout_message_level1,
            R.string.spot_detail_congestion_todays_congestion_level1
    ),
    LEVEL_1(
            1,
            R.color.spot_congestion_level_1,
            R.drawable.ic_crowd_lv_1,
            R.string.spot_detail_congestion_chart_callout_message_level1,
            R.string.spot_detail_congestion_todays_congestion_level1
    ),
    LEVEL_2(
            2,
            R.color.spot_congestion_level_2,
            R.drawable.ic_crowd_lv_2,
            R.string.spot_detail_congestion_chart_callout_message_level2,
            R.string.spot_detail_congestion_todays_congestion_level2
    ),
    LEVEL_3(
            3,
            R.color.spot_congestion_level_3,
            R.drawable.ic_crowd_lv_3,
            R.string.spot_detail_congestion_chart_callout_message_level3,
            R.string.spot_detail_congestion_todays_congestion_level3
    ),
    LEVEL_4(
            4,
            R.color.spot_congestion_level_4,
            R.drawable.ic_crowd_lv_4,
            R.string.spot_detail_congestion_chart_callout_message_level4,
            R.string.spot_detail_congestion_todays_congestion_level4
    ),
    LEVEL_5(
            5,
            R.color.spot_congestion_level_5,
            R.drawable.ic_crowd_lv_5,
            R.string.spot_detail_congestion_chart_callout_message_level5,
            R.string.spot_detail_congestion_todays_congestion_level5
    );

    companion object {

        /**
         * Returns the first constant whose level equals the input. Null, negative values and
         * values above 5 fall through to LEVEL_0, so findByLevel(7) gives LEVEL_0.
         */
        fun findByLevel(level: Int?): CongestionLevel {
            enumValues<CongestionLevel>().forEach {
                if (level != null && it.level == level) return it
            }
            return LEVEL_0
        }
    }
}
