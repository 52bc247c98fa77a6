/*
 * Holds the state of a plan's custom notification settings screen and exposes it as LiveData.
 * fetchData loads the plan's push master and custom pushes into pushData and derives whether more
 * pushes can be added and whether custom notifications are on. onClickCustomSetting needs that
 * loaded data, flips the setting, logs it and reloads. onClickDelete deletes the ids that
 * toggleSelection collected while deleteMode is on.
 */
package com.sysazo.travel.ui.mypage.settings.notification

import adapter.GroupAdapter
import adapter.ItemBase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sysazo.travel.R
import app.common.Event2
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import app.push.ui.ListData as PlanPushListData
import app.repository.EventLogRepository
import app.plan.reservation.PlanPushUseCase

class CustomNotificationSettingViewModel(
    private val pushUseCase: PlanPushUseCase,
    private val eventLogRepository: EventLogRepository
) : ViewModel() {

    /**
     * Stays null until fetchData succeeds; until then onClickCustomSetting returns without doing
     * anything.
     */
    var pushData: PlanPushListData? = null

    val deleteMode = MutableLiveData(false)
    /**
     * toggleSelection keeps each id at most once, and the list is cleared only after a successful
     * delete.
     */
    val selectedIds = mutableListOf<Long>()
    val hasSelection = MutableLiveData(selectedIds.isNotEmpty())
    val events = GroupAdapter<ItemBase>()
    private val snackbarEvent = MutableLiveData<Event2<Boolean>>()
    val snackbarEvents: LiveData<Event2<Boolean>> = snackbarEvent
    /**
     * pushData is still null here, so this starts as 0 < 20, which is true.
     */
    val canAddPlan = MutableLiveData((pushData?.planPushes?.size ?: 0) < LIMIT_CUSTOM_NOTIFICATION)

    val customNotificationEnabled = MutableLiveData(false)

    private val messageEvent = MutableLiveData<Event2<Unit>>()
    val messageEvents: LiveData<Event2<Unit>> = messageEvent

    private val navigationEvent = MutableLiveData<Event2<Unit>>()
    val navigationEvents: LiveData<Event2<Unit>> = navigationEvent

    fun fetchData(planId: String) {
        viewModelScope.launch {
            // Both use-case calls run while the flows are built, so if either fails, the failure
            // is caught here and no state changes.
            runCatching {
            combine(
                flowOf(pushUseCase.getPlanPushMaster(planId)),
                flowOf(pushUseCase.findCustomPlanPushes(planId))
            ) { planMaster, planPushes ->
                pushData =
                    PlanPushListData(
                        planMaster,
                        planPushes.sortedWith(compareBy({ plan -> plan.deliveryDate }, { plan -> plan.deliveryTime }))
                    )
                // Elvis binds tighter than <, so this reads (count or 0) < 20; with 20 pushes,
                // adding is blocked.
                canAddPlan.postValue(pushData?.planPushes?.size ?: 0 < LIMIT_CUSTOM_NOTIFICATION)
                customNotificationEnabled.postValue(planMaster.isCustomEnabled)
                snackbarEvent.postValue(Event2(deleteMode.value ?: false))
            }.collect()
            }
        }
    }

    fun onClickDelete() {
        if (deleteMode.value == true) {
            viewModelScope.launch {
                // On failure nothing is reset, so the selection and delete mode stay as they were.
                runCatching { pushUseCase.deletePush(selectedIds) }
                    .onSuccess {
                        selectedIds.clear()
                        hasSelection.postValue(false)
                        deleteMode.postValue(false)
                        navigationEvent.postValue(Event2(Unit))
                    }
            }
        } else {
            // Setting value directly must happen on the main thread, unlike the postValue calls.
            messageEvent.value = Event2(Unit)
        }
    }

    fun onClickCustomSetting() {
        val masterData = pushData?.master ?: return
        viewModelScope.launch {
            // The request and the log label both use the inverse of this state, so enabling sends
            // ON.
            val currentState = pushData?.master?.isCustomEnabled ?: return@launch
            runCatching { pushUseCase.setCustomSetting(masterData.planId, !currentState) }
                .onSuccess {
                    // イベントログ送信
                    eventLogRepository.sendEvent(
                        R.string.td_category_plan_notification,
                        R.string.td_action_notification_allow_custom,
                        if (!currentState) "ON" else "OFF"
                    )
                    // Reloads so that pushData and customNotificationEnabled reflect the new
                    // setting.
                    fetchData(masterData.planId)
                }
        }
    }

    fun toggleSelection(id: Long) {
        if (selectedIds.any { selectedId -> selectedId == id }) {
            selectedIds.remove(id)
        } else {
            selectedIds.add(id)
        }
        hasSelection.value = selectedIds.isNotEmpty()
    }

    companion object {
        private const val LIMIT_CUSTOM_NOTIFICATION = 20
    }
}
