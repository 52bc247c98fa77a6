/*
 * Holds the state of a plan-creation screen: dates, move type, title, remarks, areas and travel
 * log flags, plus Event2 values that signal navigation, alerts and loading. initialize must run
 * with the screen's fragment before the travel log session exists; it seeds the dates and binds
 * that session. Picked dates go through onDateSelected into the start and end LiveData, and the
 * init block merges those into dateRangeValid. savePlan turns the current values and repository
 * schedules into a PlanForSave. routeSearchCondition is shared: it is fetched once, replaced when
 * a move type is confirmed and applied to every saved schedule that has a config.
 */
package com.sysazo.travel.ui.plan.create

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.PlanCreationContract
import app.common.Event2
import app.common.UiResult
import app.headers.ContentsPage
import app.location.permission.FragmentHost
import app.location.permission.LocationPermissionHelper
import app.plan.create.SetPlanDurationCallbacks
import app.repository.EventLogRepository as EventSender
import app.repository.PlanRepository
import app.repository.UserSessionApi
import app.util.Logger
import com.sysazo.travel.R
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.plan.PlanForSave
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveTypeBottomSheetFragment
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteSearchConditionSettingViewModel
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingState
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * PlanCreationContract members not overridden here are forwarded to createNewPlanDelegate; the
 * class also takes duration and move type callbacks from the screen.
 */
