/*
 * Gson-mapped spot response: the _info JSON key fills info, and items holds the spot entries.
 */
package com.sysazo.travel.data.server.mocha

import com.google.gson.annotations.SerializedName as c_2
data class SpotResponse(
        @field:c_2("_info")
        var info: Info? = null,
        var unit: Unit? = null,
        @JvmField
        var items: List<SpotData>? = null
)
