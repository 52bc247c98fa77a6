/*
 * Lets the user reorder the spots (events with a poi) of one day's schedule and saves each new
 * order. setupSchedule stores the schedule and builds the spot-only list in events2, remembering
 * for every spot the event that followed it. If the plan exists, it fetches the day's schedule and
 * then watches the plan's last update, re-fetching on each emission until the date changes.
 * moveEvent edits the list in place, may refuse the move or shift the first start time, and
 * saveOrder puts the old moves back between spots before handing the schedule to the delegate.
 * planId and date must be set before setupSchedule.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel
import app.common.Event2
import app.collection.ScheduleSaveContract
import disposables.b_2 as DisposableBag
import app.repository.PlanRepository
import schedulers.AppSchedulers
import app.util.Logger
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class ChangeSpotOrderViewModel(
    private val planRepository: PlanRepository,
    private val optimizeAndSaveScheduleDelegate: ScheduleSaveContract
) : ViewModel(),
    ScheduleSaveContract by optimizeAndSaveScheduleDelegate {

    lateinit var planId: String
    lateinit var date: LocalDate
    lateinit var schedule: Schedule
    /**
     * Target index of the last move, read by saveOrder to decide which moves to leave out.
     */
    private var movedIndex = 0
    /**
     * Set once, so later loadSchedule calls do not add a second last-update subscription.
     */
    private var isCheckingLastUpdate = false
    private var editable = false

    private val disposables = DisposableBag()

    private val errorMessageResId = MutableLiveData<Event2<Int>>()
    val errorMessageResIdLive: LiveData<Event2<Int>> = errorMessageResId

    private val changedDateEvent = MutableLiveData<Event2<Unit>>()
    val changedDateEventLive: LiveData<Event2<Unit>> = changedDateEvent

    /**
     * Only events that have a poi, in display order; moveEvent reorders this same list instance.
     */
    val events2 = MutableLiveData<MutableList<Event>>()

    private var originalEvents = mutableListOf<Event>()
    /**
     * Maps each spot to the event right after it in schedule.events, which may be a move or
     * another spot.
     */
    private var nextEventMap = hashMapOf<Event, Event>()

    fun setupSchedule(schedule: Schedule) {
        this.schedule = schedule
        rebuildEventList()
        loadEditable()
    }

    private fun loadEditable() {
        disposables.add(
            planRepository.checkPlanExists(planId)
                .observeOn(AppSchedulers.ui())
                .subscribe(
                    { isExists ->
                        editable = isExists
                        // Only an existing plan is fetched and watched.
                        if (isExists) loadSchedule()
                    },
                    {
                        Logger.error(
                            Logger.getTag(ChangeSpotOrderViewModel::class.java),
                            it.message
                        )
                    }
                )
        )
    }

    private fun loadSchedule() {
        disposables.add(
            planRepository.fetchScheduleForDay(planId, date)
                .observeOn(AppSchedulers.ui())
                .subscribe(
                    { schedule ->
                        if (hasScheduleChanged(schedule)) {
                            this.schedule = schedule
                            rebuildEventList()
                        }
                        checkLastUpdate()
                    },
                    {
                        Logger.error(
                            Logger.getTag(ChangeSpotOrderViewModel::class.java),
                            it.message
                        )
                    }
                )
        )
    }

    /**
     * True when any new event's start or end time differs from the event at the same index in the
     * current schedule, or the poi lists differ. For example, times 10:00 and 10:30 at index 1
     * count as a change; a missing current event compares as null.
     */
    private fun hasScheduleChanged(newSchedule: Schedule): Boolean {
        val currentEvents = schedule.events
        val currentPoint = currentEvents?.mapNotNull { it.poi }

        val newEvents = newSchedule.events
        val newPoint = newEvents?.mapNotNull { it.poi }

        return newEvents?.filterIndexed { index, event ->
            val currentEvent = currentEvents?.getOrNull(index)
            event.startTime != currentEvent?.startTime || event.endTime != currentEvent?.endTime
        }?.isNotEmpty() == true || currentPoint != newPoint
    }

    private fun checkLastUpdate() {
        if (isCheckingLastUpdate) return
        isCheckingLastUpdate = true

        disposables.add(
            planRepository.observePlanLastUpdate(planId)
                .observeOn(AppSchedulers.ui())
                .subscribe(
                    {
                        if (it.hasChangedDate) {
                            changedDateEvent.value = Event2(Unit)
                            // Disposes every subscription, including this one, so no further
                            // reloads happen.
                            disposables.clear()
                        } else {
                            // Each emission without a date change re-fetches the day's schedule.
                            loadSchedule()
                        }
                    },
                    {
                        Logger.error(
                            Logger.getTag(PlanDetailViewModel::class.java),
                            it.message
                        )
                    }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun saveCurrentSchedule() {
        saveSchedule(planId, date, schedule, editable)
    }

    fun moveEvent(fromIndex: Int, toIndex: Int) {
        val from = events2.value?.getOrNull(fromIndex) ?: return
        val to = events2.value?.getOrNull(toIndex) ?: return
        // Finds the event that follows the spot the moved one will sit after. For spots [A,B,C],
        // moving A from 0 to 2 gives nextEventMap[C]; moving C from 2 to 0 has no preceding spot,
        // so toNext is null.
        val toNext = if (fromIndex > toIndex) {
            events2.value?.getOrNull(toIndex - 1)?.let {
                nextEventMap[it]
            }
        } else if (fromIndex < toIndex) {
            nextEventMap[to]
        } else {
            null
        }

        // 移動先のスポットとその次の移動がどちらも予約済みの場合はエラーを出す
        if (to.poi?.isReserved == true && toNext?.move?.isReserved == true) {
            // Resets events2 from the schedule so the UI drops the drag.
            rebuildEventList()
            errorMessageResId.value = Event2(R.string.plan_change_spot_move_reservation_error)
            return
        }

        // リスト上でスポットを移動する
        events2.value?.apply {
            this.remove(from)
            this.add(toIndex, from)
        }

        // If the first spot moved away, the new first spot takes its start time; if a spot moved
        // to the front, it takes the old first spot's start unless that one was fixed.
        val startTime = if (fromIndex == 0) {
            from.startTime
        } else if (toIndex == 0) {
            if (to.poi?.isFixed == true) null else to.startTime
        } else {
            null
        }
        events2.value?.firstOrNull()?.apply {
            if (startTime.isNullOrEmpty() || this.poi?.isFixed == true) return@apply
            this.startTime = startTime
            val startDate = OffsetDateTime.parse(startTime)
            // End equals start plus stayTime minutes, for example 09:00 plus 90 gives 10:30. parse
            // throws if startTime is not ISO offset format.
            val endDate = startDate?.plusMinutes((this.poi?.stayTime ?: 0).toLong())?.format(
                DateTimeFormatter.ISO_OFFSET_DATE_TIME
            )
            this.endTime = endDate
        }

        movedIndex = toIndex

        saveOrder()
    }

    // 並び替えたスポットの間に元の移動を挟んで保存する
    private fun saveOrder() {
        // Skips saving when the list still equals the loaded order element by element.
        if (originalEvents == events2.value) return

        // Works on a copy so this.schedule keeps its loaded events.
        val schedule = this.schedule.deepCopy()
        val events = mutableListOf<Event>()
        events2.value?.forEachIndexed { index, event ->
            events.add(event)

            // 移動したスポットとその1つ前のスポットの後ろの移動は追加しない
            if (index == movedIndex || index == movedIndex - 1) return@forEachIndexed

            // Only moves are re-inserted. For [A,m1,B,m2,C] with C moved to 0, the list [C,A,B]
            // becomes [C,A,m1,B,m2].
            nextEventMap[event]?.let { if (it.poi == null) events.add(it) }
        }
        schedule.events = events

        optimizeAndSaveScheduleDelegate.saveSchedule(planId, date, schedule, editable, false)
    }

    fun rebuildEventList() {
        // Empties the shared list first; if schedule.events is null, events2 stays empty and is
        // not set again.
        events2.value?.clear()
        originalEvents.clear()
        nextEventMap.clear()

        val scheduleEvents = schedule.events ?: return
        val events: MutableList<Event> = events2.value ?: mutableListOf()

        scheduleEvents.forEachIndexed { index, event ->
            if (event.poi == null) return@forEachIndexed

            originalEvents.add(event)
            events.add(event)

            val nextEvent = scheduleEvents.getOrNull(index + 1) ?: return@forEachIndexed
            nextEventMap[event] = nextEvent
        }
        // setValue must run on the main thread, where the subscribe callbacks are observed.
        events2.value = events
    }
}
