/*
 * Same nullable action and detail shape as Staff, held in AvoidingCS's store field.
 */
package com.sysazo.travel.data.server.mocha.avoiding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Store(
    val action: String?,
    val detail: String?
) : Parcelable
