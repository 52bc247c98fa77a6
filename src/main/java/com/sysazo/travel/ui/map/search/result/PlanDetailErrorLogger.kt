/*
 * Stateless error callback that only logs the throwable's message, tagged with
 * PlanDetailViewModel's class.
 */
package com.sysazo.travel.ui.map.search.result

import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel
import app.util.Logger

object PlanDetailErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Logger.error(Logger.getTag(PlanDetailViewModel::class.java), t.message)
    }
}
