/*
 * Pairs a subscription flag, read from JSON key can_subscript, with an integer point count.
 */
package com.sysazo.travel.data.server.contents.dalrorel.point

import com.google.gson.annotations.SerializedName as c_2
data class DalroRelPointIndex(
    @c_2("can_subscript")
    val canSubscript: Boolean,
    val point: Int
)
