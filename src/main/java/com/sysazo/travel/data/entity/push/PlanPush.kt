/*
 * Holds one scheduled push for a plan: delivery date and time strings, which triggerCalendar
 * parses together as yyyyMMddHHmm, an enabled flag, a type label and timestamps.
 */
package com.sysazo.travel.data.entity.push

import java.time.OffsetDateTime

data class PlanPush(
    var id: Long = 0,
    var planId: String,
    var title: String?,
    var message: String?,
    var deliveryDate: String,
    var deliveryTime: String,
    var isEnabled: Boolean,
    var type: String,
    var registerTime: OffsetDateTime = OffsetDateTime.now(),
    var updateTime: OffsetDateTime
) {
    companion object {
        const val PUSH_ID_KEY = "ALARM_ID_KEY"
    }
}
