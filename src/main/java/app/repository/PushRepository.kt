package app.repository

import com.sysazo.travel.data.entity.push.PlanPush
import com.sysazo.travel.data.entity.push.PlanPushMaster
import com.sysazo.travel.data.entity.push.PlanPushType
import com.sysazo.travel.data.server.contents.response.CommonResponse

interface PushRepository {

    suspend fun tokenUpdate(userId: String, regToken: String, notification: Boolean): CommonResponse

    suspend fun updateSetting(userId: String, isNotify: Boolean?, isRemind: Boolean?, isPromotion: Boolean?): Int

    suspend fun inactiveAllMasters()

    suspend fun updateInactive(userId: String)

    suspend fun bulkInsertPlanPush(plans: List<PlanPush>)

    suspend fun selectPush(planIds: List<String>): List<PlanPush>

    suspend fun sendPush(userId: String, scheduleId: String, regToken: String): CommonResponse

    suspend fun updateRemindPushEnable(userId: String, isRemind: Boolean, planId: String): Int

    suspend fun updateMasterDates(userId: String, token: String, planId: String): Int

    suspend fun updateRemindDeliveryTime(userId: String, planId: String): Int

    suspend fun updateRemindDeliveryDate(planId: Long, pushId: String): Int

    suspend fun updateAlbumPromotionDeliveryDate(planId: Long, pushId: String): Int

    suspend fun updateIsActive(planIds: List<String>)

    suspend fun initPushMaster(masters: List<PlanPushMaster>)

    suspend fun fetchActiveMaster(): List<PlanPushMaster>

    suspend fun selectMaster(id: String): PlanPushMaster

    suspend fun deletePushById(ids: List<Long>)

    suspend fun deletePushByPlan(id: String)

    suspend fun setAlarm(id: Long)

    suspend fun removeAlarm(id: Long)

    suspend fun deleteMaster(pushIds: List<String>)

    suspend fun selectReminds(userId: String): List<PlanPush>

    suspend fun selectPromotionOf(userId: String, type: PlanPushType): List<PlanPush>

    suspend fun selectCustoms(userId: String): List<PlanPush>

    suspend fun selectPush(id: Long): PlanPush

    suspend fun selectPush(userId: String, token: String, planId: String): List<PlanPush>
}
