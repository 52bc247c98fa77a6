/*
 * Picks a crowd icon from a numeric crowd value passed as a string.
 */
package com.sysazo.travel.constants

import androidx.annotation.DrawableRes
import com.sysazo.travel.R

enum class CrowdLevel(
        val threshold: Int,
        @DrawableRes val iconResId: Int
) {

    LEVEL1(2, R.drawable.l_konzatsu_lv_1),

    LEVEL2(4, R.drawable.l_konzatsu_lv_2),

    LEVEL3(7, R.drawable.l_konzatsu_lv_3),

    LEVEL4(10, R.drawable.l_konzatsu_lv_4),

    LEVEL5(12, R.drawable.l_konzatsu_lv_5),

    LEVEL6(13, R.drawable.l_konzatsu_lv_6);

    companion object {
        /**
         * The first constant whose threshold is at least the value wins: 3 gives LEVEL2 and 13
         * gives LEVEL6. Null, 0 or values above 13 give null, and a non-numeric string makes toInt
         * throw.
         */
        fun findByValue(value: String?): CrowdLevel? {
            val crowdLevelValue: Int = value?.toInt() ?: return null
            if (crowdLevelValue == 0) return null
            enumValues<CrowdLevel>().forEach {
                if (it.threshold >= crowdLevelValue) return it
            }
            return null
        }
    }
}
