/*
 * Holds one transport entry parsed from JSON. SerializedName maps the snake_case keys fare_season,
 * self_name and calling_at onto camelCase properties. It implements Serializable so a whole
 * instance, including its fare, destination and link list, can go through Java serialization.
 */
package com.sysazo.travel.data.server.mocha

import com.google.gson.annotations.SerializedName
import com.sysazo.travel.data.server.contents.plan.Name
import java.io.Serializable

data class Transport(
    var id: String? = null,
    @JvmField
    var color: String? = null,
    @SerializedName("fare_season")
    var fareSeason: String? = null,
    var name: Name? = null,
    @JvmField
    var fare: Fare = Fare(),
    var type: String? = null,
    var self: String? = null,
    @JvmField
    @SerializedName("self_name")
    var selfName: String? = null,
    @JvmField
    var destination: Destination = Destination(),
    @JvmField
    var getoff: String? = null,
    @JvmField
    var links: List<TransportLink> = arrayListOf(),
    @SerializedName("calling_at")
    var callingAt: List<CallingAt> = arrayListOf(),
) : Serializable {
    companion object {
        /**
         * A fixed version id keeps already serialized instances readable after compatible changes
         * to the class.
         */
        private const val serialVersionUID: Long = -2857953168984310918L
    }
}
