/*
 * Holds one seat number from a reservation's seat_info list.
 */
package com.sysazo.travel.data.server.contents.reservation

data class SeatInfo(
        var no: String? = null
) : java.io.Serializable
