/*
 * Defines three bicycle speed presets, each tying a label string resource to the integer speed
 * that RouteSearchCondition stores in bicycleSpeed.
 */
package com.sysazo.travel.data.server.contents.route

import androidx.annotation.StringRes
import com.sysazo.travel.R

enum class BicycleSpeedType(
    @StringRes val titleId: Int,
    val speedValue: Int
) {
    SLOW(R.string.route_search_condition_bicycle_speed_slow_title, 7),
    STANDARD(R.string.route_search_condition_bicycle_speed_standard_title, 13),
    FAST(R.string.route_search_condition_bicycle_speed_fast_title, 20);

    companion object {
        /**
         * Matches speedValue exactly, so null or any other number (for example 15) resolves to
         * STANDARD, whose speed is 13.
         */
        fun get(speed: Int?): BicycleSpeedType {
            return entries.firstOrNull { it.speedValue == speed } ?: STANDARD
        }
    }
}
