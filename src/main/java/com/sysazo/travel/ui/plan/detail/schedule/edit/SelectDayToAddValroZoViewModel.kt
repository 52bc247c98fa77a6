/*
 * Works out on which days of a plan a ValroZo model plan can be placed, and saves it once a date
 * is injected. initialize stores the ids, asks the repository for the plan status flag (kept as
 * optimizeOnSave) and then loads the plan's schedules. onSchedulesLoaded turns them into date and
 * selectable pairs published through days. When the flag is set, it also watches the plan's
 * last-update stream once. Each update refetches the plan list and reloads the schedules while
 * toggling loading. Saving goes through the delegated ScheduleSaveContract.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.plan.changedate.DateInjector
import app.common.Event2
import app.common.UiResult
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.data.server.contents.response.PlanListResponse
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import app.collection.PlanDeleteContract
import app.collection.ScheduleSaveContract
import java.time.LocalDate
import app.repository.PlanRepository
import app.util.Logger

/**
 * Both contracts are implemented by delegation, so saveScheduleList and deletePlan run on the
 * constructor's delegates, not in this class.
 */
class SelectDayToAddValroZoViewModel(
    private val planRepository: PlanRepository,
    optimizeAndSaveScheduleDelegate: ScheduleSaveContract,
    private val deletePlanDelegate: PlanDeleteContract
) : ViewModel(), ScheduleSaveContract by optimizeAndSaveScheduleDelegate, PlanDeleteContract by deletePlanDelegate, DateInjector {

    private val disposables = cm.b_2()

    lateinit var planId: String
    private lateinit var valroZo: ValroZo
    /**
     * Set only through initialize, and it can't be changed from outside afterwards.
     */
    var isAutoSelectEnabled = false
        private set

    /**
     * Read by addValroZoIfNeeded and written from outside this class.
     */
    var isAddRequested = false

    /**
     * Holds the boolean from getPlanStatus. It decides whether saves are optimized and whether the
     * last-update stream is watched.
     */
    private var optimizeOnSave = false

    private var isLastUpdateSubscribed = false

    var selectedDate: LocalDate? = null
        private set


    /**
     * One pair per plan day: the date and whether the model plan can start on it.
     */
    private val _days = MutableLiveData<UiResult<List<Pair<LocalDate, Boolean>>>>()
    val days: LiveData<UiResult<List<Pair<LocalDate, Boolean>>>> = _days

    private val _loading = MutableLiveData<Event2<Boolean>>()
    val loading: LiveData<Event2<Boolean>> = _loading


    fun initialize(planId: String, valroZo: ValroZo, isAutoSelectEnabled: Boolean) {
        this.planId = planId
        this.valroZo = valroZo
        this.isAutoSelectEnabled = isAutoSelectEnabled
        // initialize must run before any other call, because planId and valroZo are lateinit.
        observeValroZoAvailable()
    }

    fun addValroZoIfNeeded() {
        if (isAutoSelectEnabled && !isAddRequested) {
            deletePlanDelegate.deletePlan(planId)
        }
    }

    private fun loadSchedules() {
        disposables.b(
            planRepository.fetchSchedules(planId)
                .m(bm.a_2.a())
                .f {
                    _days.value = UiResult.Idle
                }
                .r(
                    { onSchedulesLoaded(it) },
                    { onSchedulesError(it) }
                )
        )
    }

    private fun onSchedulesLoaded(planSchedules: List<Schedule>?) {
        // A null or empty list is treated as a server error, which also keeps first() below from
        // throwing.
        if (planSchedules.isNullOrEmpty()) {
            _days.value = UiResult.Error(R.string.cmn_server_error_message)
            return
        }

        // Day dates are built as offsets from the first schedule's date, so the other schedules'
        // date fields are never read.
        val firstDate = LocalDate.parse(planSchedules.first().date)
        val availableDaysCount = planSchedules.size
        val requiredDaysCount = valroZo.forPlanSchedules?.size ?: 0
        // Example: a 3-day plan cannot take a 4-day model plan, so no day list is shown.
        if (availableDaysCount < requiredDaysCount) {
            _days.value = UiResult.Error(R.string.plan_can_not_add_model_plan_not_enough_days)
            return
        }

        val availableDays = (0 until availableDaysCount).map {
            firstDate.plusDays(it.toLong())
        }

        // A day can be chosen only when every day the model plan would cover from it exists and has no events yet
        val pairs: List<Pair<LocalDate, Boolean>> = availableDays.mapIndexed { index, base ->
            val isRangeAvailable = (0 until requiredDaysCount).all {
                // Example with 5 days and a 2-day model plan: index 3 checks days 3 and 4, but
                // index 4 reaches i = 5, so the last day is not selectable. With 0 required days,
                // all() over an empty range is true and every day is selectable.
                val i = index + it
                if (i < availableDaysCount) {
                    val schedule = planSchedules[i]
                    // A schedule whose events are null counts as empty.
                    schedule.events?.isEmpty() ?: true
                } else {
                    false
                }
            }
            base to isRangeAvailable
        }

        val selectableDays = pairs.filter { it.second }
        // Unselectable days stay in the success list so the UI can still show them. Only when none
        // are selectable is an error shown instead.
        if (selectableDays.isEmpty()) {
            _days.value = UiResult.Error(R.string.plan_can_not_add_model_plan_already)
        } else {
            _days.value = UiResult.Success(pairs)
        }

        // Reached only after a valid day list has been built. This runs again on every reload,
        // hence the guard in subscribeLastUpdate.
        if (optimizeOnSave) {
            subscribeLastUpdate()
        }
    }

    private fun onSchedulesError(it: Throwable) {
        Logger.error(Logger.getTag(SelectDayToAddValroZoViewModel::class.java), it.message)
        val apiError = ApiError(it)
        // The user-facing message comes from the error type that ApiError derives from the
        // throwable.
        _days.value = UiResult.Error(apiError.errorType.messageId)
    }

    private fun observeValroZoAvailable() {
        disposables.b(
            planRepository.getPlanStatus(planId)
                .m(bm.a_2.a())
                // Schedules are loaded once the flag request has finished, whether it succeeded or not
                .d {
                    loadSchedules()
                }
                .r(
                    {
                        optimizeOnSave = it
                    },
                    ErrorLogHandler::invoke
                )
        )
    }

    private fun subscribeLastUpdate() {
        // Each plan-list refresh calls loadSchedules again, so without this flag every reload
        // would add another last-update subscription.
        if (isLastUpdateSubscribed) return
        isLastUpdateSubscribed = true

        disposables.b(
            planRepository
                .observePlanLastUpdate(planId)
                .p(bm.a_2.a())
                .v(
                    {
                        // Each reported update refetches the plan list. Its success path then
                        // reloads the schedules, so days reflects the change.
                        refreshPlanListData()
                    },
                    ErrorMessageLogHandler
                )
        )
    }

    private fun refreshPlanListData() {
        disposables.b(
            planRepository.fetchPlanList(planId)
                .m(bm.a_2.a())
                .f {
                    // The loading flag is raised for the refetch and lowered in both
                    // onPlanListLoaded and onPlanListError.
                    _loading.value = Event2(true)
                }
                .r(
                    {
                        onPlanListLoaded(it)
                    },
                    ::onPlanListError
                )
        )
    }

    private fun onPlanListLoaded(it: PlanListResponse) {
        // The schedule reload is only started here, so loading is set back to false before the new
        // days arrive.
        loadSchedules()
        _loading.value = Event2(false)
    }

    private fun onPlanListError(it: Throwable) {
        _loading.value = Event2(false)

        Logger.error(Logger.getTag(SelectDayToAddValroZoViewModel::class.java), it.message)
    }


    private fun optimizeAndSaveForDate(date: LocalDate) {
        val originalSchedules = valroZo.forPlanSchedules
        // The model plan's schedules are re-dated to begin at the chosen date, then saved to this
        // plan with the optimize flag from getPlanStatus.
        val transformedSchedule = planRepository.replaceScheduleListDate(originalSchedules, date, null, null)
        saveScheduleList(planId, transformedSchedule, optimizeOnSave)
    }

    /**
     * DateInjector's entry point: the chosen start date triggers the save.
     */
    override fun injectDate(date: LocalDate) {
        optimizeAndSaveForDate(date)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    /**
     * Logs the failure message under this class's tag. It is used for errors from the last-update
     * stream.
     */
    private object ErrorMessageLogHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.error(
                Logger.getTag(SelectDayToAddValroZoViewModel::class.java),
                throwable.message
            )
        }
    }

    /**
     * Same logging as ErrorMessageLogHandler, but used for failures of the plan status request.
     */
    private object ErrorLogHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.error(
                Logger.getTag(SelectDayToAddValroZoViewModel::class.java),
                throwable.message
            )
        }
    }
}
