/*
 * Flat copy of a Poi for sending. The secondary constructor copies a Poi's fields and unwraps its
 * name. convertToPoi rebuilds a Poi and wraps the name in Name again.
 */
package com.sysazo.travel.data.server.contents.plan

import com.sysazo.travel.data.server.mocha.Coordinate
import com.google.gson.annotations.SerializedName as c_2
data class PoiForSend(
    val name: String? = null,
    val coord: Coordinate? = null,
    val code: String? = null,
    val type: String? = null,
    @c_2("road_type")
    val roadType: String? = null
) {
    constructor(poi: Poi) : this(
        poi.name?.get(),
        poi.coord,
        poi.code,
        poi.type,
        poi.roadType
    )

    fun convertToPoi() = Poi(
        name = Name(name),
        coord = coord,
        code = code,
        type = type,
        roadType = roadType
    )
}
