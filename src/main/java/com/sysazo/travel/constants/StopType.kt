/*
 * Defines two stop kinds, each with a key, a text label, an icon and on and off pin drawables.
 * fromKey returns null for null or unknown keys.
 */
package com.sysazo.travel.constants

import androidx.annotation.DrawableRes
import com.sysazo.travel.R

/**
 * 地図上に表示する停留所の種別
 */
enum class StopType(val key: String, val label: String, @DrawableRes val iconRes: Int, @DrawableRes val pinOnRes: Int, @DrawableRes val pinOffRes: Int) {
    TRAIN("station", "駅", R.drawable.ic_station, R.drawable.pin_station_on, R.drawable.pin_station_off),
    BUS("busstop", "バス停", R.drawable.ic_busstop, R.drawable.pin_busstop_on, R.drawable.pin_busstop_off);

    companion object {
        fun fromKey(key: String?) = values().firstOrNull { it.key == key }
    }
}
