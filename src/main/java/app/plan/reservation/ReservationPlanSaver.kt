/*
 * Prepares plan requests for a trip and hands each to a repository, returning the repository's
 * asynchronous result without subscribing to it. The requests cover attaching a reservation to a
 * plan, saving a new plan framed by home-area stops, inserting a poi at a chosen slot, and
 * updating a plan. The only shared state is the injected context and repositories. savePlan
 * rewrites the title and schedules of the PlanForSave it is given, so callers see those changes.
 */
package app.plan.reservation

import android.content.Context
import app.analytics.AnalyticsLogger
import app.common.isInRange
import app.repository.UserSessionApi as AccountRepository
import app.repository.PlanRepository
import app.repository.ReservationRepository
import app.util.TextUtil
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.local.ScheduleInsertPositionListItem
import com.sysazo.travel.data.server.contents.MyArea
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.contents.plan.Move
import com.sysazo.travel.data.server.contents.plan.Name
import com.sysazo.travel.data.server.contents.plan.Plan
import com.sysazo.travel.data.server.contents.plan.PlanForSave
import com.sysazo.travel.data.server.contents.plan.Poi
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.data.server.contents.reservation.Reservation
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.data.server.contents.response.SavePlanResponse
import mb.f_2
import zl.s_2
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class ReservationPlanSaver(private val context: Context,
				private val planRepository: PlanRepository,
				private val accountRepository: AccountRepository,
				private val reservationRepository: ReservationRepository) : PlanUseCase {

	override fun createReservationPlans(tripId: String, plan: PlanDetail, reservation: Reservation): s_2<Plan> {
		val reservationId = reservation.rsvId
		// A reservation without an id cannot be linked, so the method returns at once and neither
		// repository call is made.
		if (reservationId.isNullOrEmpty()) {
			return s_2.k(null)
		}

		val fromDate = plan.fromDate
		val toDate = plan.toDate
		// The co-edit branch runs only when both plan dates are present. A co-edited plan with a
		// missing date falls through to fetchReservationPlan, just like a plan without companions.
		if (plan.isCoediting && fromDate != null && toDate != null) {
			// 同行者と共同編集しているプランに予約を追加する場合
			var overDate = false
			// overDate becomes true when either reservation date is null or isInRange rejects it
			// against fromDate..toDate. The flag is then sent to the server.
			reservation.startDate?.let { startDate ->
				if (!startDate.isInRange(fromDate, toDate)) {
					overDate = true
				}
			} ?: let {
				overDate = true
			}
			reservation.endDate?.let { endDate ->
				if (!endDate.isInRange(fromDate, toDate)) {
					overDate = true
				}
			} ?: let {
				overDate = true
			}
			return reservationRepository.fetchPlanFromReservation(tripId, plan.id, reservationId, overDate)
		}

		// 同行者のいないプランに予約を追加する場合
		return reservationRepository.fetchReservationPlan(tripId, plan.id, reservationId)
	}

	override fun savePlan(tripId: String, forSave: PlanForSave): s_2<SavePlanResponse> {
		// The title is trimmed first, so a title of only whitespace also gets the default title
		// from resources.
		forSave.title = TextUtil.trimWhitespace(forSave.title)
		if (forSave.title.isNullOrEmpty()) {
			forSave.title = context.getString(R.string.new_trip_default_title)
		}

		// ホームを取得
		val myArea: MyArea? = accountRepository.getHomeArea()

		// ホームのpoiがついているプランを作成
		val scheduleCount = forSave.schedules?.size
		val schedules: MutableList<Schedule> = ArrayList()
		val eventsFirstDay: MutableList<Event> = ArrayList()
		val eventsLastDay: MutableList<Event> = ArrayList()
		val name = Name(myArea?.address?.name?.ja, null, null, null, null)
		// Times use a fixed +09:00 offset appended to the date string, so fromDate X becomes
		// "XT10:00:00+09:00".
		var start = forSave.fromDate + "T10:00:00+09:00"
		val poi = Poi(name, myArea?.address?.coord, 0, myArea?.address?.code, "address", null, false, null, null, true, null, myArea?.address?.spotData?.addressCode, null, null, null, null, null, null)
		// 1日目は必ずのせる
		eventsFirstDay.add(0, Event(start, start, "poi", poi, null, null, false, null, 0))
		// For a single day, the 12-hour move (12 * 60 = 720 minutes) runs from 10:00 to 22:00 and
		// ends with the home poi again.
		if (scheduleCount == 1) {
			// 1日の場合は22:00(+12:00)に移動して閉じる
			val end = forSave.fromDate + "T22:00:00+09:00"
			eventsFirstDay.add(1, Event(start, end, "move", null, Move(time = 12 * 60), null, false, null, 0))
			eventsFirstDay.add(2, Event(end, end, "poi", poi, null, null, false, null, 0))
			schedules.add(0, Schedule(forSave.fromDate, eventsFirstDay))
		}
		// For several days, the first day holds only the 10:00 home poi and the last day only a
		// 22:00 home poi on toDate. Middle days are copied by index, so 3 input schedules give
		// [firstDay, input[1], lastDay].
		if (scheduleCount != null && scheduleCount > 1) {
			var start = forSave.toDate + "T22:00:00+09:00"
			var end = forSave.toDate + "T22:00:00+09:00"
			eventsLastDay.add(0, Event(start, end, "poi", poi, null, null, false, null, 0))

			val firstDay = Schedule(forSave.fromDate, eventsFirstDay)
			val lastDay = Schedule(forSave.toDate, eventsLastDay)
			for (i in 0 until scheduleCount) {
				if (i == 0) {
					schedules.add(i, firstDay)
				} else if (i == scheduleCount - 1) {
					schedules.add(i, lastDay)
				} else {
					val schedule = forSave.schedules?.get(i)
					if (schedule != null) {
						schedules.add(i, schedule)
					}
				}
			}
		}

		// If schedules was null or empty, neither branch runs and an empty list is assigned.
		forSave.schedules = schedules

		// ホーム設定のログ追加
		AnalyticsLogger.logEvent(context, R.string.fa_event_select_default_home_add)

		val listPlan = mutableListOf<PlanForSave>()
		// The plan is wrapped in a one-element list before it is passed to f_2().r, and that
		// result is sent with copyPlan2.
		listPlan.add(forSave)
		val jsonPlan = f_2().r(listPlan)

		return planRepository.copyPlan2(tripId, jsonPlan)
	}

	override fun addPoiToPlan(plan: Plan, poi: Poi, item: ScheduleInsertPositionListItem, isSimplePlan: Boolean): s_2<CommonResponse> {

		// The id passed on comes from the account repository, not from the plan. Without it, an
		// error result wrapping a NullPointerException is returned before any dates are read.
		val planId = accountRepository.getTripId() ?: return s_2.h(NullPointerException())
		// item.start is read at a fixed +09:00 offset. OffsetDateTime.toString drops zero seconds,
		// so 10:00 gives "…T10:00+09:00".
		val startDateTime = OffsetDateTime.of(item.start, ZoneOffset.ofHours(9)).toString()

		val endDateTime = OffsetDateTime.of(item.end, ZoneOffset.ofHours(9)).toString()
		// plan.toDate must be in yyyy-MM-dd format, or parse throws.
		val toDate = LocalDate.parse(plan.toDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
		return if (isSimplePlan) {
			// isEndNextDay is true only when the item's end date falls after the plan's last day.
			val isEndNextDay = item.end?.toLocalDate()?.isAfter(toDate) ?: false
			planRepository.addPoiToPlan(plan, planId, poi, startDateTime, endDateTime, isEndNextDay)
		} else {
			planRepository.insertPoi(plan, planId, poi, startDateTime, endDateTime)
		}
	}

	override fun updatePlan(tripId: String, planId: String, forSave: PlanForSave, isShuffling: Boolean, changeParentCode: Boolean): s_2<CommonResponse> {
		var planDetailSingle: s_2<CommonResponse>
		// Only the shuffling path uses planId and changeParentCode. uploadPlan receives just
		// tripId and forSave.
		if (isShuffling) {
			planDetailSingle = planRepository.publishPlan(tripId, planId, forSave, changeParentCode)
		} else {
			planDetailSingle = planRepository.uploadPlan(tripId, forSave)
		}

		return planDetailSingle
	}

}
