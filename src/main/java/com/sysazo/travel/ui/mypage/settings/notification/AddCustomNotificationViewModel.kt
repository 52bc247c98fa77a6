/*
 * ViewModel behind a screen that creates or edits a custom notification for a plan. fetchData
 * loads the plan's push master, seeds the date from the master, and for a positive push id loads
 * the existing push, whose title, message and date then replace the defaults. formattedDate
 * mirrors the selected date as display text. emitSchedule hands the master and current date to the
 * view for picking, and onSubmit upserts the push and then signals completion. planId must be set
 * before onSubmit, or submission quietly does nothing.
 */
package com.sysazo.travel.ui.mypage.settings.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import app.plan.reservation.PlanPushUseCase
import app.repository.EventSender
import app.repository.UserSessionApi
import com.sysazo.travel.data.entity.push.PlanPushMaster
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class AddCustomNotificationViewModel(
    private val accountRepository: UserSessionApi,
    val eventLogRepository: EventSender,
    private val pushUseCase: PlanPushUseCase
) : ViewModel() {

    companion object {
        /**
         * Appended as the HHmm part, so the default date falls at 10:00 on the master's toDate.
         */
        private const val FIXED_PUSH_TIME = "1000"
        private const val DATE_PATTERN_FROM_SERVER = "yyyyMMddHHmm"
        private const val DATE_PATTERN_TO_SERVER = "yyyy/MM/dd HH:mm"
    }

    var planId: String? = null
    var pushId: Long? = null
    private var master: PlanPushMaster? = null
    val title = MutableLiveData<String>()
    val message = MutableLiveData<String>()
    private val dateTime = MutableLiveData<LocalDateTime>()
    /**
     * Rebuilt on every dateTime change; postValue delivers it on the main thread later, not
     * synchronously.
     */
    val formattedDate: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        this.addSource(dateTime) {
            formattedDate.postValue(
                it.format(DateTimeFormatter.ofPattern(DATE_PATTERN_TO_SERVER))
            )
        }
    }

    private val _submitted = MutableLiveData<Event2<Unit>>()
    val submitted: LiveData<Event2<Unit>> = _submitted

    private val _scheduled = MutableLiveData<Event2<Pair<PlanPushMaster, LocalDateTime>>>()
    val scheduled: LiveData<Event2<Pair<PlanPushMaster, LocalDateTime>>> = _scheduled

    private fun fetchPush(pushId: Long) {
        viewModelScope.launch {
            runCatching {
                pushUseCase.getPlanPush(pushId)
            }.onSuccess { push ->
                push.title?.let { title.postValue(it) }
                push.message?.let { message.postValue(it) }
                // Relies on deliveryDate being yyyyMMdd and deliveryTime HHmm; a null part becomes
                // the text "null", parsing fails, and the master's default date stays.
                val yyyyMMddHHmmStr = "${push.deliveryDate}${push.deliveryTime}"
                runCatching {
                    LocalDateTime.parse(
                        yyyyMMddHHmmStr,
                        DateTimeFormatter.ofPattern(DATE_PATTERN_FROM_SERVER)
                    )
                }.onSuccess { dateTime.postValue(it) }
            }
        }
    }

    fun clearMessage() {
        message.value = ""
    }

    fun clearTitle() {
        title.value = ""
    }

    /**
     * Loads the plan's push master and, for a positive push id, the existing push.
     */
    fun fetchData(planId: String, pushId: Long?) {
        viewModelScope.launch {
            runCatching {
                pushUseCase.getPlanPushMaster(planId)
            }.onSuccess { fetchedMaster ->
                master = fetchedMaster
                // A toDate that does not parse leaves dateTime unchanged, without error.
                runCatching {
                    LocalDateTime.parse(
                        fetchedMaster.toDate.replace("-", "") + FIXED_PUSH_TIME,
                        DateTimeFormatter.ofPattern(DATE_PATTERN_FROM_SERVER)
                    )
                }.onSuccess { dateTime.postValue(it) }
                // The existing push is fetched only after the master succeeds, so its posted date
                // arrives after, and overrides, the default.
                if (pushId != null && pushId > 0L) {
                    fetchPush(pushId)
                }
            }
        }
    }

    fun emitSchedule() {
        master?.let { fetchedMaster ->
            dateTime.value?.let {
                // Nothing is emitted until both the master and a date are present.
                _scheduled.value = Event2(fetchedMaster to it)
            }
        }
    }

    fun setDateTime(dt: LocalDateTime) {
        dateTime.value = dt
    }

    fun onSubmit() {
        val title = this.title.value
        val msg = this.message.value
        // Without a date the submit is ignored.
        val date = dateTime.value ?: return
        val yyyyMMdd = date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        val hhmm = date.format(DateTimeFormatter.ofPattern("HHmm"))
        viewModelScope.launch {
            runCatching {
                // Null title or message are passed through; a null planId ends the coroutine with
                // no event.
                pushUseCase.upsertCustomPlanPush(pushId, planId ?: return@launch, title, msg, yyyyMMdd, hhmm)
            }.onSuccess {
                eventLogRepository.sendEvent(
                    com.sysazo.travel.R.string.td_category_plan_notification,
                    com.sysazo.travel.R.string.td_action_notification_add_custom
                )
                // Raised only on success; failures are swallowed, so the view gets no signal.
                _submitted.value = Event2(Unit)
            }
        }
    }
}
