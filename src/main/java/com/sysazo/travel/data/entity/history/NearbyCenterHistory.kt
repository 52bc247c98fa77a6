/*
 * Records a place's id, name, lat and lon, stamped by default with the time the object is created.
 */
package com.sysazo.travel.data.entity.history

import java.time.OffsetDateTime

data class NearbyCenterHistory(
    var id: String,
    var name: String,
    var lat: Double,
    var lon: Double,
    var registerDateTime: OffsetDateTime = OffsetDateTime.now(),
)
