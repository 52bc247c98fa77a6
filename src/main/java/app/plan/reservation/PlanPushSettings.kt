package app.plan.reservation

import app.repository.PlanPushApi

/**
 * A plan's push settings through [PlanPushApi.updatePushSetting]; a setting left null keeps its
 * stored value.
 */
suspend fun PlanPushApi.updateSetting(
    masterId: String,
    isSendMemberEnabled: Boolean? = null,
    isRemindEnabled: Boolean? = null,
    isCustomEnabled: Boolean? = null,
): Int = updatePushSetting(masterId, isSendMemberEnabled, isRemindEnabled, isCustomEnabled)
