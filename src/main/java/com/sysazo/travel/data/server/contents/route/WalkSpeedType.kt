/*
 * Defines five walking speed presets from slowest to fastest. Each pairs the string stored in
 * RouteSearchCondition.walkSpeed with title and description string resources. get maps a stored
 * string back to a preset.
 */
package com.sysazo.travel.data.server.contents.route

import androidx.annotation.StringRes
import com.sysazo.travel.R

enum class WalkSpeedType(
    val value: String,
    @StringRes val titleId: Int,
    @StringRes val descriptionId: Int
) {
    MORE_SLOW(
        "more_slow",
        R.string.route_search_condition_walk_speed_more_slow_title,
        R.string.route_search_condition_walk_speed_more_slow_description
    ),
    SLOW("slow", R.string.route_search_condition_walk_speed_slow_title, R.string.route_search_condition_walk_speed_slow_description),
    STANDARD(
        "standard",
        R.string.route_search_condition_walk_speed_standard_title,
        R.string.route_search_condition_walk_speed_standard_description
    ),
    FAST("fast", R.string.route_search_condition_walk_speed_fast_title, R.string.route_search_condition_walk_speed_fast_description),
    MORE_FAST(
        "more_fast",
        R.string.route_search_condition_walk_speed_more_fast_title,
        R.string.route_search_condition_walk_speed_more_fast_description
    );

    companion object {
        fun get(value: String?): WalkSpeedType {
            // No separate null check is needed: null never equals any value, so null and unknown
            // strings such as "normal" resolve to STANDARD, the same default RouteSearchCondition
            // uses.
            return entries.firstOrNull { it.value == value } ?: STANDARD
        }
    }
}
