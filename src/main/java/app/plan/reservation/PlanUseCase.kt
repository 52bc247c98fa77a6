/*
 * Declares the plan-saving operations, each returning an s_2 of the reply type.
 * createReservationPlans yields a Plan, savePlan a SavePlanResponse, and the update calls a
 * CommonResponse.
 */
package app.plan.reservation

import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.local.ScheduleInsertPositionListItem
import com.sysazo.travel.data.server.contents.plan.Plan
import com.sysazo.travel.data.server.contents.plan.PlanForSave
import com.sysazo.travel.data.server.contents.plan.Poi
import com.sysazo.travel.data.server.contents.reservation.Reservation
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.data.server.contents.response.SavePlanResponse
import zl.s_2

/**
 * Saving plans: a new plan, an update of one, a spot added to one, and a plan made from a reservation.
 */
interface PlanUseCase {
    fun createReservationPlans(tripId: String, plan: PlanDetail, reservation: Reservation): s_2<Plan>

    fun savePlan(tripId: String, forSave: PlanForSave): s_2<SavePlanResponse>

    fun addPoiToPlan(plan: Plan, poi: Poi, item: ScheduleInsertPositionListItem, isSimplePlan: Boolean): s_2<CommonResponse>

    /**
     * isShuffling and changeParentCode are passed through with the plan id and save data; nothing
     * here gives them defaults.
     */
    fun updatePlan(
        tripId: String,
        planId: String,
        forSave: PlanForSave,
        isShuffling: Boolean,
        changeParentCode: Boolean,
    ): s_2<CommonResponse>
}
