/*
 * Declares local storage operations for saved plans and their per-day schedules. It mixes
 * synchronous getters, Single-returning queries and h_2-returning lookups. The one default method,
 * deletePlan, removes a plan's schedules and then the plan itself, both by the same id.
 */
package airport.db

import com.sysazo.travel.data.entity.plan.DaySchedule
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.entity.plan.SavedPlan
import com.sysazo.travel.data.server.contents.plan.Schedule
import java.time.LocalDate
import zl.h_2
import io.reactivex.Single

/**
 * マイプラン（旅プラン）のローカルデータ操作
 *
 */
interface PlanRepository {
    /**
     * Returns h_2 where getPlanDetail returns the bare value; the implementation decides what each
     * gives when no plan matches.
     */
    fun findPlanDetail(planId: String?): h_2<PlanDetail?>?

    fun getPlanDetail(planId: String?): PlanDetail?

    fun getPlanDetails(): List<PlanDetail?>

    fun observePlanDetails(): Single<List<PlanDetail>>

    fun getSavedPlan(planId: String?): Single<SavedPlan?>

    /**
     * The nullable Boolean allows a third result besides true and false; callers must handle null.
     */
    fun isPlanSaved(planId: String?): Boolean?

    fun getSchedule(planId: String?, date: LocalDate): Single<Schedule?>

    fun findSchedule(planId: String?, date: LocalDate?): h_2<Schedule?>

    fun observePlanDetail(planId: String?): Single<PlanDetail?>

    fun existsPlan(planId: String?): Single<Boolean>

    /**
     * プラン詳細を保存
     */
    fun savePlanDetail(planDetail: PlanDetail)

    /**
     * プランのスケジュールを保存
     */
    fun saveDaySchedule(schedule: DaySchedule)

    fun saveDaySchedules(schedules: List<DaySchedule?>?)

    /**
     * プランのスケジュールを削除
     */
    fun deleteSchedulesByPlanId(planId: String?)

    fun getSchedules(planId: String?): Single<List<Schedule?>>

    /**
     * プランのスケジュールを取得
     */
    fun observeSchedules(planId: String?): h_2<List<Schedule?>>

    fun count(): Single<Long>

    /**
     * プランを削除
     */
    fun deletePlanById(planId: String?)

    /**
     * スケジュールとプランを削除
     */
    fun deletePlan(planId: String) {
        // Schedules are removed before the plan record. If this call throws, deletePlanById is
        // never reached and the plan stays stored.
        deleteSchedulesByPlanId(planId)
        deletePlanById(planId)
    }

    fun getAllPlanDetails(): Single<List<PlanDetail>>
}
