/*
 * Backs a pager of alternative routes for one move event between two schedule spots, or for a
 * route link opened without a plan. In edit mode it fetches the day's schedule and takes the spots
 * around eventIndex as start and goal, with the departure's end time as start time. It then
 * searches routes and groups them by search type into tabs; outside edit mode it first checks plan
 * existence and coediting status, and those paths also end in fetchSchedule. While coediting, plan
 * updates trigger refetches that stop with a message if the neighbouring spots or the date
 * changed. Confirming writes the chosen route's move event into a copy of the schedule and hands
 * it to the delegate to optimize and save.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.constants.ConfigRouteSearchType
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.constants.PlanMoveError
import com.sysazo.travel.data.local.ExternalRouteSearchParameters
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.plan.Poi
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.data.server.contents.route.RouteItem
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingStateHolder
import app.common.Event2 as SingleEvent
import app.common.UiResult
import app.collection.ScheduleSaveContract
import java.time.LocalDate
import app.repository.EventSender
import app.repository.PlanRepository
import app.repository.UserSessionApi
import app.util.Logger

class RouteDetailPagerViewModel(
    private val delegate: ScheduleSaveContract,
    private val accountRepository: UserSessionApi,
    private val planRepository: PlanRepository,
    private val eventLogRepository: EventSender
) : ViewModel(), ScheduleSaveContract by delegate,
    MoveTypeBottomSheetFragment.MoveTypeListener {

    private val disposables = cm.b_2()

    private val _resultLiveData = MutableLiveData<UiResult<Unit>>()
    val resultLiveData: LiveData<UiResult<Unit>> = _resultLiveData

    private val _messageLiveData = MutableLiveData<SingleEvent<Int>>()
    val messageLiveData: LiveData<SingleEvent<Int>> = _messageLiveData

    private val _closeEvent = MutableLiveData<SingleEvent<Unit>>()
    val closeEvent: LiveData<SingleEvent<Unit>> = _closeEvent

    private val _showMessage = MutableLiveData<SingleEvent<Int>>()
    val showMessage: LiveData<SingleEvent<Int>> = _showMessage

    private val _showPaidFunction = MutableLiveData<SingleEvent<Unit>>()
    val showPaidFunction: LiveData<SingleEvent<Unit>> = _showPaidFunction

    /**
     * Index of the tab, that is of the group in routeItemGroups; selectedIndexData holds the route
     * index within that group, and applyMoveEvent reads both.
     */
    var selectedTabIndex = 0

    val loadingState = LoadingStateHolder(LoadingLayout.LoadingState.Loading())

    val moveTypeCodeData = MutableLiveData<String>()

    val selectedIndexData = MutableLiveData(0)

    var isCoediting: Boolean = false

    private var hasStarted: Boolean = false
    var currentSchedule: Schedule? = null

    private var eventIndex: Int = 0
    private var searchType: String? = null
    /**
     * One-based: applyRouteItemGroups subtracts one for the first selection, so the default 1
     * selects the first route.
     */
    private var position: Int = 1

    val coeditingFlagData = MutableLiveData(false)

    lateinit var planId: String
    lateinit var date: LocalDate
    var isEditing: Boolean = false
        private set
    /**
     * Set either by fetchSchedule or by the link initializer; runRouteSearch reads all three, so
     * it must not run before one of those has assigned them.
     */
    private lateinit var startPoi: Poi
    private lateinit var goalPoi: Poi
    private lateinit var startTime: String

    /**
     * A getter, so the membership is read from the repository on each access and not cached.
     */
    val accountSettings: MembershipPlan
        get() = accountRepository.authProvider

    /**
     * One list per tab; stays empty until the first non-empty search result.
     */
    var routeItemGroups: List<List<RouteItem>> = emptyList()

    fun initialize(
        planId: String,
        date: LocalDate,
        eventIndex: Int,
        moveTypeCode: String,
        searchType: String?,
        position: Int,
        isEditing: Boolean
    ) {
        this.planId = planId
        this.date = date
        this.eventIndex = eventIndex
        moveTypeCodeData.value = moveTypeCode
        this.searchType = searchType
        this.position = position
        this.isEditing = isEditing
        // Editing goes straight to the schedule fetch; otherwise plan existence and coediting
        // status are resolved first.
        if (isEditing) {
            fetchSchedule()
        } else {
            observeCoeditingStatus()
        }
    }

    /** The route between the points a route/detail link names, from its start time, searched with no plan. */
    fun initialize(parameters: ExternalRouteSearchParameters) {
        // runRouteSearch passes an empty planId as null; currentSchedule stays null here, so a
        // paid user searches with a null condition.
        planId = ""
        startPoi = parameters.startPoi
        goalPoi = parameters.goalPoi
        startTime = parameters.startTimeStr
        moveTypeCodeData.value = parameters.moveTypeCode
        runRouteSearch(parameters.moveTypeCode)
    }

    private fun runRouteSearch(searchTypeCode: String) {
        // Non-paid users always search with a default condition; paid users use the fetched
        // schedule's condition, which is null when no schedule was fetched.
        val condition =
            if (accountSettings.isNonPaid) RouteSearchCondition() else currentSchedule?.config?.condition
        val specialPassId = condition?.specialPassItem?.id

        val disposable = planRepository.searchRoutes(
            planId.ifEmpty { null },
            startPoi,
            goalPoi,
            startTime,
            specialPassId,
            condition,
            searchTypeCode,
            null
        ).m(bm.a_2.a())
            .f { loadingState.setStatus(LoadingLayout.LoadingState.Loading()) }
            .r({ items ->
                if (!items.isNullOrEmpty()) {
                    // Compared before the live data is overwritten: a newly picked move type gives
                    // true, while a refetch that repeats the current code gives false.
                    val isMoveTypeChanged = moveTypeCodeData.value != searchTypeCode
                    moveTypeCodeData.value = searchTypeCode
                    items.forEach { item ->
                        item.route.sections?.firstOrNull()?.roadType = startPoi.roadType
                        item.route.sections?.lastOrNull()?.roadType = goalPoi.roadType
                    }
                    // groupBy keeps first-appearance order: search types A, B, A give [[A1, A2],
                    // [B]], so tab order follows the order of the returned items.
                    val groups = items.groupBy { it.searchType }.values.toList()
                    // Selection is reset only for a new move type or the first result; a coediting
                    // refetch replaces the groups but keeps the user's tab and route.
                    if (isMoveTypeChanged || routeItemGroups.isEmpty()) {
                        applyRouteItemGroups(groups)
                    }
                    routeItemGroups = groups
                    _resultLiveData.value = UiResult.Success(Unit)
                    loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
                } else {
                    // An empty or null list is reported as route-not-found, not as a server error.
                    _resultLiveData.value =
                        UiResult.Error(R.string.plan_move_event_error_route_not_found)
                    loadingState.setStatus(LoadingLayout.LoadingState.Error())
                }

            }, {
                loadingState.setStatus(LoadingLayout.LoadingState.Error())
                Logger.error(
                    Logger.getTag(RouteDetailPagerViewModel::class.java),
                    it.message
                )
                _resultLiveData.value =
                    UiResult.Error(ApiError(it).errorType.messageId)
            })
        disposables.b(disposable)
    }

    private fun applyRouteItemGroups(groups: List<List<RouteItem>>) {
        // Checked before routeItemGroups is assigned in runRouteSearch, so empty means this is the
        // first result.
        val index = if (routeItemGroups.isEmpty()) {
            val initialTabIndex =
                groups.indexOfFirst { it.firstOrNull()?.searchType == searchType }
            // Example: the stored searchType matching the third group with position 2 gives tab 2
            // and route index 1; no match falls back to tab 0.
            selectedTabIndex = if (initialTabIndex >= 0) initialTabIndex else 0
            position - 1
        } else {
            // A changed move type opens the first route of the first tab.
            selectedTabIndex = 0
            0
        }
        selectedIndexData.value = index
    }

    private fun fetchSchedule() {
        val disposable = planRepository.fetchSchedule(planId, date)
            .m(bm.a_2.a())
            .r({ schedule ->
                if (hasNeighborChanged(currentSchedule, schedule).not()) {
                    currentSchedule = schedule
                    // The move event sits between its departure and goal events; if any of the
                    // three, either spot or the departure end time is missing, the handler returns
                    // without searching or reporting anything.
                    val departureEvent = schedule.events?.getOrNull(eventIndex - 1) ?: return@r
                    val moveEvent = schedule.events?.getOrNull(eventIndex) ?: return@r
                    val goalEvent = schedule.events?.getOrNull(eventIndex + 1) ?: return@r

                    startPoi = departureEvent.poi ?: return@r
                    goalPoi = goalEvent.poi ?: return@r
                    startTime = departureEvent.endTime ?: return@r

                    // A move already flagged with a known error only shows its message, and the
                    // search is skipped.
                    PlanMoveError.findByCode(moveEvent.move?.errorType)?.let { moveError ->
                        _messageLiveData.value = SingleEvent(moveError.messageResId)
                        return@r
                    }

                    if (startTime.isNotEmpty()) {
                        runRouteSearch(moveTypeCodeData.value ?: return@r)
                        // observeLastUpdate guards itself with hasStarted, so repeated fetches
                        // register the update observer only once.
                        if (isCoediting) {
                            observeLastUpdate()
                        }
                    } else {
                        _resultLiveData.value = UiResult.Error(R.string.cmn_server_error_message)
                    }
                } else {
                    // The route being edited no longer joins the same two spots, so a message is
                    // posted and no search runs.
                    _messageLiveData.value =
                        SingleEvent(R.string.trip_coediting_changed_spot_message)
                    disposables.f()
                }
            }, {
                loadingState.setStatus(LoadingLayout.LoadingState.Error())
                Logger.error(
                    Logger.getTag(
                        RouteDetailPagerViewModel::class.java
                    ), it.message
                )
                _resultLiveData.value =
                    UiResult.Error(ApiError(it).errorType.messageId)
            })
        disposables.b(disposable)
    }

    private fun hasNeighborChanged(
        scheduleA: Schedule?,
        scheduleB: Schedule?
    ): Boolean {
        // Returns false when the earlier schedule lacks either neighbour code, and true when the
        // latest one lacks one. Example: eventIndex 3 compares the poi codes of events 2 and 4 in
        // both schedules.
        val beforeDepartureCode = scheduleA?.events?.getOrNull(eventIndex - 1 /* 出発 */)?.poi?.code
            ?: return false
        val afterGoalCode = scheduleA.events?.getOrNull(eventIndex + 1 /* 目的地 */)?.poi?.code
            ?: return false
        val beforeDepartureCodeAtLatest =
            scheduleB?.events?.getOrNull(eventIndex - 1 /* 出発 */)?.poi?.code ?: return true
        val afterGoalCodeAtLatest = scheduleB.events?.getOrNull(eventIndex + 1 /* 目的地 */)?.poi?.code
            ?: return true

        return beforeDepartureCode != beforeDepartureCodeAtLatest || afterGoalCode != afterGoalCodeAtLatest
    }

    private fun observeLastUpdate() {
        if (hasStarted) {
            return
        }
        hasStarted = true
        disposables.b(
            planRepository.observePlanLastUpdate(planId)
                .p(bm.a_2.a())
                .v({
                    // A changed date ends the coediting follow-up with a message; any other update
                    // re-reads the coediting status.
                    if (it.hasChangedDate) {
                        _messageLiveData.value =
                            SingleEvent(R.string.trip_coediting_changed_date_message)
                        disposables.f()
                    } else {
                        fetchCoeditingStatus()
                    }
                }, {
                    Logger.error(Logger.getTag(PlanDetailViewModel::class.java), it.message)
                })
        )
    }

    private fun observeCoeditingStatus() {
        disposables.b(
            planRepository.checkPlanExists(planId)
                .m(bm.a_2.a())
                .r({
                    // The existence result is stored as isCoediting first; fetchCoeditingStatus
                    // then overwrites it with the plan list's flag.
                    isCoediting = it
                    if (it) {
                        fetchCoeditingStatus()
                    } else {
                        fetchSchedule()
                    }
                }, {
                    // プランの取得に失敗した場合には共同編集中とみなさない
                    fetchSchedule()
                    Logger.error(
                        Logger.getTag(RouteDetailPagerViewModel::class.java),
                        it.message
                    )
                })
        )
    }

    private fun fetchCoeditingStatus() {
        disposables.b(
            planRepository.fetchOwnPlanList(planId)
                .m(bm.a_2.a())
                .d { fetchSchedule() }
                .r({
                    // Only the first listed item's flag counts; a missing list or item means not
                    // coediting.
                    isCoediting = (it.items?.firstOrNull()?.isCoediting == true)
                }, {
                    Logger.error(
                        Logger.getTag(RouteDetailPagerViewModel::class.java),
                        it.message
                    )
                })
        )
    }

    fun requestClose() {
        _closeEvent.value = SingleEvent(Unit)
    }

    fun onMoveConfirmed() {
        applyMoveEvent()
    }

    /**
     * Besides posting the event, logs a subscription event that names the second-route
     * restriction.
     */
    fun showPaidFunctionInduction() {
        _showPaidFunction.value = SingleEvent(Unit)
        eventLogRepository.sendEvent(
            R.string.td_category_subscription,
            R.string.td_action_subscription_show_paid_function_induction,
            eventLogRepository.getString(R.string.td_second_route_restrict)
        )
    }

    private fun applyMoveEvent() {
        // Returns without saving when no route exists at the selected tab and index, as before any
        // search has succeeded.
        val moveEvent = routeItemGroups.getOrNull(selectedTabIndex)
            ?.getOrNull(selectedIndexData.value ?: 0)?.moveEvent
            ?: return
        // The move event is what gets saved, so the chosen route's congestion is copied onto it.
        moveEvent.move?.congestion = routeItemGroups.getOrNull(selectedTabIndex)
            ?.getOrNull(selectedIndexData.value ?: 0)?.route?.summary?.congestion
        // Works on a deep copy so the replaced event and config change leave currentSchedule as
        // fetched; with no fetched schedule nothing is saved.
        currentSchedule?.deepCopy()?.let { schedule ->
            schedule.events = schedule.events?.toMutableList()?.apply {
                set(eventIndex, moveEvent)
            } ?: return@let
            schedule.config?.routeSearchType = ConfigRouteSearchType.SECTION
            delegate.optimizeAndSaveSchedule(
                planId,
                date,
                schedule,
                isCoediting
            )
        }
    }

    override fun onMoveTypeSelected(moveType: MoveType) {
        // When the key differs from the current code, the result resets the selection to tab 0,
        // route 0.
        runRouteSearch(moveType.key)
        eventLogRepository.sendEvent(
            R.string.td_category_route_search,
            R.string.td_action_route_search_change_move_type_in_route_detail,
            eventLogRepository.getString(moveType.titleRes)
        )
    }

    override fun onMoveTypeConfirmed(
        isCoediting: Boolean,
        moveType: MoveType,
        condition: RouteSearchCondition?
    ) {
    }

    override fun onCleared() {
        super.onCleared()
        // Every subscription in this class was passed to disposables, so this one call covers all
        // of them.
        disposables.f()
    }
}
