/*
 * Drives the insert-position screen for one plan day in two modes. With a spot set it adds that
 * spot; with a moving event and its source date set it moves that event here; the moving event is
 * checked first. initialize must run before anything else, since it sets the lateinit plan id and
 * date and starts loading the day. The loaded schedule is kept and turned into the list of spots
 * and selectors the adapter shows. Adapter callbacks record the chosen selector's eventIndex in
 * insertIndex, then either save at once or post an event so the screen can ask for a time or a
 * stay length. insertSchedule and insertScheduleWithDuration then add the spot with those values.
 * Every edit works on a deep copy and goes through save, which reports into one of three result
 * LiveData.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import app.common.UiResult
import app.repository.PlanRepository
import app.util.Logger
import com.sysazo.travel.constants.PlanItemType
import com.sysazo.travel.data.local.ScheduleInsertPositionListItem
import com.sysazo.travel.data.local.ScheduleInsertPositionListItem.Type
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.widget.LoadingStateHolder
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Lists the places of one plan day where a spot can be added or an event moved to, and saves the
 * day once a place (and, for the first and last places, a time) is chosen.
 */
class SelectInsertPositionViewModel(
    private val planRepository: PlanRepository
) : ViewModel(), ScheduleInsertPositionAdapter.ScheduleEditCallback {

    val loadingStateHolder = LoadingStateHolder()

    /**
     * Set only by initialize; reading either one before that throws.
     */
    lateinit var planId: String
    lateinit var planDate: LocalDate

    /**
     * A non-null spot puts the screen in add mode; when it is null, insertSchedule moves the event
     * instead.
     */
    private var spot: SpotData? = null
    val addSpot: SpotData?
        get() = spot

    /**
     * When set, every insert callback moves this event instead of adding the spot. It also needs
     * moveFromDate, or insertMovedEvent does nothing.
     */
    private var movingEvent: Event? = null
    val moveEvent: Event?
        get() = movingEvent

    private var moveFromDate: LocalDate? = null

    private var newPlan = false
    val isNewPlan: Boolean
        get() = newPlan

    val isSetStayTime = MutableLiveData(false)
    val isStaySpot = MutableLiveData(false)

    private val mutableInsertPositionList = MutableLiveData<List<ScheduleInsertPositionListItem>>()
    val insertPositionList: LiveData<List<ScheduleInsertPositionListItem>> = mutableInsertPositionList

    /**
     * The adapter position of the row just handled. It is posted only after a selector was
     * dispatched, never for a spot row.
     */
    private val mutableUpdatedItemPosition = MutableLiveData<Event2<Int>>()
    val updatedItemPosition: LiveData<Event2<Int>> = mutableUpdatedItemPosition

    private val mutableSpotAddedEvent = MutableLiveData<Event2<Unit>>()
    val spotAddedEvent: LiveData<Event2<Unit>> = mutableSpotAddedEvent

    /**
     * Carries the selector's stay time to seed a stay-length dialog.
     */
    private val mutableDurationDialogEvent = MutableLiveData<Event2<Int>>()
    val durationDialogEvent: LiveData<Event2<Int>> = mutableDurationDialogEvent

    /**
     * Carries the first selector with the picked times in place of its stored ones.
     */
    private val mutableStayTimeSettingEvent = MutableLiveData<Event2<ScheduleInsertPositionListItem>>()
    val stayTimeSettingEvent: LiveData<Event2<ScheduleInsertPositionListItem>> = mutableStayTimeSettingEvent

    private val mutableStaySpotSettingEvent = MutableLiveData<Event2<ScheduleInsertPositionListItem>>()
    val staySpotSettingEvent: LiveData<Event2<ScheduleInsertPositionListItem>> = mutableStaySpotSettingEvent

    private val mutableChangedPlanDateEvent = MutableLiveData<Event2<Unit>>()
    val changedPlanDateEvent: LiveData<Event2<Unit>> = mutableChangedPlanDateEvent

    private val mutableScheduleResult = MutableLiveData<UiResult<Schedule>>()
    val scheduleResult: LiveData<UiResult<Schedule>> = mutableScheduleResult

    private val mutableUpdateResult = MutableLiveData<UiResult<Unit>>()
    val updateResult: LiveData<UiResult<Unit>> = mutableUpdateResult

    private val mutableSaveResult = MutableLiveData<UiResult<Unit>>()
    val saveResult: LiveData<UiResult<Unit>> = mutableSaveResult

    private val mutableAddSpotResult = MutableLiveData<UiResult<Unit>>()
    val addSpotResult: LiveData<UiResult<Unit>> = mutableAddSpotResult

    private val disposables = cm.b_2()

    /**
     * The last loaded or exchanged day. Edits deep-copy it, so a failed save leaves it unchanged.
     */
    private var schedule: Schedule? = null

    /** Index in the day's events at which the new or moved event goes. */
    private var insertIndex = 0

    fun initialize(planId: String, planDate: LocalDate) {
        this.planId = planId
        this.planDate = planDate
        // The fetch completes later. Until it does, schedule is null, and each insert or exchange
        // returns without saving.
        loadSchedule()
        observeLastUpdate()
    }

    fun setAddSpot(spot: SpotData?) {
        this.spot = spot
    }

    fun setNewPlan(newPlan: Boolean) {
        this.newPlan = newPlan
    }

    fun setFromDate(date: LocalDate?) {
        moveFromDate = date
    }

    fun setMoveEvent(event: Event?) {
        movingEvent = event
    }

    private fun loadSchedule() {
        disposables.b(
            planRepository.fetchSchedule(planId, planDate)
                .m(bm.a_2.a())
                .f { mutableScheduleResult.value = UiResult.Idle }
                .r({
                    // The fetched day becomes the base for every later copy, and the list is
                    // rebuilt from it.
                    schedule = it
                    mutableScheduleResult.value = UiResult.Success(it)
                    mutableInsertPositionList.value = buildPositions(it)
                }, {
                    // A failure is turned into a message id through ApiError.
                    mutableScheduleResult.value = UiResult.Error(ApiError(it).errorType.messageId)
                })
        )
    }

    private fun observeLastUpdate() {
        disposables.b(
            planRepository.observePlanLastUpdate(planId)
                .p(bm.a_2.a())
                .v({
                    // Only a changed date is passed on; other plan updates are ignored here.
                    if (it.hasChangedDate) mutableChangedPlanDateEvent.value = Event2(Unit)
                }, {
                    Logger.error(Logger.getTag(SelectInsertPositionViewModel::class.java), it.message)
                })
        )
    }

    /**
     * A first selector before the first spot, then each spot followed by a selector; the one
     * after the last spot is the last selector. eventIndex of a selector is where an event put
     * there goes in the day's events.
     */
    private fun buildPositions(schedule: Schedule): List<ScheduleInsertPositionListItem> {
        val events = schedule.events.orEmpty()
        // Only POINT events get rows. Moves sit between them and only lend their distance to the
        // selector after a spot.
        val points = events.withIndex().filter { it.value.eventType == PlanItemType.POINT.code }
        // With no spot, the day defaults to 10:00, so the first selector spans 9:00 to 10:00 with
        // eventIndex 0.
        val firstStart = points.firstOrNull()?.value?.startTime.toLocalDateTime()
            ?: planDate.atTime(10, 0)
        val items = mutableListOf(
            ScheduleInsertPositionListItem(
                Type.SELECTOR_FIRST, firstStart.minusHours(1), firstStart, eventIndex = 0
            )
        )
        points.forEachIndexed { n, (index, event) ->
            val start = event.startTime.toLocalDateTime()
            val end = event.endTime.toLocalDateTime()
            items += ScheduleInsertPositionListItem(
                Type.POINT, start, end, event.poi?.stayTime ?: 0, event.poi, index
            )
            val next = points.getOrNull(n + 1)?.value
            // A selector's eventIndex is the index just after its spot. For example, events [P, M,
            // P] yield FIRST(0), POINT(0), SELECTOR(1, distance of M), POINT(2), LAST(3, distance
            // 0); the last selector ends one hour after its spot.
            items += ScheduleInsertPositionListItem(
                if (next == null) Type.SELECTOR_LAST else Type.SELECTOR,
                end,
                next?.startTime.toLocalDateTime() ?: end?.plusHours(1),
                eventIndex = index + 1,
                distance = events.getOrNull(index + 1)?.move?.distance ?: 0
            )
        }
        return items
    }

    override fun onTimeRangeSelected(startTime: LocalDateTime?, endTime: LocalDateTime?) {
        // This always inserts at the first selector, index 0, whichever row raised it. With no
        // list loaded, nothing happens.
        val item = mutableInsertPositionList.value?.firstOrNull { it.type == Type.SELECTOR_FIRST }
            ?: return
        insertIndex = item.eventIndex
        if (movingEvent != null) {
            insertMovedEvent(startTime, endTime)
        } else {
            mutableStayTimeSettingEvent.value = Event2(item.copy(start = startTime, end = endTime))
        }
    }

    override fun onItemInserted(item: ScheduleInsertPositionListItem, position: Int) {
        insertIndex = item.eventIndex
        if (movingEvent != null) {
            insertMovedEvent()
        } else {
            // Asks the screen for a stay length, seeded with the selector's stayTime.
            mutableDurationDialogEvent.value = Event2(item.stayTime)
        }
    }

    override fun onItemClicked(item: ScheduleInsertPositionListItem?) {
        item ?: return
        insertIndex = item.eventIndex
        if (movingEvent != null) {
            insertMovedEvent()
        } else {
            mutableStaySpotSettingEvent.value = Event2(item)
        }
    }

    override fun onItemSelected(item: ScheduleInsertPositionListItem?, position: Int) {
        item ?: return
        // Spot rows return here, before the position event is posted.
        when (item.type) {
            Type.SELECTOR_FIRST -> onTimeRangeSelected(item.start, item.end)
            Type.SELECTOR -> onItemInserted(item, position)
            Type.SELECTOR_LAST -> onItemClicked(item)
            else -> return
        }
        mutableUpdatedItemPosition.value = Event2(position)
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // A drop onto a row counts as selecting that row; positions outside the list are ignored.
        val item = mutableInsertPositionList.value?.getOrNull(toPosition) ?: return
        onItemSelected(item, toPosition)
    }

    /**
     * Swaps the spots shown at the two positions and saves the day.
     */
    override fun onItemsExchanged(fromPosition: Int, toPosition: Int) {
        val list = mutableInsertPositionList.value ?: return
        // Both rows must be spots; a selector at either end cancels the swap.
        val from = list.getOrNull(fromPosition)?.takeIf { it.type == Type.POINT } ?: return
        val to = list.getOrNull(toPosition)?.takeIf { it.type == Type.POINT } ?: return
        val copied = schedule?.deepCopy() ?: return
        val events = copied.events ?: return
        // The right side reads events[to], then also writes events[from] into events[to], and the
        // assignment stores the old events[to] in events[from].
        events[from.eventIndex] = events[to.eventIndex].also { events[to.eventIndex] = events[from.eventIndex] }
        // Only a successful save replaces schedule and rebuilds the list, so a failure keeps the
        // old order.
        save(listOf(copied), mutableUpdateResult) {
            schedule = copied
            mutableInsertPositionList.value = buildPositions(copied)
        }
    }

    /**
     * Puts the spot in with the given stay (minutes) and no fixed time.
     */
    fun insertScheduleWithDuration(duration: Int) {
        val spot = spot ?: return
        // The stay is in minutes, and no start time is passed to Event.
        insertSpot(Event(spot).apply { poi?.stayTime = duration })
    }

    /**
     * Puts the spot (or the moved event) in from start to end.
     */
    fun insertSchedule(item: ScheduleInsertPositionListItem?, start: LocalDateTime, end: LocalDateTime) {
        // A null item keeps the insertIndex set by the earlier callback.
        item?.let { insertIndex = it.eventIndex }
        val spot = spot
        // Without a spot, the call moves the event with the chosen times.
        if (spot == null) {
            insertMovedEvent(start, end)
            return
        }
        insertSpot(Event(spot, start).apply {
            endTime = end.format()
            // The stay follows the range; for example, 10:00 to 11:30 gives 90 minutes.
            poi?.stayTime = Duration.between(start, end).toMinutes().toInt()
        })
    }

    private fun insertSpot(event: Event) {
        // schedule itself is not replaced after this save; success is only signalled through
        // spotAddedEvent.
        val copied = schedule?.deepCopy() ?: return
        copied.events = insertEvent(copied.events, event)
        save(listOf(copied), mutableAddSpotResult) {
            mutableSpotAddedEvent.value = Event2(Unit)
        }
    }

    /**
     * Takes the moved event out of its day and puts it in this one; both days are saved together.
     */
    private fun insertMovedEvent(start: LocalDateTime? = null, end: LocalDateTime? = null) {
        val event = movingEvent ?: return
        val fromDate = moveFromDate ?: return
        // Missing times keep the event's own start and end.
        val moved = event.deepCopy(
            startTime = start?.format() ?: event.startTime,
            endTime = end?.format() ?: event.endTime
        )
        if (fromDate == planDate) {
            val copied = schedule?.deepCopy() ?: return
            // Removed positions below insertIndex shift it down. For example, moving P0 of [P0,
            // M1, P2, M3, P4] to index 5 removes positions 0 and 1, so the event goes in at 3 and
            // the day becomes [P2, M3, P4, P0].
            copied.events?.let { events -> insertIndex -= removeWithItsMove(events, event).count { it < insertIndex } }
            copied.events = insertEvent(copied.events, moved)
            save(listOf(copied), mutableSaveResult) {}
            return
        }
        disposables.b(
            planRepository.fetchSchedule(planId, fromDate)
                .m(bm.a_2.a())
                .r({ fromSchedule ->
                    val source = fromSchedule.deepCopy()
                    // On another day, insertIndex stays as chosen, because removing from the
                    // source day does not shift this day's events.
                    source.events?.let { removeWithItsMove(it, event) }
                    // With no loaded day, nothing is saved and saveResult stays as it was.
                    val target = schedule?.deepCopy() ?: return@r
                    target.events = insertEvent(target.events, moved)
                    // Both days go in one save call.
                    save(listOf(source, target), mutableSaveResult) {}
                }, {
                    mutableSaveResult.value = UiResult.Error(ApiError(it).errorType.messageId)
                })
        )
    }

    /**
     * The event leaves its day with the move after it, or, for the day's last spot, the move
     * before it, so no move is left without a spot at one end. Returns the positions the removed
     * items held.
     */
    private fun removeWithItsMove(events: MutableList<Event>, event: Event): List<Int> {
        // The event is found with indexOf, that is by equals, in the copied list; when no element
        // matches, nothing is removed.
        val index = events.indexOf(event)
        if (index < 0) return emptyList()
        events.removeAt(index)
        // After the removal, the following item has slid down to index, so index checks the move
        // after and index - 1 the move before.
        val move = if (events.getOrNull(index)?.eventType == PlanItemType.MOVE.code) index else index - 1
        if (events.getOrNull(move)?.eventType != PlanItemType.MOVE.code) return listOf(index)
        events.removeAt(move)
        // The move after sat at index + 1 before the first removal. For example, from [P0, M1,
        // P2], removing P2 leaves [P0] and returns [2, 1], removing P0 returns [0, 1], and
        // removing a lone spot returns [0].
        return listOf(index, if (move == index) index + 1 else move)
    }

    /**
     * The move that followed the event before the insert position is dropped, as its route no
     * longer holds; saving works the routes out again.
     */
    private fun insertEvent(events: MutableList<Event>?, event: Event): MutableList<Event> {
        // A day with no events list starts a new one; otherwise the given list is changed in place
        // and returned.
        val list = events ?: mutableListOf()
        // The index is clamped, so an insertIndex of 7 on a list of 5 appends.
        val index = insertIndex.coerceIn(0, list.size)
        // For example, [P0, M1, P2] with index 1 drops M1, and the event takes its place, giving
        // [P0, E, P2].
        if (list.getOrNull(index)?.eventType == PlanItemType.MOVE.code) list.removeAt(index)
        list.add(index, event)
        return list
    }

    /**
     * All schedules go in one saveSchedules call; onSaved runs only after success, right after
     * result is set to Success.
     */
    private fun save(schedules: List<Schedule>, result: MutableLiveData<UiResult<Unit>>, onSaved: () -> Unit) {
        disposables.b(
            planRepository.saveSchedules(planId, schedules)
                .m(bm.a_2.a())
                .f { result.value = UiResult.Idle }
                .r({
                    result.value = UiResult.Success(Unit)
                    onSaved()
                }, {
                    result.value = UiResult.Error(ApiError(it).errorType.messageId)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    /**
     * Drops the offset without converting, so the wall-clock time is kept; null gives null.
     */
    private fun String?.toLocalDateTime(): LocalDateTime? =
        this?.let { OffsetDateTime.parse(it).toLocalDateTime() }

    /**
     * Writes the time with a +09:00 offset, so 10:30 appears as T10:30:00+09:00; toLocalDateTime
     * reads such strings back to the same time.
     */
    private fun LocalDateTime.format(): String =
        atOffset(ZoneOffset.ofHours(9)).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
