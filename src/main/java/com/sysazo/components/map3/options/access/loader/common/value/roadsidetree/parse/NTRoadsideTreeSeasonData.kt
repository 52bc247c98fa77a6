package com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.parse

import java.util.Calendar
import java.util.Date

/**
 * The seasonal states of one tree kind: each state from its first day of the year (month and
 * day) until the next state begins.
 */
class NTRoadsideTreeSeasonData(private val periods: List<Period>) {

    class Period(val status: NTRoadsideTreeStatus, val startMonth: Int, val startDay: Int)

    /**
     * The state the tree is in on [date]; before the first period of the year the last one
     * (from the year before) holds. Null when there are no periods.
     */
    fun judgeTreeStatus(date: Date): NTRoadsideTreeStatus? {
        if (periods.isEmpty()) return null
        val calendar = Calendar.getInstance().apply { time = date }
        val today = (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
        val sorted = periods.sortedBy { it.startMonth * 100 + it.startDay }
        return sorted.lastOrNull { it.startMonth * 100 + it.startDay <= today }?.status
            ?: sorted.last().status
    }
}
