/*
 * Manages a plan's scheduled pushes and its per-plan push master through PlanPushApi, with plan
 * lists from PlanRepository and session data from UserSessionApi. Remind pushes are built from a
 * master's fromDate at 7, 3 and 1 days before, each at "1000", and one album promotion push from
 * toDate plus three days. setRemindSetting and setCustomSetting update a master flag, delete each
 * fetched push by id, and then, when the flag is on, call markPushRead on the enabled ones from
 * the list fetched before the deletions. initPlanPushMaster saves masters for owned plans, prunes
 * expired masters and creates remind pushes through turnOnRemind. Master dates are parsed as
 * yyyy-MM-dd, and delivery dates are written as yyyyMMdd.
 */
package app.plan.reservation

import android.content.Context
import app.repository.PlanPushApi
import app.repository.PlanRepository
import app.repository.UserSessionApi
import app.rx.PlanListFetcher
import com.sysazo.travel.data.entity.push.PlanPush
import com.sysazo.travel.data.entity.push.PlanPushMaster
import com.sysazo.travel.data.entity.push.PlanPushType
import com.sysazo.travel.data.entity.push.PlanPushType.Companion.message
import com.sysazo.travel.data.entity.push.PlanPushType.Companion.title
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.travel.data.server.contents.plan.Plan
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * context is used only for PlanPushType title and message lookups and for reading
 * PrefUserSettingsConfig.
 */
