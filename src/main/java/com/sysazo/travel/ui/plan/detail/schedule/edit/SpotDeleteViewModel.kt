/*
 * Backs a screen where the user ticks spot events in one day's schedule and deletes them.
 * beginSelection seeds the schedule and first selection, then checks that the plan exists; if it
 * does, it loads the day's schedule and, once that load finishes, starts watching the plan's
 * last-update stream. Each update reloads the day unless the date changed, which emits dateChanged
 * instead. planId and date must be set before beginSelection. confirmDelete builds an edited copy
 * and hands it to the save delegate.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import app.collection.ScheduleSaveContract
import app.repository.PlanRepository
import app.util.Logger
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.contents.plan.Schedule
import java.time.LocalDate

class SpotDeleteViewModel(
    private val planRepository: PlanRepository,
    private val optimizeAndSaveScheduleDelegate: ScheduleSaveContract,
) : ViewModel(), ScheduleSaveContract by optimizeAndSaveScheduleDelegate {

    private val disposables = cm.b_2()

    lateinit var schedule: Schedule
    lateinit var planId: String
    lateinit var date: LocalDate

    /**
     * Holds the last plan-exists result and is passed to the save delegate; stays false if that
     * check reports false or fails.
     */
    private var needsOptimize = false
    /**
     * Each reload ends in observeLastUpdate, so this flag keeps the last-update subscription to a
     * single one.
     */
    private var lastUpdateRequested = false

    private val _scheduleChanged = MutableLiveData<Event2<Unit>>()
    val scheduleChanged: LiveData<Event2<Unit>> = _scheduleChanged

    private val _dateChanged = MutableLiveData<Event2<Unit>>()
    val dateChanged: LiveData<Event2<Unit>> = _dateChanged

    private val _done = MutableLiveData<Event2<Unit>>()
    val done: LiveData<Event2<Unit>> = _done

    var allEvents = listOf<Event>()
    val selectedEvents = mutableListOf<Event>()
    /**
     * Starts true because beginSelection always adds one event.
     */
    val mutableHasSelection = MutableLiveData(true)

    private fun verifyScheduleAvailable() {
        disposables.b(
            planRepository.checkPlanExists(planId)
                .m(bm.a_2.a())
                .r(
                    {
                        needsOptimize = it
                        if (it)
                            loadSchedule()
                    },
                    { Logger.error(Logger.getTag(SpotDeleteViewModel::class.java), it.message) }
                )
        )
    }

    private fun loadSchedule() {
        disposables.b(
            planRepository.fetchScheduleForDay(planId, date)
                .m(bm.a_2.a())
                .r(
                    {
                        if (hasScheduleChanged(it)) {
                            schedule = it
                            allEvents = it.events?.filter { it.poi != null }.orEmpty()
                            // Drops selections whose events are no longer in the reloaded list,
                            // matched by Event equality.
                            selectedEvents.retainAll(allEvents)
                            mutableHasSelection.value = selectedEvents.isNotEmpty()
                            _scheduleChanged.value = Event2(Unit)
                        }
                        observeLastUpdate()
                    },
                    { Logger.error(Logger.getTag(SpotDeleteViewModel::class.java), it.message) }
                )
        )
    }

    /**
     * Compares start and end times index by index, then the ordered poi lists. New events beyond
     * the old count compare against null. If the new events are null, only the poi lists decide.
     */
    private fun hasScheduleChanged(newSchedule: Schedule): Boolean {
        val origEvents = schedule.events
        val origPois = origEvents?.mapNotNull { it.poi }
        val newEvents = newSchedule.events
        val newPois = newEvents?.mapNotNull { it.poi }
        return newEvents?.withIndex()?.any { (index, event) ->
            val origEvent = origEvents?.getOrNull(index)
            (event.startTime != origEvent?.startTime) || (event.endTime != origEvent?.endTime)
        } ?: false || origPois != newPois
    }

    private fun observeLastUpdate() {
        if (lastUpdateRequested) return
        lastUpdateRequested = true
        disposables.b(
            planRepository.observePlanLastUpdate(planId)
                .p(bm.a_2.a())
                .v(
                    {
                        // A changed date ends up with dateChanged and no reload, since the loaded
                        // day no longer applies.
                        if (it.hasChangedDate) {
                            _dateChanged.value = Event2(Unit)
                            disposables.f()
                        } else {
                            loadSchedule()
                        }
                    },
                    { Logger.error(Logger.getTag(SpotDeleteViewModel::class.java), it.message) }
                )
        )
    }

    fun selectEvent(event: Event, checked: Boolean) {
        if (checked) {
            selectedEvents.add(event)
        } else {
            selectedEvents.remove(event)
        }
        mutableHasSelection.value = selectedEvents.isNotEmpty()
    }

    fun beginSelection(schedule: Schedule, event: Event) {
        this.schedule = schedule
        allEvents = schedule.events?.filter { it.poi != null }.orEmpty()
        // No duplicate check; selecting the same event twice would skew the size comparison in
        // confirmDelete.
        selectedEvents.add(event)
        verifyScheduleAvailable()
    }

    fun notifyDone() {
        _done.value = Event2(Unit)
    }

    override fun onCleared() {
        disposables.f()
        super.onCleared()
    }

    fun confirmDelete() {
        val newSchedule = schedule.deepCopy()
        val events = newSchedule.events?.toMutableList()
        // With null events nothing is saved.
        if (events != null) {
            // Equal sizes mean every spot is selected. Clearing the list also drops move events,
            // which allEvents never counts. Example: 4 spots, 4 selected, so the list becomes
            // empty.
            if (allEvents.size == selectedEvents.size) {
                events.clear()
            } else {
                selectedEvents.forEach {
                    events.remove(it)
                }
                // Example: 3 spots with 2 selected leaves 1, so moves go too.
                if (allEvents.size - selectedEvents.size == 1) {
                    // スポットが1件だけ残る場合は移動も削除する
                    events.removeIf {
                        it.move != null
                    }
                }
            }
            newSchedule.events = events
            optimizeAndSaveScheduleDelegate.optimizeAndSaveSchedule(planId, date, newSchedule, needsOptimize)
        }
    }
}
