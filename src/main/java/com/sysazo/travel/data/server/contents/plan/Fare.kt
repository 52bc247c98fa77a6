/*
 * A Gson- and Parcelable-mapped fare holding a code, an Int cost defaulting to zero, display text
 * and an undefined-fare flag.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Fare(
    var code: String? = null,
    var cost: Int = 0,
    @SerializedName("cost_disp")
    var costString: String? = null,
    @SerializedName("is_undefined_fare")
    var isUndefinedFare: Boolean = false,
) : Parcelable
