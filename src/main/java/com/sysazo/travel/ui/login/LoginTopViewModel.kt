/*
 * Backs the login and terms-of-service screen. Button handlers push one-shot Event2 values into
 * private MutableLiveData sources, which are exposed only as read-only LiveData, while loginState
 * carries the terms-acceptance flag. Most handlers also send an analytics event, but only when
 * isLoggedIn is false. That value is read from accountRepository.isPremium once, at construction,
 * and is never updated. Setting seamlessLoginPending before the user agrees makes setAgreeToTerms
 * run the delegated session check.
 */
package com.sysazo.travel.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.PlanTitleContract
import com.facebook.CallbackManager
import com.sysazo.travel.R
import app.common.Event2
import app.repository.UserSessionApi as AccountRepository
import app.repository.EventLogRepository as EventSender
import app.repository.DalroRelApi

/**
 * validateSessionToken in setAgreeToTerms comes from the delegated PlanTitleContract.
 */
class LoginTopViewModel(
    private val accountRepository: AccountRepository,
    private val eventLogRepository: EventSender,
    private val checkSeamlessLoginDelegate: PlanTitleContract,
    private val dalroRelRepository: DalroRelApi
) : ViewModel(), PlanTitleContract by checkSeamlessLoginDelegate {

    // true のとき、規約に同意した時点でシームレスログインの確認を行う
    var seamlessLoginPending = false

    // 状態
    val isLoggedIn = accountRepository.isPremium
    var isLoginScreenVisible: Boolean = true
    /**
     * Created together with the ViewModel, so the same manager outlives configuration changes of
     * the screen that observes it.
     */
    val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()
    val loginState = MutableLiveData<Boolean>()

    // イベント
    private val infoEventSource = MutableLiveData<Event2<Unit>>()
    val infoEvent: LiveData<Event2<Unit>> = infoEventSource
    private val guestEventSource = MutableLiveData<Event2<Unit>>()
    val guestEvent: LiveData<Event2<Unit>> = guestEventSource
    private val createAccountEventSource = MutableLiveData<Event2<Unit>>()
    val createAccountEvent: LiveData<Event2<Unit>> = createAccountEventSource
    private val signInEventSource = MutableLiveData<Event2<Unit>>()
    val signInEvent: LiveData<Event2<Unit>> = signInEventSource
    private val startNowEventSource = MutableLiveData<Event2<Unit>>()
    val startNowEvent: LiveData<Event2<Unit>> = startNowEventSource

    init {
        // Seeded from isPremium rather than from stored terms acceptance, so an account reporting
        // premium starts with the agree state true.
        loginState.value = accountRepository.isPremium
    }

    fun disableDalroRel() {
        dalroRelRepository.setNeedShowTermsOfService(false)
    }

    /**
     * Acceptance is stored before loginState changes. seamlessLoginPending is never cleared here,
     * so every later agree refreshes plans again.
     */
    fun setAgreeToTerms(agree: Boolean) {
        // Acceptance is persisted first, so observers reacting to the new loginState already see
        // the stored value.
        accountRepository.setTermsAccepted(agree)
        loginState.value = agree
        if (agree && seamlessLoginPending) {
            validateSessionToken()
        }
        // Checked against the construction-time snapshot, so a change to isPremium later in this
        // session does not affect logging.
        if (!isLoggedIn) {
            val category = R.string.td_category_agree_to_terms_of_service
            val action = R.string.td_action_agree_to_terms_of_service_tap_agree
            // For example, agree = true sends td_label_on and agree = false sends td_label_off.
            // This handler uses sendProgressEvent, while the tap handlers use sendEvent.
            val label = if (agree) R.string.td_label_on else R.string.td_label_off
            eventLogRepository.sendProgressEvent(category, action, label)
        }
    }

    fun onTermsClosed() {
        // Closing the terms fires the same startNowEvent as onStartNowClicked, so observers cannot
        // tell the two apart. Only the logged action differs (tap_close versus tap_start_now).
        startNowEventSource.value = Event2(Unit)
        if (!isLoggedIn) {
            val category = R.string.td_category_agree_to_terms_of_service
            val action = R.string.td_action_agree_to_terms_of_service_tap_close
            eventLogRepository.sendEvent(category, action)
        }
    }

    fun onInfoClicked() {
        // Info and guest taps are never logged.
        infoEventSource.value = Event2(Unit)
    }

    fun onCreateAccountClicked() {
        createAccountEventSource.value = Event2(Unit)
        if (!isLoggedIn) {
            val category = R.string.td_category_agree_to_terms_of_service
            val action = R.string.td_action_agree_to_terms_of_service_tap_create_account
            eventLogRepository.sendEvent(category, action)
        }
    }

    fun onStartNowClicked() {
        startNowEventSource.value = Event2(Unit)
        if (!isLoggedIn) {
            val category = R.string.td_category_agree_to_terms_of_service
            val action = R.string.td_action_agree_to_terms_of_service_tap_start_now
            eventLogRepository.sendEvent(category, action)
        }
    }

    fun onGuestClicked() {
        guestEventSource.value = Event2(Unit)
    }

    fun onSignInClicked() {
        signInEventSource.value = Event2(Unit)
        if (!isLoggedIn) {
            val category = R.string.td_category_agree_to_terms_of_service
            val action = R.string.td_action_agree_to_terms_of_service_tap_sign_in
            eventLogRepository.sendEvent(category, action)
        }
    }
}
