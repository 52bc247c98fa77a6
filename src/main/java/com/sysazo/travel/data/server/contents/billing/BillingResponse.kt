/*
 * Carries a billing result status with a message and works both with kotlinx serialization and as
 * a Parcelable.
 */
package com.sysazo.travel.data.server.contents.billing

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BillingResponse(
    val status: Status,
    val message: String
) : Parcelable {
    /**
     * By default kotlinx serialization writes and reads each status by its constant name.
     */
    @Serializable
    enum class Status {
        PURCHASE,
        RESTORE,
        OTHER_PURCHASED,
        EXPIRED,
        NO_RECEIPT,
        BAD_REQUEST,
        ERROR
    }
}
