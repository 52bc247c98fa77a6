/*
 * Holds one optional and two required string values as an immutable request payload.
 */
package com.sysazo.travel.data.server.contents.request

data class FlightTicketRequest(
    val trip_id: String?,
    val contact_number: String,
    val tel: String
)