class PlanPushUseCaseImpl(
    private val context: Context,
    private val accountRepository: UserSessionApi,
    private val planRepository: PlanRepository,
    private val pushRepository: PlanPushApi,
) : PlanPushUseCase {

    /**
     * A null title or message is passed to registerPush as an empty string through orEmpty.
     */
    override suspend fun sendPush(userId: String, planId: String, type: String) {
        val pushes = pushRepository.fetchPushesByPlan(userId, planId, type)
        pushes.forEach { push ->
            pushRepository.registerPush(
                push.planId,
                push.title.orEmpty(),
                push.message.orEmpty(),
            )
        }
    }

    /**
     * The count is fetched before anything is deleted, so the return value comes from
     * fetchPushCount and not from the number of pushes changed. Both filters read the same list,
     * so each push of the given type is either deleted or passed to markPushRead, never both.
     */
    override suspend fun updateRemindPushEnable(userId: String, enabled: Boolean, type: String): Int {
        val count = pushRepository.fetchPushCount(userId, enabled, type)

        val pushes = pushRepository.fetchPushesForPlan(userId).filter { it.type == type }
        pushes.filter { it.isEnabled.not() }.forEach { pushRepository.deletePushById(it.id) }
        pushes.filter { it.isEnabled }.forEach { pushRepository.markPushRead(it.id) }

        return count
    }

    override suspend fun updateRemindDeliveryTime(userId: String, time: String): Int {
        pushRepository.fetchPushesForPlan(userId).forEach { pushRepository.deletePushById(it.id) }
        val count = pushRepository.fetchUnreadCount(userId, time)
        // The list is fetched again after the deletions, so markPushRead only sees what
        // fetchPushesForPlan returns at that point.
        pushRepository.fetchPushesForPlan(userId).filter { it.isEnabled }.forEach { pushRepository.markPushRead(it.id) }
        return count
    }

    override suspend fun updatePlanDate(userId: String, fromDate: String, toDate: String) {
        val count = pushRepository.fetchPushCountByPlan(userId, fromDate, toDate)
        // A zero or negative count returns before anything is deleted.
        if (count <= 0) {
            return
        }

        val allPlanPushes = pushRepository.fetchPushesForPlan(userId)
        // allPlanPushes stays in memory after these deletions, so the loops below still use the
        // old ids.
        allPlanPushes.forEach { pushRepository.deletePushById(it.id) }

        val master = pushRepository.fetchPushMaster(userId)
        val pattern = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // LocalDate.parse throws DateTimeParseException if fromDate is not in yyyy-MM-dd form.
        val startDate = LocalDate.parse(master.fromDate, pattern)
        // Move each remind push relative to the new start date
        allPlanPushes.forEach { push ->
            val daysBefore = when (PlanPushType.from(push.type)) {
                PlanPushType.REMIND_7 -> 7L
                PlanPushType.REMIND_3 -> 3L
                PlanPushType.REMIND_1 -> 1L
                else -> return@forEach
            }
            val date = startDate.minusDays(daysBefore)
            pushRepository.countPushesForPlan(
                push.id,
                date.format(DateTimeFormatter.ofPattern("yyyyMMdd")),
            )
        }
        // When the master has remind enabled, every fetched push goes to markPushRead here,
        // non-remind types included.
        if (master.isRemindEnabled) {
            allPlanPushes.forEach { pushRepository.markPushRead(it.id) }
        }

        // settingOff receives userId as the plan id and runs setRemindSetting, which fetches and
        // deletes that plan's pushes again.
        settingOff(userId)

        // The promotion delivery date is toDate plus three days, the same offset that
        // initAlbumPromotion uses.
        val toDateParsed = LocalDate.parse(master.toDate, pattern)
        val promotionPushes = pushRepository.fetchPushesByType(
            userId,
            PlanPushType.PROMOTION_ALBUM,
        )
        promotionPushes.forEach { pushRepository.deletePushById(it.id) }
        promotionPushes.forEach { push ->
            val deliveryDate = toDateParsed.plusDays(3)
            pushRepository.countPlanPushes(
                push.id,
                deliveryDate.format(DateTimeFormatter.ofPattern("yyyyMMdd")),
            )
        }
        promotionPushes.forEach { pushRepository.markPushRead(it.id) }
    }

    override suspend fun upsertCustomPlanPush(
        id: Long?,
        planId: String,
        title: String?,
        message: String?,
        date: String,
        timeOfDay: String,
    ) {
        // Only a positive id deletes the old record first. A null id is saved as 0, and a negative
        // id is saved as given.
        if (id != null && id > 0) {
            pushRepository.deletePushById(id)
        }
        val type = PlanPushType.CUSTOM
        pushRepository.savePushes(
            listOf(
                PlanPush(
                    id = id ?: 0,
                    planId = planId,
                    title = title,
                    message = message,
                    deliveryDate = date,
                    deliveryTime = timeOfDay,
                    isEnabled = true,
                    type = type.typeLabel,
                    updateTime = OffsetDateTime.now(),
                    registerTime = OffsetDateTime.now(),
                ),
            ),
        )

        // maxByOrNull picks the first push with the latest updateTime. An empty list skips
        // markPushRead.
        pushRepository.fetchPushesForUser(planId).maxByOrNull { it.updateTime }?.let { push ->
            pushRepository.markPushRead(push.id)
        }
    }

    override suspend fun findPlanPushes(masterId: String): List<PlanPush> {
        return pushRepository.fetchPushesForPlan(masterId)
    }

    override suspend fun getPlanPush(pushId: Long): PlanPush {
        return pushRepository.fetchPushById(pushId)
    }

    override suspend fun deletePlanPushes(planId: String) {
        pushRepository.deletePush(planId)
    }

    /**
     * The updateSetting count is returned on both paths. Pushes are deleted whatever the flag, and
     * markPushRead runs only when the flag is turned on.
     */
    override suspend fun setRemindSetting(planId: String, isRemindEnabled: Boolean): Int {
        val count = pushRepository.updateSetting(
            masterId = planId,
            isRemindEnabled = isRemindEnabled,
        )
        val pushes = pushRepository.fetchPushesForPlan(planId)
        pushes.forEach { pushRepository.deletePushById(it.id) }
        if (!isRemindEnabled) {
            return count
        }

        pushes.filter { it.isEnabled }.forEach { pushRepository.markPushRead(it.id) }

        return count
    }

    override suspend fun clearAllPushes() {
        pushRepository.clearAllPushes()
    }

    override suspend fun initAlbumPromotion() {
        // Users whose auth provider is a non-member get no promotion pushes.
        if (accountRepository.getAuthProvider().isNonMember) return

        val pushMasters = pushRepository.fetchPushMasters()
        pushMasters.forEach { master ->
            val lastMonthDate = LocalDate.parse(master.toDate, DateTimeFormatter.ofPattern("yyyy-MM-dd")).plusDays(3)
            val promotionPushes = pushRepository.fetchPushesByType(
                master.planId,
                PlanPushType.PROMOTION_ALBUM,
            )
            // A push is created only when the plan has no promotion push yet, so repeated calls
            // add no duplicates.
            if (promotionPushes.isEmpty()) {
                val type = PlanPushType.PROMOTION_ALBUM
                pushRepository.savePushes(
                    listOf(
                        PlanPush(
                            planId = master.planId,
                            title = type.title(context),
                            message = type.message(context),
                            deliveryDate = lastMonthDate.format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                            deliveryTime = "1000",
                            isEnabled = true,
                            type = type.typeLabel,
                            updateTime = OffsetDateTime.now(),
                            registerTime = OffsetDateTime.now(),
                        ),
                    ),
                )
            }
        }
    }

    override suspend fun initPlanPushMaster(userId: String): Int {
        val allPlan = PlanListFetcher.await(planRepository.fetchPlanList(userId))
        // If items is null, or no owned plans remain, nothing is saved or deleted.
        allPlan.items
            ?.filter(Plan::isOwner)
            ?.map { PlanPushMaster(it.planId!!, it.title!!, it.fromDate!!, it.toDate!!) }
            ?.takeIf(List<PlanPushMaster>::isNotEmpty)
            ?.let { masters ->
                pushRepository.savePushMasters(masters)
                // Existing pushes are deleted by plan id after the masters are saved, so
                // turnOnRemind later finds them empty and rebuilds them.
                pushRepository.deletePushes(masters.map(PlanPushMaster::planId))
            }

        // Pruning runs before the masters are fetched again, so turnOnRemind only sees masters
        // that fetchPushMasters returns after the pruning.
        deleteOldPlanMaster()

        pushRepository.fetchPushMasters().forEach { master ->
            turnOnRemind(master)
        }

        // Always returns 1, whatever the plan list contained.
        return 1
    }

    override suspend fun getPlanPushMasters(): List<PlanPushMaster> {
        return pushRepository.fetchPushMasters()
    }

    /**
     * Follows the same steps as setRemindSetting but acts on the list from fetchPushesForUser.
     */
    override suspend fun setCustomSetting(planId: String, isCustomEnabled: Boolean): Int {
        val count = pushRepository.updateSetting(masterId = planId, isCustomEnabled = isCustomEnabled)

        val pushes = pushRepository.fetchPushesForUser(planId)
        pushes.forEach { pushRepository.deletePushById(it.id) }

        if (!isCustomEnabled) {
            return count
        }

        pushes.filter { it.isEnabled }.forEach { pushRepository.markPushRead(it.id) }

        return count
    }

    override suspend fun allAlarmReboot() {
        val masters = pushRepository.fetchPushMasters()

        // Remind-enabled masters pass only their enabled plan pushes to markPushRead.
        masters.filter { master ->
            master.isRemindEnabled
        }.forEach { master ->
            pushRepository.fetchPushesForPlan(master.planId).filter { it.isEnabled }
                .forEach { pushRepository.markPushRead(it.id) }
        }

        // Custom-enabled masters pass every push from fetchPushesForUser, with no isEnabled
        // filter.
        masters.filter { master ->
            master.isCustomEnabled
        }.forEach { master ->
            pushRepository.fetchPushesForUser(master.planId)
                .forEach { pushRepository.markPushRead(it.id) }
        }
    }

    override suspend fun updateToken(token: String) {
        // A null trip id returns at once, and an empty one skips the update.
        val masterId = accountRepository.getTripId() ?: return
        val hasPush = PrefUserSettingsConfig.getPlanPushReceiveFromOwner(context)

        if (masterId.isNotEmpty()) {
            // runCatching swallows any exception thrown by updatePushStatus.
            runCatching {
                pushRepository.updatePushStatus(masterId, token, hasPush)
            }
        }
    }

    override suspend fun deletePush(pushIds: List<Long>) {
        // The whole id list goes to markPushesRead before each id is deleted one at a time.
        pushRepository.markPushesRead(pushIds)
        pushIds.forEach { pushRepository.deletePushById(it) }
    }

    override suspend fun findCustomPlanPushes(planId: String): List<PlanPush> {
        return pushRepository.fetchPushesForUser(planId)
    }

    override suspend fun getPlanPushMaster(planId: String): PlanPushMaster {
        return pushRepository.fetchPushMaster(planId)
    }

    override suspend fun setPromotionSetting(planId: String, isPromotionEnabled: Boolean): Int {
        // Only the master flag changes here; no push records are touched.
        return pushRepository.updateSetting(masterId = planId, isSendMemberEnabled = isPromotionEnabled)
    }

    suspend fun deleteOldPlanMaster() {
        val oldPlans = pushRepository.fetchPushMasters().filter {
            // The parse uses the default ISO yyyy-MM-dd format. The comparison is strictly before
            // today, so a plan ending today is kept.
            LocalDate.parse(it.toDate) < LocalDate.now()
        }

        val ids = oldPlans.map { it.planId }
        // Each old plan id goes through dismissPushes, then clearPushes, then deletion of every
        // push that fetchPushes returns.
        pushRepository.dismissPushes(ids)
        ids.forEach { pushRepository.clearPushes(it) }
        pushRepository.fetchPushes(ids).forEach { pushRepository.deletePushById(it.id) }
    }

    suspend fun settingOff(userId: String) {
        // The three setters run in order on the same id, and their counts are discarded.
        setRemindSetting(userId, isRemindEnabled = false)
        setCustomSetting(userId, isCustomEnabled = false)
        setPromotionSetting(userId, isPromotionEnabled = false)
    }

    suspend fun turnOnRemind(push: PlanPushMaster) {
        // Returning early when remind is off or pushes already exist means repeated calls from
        // initPlanPushMaster do not duplicate remind pushes.
        if (push.isRemindEnabled.not()) {
            return
        }

        if (pushRepository.fetchPushesForPlan(push.planId).isNotEmpty()) {
            return
        }

        pushRepository.updateSetting(masterId = push.planId, isRemindEnabled = true)

        val date = LocalDate.parse(push.fromDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val sevenDaysBefore = date.minusDays(7)
        val threeDaysBefore = date.minusDays(3)
        val oneDayBefore = date.minusDays(1)

        val savePushes = listOf(
            PlanPushType.REMIND_7,
            PlanPushType.REMIND_3,
            PlanPushType.REMIND_1,
        ).mapIndexed { index, type ->
            val date = when (index) {
                0 -> sevenDaysBefore
                1 -> threeDaysBefore
                else -> oneDayBefore
            }

            PlanPush(
                planId = push.planId,
                title = type.title(context),
                message = type.message(context),
                deliveryDate = date.format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                deliveryTime = "1000",
                isEnabled = true,
                type = type.typeLabel,
                updateTime = OffsetDateTime.now(),
                registerTime = OffsetDateTime.now(),
            )
        }
        pushRepository.savePushes(savePushes)

        // The pushes are fetched again after saving so that markPushRead receives ids assigned by
        // the repository.
        pushRepository.fetchPushesForPlan(push.planId).forEach { newPush ->
            pushRepository.markPushRead(newPush.id)
        }
    }
}
