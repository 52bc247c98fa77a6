/*
 * Holds one route point, parsed by Gson (reading roadType from the hyphenated road-type key) or
 * built field by field from a SpotData.
 */
package com.sysazo.travel.data.server.contents.plan

import com.google.gson.annotations.SerializedName
import com.sysazo.travel.data.server.mocha.SpotData

data class RouteShapePoi(
    val lat: Double?,
    val lon: Double?,
    val node: String?,
    val name: String?,
    @SerializedName("road-type") val roadType: String?
) {
    constructor(spotData: SpotData) : this(
        spotData.coord.lat,
        spotData.coord.lon,
        spotData.nodeId,
        spotData.name.get(),
        spotData.roadType
    )
}
