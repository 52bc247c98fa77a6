/*
 * Response holding a nullable list of airports, null by default.
 */
package com.sysazo.travel.data.server.contents.response

import com.sysazo.travel.data.entity.flight.Airport

data class AirportListResponse(

    @JvmField
    var items: List<Airport>? = null

) : AbstractContentsResponse()
