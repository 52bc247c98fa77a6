/*
 * Backs a screen that edits one spot event in a day's schedule. It loads the schedule for a plan
 * and date and copies the chosen event's times, stay minutes, cost, memo, name and fixed flag into
 * LiveData for the view to bind to. On save, it writes those values back into a deep copy of the
 * schedule. The flow starts at initialize, which asks the repository whether the plan is
 * co-edited; that choice leads either to reloading the plan or to fetching the schedule directly,
 * and co-edited plans then start watching for later updates. The init block links start time, end
 * time and stay minutes, and derives cost validity and deletability. Saves and deletes go through
 * the ScheduleSaveContract delegate with the co-editing flag, while the click handlers only post
 * one-shot Event2 values for the view.
 */
package com.sysazo.travel.ui.plan.detail.schedule.poi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.constants.SpotEditAction
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.contents.plan.Poi
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel
import app.common.Event2
import app.common.UiResult
import app.repository.EventSender
import app.repository.PlanRepository
import app.collection.ScheduleSaveContract
import app.util.DistanceFormatter
import app.util.Logger
import bm.a_2
import disposables.b_2
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class EditPoiEventViewModel(
    private val planRepository: PlanRepository,
    private val eventLogRepository: EventSender,
    private val optimizeAndSaveScheduleDelegate: ScheduleSaveContract
) : ViewModel(), ScheduleSaveContract by optimizeAndSaveScheduleDelegate {
    /**
     * Chosen by the validation observers in init: a failing stay time selects STAY_MINUTES and a
     * failing cost selects COST.
     */
    enum class EditMode {
        STAY_MINUTES,
        COST
    }

    lateinit var planId: String
    lateinit var date: LocalDate
    /**
     * Index into schedule.events for the edited event; set only by initialize and used for every
     * lookup, neighbour check, save and delete.
     */
    var eventIndex: Int = 0
        private set

    // 編集中のスポット以外の費用の合計
    private var costDelta: Int = 0
    /**
     * True when eventIndex is 0; it forces the deletable flag to true unless the spot is linked to
     * the previous move.
     */
    private var isFirstEvent: Boolean = false
    /**
     * When true at load time, loadEventFields posts a move request once the fields are filled.
     */
    private var shouldNavigate: Boolean = false
    /**
     * Stored and read back through isPendingSave; nothing in this class acts on it.
     */
    private var pendingSave: Boolean = false
    /**
     * Last fetched schedule; save and delete work on deep copies, so this stays the unedited
     * baseline that saveEdit compares against.
     */
    private var schedule: Schedule? = null
    /**
     * POI seen on the first successful fetch; later fetches compare its code to detect that the
     * event at eventIndex now holds another spot.
     */
    var poi: Poi? = null
    var editMode: EditMode = EditMode.STAY_MINUTES

    private val compositeDisposable = b_2()

    private val _eventResult = MutableLiveData<UiResult<Event>>()
    val eventResultLive: LiveData<UiResult<Event>> = _eventResult

    private val _deleteRequest = MutableLiveData<Event2<Unit>>()
    val deleteRequestLive: LiveData<Event2<Unit>> = _deleteRequest

    private val _albumRequest = MutableLiveData<Event2<Unit>>()
    val albumRequestLive: LiveData<Event2<Unit>> = _albumRequest

    private val _cancelRequest = MutableLiveData<Event2<Unit>>()
    val cancelRequestLive: LiveData<Event2<Unit>> = _cancelRequest

    private val _reserveRequest = MutableLiveData<Event2<Unit>>()
    val reserveRequestLive: LiveData<Event2<Unit>> = _reserveRequest

    private val _moveRequest = MutableLiveData<Event2<Unit>>()
    val moveRequestLive: LiveData<Event2<Unit>> = _moveRequest

    private val _routeRequest = MutableLiveData<Event2<Unit>>()
    val routeRequestLive: LiveData<Event2<Unit>> = _routeRequest

    private val _detailRequest = MutableLiveData<Event2<Unit>>()
    val detailRequestLive: LiveData<Event2<Unit>> = _detailRequest

    private val _editRequest = MutableLiveData<Event2<Unit>>()
    val editRequestLive: LiveData<Event2<Unit>> = _editRequest

    private val _spotRequest = MutableLiveData<Event2<Unit>>()
    val spotRequestLive: LiveData<Event2<Unit>> = _spotRequest

    private val _dialogRequest = MutableLiveData<Event2<Unit>>()
    val dialogRequestLive: LiveData<Event2<Unit>> = _dialogRequest

    private val _snackbarMessage = MutableLiveData<Event2<Int>>()
    val snackbarMessageLive: LiveData<Event2<Int>> = _snackbarMessage

    private val _editingAllowed = MutableLiveData<Event2<Boolean>>()
    val editingAllowedLive: LiveData<Event2<Boolean>> = _editingAllowed

    private val _costCheckRequest = MutableLiveData<Event2<Unit>>()
    val costCheckRequestLive: LiveData<Event2<Unit>> = _costCheckRequest

    private val _memoRequest = MutableLiveData<Event2<Unit>>()
    val memoRequestLive: LiveData<Event2<Unit>> = _memoRequest

    val stayTimeValid = MutableLiveData<Boolean>()
    val costLimitOk = MutableLiveData<Boolean>()
    val cost = MutableLiveData<Int?>()
    val fixed = MutableLiveData<Boolean>()
    val startTime = MutableLiveData<OffsetDateTime>()
    /**
     * A mediator so it can follow startTime through the source added in init.
     */
    val endTime = MediatorLiveData<OffsetDateTime>()
    val stayTime = MutableLiveData<Long>()
    /**
     * True only when both the stay-time and cost checks pass; a check that has not run yet counts
     * as passing.
     */
    val costValid = MediatorLiveData<Boolean>()
    val deletable = MediatorLiveData<Boolean>()
    val canEditTime = MutableLiveData<Boolean>()
    val spotName = MutableLiveData<String?>()
    val memo = MutableLiveData<String?>()

    init {
        // 次の移動と連動している場合は終了時刻を固定して滞在時間を、それ以外は滞在時間から終了時刻を求める
        endTime.addSource(startTime) { time ->
            if (isLinkedToNextMove()) {
                // End time stays pinned to the next move, so stay minutes are recomputed: a start
                // moved to 10:00 with end 11:30 gives 90; nothing happens while endTime is unset.
                stayTime.value = ChronoUnit.MINUTES.between(time, endTime.value ?: return@addSource)
            } else {
                // Stay minutes fall back to 1 when unset; for example, a start of 09:00 with a
                // stay of 45 gives an end of 09:45.
                endTime.value = startTime.value?.plusMinutes(stayTime.value ?: 1L)
            }
        }

        costValid.addSource(stayTime) {
            // A negative stay means the end is before the start; an unset stay counts as -1, so it
            // is invalid.
            stayTimeValid.value = (it ?: -1L) >= 0L
            editMode = if (stayTimeValid.value != true) EditMode.STAY_MINUTES else EditMode.COST
            costValid.value = (stayTimeValid.value ?: true) && (costLimitOk.value ?: true)
        }
        costValid.addSource(cost) {
            // For example, if other spots total 99,990,000 and this cost is 20,000, the sum
            // exceeds 100,000,000 and the check fails; a null cost counts as 0.
            costLimitOk.value = (it ?: 0) + costDelta <= 100_000_000
            editMode = if (costLimitOk.value != true) EditMode.COST else EditMode.STAY_MINUTES
            costValid.value = (costLimitOk.value ?: true) && (stayTimeValid.value ?: true)
        }

        // 予約済みの移動と連動するスポットや最初のスポットは固定扱いにする
        deletable.addSource(fixed) {
            // Same rule as loadEventFields: a link to the previous move gives false, the first
            // event or a next-move link gives true, and otherwise the value follows fixed.
            deletable.value = if (isLinkedToPrevMove()) {
                false
            } else if (isFirstEvent || isLinkedToNextMove()) {
                true
            } else {
                it
            }
        }
    }

    /**
     * Sums the cost of every POI in the plan and subtracts this spot's current cost, so costDelta
     * holds only the other spots' total. It relies on cost already being loaded, which is why
     * fetchSchedule calls it after loadEventFields. On failure, costDelta keeps its previous value
     * and the error is logged.
     */
    private fun updateCostDelta() {
        compositeDisposable.b(
            planRepository.fetchPois(planId).m(a_2.a()).r(
                { pois ->
                    val eventCost = cost.value ?: 0

                    costDelta = pois.sumOf { it.cost ?: 0 } - eventCost
                },
                {
                    Logger.error(Logger.getTag(EditPoiEventViewModel::class.java), it.message)
                }
            )
        )
    }

    override fun onCleared() {
        super.onCleared()

        compositeDisposable.f()
    }

    fun onAlbumClicked() {
        // Records the album tap in the event log before posting the request.
        eventLogRepository.sendEvent(R.string.td_category_album, R.string.td_action_album_spot)
        _albumRequest.value = Event2(Unit)
    }

    fun onCancelClicked() {
        _cancelRequest.value = Event2(Unit)
    }

    fun onRouteClicked() {
        _routeRequest.value = Event2(Unit)
    }

    fun onMoveTimeClicked() {
        _moveRequest.value = Event2(Unit)
    }

    fun onDetailClicked() {
        _detailRequest.value = Event2(Unit)
    }

    fun onSpotClicked() {
        _spotRequest.value = Event2(Unit)
    }

    fun onReserveClicked() {
        _reserveRequest.value = Event2(Unit)
    }

    fun onEditClicked() {
        _editRequest.value = Event2(Unit)
    }

    fun onDeleteClicked() {
        _deleteRequest.value = Event2(Unit)
    }

    fun onMemoClicked() {
        _memoRequest.value = Event2(Unit)
    }

    fun onCloseClicked() {
        _dialogRequest.value = Event2(Unit)
    }

    fun onSaveClicked() {
        saveEdit()
    }

    /**
     * If the spot is linked to the next move, the end is fixed and the start moves: an end of
     * 12:00 with 30 minutes gives a start of 11:30, which also recomputes stayTime through init.
     * Otherwise the end is set from the start.
     */
    fun shiftEventTime(minutes: Int) {
        if (isLinkedToNextMove()) {
            startTime.value = (endTime.value ?: return).minusMinutes(minutes.toLong())
        } else {
            endTime.value = (startTime.value ?: return).plusMinutes(minutes.toLong())
        }
    }

    // 編集保存処理
    private fun saveEdit() {
        // Copies first so this.schedule stays unchanged for the comparisons below; this returns
        // early if no schedule or event is loaded.
        val schedule = this.schedule?.deepCopy() ?: return
        val events = schedule.events?.toMutableList() ?: return
        val currentEvent = currentEvent() ?: return

        val editedEvent = currentEvent.deepCopy()

        editedEvent.startTime =
            startTime.value?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        editedEvent.endTime = endTime.value?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        // Stay minutes are narrowed to Int, and an unset value is saved as 0.
        editedEvent.poi?.stayTime = stayTime.value?.toInt() ?: 0
        editedEvent.poi?.isFixed = fixed.value ?: false
        editedEvent.poi?.memo = memo.value
        editedEvent.poi?.cost = cost.value
        editedEvent.poi?.editedName = spotName.value

        // These fields change timing or fixing, so any difference among them needs the optimizing
        // save further down.
        if (currentEvent.startTime == editedEvent.startTime && currentEvent.endTime == editedEvent.endTime && currentEvent.poi?.stayTime == editedEvent.poi?.stayTime && currentEvent.poi?.isFixed == editedEvent.poi?.isFixed && currentEvent.poi?.editedName == editedEvent.poi?.editedName
        ) {
            if (currentEvent.poi?.memo == editedEvent.poi?.memo && currentEvent.poi?.cost == editedEvent.poi?.cost) {
                // Nothing changed at all, so the view is asked to run its cost check instead of
                // saving.
                _costCheckRequest.value = Event2(Unit)
                return
            }

            // メモと費用のみの変更は最適化せずに保存する
            events[eventIndex] = editedEvent
            schedule.events = events

            // The isCoediting flag is the one last set by checkCoediting or reloadPlan.
            optimizeAndSaveScheduleDelegate.saveSchedule(planId, date, schedule, isCoediting)
            return
        }

        // Only spots without a reservation get an operation type: POI_FIX when now fixed and
        // POI_FIX_CANCEL otherwise; reserved spots send null.
        editedEvent.operationType = if (currentEvent.poi?.rsvId == null) {
            (if (editedEvent.poi?.isFixed == true) SpotEditAction.POI_FIX else SpotEditAction.POI_FIX_CANCEL).value
        } else {
            null
        }

        events[eventIndex] = editedEvent
        schedule.events = events

        optimizeAndSaveScheduleDelegate.optimizeAndSaveSchedule(planId, date, schedule, isCoediting)
    }

    fun deleteEvent() {
        val schedule = this.schedule?.deepCopy() ?: return
        val events = schedule.events?.toMutableList() ?: return

        // A single event leaves an empty day.
        if (events.size == 1) {
            events.clear()
        } else if (events.size == 3) {
            events.removeAt(eventIndex)
            events.removeAt(eventIndex / 2)
        } else {
            // Any other size removes just this event; an empty list is left as it is.
            if (this.schedule?.events?.isNotEmpty() == true) {
                events.removeAt(eventIndex)
            }
        }

        schedule.events = events

        optimizeAndSaveScheduleDelegate.optimizeAndSaveSchedule(planId, date, schedule, isCoediting)
    }

    /**
     * True only when the spot has a reservation id, its reservation type is public transport, and
     * the previous event's move carries the same id; an index out of range gives false.
     */
    private fun isLinkedToPrevMove(): Boolean {
        val currentEvent = currentEvent() ?: return false
        val poiRsvId = currentEvent.poi?.rsvId ?: return false
        if (!ReservationType2.findByCode(currentEvent.poi?.rsvType).isPublicTransport()) return false

        val prevEvent = schedule?.events?.getOrNull(eventIndex - 1)
        return prevEvent?.move?.rsvId == poiRsvId
    }

    /**
     * Same check as isLinkedToPrevMove against the following event; when true, the end time is
     * treated as fixed by the move.
     */
    private fun isLinkedToNextMove(): Boolean {
        val currentEvent = currentEvent() ?: return false
        val poiRsvId = currentEvent.poi?.rsvId ?: return false
        if (!ReservationType2.findByCode(currentEvent.poi?.rsvType).isPublicTransport()) return false

        val nextPoi = schedule?.events?.getOrNull(eventIndex + 1)
        return nextPoi?.move?.rsvId == poiRsvId
    }

    /**
     * Set from the plan status and then from the first item of the plan list in reloadPlan; every
     * save passes it on.
     */
    private var isCoediting = false

    /**
     * A failed status check still fetches the schedule, with isCoediting left as it was, so the
     * screen can load.
     */
    private fun checkCoediting() {
        compositeDisposable.b(
            planRepository.getPlanStatus(planId).m(a_2.a()).r(
                {
                    isCoediting = it
                    if (it) {
                        reloadPlan()
                    } else {
                        fetchSchedule()
                    }
                },
                {
                    fetchSchedule()
                    Logger.error(Logger.getTag(EditPoiEventViewModel::class.java), it.message)
                }
            )
        )
    }

    /**
     * Reads isCoediting from the first plan item and defaults to false for an empty list. The
     * chain also refetches the schedule and posts editing as not allowed; editing is posted as
     * allowed only while lastUpdateRequested is false.
     */
    private fun reloadPlan() {
        compositeDisposable.b(
            planRepository.fetchOwnPlanList(planId).m(a_2.a())
                .f {
                    if (!lastUpdateRequested) {
                        _editingAllowed.value = Event2(true)
                    }
                }
                .d {
                    fetchSchedule()
                    _editingAllowed.value = Event2(false)
                }
                .r(
                    { response ->
                        isCoediting = response.items?.firstOrNull()?.isCoediting ?: false
                    },
                    {
                        Logger.error(Logger.getTag(EditPoiEventViewModel::class.java), it.message)
                    }
                )
        )
    }

    /**
     * Set once checkLastUpdate starts; it blocks a second observation and stops fetchSchedule and
     * reloadPlan from posting Idle or an editing-allowed value afterwards.
     */
    private var lastUpdateRequested = false

    /**
     * A changed date shows a snackbar message and calls compositeDisposable.f(); any other
     * reported update reloads the plan, which fetches the schedule again.
     */
    private fun checkLastUpdate() {
        if (lastUpdateRequested) return
        lastUpdateRequested = true

        compositeDisposable.b(
            planRepository.observePlanLastUpdate(planId).p(a_2.a()).v(
                {
                    if (it.hasChangedDate) {
                        _snackbarMessage.value =
                            Event2(R.string.trip_coediting_changed_date_message)

                        compositeDisposable.f()
                    } else {
                        reloadPlan()
                    }
                },
                {
                    Logger.error(Logger.getTag(PlanDetailViewModel::class.java), it.message)
                }
            )
        )
    }

    /**
     * Must be called before anything reads planId or date, since both are lateinit.
     */
    fun initialize(planId: String, date: LocalDate, eventIndex: Int) {
        this.planId = planId
        this.date = date
        this.eventIndex = eventIndex
        this.isFirstEvent = eventIndex == 0

        checkCoediting()
    }

    /**
     * Null until a schedule is fetched, or when eventIndex is outside the event list.
     */
    fun currentEvent(): Event? {
        val schedule = schedule ?: return null
        val events = schedule.events ?: return null

        return events.getOrNull(eventIndex)
    }

    /**
     * For example, 09:00 to 10:30 passes 90 minutes to the formatter; this returns null until both
     * times are loaded.
     */
    fun durationText(): String? {
        val start = startTime.value ?: return null
        val end = endTime.value ?: return null
        val duration = Duration.between(start, end).toMinutes().toInt()

        return DistanceFormatter.formatDuration(duration)
    }

    /**
     * Setting the value triggers the cost-limit check registered in init.
     */
    fun setCost(cost: Int?) {
        this.cost.value = cost
    }

    fun setMemo(memo: String?) {
        this.memo.value = memo
    }

    fun setShouldNavigate(shouldNavigate: Boolean) {
        this.shouldNavigate = shouldNavigate
    }

    fun setPendingSave(pendingSave: Boolean) {
        this.pendingSave = pendingSave
    }

    fun isPendingSave() = pendingSave

    /**
     * Returns early, leaving later fields untouched, when the event lacks a start or end time.
     * Stay minutes come from the two times, and a missing cost becomes 0. canEditTime is false
     * when the end is pinned to the next move.
     */
    private fun loadEventFields() {
        startTime.value = OffsetDateTime.parse(currentEvent()?.startTime ?: return)
        endTime.value = OffsetDateTime.parse(currentEvent()?.endTime ?: return)
        stayTime.value = ChronoUnit.MINUTES.between(startTime.value, endTime.value)
        spotName.value = currentEvent()?.poi?.spotName
        cost.value = currentEvent()?.poi?.cost ?: 0
        memo.value = currentEvent()?.poi?.memo
        fixed.value = currentEvent()?.poi?.isFixed
        deletable.value = if (isLinkedToPrevMove()) {
            false
        } else {
            isFirstEvent || fixed.value == true || isLinkedToNextMove()
        }
        canEditTime.value = !isLinkedToNextMove()

        if (shouldNavigate) {
            _moveRequest.value = Event2(Unit)
        }
    }

    /**
     * Stores the schedule, and on the first success records the POI. If the event at eventIndex
     * still holds a POI with the same code, it loads the fields and cost total and reports
     * success; co-edited plans then begin watching for updates. Otherwise it reports an error,
     * with a changed-spot message for co-edited plans.
     */
    fun fetchSchedule() {
        compositeDisposable.b(
            planRepository.fetchSchedule(planId, date)
                .m(a_2.a())
                .f {
                    if (!lastUpdateRequested) {
                        _eventResult.value = UiResult.Idle
                    }
                }
                .r(
                    { schedule ->
                        this.schedule = schedule

                        val event = schedule.events?.getOrNull(eventIndex)
                        val poi = event?.poi

                        if (this.poi == null) {
                            this.poi = poi
                        }

                        if (poi != null && poi.code == this.poi?.code) {
                            loadEventFields()
                            updateCostDelta()
                            _eventResult.value = UiResult.Success(event)

                            if (isCoediting) {
                                checkLastUpdate()
                            }
                        } else {
                            _eventResult.value = UiResult.Error(
                                if (isCoediting) {
                                    R.string.trip_coediting_changed_spot_message
                                } else {
                                    R.string.cmn_server_error_message
                                }
                            )
                        }
                    },
                    { e ->
                        Logger.error(
                            Logger.getTag(EditPoiEventViewModel::class.java),
                            e.message
                        )
                        // Maps the failure to a message through ApiError's error type.
                        _eventResult.value = UiResult.Error(ApiError(e).errorType.messageId)
                    }
                )
        )
    }

    /**
     * Null when no event is loaded or the event has no POI or name.
     */
    fun getPoiName() = currentEvent()?.poi?.name?.get()

    companion object {
    }
}
