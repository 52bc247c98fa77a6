/*
 * Holds one section of a fare route as read by Gson, where c_2 is Gson's SerializedName and maps
 * three fields from differently named JSON keys; every field has a default.
 */
package com.sysazo.travel.data.server.mocha

import com.sysazo.travel.data.server.contents.plan.Name

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2
data class FareSection(
        var type: String? = null,
        var name: Name? = null,
        var coord: Coordinate = Coordinate(),
        var time: Int = 0,
        @c_2("from_time")
        var fromTime: String? = null,
        @c_2("to_time")
        var toTime: String? = null,
        @c_2("_method")
        var method: Int = 0,
        var move: String? = null,
        var detail: FareDetail? = null
) : Serializable {

    companion object {
        /**
         * A fixed serial version keeps Java serialization from deriving its own.
         */
        private const val serialVersionUID = 2525590652638912252L
    }
}
