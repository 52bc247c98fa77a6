/*
 * Declares the plan push operations, all as suspend functions, so callers must run them from a
 * coroutine. Some are per user (the remind settings and plan dates), some per plan (custom pushes,
 * masters and the three on/off settings), and some are global (clearAllPushes, allAlarmReboot,
 * updateToken).
 */
package app.plan.reservation

import com.sysazo.travel.data.entity.push.PlanPush
import com.sysazo.travel.data.entity.push.PlanPushMaster

/**
 * The plan notifications: reminder, custom and promotion pushes of each plan and their alarms.
 */
interface PlanPushUseCase {
    suspend fun sendPush(userId: String, planId: String, type: String)

    suspend fun updateRemindPushEnable(userId: String, enabled: Boolean, type: String): Int

    suspend fun updateRemindDeliveryTime(userId: String, time: String): Int

    suspend fun updatePlanDate(userId: String, fromDate: String, toDate: String)

    /**
     * id is the only nullable key in this interface; title and message may also be null.
     */
    suspend fun upsertCustomPlanPush(
        id: Long?,
        planId: String,
        title: String?,
        message: String?,
        date: String,
        timeOfDay: String,
    )

    suspend fun findPlanPushes(masterId: String): List<PlanPush>

    suspend fun getPlanPush(pushId: Long): PlanPush

    suspend fun deletePlanPushes(planId: String)

    /**
     * setRemindSetting, setCustomSetting and setPromotionSetting each take one plan id and one
     * flag, and return an Int like the updateSetting extension in this package.
     */
    suspend fun setRemindSetting(planId: String, isRemindEnabled: Boolean): Int

    suspend fun clearAllPushes()

    suspend fun initAlbumPromotion()

    suspend fun initPlanPushMaster(userId: String): Int

    suspend fun getPlanPushMasters(): List<PlanPushMaster>

    suspend fun setCustomSetting(planId: String, isCustomEnabled: Boolean): Int

    suspend fun allAlarmReboot()

    suspend fun updateToken(token: String)

    suspend fun deletePush(pushIds: List<Long>)

    suspend fun findCustomPlanPushes(planId: String): List<PlanPush>

    suspend fun getPlanPushMaster(planId: String): PlanPushMaster

    suspend fun setPromotionSetting(planId: String, isPromotionEnabled: Boolean): Int
}
