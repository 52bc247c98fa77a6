/*
 * Ties one Schedule to a plan id and a date; scheduleId is not a constructor parameter and starts
 * at 0.
 */
package com.sysazo.travel.data.entity.plan

import com.sysazo.travel.data.server.contents.plan.Schedule

import java.time.LocalDate

class DaySchedule(var planId: String, var date: LocalDate, var schedule: Schedule) {
    var scheduleId: Long = 0
}
