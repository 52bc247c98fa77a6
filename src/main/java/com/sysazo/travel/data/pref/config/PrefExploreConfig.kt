/*
 * Remembers explore screen state in the EXPLORE group: the selected tab position and an optional
 * nearby center made of an Int latitude, an Int longitude and a name. Coordinates use
 * INVALID_VALUE as a sentinel, so a null passed to a coordinate setter is stored as Int.MIN_VALUE
 * and read back as null.
 */
package com.sysazo.travel.data.pref.config

import android.content.Context
import com.sysazo.travel.data.pref.PrefLoader
import com.sysazo.travel.data.pref.PrefLoader.PreferenceName

object PrefExploreConfig {
    private val NAME = PreferenceName.EXPLORE
    /**
     * Serves as both the read default and the stored marker for no value, so a real coordinate
     * equal to Int.MIN_VALUE would be read back as null.
     */
    private val INVALID_VALUE = Int.MIN_VALUE

    private enum class KEY(internal val value: String) {
        SELECTED_EXPLORE_TAB_POSITION("selected_explore_tab_position"),
        EXPLORE_NEARBY_CENTER_LAT("explore_nearby_center_lat"),
        EXPLORE_NEARBY_CENTER_LON("explore_nearby_center_lon"),
        EXPLORE_NEARBY_CENTER_NAME("explore_nearby_center_name"),
    }

    /**
     * Defaults to 0 when no tab position has been saved.
     */
    fun getSelectedExploreTabPosition(context: Context): Int {
        return PrefLoader.getSharedPreferences(context, NAME,
            KEY.SELECTED_EXPLORE_TAB_POSITION.value, 0)
    }

    fun setSelectedExploreTabPosition(context: Context, position: Int) {
        PrefLoader.setSharedPreferences(context, NAME,
            KEY.SELECTED_EXPLORE_TAB_POSITION.value, position)
    }

    /**
     * Takes a nullable Context, unlike the setters; what a null context does is up to PrefLoader.
     */
    fun getExploreNearbyCenterLat(context: Context?): Int? {
        val latitude = PrefLoader.getSharedPreferences(context, NAME,
            KEY.EXPLORE_NEARBY_CENTER_LAT.value, INVALID_VALUE)
        // For example, a stored 35000 returns 35000, while a key never written or written from
        // null returns null.
        return if (latitude != INVALID_VALUE) latitude else null
    }

    fun setExploreNearbyCenterLat(context: Context, latitude: Int?) {
        PrefLoader.setSharedPreferences(context, NAME,
            KEY.EXPLORE_NEARBY_CENTER_LAT.value, latitude ?: INVALID_VALUE)
    }

    fun getExploreNearbyCenterLon(context: Context?): Int? {
        val longitude = PrefLoader.getSharedPreferences(context, NAME,
            KEY.EXPLORE_NEARBY_CENTER_LON.value, INVALID_VALUE)
        return if (longitude != INVALID_VALUE) longitude else null
    }

    fun setExploreNearbyCenterLon(context: Context, longitude: Int?) {
        PrefLoader.setSharedPreferences(context, NAME,
            KEY.EXPLORE_NEARBY_CENTER_LON.value, longitude ?: INVALID_VALUE)
    }

    fun getExploreNearbyCenterName(context: Context?): String? {
        return PrefLoader.getSharedPreferences(context, NAME,
            KEY.EXPLORE_NEARBY_CENTER_NAME.value, null as String?)
    }

    /**
     * The name is passed through unchanged, so null reaches PrefLoader directly instead of being
     * mapped to a sentinel as the coordinates are.
     */
    fun setExploreNearbyCenterName(context: Context, name: String?) {
        PrefLoader.setSharedPreferences(context, NAME,
            KEY.EXPLORE_NEARBY_CENTER_NAME.value, name)
    }

}
