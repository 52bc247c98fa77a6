/*
 * Groups a Fare with a season string, a coordinate and a road list; Gson fills the season from the
 * JSON key fare_season.
 */
package com.sysazo.travel.data.server.mocha

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class FareDetail(
        var fare: Fare? = null,
        @SerializedName("fare_season")
        var fareSearson: String? = null,
        var coord: Coordinate = Coordinate(),
        var roads: List<Road>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 2525590652638912252L
    }
}
