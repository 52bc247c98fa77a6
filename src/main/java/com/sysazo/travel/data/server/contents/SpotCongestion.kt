/*
 * Pairs a spot id with its congestion entries and an optional overall level read from the
 * congestion_level key.
 */
package com.sysazo.travel.data.server.contents

import com.google.gson.annotations.SerializedName as c_2
data class SpotCongestion(
    val id: String,
    val congestions: List<Congestion>,

    @c_2("congestion_level")
    val congestionLevel: Int? = null
)
