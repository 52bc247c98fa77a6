/*
 * Gson-mapped, parcelable record joining optional staff, store and user parts with the two time
 * strings.
 */
package com.sysazo.travel.data.server.mocha.avoiding

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only the nested parts are nullable; both times stay as raw, unparsed strings.
 */
@Parcelize
data class AvoidingCS(
    val staff: Staff?,
    val store: Store?,
    val user: User?,
    @SerializedName("register_time")
    val registerTime: String,
    @SerializedName("update_time")
    val updateTime: String,
) : Parcelable
