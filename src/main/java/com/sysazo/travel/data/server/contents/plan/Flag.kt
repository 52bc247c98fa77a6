/*
 * A Gson- and Parcelable-mapped holder for one research flag, false unless the payload sets it.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Flag(
    @SerializedName("is_research")
    var isResearch: Boolean = false,
) : Parcelable
