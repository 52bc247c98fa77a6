/*
 * Describes one link held in Transport.links; it must be Serializable because serializing a
 * Transport also serializes every link in that list.
 */
package com.sysazo.travel.data.server.mocha

import java.io.Serializable

data class TransportLink(
    @JvmField
    var id: String? = null,
    var name: String? = null,
    var direction: String? = null,
    @JvmField
    var way: String? = null,
    @JvmField
    var closure: TrainClosure = TrainClosure(),
    var color: String? = null,
    var destination: Destination? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -4301184456836284123L
    }
}
