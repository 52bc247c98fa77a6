/*
 * Lets the user pick a day of a plan's schedule and add a spot to it. initialize stores the plan
 * id, spot and origin flag, then checks whether the plan exists. If it does, fetchCoediting sets
 * the coediting flag before loadSchedules runs; otherwise the schedules load at once. Every
 * emitted schedule list is pushed into scheduleList, and in coediting mode the first success
 * starts one watcher on the plan's last update, which re-runs fetchCoediting. The adapter
 * callbacks either emit the chosen day or build a new event and pass it to the delegate's
 * saveSchedule.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.data.server.mocha.SpotData
import app.common.Event2
import app.common.UiResult
import app.repository.PlanRepository
import app.collection.ScheduleSaveContract
import app.util.Logger as EventLogger
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class SelectDayToAddSpotViewModel(
    private val planRepository: PlanRepository,
    private val optimizeAndSaveScheduleDelegate: ScheduleSaveContract
) : ViewModel(), ScheduleSaveContract by optimizeAndSaveScheduleDelegate, ScheduleSelectDayAdapter.SelectionListener {

    /**
     * Set only by initialize, so reading either lateinit property before initialize runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var planId: String
    lateinit var spotData: SpotData

    private var fromDetail: Boolean = false

    var selectedDay: LocalDate? = null
        private set
    /**
     * Becomes true when the last-update watcher starts. From then on checkPlanUpdate returns early
     * and fetchCoediting no longer calls loadSchedules.
     */
    private var started = false
    /**
     * Passed to saveSchedule. It starts false, so if the existence check fails the schedules load
     * in non-coediting mode.
     */
    private var coediting = false

    private val disposables = cm.b_2()

    private val mutableScheduleList = MutableLiveData<UiResult<List<Schedule>>>()
    val scheduleList: LiveData<UiResult<List<Schedule>>>
        get() = mutableScheduleList

    private val mutableSelectedDay = MutableLiveData<Event2<LocalDate>>()
    val selectedDayLive: LiveData<Event2<LocalDate>>
        get() = mutableSelectedDay
    private val mutableErrorMessageId = MutableLiveData<Event2<Int>>()
    val errorMessageId: LiveData<Event2<Int>>
        get() = mutableErrorMessageId
    private val mutableAddResult = MutableLiveData<Event2<Unit>>()
    val addResult: LiveData<Event2<Unit>>
        get() = mutableAddResult

    private fun subscribeCoediting() {
        disposables.b(planRepository.checkPlanExists(planId)
            .m(bm.a_2.a())
            .r({
                // At this point plan existence stands in for coediting until fetchCoediting reads
                // the real flag.
                this.coediting = it
                if (it) {
                    fetchCoediting()
                } else {
                    loadSchedules()
                }
            }, {
                loadSchedules()
                EventLogger.error(EventLogger.getTag(SelectDayToAddSpotViewModel::class.java), it.message)
            }))
    }

    /**
     * Runs after the existence check and again on each plan last-update emission. Only calls made
     * before started is set lead to loadSchedules.
     */
    private fun fetchCoediting() {
        disposables.b(planRepository.fetchOwnPlanList(planId)
            .m(bm.a_2.a())
            // Once the request has ended, load the schedules unless plan updates are already observed
            .d {
                if (!started) loadSchedules()
            }.r({
                // A null or empty item list gives false.
                coediting = it.items?.firstOrNull()?.isCoediting ?: false
            }, {
                EventLogger.error(EventLogger.getTag(SelectDayToAddValroZoViewModel::class.java), it.message)
            }))
    }

    /**
     * A null list becomes a generic server error. A failure is mapped through ApiError to its
     * messageId.
     */
    private fun loadSchedules() {
        disposables.b(planRepository.observeSchedules(planId)
            .p(bm.a_2.a())
            // Reset the state when the subscription starts
            .h { mutableScheduleList.value = UiResult.Idle }
            .v({ scheduleList ->
                if (scheduleList != null) {
                    mutableScheduleList.value = UiResult.Success(scheduleList)
                    // Only the first success in coediting mode starts the watcher, because started
                    // blocks later calls.
                    if (coediting) checkPlanUpdate()
                } else {
                    mutableScheduleList.value = UiResult.Error(R.string.cmn_server_error_message)
                }
            }, {
                EventLogger.error(EventLogger.getTag(SelectDayToAddSpotViewModel::class.java), it.message)
                val error = ApiError(it).errorType
                mutableScheduleList.value = UiResult.Error(error.messageId)
            })
        )
    }

    /**
     * A full day only emits plan_can_not_add_to_end. Otherwise the new event is added to the
     * deepCopy result rather than to requestSchedule.
     */
    private fun addSpotToSchedule(requestSchedule: Schedule, isScheduleFull: Boolean) {
        if (isScheduleFull) {
            mutableErrorMessageId.value = Event2(R.string.plan_can_not_add_to_end)
        } else {
            val schedule = requestSchedule.deepCopy()
            val events = schedule.events?.toMutableList() ?: mutableListOf()
            // ユーザーが選択した日にイベントが一つもない場合、10時からの時刻を割り振る
            val event = if (events.isNotEmpty()) {
                Event(spotData)
            } else {
                // LocalDate.parse needs an ISO date string, or it throws DateTimeParseException.
                // The first event of an empty day arrives at 10:00 on that date.
                val arriveDateTime = LocalDateTime.of(LocalDate.parse(schedule.date), LocalTime.of(10, 0))
                Event(spotData, arriveDateTime)
            }
            events.add(event)
            schedule.events = events
            // Parsed from the requested day, so it is non-null and the let block below always
            // runs.
            selectedDay = LocalDate.parse(requestSchedule.date)
            selectedDay?.let {
                optimizeAndSaveScheduleDelegate.saveSchedule(planId, it, schedule, coediting)
                // Emitted as soon as saveSchedule returns, whatever that call does afterwards.
                mutableAddResult.value = Event2(Unit)
            }
        }
    }

    private fun checkPlanUpdate() {
        if (started) return
        started = true
        disposables.b(planRepository.observePlanLastUpdate(planId)
            .p(bm.a_2.a())
            .v({
                fetchCoediting()
            }, {
                EventLogger.error(EventLogger.getTag(SelectDayToAddSpotViewModel::class.java), it.message)
            }))
    }

    override fun onEditClick(schedule: Schedule) {
        // Only reports the day. Nothing is saved here.
        mutableSelectedDay.value = Event2(LocalDate.parse(schedule.date))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    /**
     * Must be called before any other use. It is the only place the lateinit fields are set and
     * the load chain is started.
     */
    fun initialize(planId: String, spotData: SpotData, fromDetail: Boolean) {
        this.planId = planId
        this.spotData = spotData
        this.fromDetail = fromDetail
        subscribeCoediting()
    }

    fun isFromDetail() = fromDetail

    override fun onCheckChanged(schedule: Schedule, isScheduleFull: Boolean) {
        addSpotToSchedule(schedule, isScheduleFull)
    }
}
