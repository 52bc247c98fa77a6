/*
 * Wraps a mutable list of Schedule days, empty by default.
 */
package com.sysazo.travel.data.server.contents.plan

data class ScheduleItemList(
    var items: MutableList<Schedule> = mutableListOf()
)
