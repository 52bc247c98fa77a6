/*
 * Loads a plan's push master and push list into one LiveData, and offers handlers that toggle a
 * single reminder, toggle the whole remind setting, or change the delivery time. Every handler
 * reads the currently posted state and returns early if none is loaded yet, so fetchData must have
 * succeeded first. After a successful update each handler calls fetchData again so the screen
 * shows the stored state. Failures are caught by runCatching and ignored, which leaves the
 * displayed state as it was.
 */
package com.sysazo.travel.ui.mypage.settings.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.plan.reservation.PlanPushUseCase
import app.push.ui.ListData as PlanPushListData
import app.repository.EventLogRepository
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.push.PlanPushType
import kotlinx.coroutines.flow.flowOf
import hl.d_2
import hl.h_2
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class RemindNotificationSettingViewModel(
    private val pushUseCase: PlanPushUseCase,
    private val eventLogRepository: EventLogRepository
) : ViewModel() {

    var events = d_2<h_2>()
        private set

    private val remindStateData = MutableLiveData<PlanPushListData>()
    val remindStateLiveData: LiveData<PlanPushListData> = remindStateData

    /**
     * Both use-case calls run before flowOf wraps them, so combine emits exactly once; postValue
     * hands the result to the main thread, so the value is not readable immediately after this
     * returns.
     */
    fun fetchData(planId: String) {
        viewModelScope.launch {
            runCatching {
            combine(
                flowOf(pushUseCase.getPlanPushMaster(planId)),
                flowOf(pushUseCase.findPlanPushes(planId))
            ) { master, pushes ->
                // 通知設定状態を表示
                PlanPushListData(master, pushes).let {
                    remindStateData.postValue(it)
                }
            }.collect()
            }
        }
    }

    /**
     * 各プッシュ通知の設定を更新する
     */
    fun onClickRemindPush(type: PlanPushType) {
        val master = remindStateData.value?.master ?: return

        val push = remindStateData.value?.planPushes ?: return
        // The push is matched by converting its raw type through PlanPushType.from; if no push
        // matches, the click does nothing.
        val target = push.firstOrNull { PlanPushType.from(it.type) == type } ?: return
        viewModelScope.launch {
            runCatching {
                // Sends the opposite of the current flag, so an enabled reminder is sent as false.
                pushUseCase.updateRemindPushEnable(master.planId, !target.isEnabled, type.typeLabel)
            }.onSuccess {
                // Only REMIND_1, REMIND_3 and REMIND_7 have a label, so any other type is updated
                // without an event being sent.
                val eventLogLabelId = when (type) {
                    PlanPushType.REMIND_1 -> R.string.td_action_notification_set_remind_one
                    PlanPushType.REMIND_3 -> R.string.td_action_notification_set_remind_three
                    PlanPushType.REMIND_7 -> R.string.td_action_notification_set_remind_seven
                    else -> null
                }
                eventLogLabelId?.also {
                    eventLogRepository.sendEvent(
                        R.string.td_category_plan_notification,
                        it,
                        if (!target.isEnabled) "ON" else "OFF"
                    )
                }
                fetchData(master.planId)
            }
        }
    }

    /**
     * 通知設定の有効/無効を設定する
     */
    fun onClickRemindSetting() {
        val planMaster = remindStateData.value?.master ?: return
        viewModelScope.launch {
            // The flag is read again inside the coroutine and taken from the latest posted state.
            val remindEnabled = remindStateData.value?.master?.isRemindEnabled ?: return@launch
            runCatching {
                pushUseCase.setRemindSetting(planMaster.planId, !remindEnabled)
            }.onSuccess {
                eventLogRepository.sendEvent(
                    R.string.td_category_plan_notification,
                    R.string.td_action_notification_allow_remind,
                    if (!remindEnabled) "ON" else "OFF"
                )
                fetchData(planMaster.planId)
            }
        }
    }

    /**
     * The time string is passed through unchanged, and no event is logged for this change.
     */
    fun setDeliveryTime(time: String) {
        val master = remindStateData.value?.master ?: return
        viewModelScope.launch {
            runCatching {
                pushUseCase.updateRemindDeliveryTime(master.planId, time)
            }.onSuccess {
                fetchData(master.planId)
            }
        }
    }

}
