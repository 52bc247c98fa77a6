/*
 * Backs a notification-settings screen. It exposes LiveData for plan push masters, a one-shot
 * event, the refresh token and whether recommended notifications show as enabled, and it passes
 * topic changes to the push topic manager. Plan masters load through initPlanPushMaster, which
 * initialises them on the server and then fetches and sorts them. Toggle methods call the server
 * or log an event, then replace the list with a copy in which only the matching planId changed.
 * The location-based topic lookup runs as an Rx subscription held in a composite disposable that
 * onCleared clears.
 */
package com.sysazo.travel.ui.mypage.settings.notification

import adapter.GroupAdapter
import adapter.ItemBase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.sysazo.travel.R
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.data.entity.push.PlanPushMaster
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.ui.mypage.settings.SettingsViewModel
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingState
import app.common.Event2
import disposables.b_2 as CompositeDisposable
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.repository.AddressApi
import app.repository.EventSender
import app.repository.UserSessionApi
import schedulers.Schedulers
import app.plan.reservation.PlanPushUseCase
import app.util.Logger
import app.util.PushTopicManager

class NotificationSettingViewModel constructor(
    private val pushUseCase: PlanPushUseCase,
    private val accountRepository: UserSessionApi,
    private val addressRepository: AddressApi,
    private val eventLogRepository: EventSender,
    private val firebaseUtils: PushTopicManager
) : ViewModel() {

    /**
     * Holds the reverse-geocoding subscription so onCleared can drop it if it is still running
     * when the ViewModel goes away.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read once at construction, so later changes in the account repository are not reflected
     * here.
     */
    val membershipPlan: MembershipPlan = accountRepository.getAuthProvider()

    private val mutableEvent = MutableLiveData<Event2<Unit>>()
    val event: LiveData<Event2<Unit>> = mutableEvent

    private val mutablePlanPushMasters = MutableLiveData<List<PlanPushMaster>>()
    val planPushMasters: LiveData<List<PlanPushMaster>> = mutablePlanPushMasters

    /**
     * Seeded in init from the account repository and overwritten by updateTopics.
     */
    val refreshToken = MutableLiveData<String>()
    val enabledLiveData = MutableLiveData<Boolean>()

    val primaryAdapter = GroupAdapter<ItemBase>()
    val secondaryAdapter = GroupAdapter<ItemBase>()

    /**
     * Set from outside and read only by updateRecommendedNotification, so a change reaches
     * enabledLiveData only when that method runs again.
     */
    var receiveFromOwner = false

    val loadingState = LoadingState()

    val loggedIn = accountRepository.hasSession()

    init {
        refreshToken.value = accountRepository.getRefreshToken()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Picks the city code for the daily push settings. With no known position it makes the default
     * update; otherwise it reverse-geocodes the current coordinate.
     */
    private fun updateTopicFromLocation() {
        val location = addressRepository.getCurrentLocation()
        // -1 marks a position that is not known
        if (location.longitudeMillSec == -1 || location.latitudeMillSec == -1) {
            firebaseUtils.updateDailyPushSettings()
            return
        }

        val coordinate = Coordinate(location.latitude, location.longitude)
        disposables.add(addressRepository.fetchAddress(null, coordinate)
            .observeOn(Schedulers.mainThread())
            .subscribe({ data ->
                val cityCode = data.items?.firstOrNull()?.address?.firstOrNull()?.code
                firebaseUtils.updateDailyPushSettings(currentCode = cityCode)
            }, { throwable ->
                firebaseUtils.updateDailyPushSettings()
                Logger.error(Logger.getTag(SettingsViewModel::class.java), throwable.message)
            }))
    }

    /**
     * Runs after a successful server init in initPlanPushMaster, and on either outcome it ends the
     * Loading state.
     */
    private fun fetchPlanPushMaster() {
        viewModelScope.launch {
            runCatching {
                pushUseCase.getPlanPushMasters()
            }.onSuccess {
                // Published sorted ascending by fromDate.
                mutablePlanPushMasters.postValue(it.sortedBy { master -> master.fromDate })
                loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
            }.onFailure {
                // A failed fetch publishes an empty list in place of any previous one.
                mutablePlanPushMasters.postValue(emptyList())
                loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
            }
        }
    }

    /**
     * The switch needs both a login and receiveFromOwner, while the topic subscription depends on
     * login alone. For example, logged in with receiveFromOwner false shows the switch off but
     * still enables recommended notifications.
     */
    fun updateRecommendedNotification() {
        enabledLiveData.value = accountRepository.isLoggedIn() && receiveFromOwner
        if (accountRepository.isLoggedIn()) {
            firebaseUtils.enableRecommendedNotification()
        } else {
            firebaseUtils.disableRecommendedNotification()
        }
    }

    fun emitEvent() {
        mutableEvent.value = Event2(Unit)
    }

    fun updateTrackingEnabled(enabled: Boolean) {
        accountRepository.setTrackingEnabled(enabled)
        updateRecommendedNotification()
    }

    fun initPlanPushMaster() {
        viewModelScope.launch {
            loadingState.setStatus(LoadingLayout.LoadingState.Loading())

            // With no trip id the coroutine returns early, leaving loadingState at Loading and
            // posting no list.
            val deviceId = accountRepository.getTripId() ?: return@launch
            runCatching { pushUseCase.initPlanPushMaster(deviceId) }.onSuccess {
                fetchPlanPushMaster()
            }.onFailure {
                mutablePlanPushMasters.postValue(emptyList())
                loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
            }
        }
    }

    fun setPlanPushReceiveFromOwner(enabled: Boolean) {
        viewModelScope.launch {
            // Suspends until Firebase returns the current registration token, then sends it to the
            // push use case.
            val token = FirebaseMessaging.getInstance().token.await()
            pushUseCase.updateToken(token)
            // The enabled flag only decides whether the logged label is "ON" or "OFF".
            eventLogRepository.sendEvent(
                R.string.td_category_plan_notification,
                R.string.td_action_notification_allow_editor,
                if (enabled) "ON" else "OFF"
            )
        }
    }

    /**
     * With no userId the code comes from the device location. Otherwise userId and token go
     * straight to the daily push settings as addressCode and addressName.
     */
    fun updateTopics(token: String?, userId: String?) {
        refreshToken.value = token
        when (userId) {
            null -> updateTopicFromLocation()
            else -> {
                firebaseUtils.updateDailyPushSettings(
                    addressCode = userId,
                    addressName = token
                )
            }
        }
        updateRecommendedNotification()
    }

    fun updateSendMemberSetting(master: PlanPushMaster) {
        viewModelScope.launch {
            // Sends the inverse of the passed master's flag. For example, sendMemberEnabled true
            // asks the server for false and logs "OFF".
            runCatching { pushUseCase.setPromotionSetting(master.planId, !master.sendMemberEnabled) }
                .onSuccess {
                    eventLogRepository.sendEvent(
                        R.string.td_category_plan_notification,
                        R.string.td_action_notification_send_editor,
                        if (!master.sendMemberEnabled) "ON" else "OFF"
                    )

                    // Flips the flag on the stored entry with the same planId, so order and the
                    // other entries stay unchanged. If the list is null it stays null.
                    mutablePlanPushMasters.value = mutablePlanPushMasters.value?.map {
                        if (master.planId == it.planId) it.copy(sendMemberEnabled = !it.sendMemberEnabled)
                        else it
                    }
                }
        }
    }

    /**
     * Local only: toggles the expand state of the matching plan without a server call.
     */
    fun updateShowChildMenu(master: PlanPushMaster) {
        mutablePlanPushMasters.value = mutablePlanPushMasters.value?.map {
            if (master.planId == it.planId) it.copy(showChildMenu = !it.showChildMenu)
            else it
        }
    }
}
