/*
 * Maps three coded JSON keys onto named, nullable string answers for a user.
 */
package com.sysazo.travel.data.server.mocha.avoiding

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson matches on the SerializedName keys, so renaming these properties leaves the JSON mapping
 * unchanged.
 */
@Parcelize
data class Tags(
    @SerializedName("Q01_3")
    val antisepticSolution: String?,
    @SerializedName("Q02")
    val temperatureMeasurement: String?,
    @SerializedName("Q13")
    val mask: String?,
) : Parcelable
