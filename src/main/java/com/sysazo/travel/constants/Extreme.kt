/*
 * Holds four latitude/longitude pairs labelled by compass direction and turns them into a list of
 * geolocations in declaration order.
 */
package com.sysazo.travel.constants

import com.sysazo.components.common.location.NTGeoLocation

/**
 * 国内の極点
 */
enum class Extreme(private val latitude: Double, private val longitude: Double) {

    EASTERNMOST(24.1659, 153.5912),
    WESTERNMOST(24.2705, 122.5557),
    SOUTHERNMOST(20.2531, 136.0411),
    NORTHERNMOST(45.3326, 148.4508);

    companion object {
        fun toGeoLocations() = values().map { NTGeoLocation(it.latitude, it.longitude) }
    }
}
