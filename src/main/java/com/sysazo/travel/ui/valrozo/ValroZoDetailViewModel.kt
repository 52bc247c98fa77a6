/*
 * Loads one model plan by id and exposes its state and one-shot UI events through LiveData.
 * onPlanIdReceived starts loadValroZo, which publishes Idle on subscribe, then Success or Error on
 * the main thread. A successful load stores the plan in selectedPlan, and both paths clear the map
 * contract's logs and then log the pin codes again. onAddScheduleClicked reads selectedPlan and
 * planName, so its analytics label depends on an earlier successful load. Favorite checks are
 * forwarded to the injected ValroZoContract, and subscriptions are released in onCleared.
 */
package com.sysazo.travel.ui.valrozo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.ValroZoContract
import app.collection.PlanMapContract
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import app.common.Event2 as Event
import app.common.UiResult
import disposables.b_2 as DisposableBag
import app.valrozo.ValroZoListener
import app.repository.EventSender
import app.repository.ValroZoApi
import app.repository.PlanRepository
import app.repository.UserSessionApi
import scheduler.UiSchedulers
import app.util.Logger
import app.util.PlanDetailModelEvent
import java.time.LocalDate

/**
 * モデルプラン詳細ページのViewModel
 */
class ValroZoDetailViewModel(
    private val valroZoRepository: ValroZoApi,
    private val planRepository: PlanRepository,
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventSender,
    private val favoriteValroZoDelegate: ValroZoContract,
    private val dalroRelUserActionLogDelegate: PlanMapContract
) : ViewModel(), ValroZoListener, ValroZoContract by favoriteValroZoDelegate {

    /**
     * Holds the load subscriptions so that onCleared can drop them once the ViewModel is finished.
     */
    private val disposables = DisposableBag()
    /**
     * Set only by a successful load; after a failure it keeps the previous plan or null, and
     * logSchedulesFromModel reads it.
     */
    var selectedPlan: ValroZo? = null

    private val planResultMutable: MutableLiveData<UiResult<ValroZo>> = MutableLiveData()
    val planResult: LiveData<UiResult<ValroZo>> = planResultMutable

    private val addScheduleEventMutable: MutableLiveData<Event<Unit>> = MutableLiveData()
    val addScheduleEvent: LiveData<Event<Unit>> = addScheduleEventMutable
    private val addPlanEventMutable: MutableLiveData<Event<Unit>> = MutableLiveData()
    val addPlanEvent: LiveData<Event<Unit>> = addPlanEventMutable
    private val toastMessageMutable: MutableLiveData<Event<String>> = MutableLiveData()
    val toastMessage: LiveData<Event<String>> = toastMessageMutable
    private val loginRequiredEventMutable: MutableLiveData<Event<Unit>> = MutableLiveData()
    val loginRequiredEvent: LiveData<Event<Unit>> = loginRequiredEventMutable
    private val addSpotToPlanEventMutable: MutableLiveData<Event<Pair<String, LocalDate>>> = MutableLiveData()
    val addSpotToPlanEvent: LiveData<Event<Pair<String, LocalDate>>> = addSpotToPlanEventMutable

    var isSelected = false
    var isRegistered = false
    var planName: String? = null

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    override fun onValroZoSelected(valroZo: ValroZo) {
    }

    private fun clearDalroRelLog() {
        dalroRelUserActionLogDelegate.clearLogs()
    }

    fun hasPlans(): Boolean {
        val planCount = planRepository.getPlanCount()
        // blockingGet waits on the calling thread for the count, so the caller stalls until the
        // repository answers; a count of 0 gives false and 1 or more gives true.
        return planCount.map { count -> count > 0L }.blockingGet()
    }

    fun onPlanIdReceived(id: String?) {
        // A null id is ignored and leaves planResult untouched.
        id ?: return

        loadValroZo(id)
    }

    private fun loadValroZo(id: String) {
        disposables.add(
            valroZoRepository.fetchValroZo(id).observeOn(UiSchedulers.mainThread())
                .doOnSubscribe { planResultMutable.value = UiResult.Idle }
                .subscribe(
                    {
                        planResultMutable.value = UiResult.Success(it)
                        selectedPlan = it
                        // Old logs are cleared before the new plan's pin codes are logged, so the
                        // delegate holds only the current plan's pins.
                        clearDalroRelLog()
                        logSchedulesFromModel(true)
                    },
                    {
                        // A NullPointerException maps to the no-results message; any other error
                        // goes through ApiError for its message id.
                        planResultMutable.value = when(it) {
                            is NullPointerException -> UiResult.Error(R.string.common_search_none)
                            else -> UiResult.Error(ApiError(it).errorType.messageId)
                        }
                        Logger.error(Logger.getTag(ValroZoDetailViewModel::class.java), it.message)
                        clearDalroRelLog()
                        // Passing false logs an event with a null code list, even when an earlier
                        // plan had loaded.
                        logSchedulesFromModel(false)
                    }
                )
        )
    }

    private fun logSchedulesFromModel(togglePinsOn: Boolean) {
        // Collects each schedule's content codes, dropping null codes and schedules without
        // contents; for example, schedules [[A, null], null, [B]] give [[A], [B]], which is
        // flattened below to [A, B].
        val spotsIds = if (togglePinsOn) {
            selectedPlan?.schedules?.mapNotNull { schedule ->
                schedule.contents?.mapNotNull { it.code }
            }
        } else {
            null
        }
        // Null when pins are off or there is no plan or schedule list, so the event then carries
        // null rather than an empty list.
        val shownPinsCodes = spotsIds?.flatMap { it }
        val event = PlanDetailModelEvent(shownPinsCodes)
        dalroRelUserActionLogDelegate.logUserAction(event)
    }

    override fun isValroZoSaved(valroZo: ValroZo) = favoriteValroZoDelegate.isValroZoSaved(valroZo)

    override fun onValroZoChanged(valroZo: ValroZo) = favoriteValroZoDelegate.onValroZoChanged(valroZo)

    fun onAddScheduleClicked() {
        // A logged-out user gets only the login event: no toast, no navigation event and no
        // analytics log.
        if (!accountRepository.isLoggedIn()) {
            loginRequiredEventMutable.value = Event(Unit)
            return
        }
        // A non-empty planName leads to a toast with that name; otherwise hasPlans chooses the
        // event, so a count of 3 fires addScheduleEvent and 0 fires addPlanEvent.
        if (planName.isNullOrEmpty().not()) {
            toastMessageMutable.value = Event(planName!!)
        } else {
            val event = if (hasPlans()) addScheduleEventMutable else addPlanEventMutable
            event.value = Event(Unit)
        }
        // The label is the loaded plan's id, or null if no load has succeeded.
        logAction(R.string.td_category_model_plan, R.string.td_action_model_plan_tap_add_schedule, selectedPlan?.id)
    }

    fun addSpotToPlan(planId: String, date: LocalDate) {
        // Emits the plan id and date as a pair, then logs the tap with fixed analytics ids.
        addSpotToPlanEventMutable.value = Event(Pair(planId, date))
        eventLogRepository.sendEvent(
            R.string.td_category_add_spot_to_plan_toast,
            R.string.td_action_tap_open_plan)
    }

    fun logAction(categoryId: Int, actionId: Int, label: String?) {
        eventLogRepository.sendEvent(categoryId, actionId, label)
    }
}
