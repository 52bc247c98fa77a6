/*
 * Pairs an update time, with its UTC offset, with the user who made the update.
 */
package com.sysazo.travel.data.local

import java.time.OffsetDateTime

data class CollectionUpdateInfo(
    val updateTime: OffsetDateTime,
    val updateUser: String
)
