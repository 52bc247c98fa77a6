/*
 * Holds one special-feature entry read from server JSON through snake_case keys, and is Parcelable
 * so it can move between Android components.
 */
package com.sysazo.travel.data.server.contents

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2
/**
 * description has no serialized-name annotation, so its JSON key is its own property name.
 */
@Parcelize
data class SpecialFeature(
    @c_2("search_word")
    val searchWord: String,

    @c_2("seasonal_event_code")
    val seasonalEventCode: String? = null,

    @c_2("spot_tag")
    val spotTag: String? = null,

    @c_2("image_path")
    val imagePath: String,

    val description: String? = null
) : Parcelable
