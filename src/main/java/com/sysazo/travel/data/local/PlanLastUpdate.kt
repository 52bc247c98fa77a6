/*
 * Pairs an update time with a flag saying whether the plan's date changed.
 */
package com.sysazo.travel.data.local

import java.time.OffsetDateTime

data class PlanLastUpdate(
    val updateTime: OffsetDateTime,
    val hasChangedDate: Boolean
)
