/*
 * Holds four optional filter groups; only senseOfValue is renamed, read from the sense_of_value
 * key.
 */
package com.sysazo.travel.data.server.contents.dalrorel

import com.google.gson.annotations.SerializedName

data class DalroRelFilterList(
    var genre: DalroRelFilterItem? = null,
    var area: DalroRelFilterItem? = null,
    var passenger: DalroRelFilterItem? = null,
    @SerializedName("sense_of_value")
    var senseOfValue: DalroRelFilterItem? = null
)
