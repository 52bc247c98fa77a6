/*
 * Holds a latitude/longitude pair, both defaulting to 0.0, that can be parcelled, serialized or
 * cloned.
 */
package com.sysazo.travel.data.server.mocha

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Coordinate(
    var lat: Double = 0.0,
    var lon: Double = 0.0
) : Serializable, Parcelable, Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Coordinate {
        // Object.clone copies both Double fields, so the copy shares no state with the original.
        return super.clone() as Coordinate
    }

    companion object {
        private val serialVersionUID = 2919956133833336253L
    }
}