class CreatePlanViewModel(
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventSender,
    private val createNewPlanDelegate: PlanCreationContract,
    private val accumulateMoveInfoHelper: FragmentHost,
    private val planRepository: PlanRepository
) : ViewModel(), PlanCreationContract by createNewPlanDelegate, SetPlanDurationCallbacks,
    MoveTypeBottomSheetFragment.MoveTypeListener {

    private val disposables = cm.b_2()

    private val _backEvent = MutableLiveData<Event2<Unit>>()
    val backEvent: LiveData<Event2<Unit>> = _backEvent

    private val _savePlanEvent = MutableLiveData<Event2<PlanForSave>>()
    val savePlanEvent: LiveData<Event2<PlanForSave>> = _savePlanEvent

    private val _errorMessage = MutableLiveData<Event2<String>>()
    val errorMessage: LiveData<Event2<String>> = _errorMessage

    private val _helpUrl = MutableLiveData<Event2<String>>()
    val helpUrl: LiveData<Event2<String>> = _helpUrl

    /**
     * Set true by onDateClick and false by onTimeClick.
     */
    private val _progressVisible = MutableLiveData<Event2<Boolean>>()
    val progressVisible: LiveData<Event2<Boolean>> = _progressVisible

    private val _settingsEvent = MutableLiveData<Event2<Unit>>()
    val settingsEvent: LiveData<Event2<Unit>> = _settingsEvent

    /**
     * Driven by handleLoadingStatus: true on Idle, false on Success or Error.
     */
    private val _isLoading = MutableLiveData<Event2<Boolean>>()
    val isLoading: LiveData<Event2<Boolean>> = _isLoading

    private val _alertResId = MutableLiveData<Event2<Int>>()
    val alertResId: LiveData<Event2<Int>> = _alertResId

    /**
     * Null until initialize runs, so initialize uses a non-null start date as the sign that
     * defaults were already seeded.
     */
    private val _startDate = MutableLiveData<LocalDate>()
    val startDate: LiveData<LocalDate> = _startDate

    private val _endDate = MutableLiveData<LocalDate>()
    val endDate: LiveData<LocalDate> = _endDate

    /**
     * Written by setPublic and by the permission callback in observeTravelLog; savePlan treats an
     * unset value as false.
     */
    private val _travelLogEnabled = MutableLiveData<Boolean>()
    val travelLogEnabled: LiveData<Boolean> = _travelLogEnabled

    private val _travelLogSwitch = MutableLiveData<Boolean>()
    val travelLogSwitch: LiveData<Boolean> = _travelLogSwitch

    private val _hasDraft = MutableLiveData<Boolean>()
    val hasDraft: LiveData<Boolean> = _hasDraft

    /**
     * Replaced on every observeTravelLog call; while it is still null, setPublic(true) requests
     * nothing.
     */
    private var travelLogSession : LocationPermissionHelper? = null

    // UI state management (LoadingState)
    val loadingState = LoadingState()

    val addressAreas = MutableLiveData<List<AddressArea>>()

    val selectedType = MutableLiveData<MoveType>()

    // Validation state
    val dateRangeValid = MediatorLiveData<Boolean>()

    /**
     * Set only on the first initialize; savePlan uses null or non-null to choose how the plan is
     * saved.
     */
    var collectionId: String? = null
        private set

    // for plan move search condition
    var routeSearchCondition: RouteSearchCondition = RouteSearchCondition()

    var planTitle: String? = null

    var remarks: String = ""

    /**
     * Each source recomputes from its new value and the other side's current value. Because
     * initialize sets the start before the end, the first result is false (end still null) and the
     * next is true.
     */
    init {
        dateRangeValid.addSource(startDate) {
            dateRangeValid.value = isDateRangeValid(it, endDate.value)
        }
        dateRangeValid.addSource(endDate) {
            dateRangeValid.value = isDateRangeValid(startDate.value, it)
        }
    }

    /**
     * Must be called before savePlan or date picks, because it seeds the dates and move type they
     * read.
     */
    fun initialize(fragment: Fragment, collectionId: String?, addressAreas: List<AddressArea>?) {
        // A view model that outlives its recreated fragment keeps what the user chose; only the
        // travel log request is bound to the new fragment.
        if (_startDate.value != null) {
            observeTravelLog(fragment)
            return
        }
        // Defaults to a two-day trip: today plus one day to today plus two days.
        val start = LocalDate.now().plusDays(1)
        _startDate.value = start
        _endDate.value = start.plusDays(1)
        this.selectedType.value = MoveType.PUBLIC_TRANSPORT
        this.addressAreas.value = addressAreas
        this.collectionId = collectionId
        // A draft is reported only when the account has a home area.
        _hasDraft.value = accountRepository.homeArea != null
        // The default route condition is fetched only for plans that are not non-paid; otherwise
        // routeSearchCondition keeps its constructed default.
        if (!getPlanSettings().isNonPaid) {
            fetchDefaultCondition()
        }
        observeTravelLog(fragment)
    }

    override fun onDateClick() {
        _progressVisible.value = Event2(true)
    }

    override fun onTimeClick() {
        _progressVisible.value = Event2(false)
    }

    /**
     * Emits only backEvent; the plan itself is built in savePlan.
     */
    override fun onSaveClick() {
        _backEvent.value = Event2(Unit)
    }

    /**
     * Emits the travel log help page path for observers of helpUrl.
     */
    override fun onBackClick() {
        val url = ContentsPage.HELP_TRAVEL_LOG.path.toString()
        _helpUrl.value = Event2(url)
    }

    override fun onDoneClick() {
        _settingsEvent.value = Event2(Unit)
    }

    override fun onMoveTypeSelected(type: MoveType) {
    }

    override fun setTitle(title: String) {
        planTitle = title
    }

    /**
     * Turning on runs the permission request through the current session and logs the tap; turning
     * off only records the value.
     */
    override fun setPublic(value: Boolean) {
        _travelLogEnabled.value = value
        if (value) {
            travelLogSession?.runPermissionRequest()
            eventLogRepository.sendEvent(
                category = R.string.td_category_create_plan_travel_log,
                action = R.string.td_action_travel_log_switch_on_tapped
            )
        }
    }

    override fun setOvernightEnabled(value: Boolean) {
        _travelLogSwitch.value = value
    }

    /**
     * Read from accountRepository on each call, with no caching.
     */
    fun getPlanSettings(): MembershipPlan = accountRepository.getAuthProvider()

    /**
     * Builds the plan from the current state; nothing is emitted if the move type or either date
     * is missing.
     */
    fun savePlan() {
        val title = planTitle
        // Only level-2 areas count. For example, level-2 codes 13 and 14 plus one level-1 area
        // give "13.14". No level-2 areas give an empty string, and unset areas give null.
        val areaSummary = addressAreas.value
            ?.filter { it.level == 2 }
            ?.map { it.code }
            ?.joinToString(separator = ".")

        val move = selectedType.value?.key ?: return
        val fromDate = startDate.value?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: return
        val toDate = endDate.value?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: return

        val plan = PlanForSave(
            title = title,
            area = areaSummary,
            memo = remarks,
            move = move,
            fromDate = fromDate,
            toDate = toDate
        ).apply {
            // The ISO strings are parsed back to dates for the repository query.
            val start = LocalDate.parse(fromDate)
            val end = LocalDate.parse(toDate)
            // Each schedule with a config gets the current routeSearchCondition and its special
            // pass id, which is null when no special pass item is set; schedules without a config
            // stay unchanged.
            schedules = planRepository.getSchedulesBetween(start, end, move)
            schedules?.forEach { schedule ->
                schedule.config?.apply {
                    condition = routeSearchCondition
                }
                schedule.config?.specialPass = routeSearchCondition.specialPassItem?.id
            }
        }

        // Without a collection id, the delegate creates the plan directly, with both travel log
        // flags defaulting to false. Otherwise the plan goes to savePlanEvent observers and a
        // collection event is logged.
        if (collectionId == null) {
            createNewPlanDelegate.createNewPlan(
                accountRepository.tripId,
                plan,
                _travelLogEnabled.value ?: false,
                _travelLogSwitch.value ?: false
            )
        } else {
            _savePlanEvent.value = Event2(plan)
            eventLogRepository.sendEvent(
                category = R.string.td_category_create_plan_from_collection_create_plan,
                action = R.string.td_action_create_plan_from_collection_tap_create_plan
            )
        }
    }

    /**
     * Success passes its string data out through errorMessage, and Error passes its message
     * resource id out through alertResId.
     */
    fun handleLoadingStatus(status: UiResult<String>) {
        when (status) {
            is UiResult.Idle -> _isLoading.value = Event2(true)
            is UiResult.Success -> {
                _isLoading.value = Event2(false)
                _errorMessage.value = Event2(status.data)
            }
            is UiResult.Error -> {
                _isLoading.value = Event2(false)
                _alertResId.value = Event2(status.messageId)
            }
        }
    }

    fun onDateSelected(isStartDate: Boolean, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based here, so 1 is added.
        val selected = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
        if (isStartDate) {
            // Keep the current trip length when the start date moves
            val shiftedEndDate = selected
                .plusDays(ChronoUnit.DAYS.between(startDate.value, endDate.value))
                ?: return
            // Example: the trip runs from day 1 to day 4, a length of 3. Picking day 10 gives a
            // shifted end of day 13, and since day 10 is after day 4 the end moves to day 13.
            // Picking day 2 leaves the end at day 4, so the trip shrinks. With a negative length
            // the shifted end falls before the new start, and the end is clamped to the new start.
            _startDate.value = selected
            if (selected.isAfter(shiftedEndDate)) {
                _endDate.value = selected
            } else if (selected.isAfter(endDate.value)) {
                _endDate.value = shiftedEndDate
            }
        } else {
            _endDate.value = selected
        }

        // The check uses whichever date was just picked, start or end, and only when the travel
        // log is on.
        if (_travelLogEnabled.value == true && LocalDate.now().isAfter(selected)) {
            _alertResId.value = Event2(R.string.travel_log_alert_past_date)
        }
    }

    /**
     * On success the fetched condition replaces routeSearchCondition and loading is hidden. On
     * failure the message is logged under RouteSearchConditionSettingViewModel's tag and loading
     * is hidden, so the current condition stays.
     */
    private fun fetchDefaultCondition() {
        // Without a trip id, the default condition is not fetched and routeSearchCondition
        // keeps its current value.
        val tripId = accountRepository.tripId ?: return
        accountRepository.fetchRouteSearchCondition(tripId)
            .m(bm.a_2.a())
            .f { loadingState.setStatus(LoadingLayout.LoadingState.Loading()) }
            .r({ condition ->
                routeSearchCondition = condition
                loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
            }, { throwable ->
                Logger.error(Logger.getTag(RouteSearchConditionSettingViewModel::class.java), throwable.message)
                loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
            }).also { disposables.b(it) }
    }

    /**
     * A null condition keeps the current routeSearchCondition; the move type is always replaced.
     */
    override fun onMoveTypeConfirmed(enableCondition: Boolean, selectedType: MoveType, condition: RouteSearchCondition?) {
        this.selectedType.value = selectedType
        condition?.let {
            routeSearchCondition = condition
        }
    }

    /**
     * Whole months are counted, so five months and 30 days apart counts as 5 and is valid, while
     * exactly six months is invalid. The same day is valid, and an end before the start is
     * invalid.
     */
    private fun isDateRangeValid(start: LocalDate?, end: LocalDate?): Boolean {
        if (start == null) return false
        if (end == null) return false
        val months = ChronoUnit.MONTHS.between(start, end)
        return !start.isAfter(end) && months < 6
    }

    private fun observeTravelLog(lifecycleOwner: Fragment) {
        // When the session is not ready, the travel log is disabled and not retained. When it is
        // ready, a past start date raises an alert, retention is set to true, and then retention
        // is reset to the helper's isEnabled value. The completion event is logged only when the
        // travel log ends up enabled.
        travelLogSession = accumulateMoveInfoHelper.createScreen(lifecycleOwner) { isReady ->
            var enabled = false
            if (isReady) {
                if (LocalDate.now().isAfter(_startDate.value)) {
                    _alertResId.value = Event2(R.string.travel_log_alert_past_date)
                }
                accumulateMoveInfoHelper.setRetained(true)
                enabled = accumulateMoveInfoHelper.isEnabled
            }
            _travelLogEnabled.value = enabled
            accumulateMoveInfoHelper.setRetained(enabled)

            if (enabled) {
                eventLogRepository.sendEvent(
                    category = R.string.td_category_create_plan_travel_log,
                    action = R.string.td_action_travel_log_switch_on_complete
                )
            }
        }
    }

    companion object
}
