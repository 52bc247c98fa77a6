/*
 * Nullable action and detail text, parcelable so it can travel inside AvoidingCS.
 */
package com.sysazo.travel.data.server.mocha.avoiding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Staff(
    val action: String?,
    val detail: String?
) : Parcelable
