/*
 * Models one autocomplete spot result and turns it into SpotData, storing the plain name and
 * address as Japanese entries of MultiLangData.
 */
package com.sysazo.travel.data.server.contents.autocomplete

import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.mocha.SpotData

import com.google.gson.annotations.SerializedName as c_2
data class AutoCompleteSpot(
    val code: String,
    val name: String,

    @c_2("address_name")
    val addressName: String? = null,

    val type: AutoCompleteSpotType,

    val distance: Int? = null
) {
    /**
     * The type is passed on as its spotType's value, and a null addressName stays null instead of
     * becoming an empty MultiLangData.
     */
    fun convertToSpotData(): SpotData = SpotData(
        code = code,
        name = MultiLangData(ja = name),
        type = type.spotType.value,
        addressName = addressName?.let { MultiLangData(ja = it) },
        distance = distance
    )
}
