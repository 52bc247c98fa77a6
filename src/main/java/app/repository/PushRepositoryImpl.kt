package app.repository

import airport.db.PlanPushDao
import app.alarm.AlarmScheduler
import app.api.LoginApi
import app.api.PlanPushApi
import com.sysazo.travel.data.entity.push.PlanPush
import com.sysazo.travel.data.entity.push.PlanPushMaster
import com.sysazo.travel.data.entity.push.PlanPushType
import com.sysazo.travel.data.entity.push.triggerCalendar
import com.sysazo.travel.data.server.contents.response.CommonResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import java.time.OffsetDateTime

/**
 * プッシュ情報リポジトリの実装.
 *
 * @property accountApi アカウントAPI
 * @property pushApi プッシュ情報API
 * @property planPushDao プッシュ情報テーブル操作DAO
 * @property alarmCreator アラーム作成部品
 * @property dispatcher コルーチンディスパッチャ
 */
class PushRepositoryImpl(
    private val accountApi: LoginApi,
    private val pushApi: PlanPushApi,
    private val planPushDao: PlanPushDao,
    private val alarmCreator: AlarmScheduler,
    private val dispatcher: CoroutineDispatcher
) : app.repository.PlanPushApi {

    /**
     * プッシュステータス更新.
     *
     * @param userId ユーザーID
     * @param regToken デバイストークン
     * @param notification プッシュステータス
     */
    override suspend fun updatePushStatus(
        userId: String,
        regToken: String,
        notification: Boolean
    ): CommonResponse = withContext(dispatcher) {
        // A null result becomes Error, which is not an Exception subclass, so callers catching
        // Exception do not intercept it.
        accountApi.updatePushToken(userId, regToken, notification).await() ?: throw Error()
    }

    /**
     * プッシュ設定更新.
     *
     * @param userId ユーザーID
     * @param isNotify プッシュステータス
     * @param isRemind 計画リマインド設定
     * @param isPromotion キャンペーン設定
     */
    override suspend fun updatePushSetting(userId: String, isNotify: Boolean?, isRemind: Boolean?, isPromotion: Boolean?): Int =
        withContext(dispatcher) {
            planPushDao.updateFlags(userId, isNotify, isRemind, isPromotion)
        }

    /**
     * プッシュ種別マスタをすべて非アクティブ化.
     */
    override suspend fun clearAllPushes() = withContext(dispatcher) {
        // Inactivation here deletes all plan push rows rather than setting a flag.
        planPushDao.deleteAllPlanPushes()
    }

    /**
     * 非アクティブ状態に更新.
     *
     * @param userId ユーザーID
     */
    override suspend fun clearPushes(userId: String) = withContext(dispatcher) {
        // Deletes the user's rows instead of marking them inactive.
        planPushDao.deleteByUser(userId)
    }


    /**
     * プッシュ情報新規作成.
     *
     * @param plans プッシュ計画情報
     */
    override suspend fun savePushes(plans: List<PlanPush>) = withContext(dispatcher) {
        planPushDao.insertPlanPushes(plans)
    }

    override suspend fun fetchPushes(planIds: List<String>): List<PlanPush> = withContext(dispatcher) {
        planPushDao.getPlanPushesByPlanIds(planIds)
    }

    /**
     * プッシュの送信.
     *
     * @param userId ユーザーID
     * @param scheduleId 計画ID
     */
    override suspend fun registerPush(userId: String, scheduleId: String, regToken: String): CommonResponse = withContext(dispatcher) {
        // A null response raises Error, not an Exception, as in tokenUpdate.
        pushApi.sendPlanPush(userId, scheduleId, regToken).await() ?: throw Error()
    }

    /**
     * リマインドプッシュの有効状態更新.
     *
     * @param userId ユーザーID
     * @param isRemind リマインドプッシュの有効状態
     * @param planId 計画ID
     */
    override suspend fun fetchPushCount(userId: String, isRemind: Boolean, planId: String): Int = withContext(dispatcher) {
        // The timestamp is taken from the device clock at call time, with the default offset.
        planPushDao.updateByKeys(userId, isRemind, planId, OffsetDateTime.now())
    }

    override suspend fun fetchPushCountByPlan(userId: String, token: String, planId: String): Int = withContext(dispatcher) {
        planPushDao.deletePlanPushesByKeys(userId, token, planId)
    }

    /**
     * リマインドの配信時刻更新.
     *
     * @param userId ユーザーID
     * @param planId 計画ID
     */
    override suspend fun fetchUnreadCount(userId: String, planId: String): Int = withContext(dispatcher) {
        planPushDao.updateTimeByKeys(userId, planId, OffsetDateTime.now())
    }

    /**
     * プッシュ情報更新.
     *
     * @param planId 計画ID
     * @param pushId プッシュID
     */
    override suspend fun countPushesForPlan(planId: Long, pushId: String): Int = withContext(dispatcher) {
        planPushDao.updateTimeByPlanId(planId, pushId, OffsetDateTime.now())
    }

    /**
     * プッシュ情報更新.
     *
     * @param planId 計画ID
     * @param pushId プッシュID
     */
    override suspend fun countPlanPushes(planId: Long, pushId: String): Int = withContext(dispatcher) {
        planPushDao.updateTimeById(planId, pushId, OffsetDateTime.now())
    }

    /**
     * アクティブ状態に更新.
     *
     * @param planIds 計画IDリスト
     */
    override suspend fun dismissPushes(planIds: List<String>) = withContext(dispatcher) {
        // Despite the name, this deletes the rows for these plan ids.
        planPushDao.deleteByPlanIds(planIds)
    }

    /**
     * プッシュマスタの保管.
     *
     * @param masters プッシュ種別マスタ
     */
    override suspend fun savePushMasters(masters: List<PlanPushMaster>) = withContext(dispatcher) {
        // Each master is inserted by a separate DAO call, with no transaction opened here around
        // the loop. An empty list does nothing.
        masters.forEach(planPushDao::insertMaster)
    }

    /**
     * ローカル内のプッシュ種別マスタ一覧を取得.
     */
    override suspend fun fetchPushMasters(): List<PlanPushMaster> = withContext(dispatcher) {
        planPushDao.getAllMasters()
    }

    override suspend fun fetchPushMaster(id: String): PlanPushMaster = withContext(dispatcher) {
        planPushDao.getMasterById(id)
    }

    /**
     * ID一覧に紐づいたプッシュ情報削除.
     *
     * @param ids プッシュIDリスト
     */
    override suspend fun markPushesRead(ids: List<Long>) = withContext(dispatcher) {
        planPushDao.deleteByIds(ids)
    }

    override suspend fun deletePush(id: String) = withContext(dispatcher) {
        planPushDao.deleteMasterById(id)
    }

    /**
     * プッシュ情報のアラーム設定.
     *
     * @param id プッシュID
     */
    override suspend fun markPushRead(id: Long) = withContext(dispatcher) {
        // This resolves to the Long overload, so the trigger time comes from the stored row. The
        // row must exist before the alarm is set.
        val plan = fetchPushById(id)
        // The alarm is keyed by the push id, so removeAlarm with the same id cancels it.
        alarmCreator.schedule(id, plan.triggerCalendar())
    }

    override suspend fun deletePushById(id: Long) = withContext(dispatcher) {
        // Only the alarm is cancelled; the stored push row stays.
        alarmCreator.cancel(id)
    }

    /**
     * ID一覧に紐づいたプッシュ種別マスタ削除.
     *
     * @param pushIds プッシュIDリスト
     */
    override suspend fun deletePushes(pushIds: List<String>) = withContext(dispatcher) {
        planPushDao.deleteByKeys(pushIds)
    }

    override suspend fun fetchPushesForPlan(userId: String): List<PlanPush> = withContext(dispatcher) {
        planPushDao.getPlanPushesByUser(userId)
    }

    override suspend fun fetchPushesByType(userId: String, type: PlanPushType): List<PlanPush> = withContext(dispatcher) {
        // The DAO filters by the type's label, not by the enum value itself.
        planPushDao.getPlanPushesByRange(userId, type.typeLabel)
    }

    /**
     * sortedWith is stable, so the later sort by delivery date decides the final order. The
     * earlier sort by delivery time only orders rows with equal dates. A null time or date sorts
     * first.
     */
    override suspend fun fetchPushesForUser(userId: String): List<PlanPush> = withContext(dispatcher) {
        planPushDao.getPlanPushesByPlan(userId)
            .sortedWith(DeliveryTimeComparator()).sortedWith(DeliveryDateComparator())
    }

    /**
     * This runs inside setAlarm's withContext; switching to the same dispatcher again is allowed.
     */
    override suspend fun fetchPushById(id: Long): PlanPush = withContext(dispatcher) {
        planPushDao.getPlanPushById(id)
    }

    override suspend fun fetchPushesByPlan(userId: String, token: String, planId: String): List<PlanPush> = withContext(dispatcher) {
        planPushDao.getPlanPushesByKeys(userId, token, planId)
    }

    private class DeliveryDateComparator : Comparator<PlanPush> {

        /**
         * compareValues puts null before any non-null value, so a null push or a null delivery
         * date compares lowest.
         */
        override fun compare(x: PlanPush?, y: PlanPush?): Int {
            return compareValues(x?.deliveryDate, y?.deliveryDate)
        }
    }

    private class DeliveryTimeComparator : Comparator<PlanPush> {

        /**
         * As above, a null push or a null delivery time compares lowest.
         */
        override fun compare(x: PlanPush?, y: PlanPush?): Int {
            return compareValues(x?.deliveryTime, y?.deliveryTime)
        }

    }


}
