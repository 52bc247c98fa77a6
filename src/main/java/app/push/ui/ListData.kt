/*
 * Holds one plan's reminder master settings together with its list of per-type reminders.
 */
package app.push.ui

import com.sysazo.travel.data.entity.push.PlanPush
import com.sysazo.travel.data.entity.push.PlanPushMaster

data class ListData(
        val master: PlanPushMaster,
        val planPushes: List<PlanPush>,
)
