/*
 * Holds a plan's push settings: plan id, title, date range and flags for member sending,
 * reminders, custom pushes, activity and child-menu display.
 */
package com.sysazo.travel.data.entity.push

data class PlanPushMaster(
    var planId: String,
    var planTitle: String,
    var fromDate: String,
    var toDate: String,
    var sendMemberEnabled: Boolean,
    var isRemindEnabled: Boolean,
    var isCustomEnabled: Boolean,
    var isActive: Boolean,
    var showChildMenu: Boolean
) {
    /**
     * Starts a plan with reminders on and every other flag false.
     */
    constructor(planId: String, planTitle: String, fromDate: String, toDate: String) :
        this(planId, planTitle, fromDate, toDate, false, true, false, false, false)
}
