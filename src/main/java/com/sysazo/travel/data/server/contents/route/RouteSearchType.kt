/*
 * Enumerates the route search types, each pairing the code exchanged as a string, as in
 * RouteItem.searchType, with a label resource for display. get turns a stored code back into a
 * type and falls back to RECOMMEND.
 */
package com.sysazo.travel.data.server.contents.route

import androidx.annotation.StringRes
import com.sysazo.travel.R

enum class RouteSearchType(val code: String, @StringRes val titleId: Int) {
    RECOMMEND("recommend", R.string.route_search_recommend),
    /**
     * Shares its label with RECOMMEND, so the two show the same title and can only be told apart
     * by code.
     */
    TRANSIT_RECOMMEND("transit_recommend", R.string.route_search_recommend),
    TIME("time", R.string.route_search_time),
    FARE("fare", R.string.route_search_fare),
    TRANSIT("transit", R.string.route_search_transit),
    SIGHTSEEING("sightseeing", R.string.route_search_sightseeing),
    HIGHWAY_ROAD("highway_road", R.string.route_search_highway_road),
    FREE_ROAD("free_road", R.string.route_search_free_road),
    AVOID_TRAFFIC_JAM("avoid_traffic_jam", R.string.route_search_avoid_traffic_jam),
    SCENIC("scenic", R.string.route_search_scenic),
    CYCLING_ROAD("cycling_road", R.string.route_search_cycling_road),
    LOW_PITCHED("low_pitched", R.string.route_search_low_pitched),
    MAIN_STREET("main_street", R.string.route_search_main_street),
    AVOID_STEP("avoid_step", R.string.route_search_avoid_step),
    AVOID_RAIN("avoid_rain", R.string.route_search_avoid_rain),
    BABY_CAR("baby_car", R.string.route_search_baby_car);

    companion object {
        /**
         * Null and unknown codes, for example "walk", both resolve to RECOMMEND; matching is exact
         * and case-sensitive, so "Time" also falls back.
         */
        fun get(code: String?): RouteSearchType {
            if (code == null) {
                return RECOMMEND
            }
            return entries.firstOrNull { it.code == code } ?: RECOMMEND
        }
    }
}
