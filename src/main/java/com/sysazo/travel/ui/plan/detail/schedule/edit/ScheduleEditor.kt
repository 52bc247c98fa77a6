package com.sysazo.travel.ui.plan.detail.schedule.edit

import com.sysazo.travel.data.server.contents.plan.Schedule

/**
 * What a day row of the schedule editor reports.
 */
interface ScheduleEditor {

    interface Listener {
        fun onCheckChanged(schedule: Schedule, checked: Boolean)
        fun onEditClick(schedule: Schedule)
    }
}
