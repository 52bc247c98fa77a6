/*
 * Backs a settings screen by turning view callbacks into one-shot Event2 LiveData signals and
 * reading account details from accountRepository into observable fields. It also drives a
 * move-info accumulation feature through accumulateMoveInfoHelper and a permission screen stored
 * in planDialog. Rx requests are observed on the main thread, and each subscription is handed to
 * disposables, which onCleared clears. Suspending work runs in viewModelScope. Network calls
 * bracket their work with _loading true/false events, and on failure they post
 * R.string.cmn_server_error_message and log the error. bindAccumulateDialog has to run before
 * setLoading(true), because until then planDialog is null and no permission request is made.
 */
package com.sysazo.travel.ui.mypage.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sysazo.travel.R
import com.sysazo.travel.constants.FeedbackType
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.ui.billing.BillingPageType

import app.common.Event2
import app.common.UiResult
import app.common.isInRange

import app.collection.PlanDetailContract
import app.collection.PlanMapContract
import app.collection.PlanNavigationContract

import io.reactivex.android.schedulers.AndroidSchedulers
import disposables.b_2 as CompositeDisposable

import java.time.LocalDate

import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

import app.util.Logger

import app.location.permission.FragmentHost
import app.location.permission.LocationPermissionHelper

import app.repository.EventLogRepository as EventSender
import app.repository.PlanRepository
import app.repository.ShareUrlBuilder
import app.repository.DalroRelApi
import app.repository.UserSessionApi

import app.settings.SettingsScreenView

import app.headers.ContentsPage

/**
 * The class implements PlanDetailContract itself and also holds a PlanDetailContract,
 * logoutDelegate. getPlanDetailState, logout, close and reloadLogoutDelegate all forward to that
 * delegate.
 */
class SettingsViewModel(
    private val accountRepository: UserSessionApi,
    private val planRepository: PlanRepository,
    private val feedbackRepository: ShareUrlBuilder,
    private val logoutDelegate: PlanDetailContract,
    private val accumulateMoveInfoHelper: FragmentHost,
    private val eventLogRepository: EventSender,
    private val dalroRelRepository: DalroRelApi,
    private val dalroRelFirebaseDelegate: PlanNavigationContract,
    private val dalroRelUserActionLogDelegate: PlanMapContract
) : ViewModel(), SettingsScreenView, PlanDetailContract {

    /**
     * Each private stream is exposed read-only, but some public names differ from their backing
     * field: _message is opinionEvent, _planEmpty is closeEvent, _loading is booleanEvent and
     * _errorMessage is countEvent.
     */
    private val _loginEvent = MutableLiveData<Event2<Unit>>()
    val loginEvent: LiveData<Event2<Unit>> = _loginEvent
    private val _backEvent = MutableLiveData<Event2<Unit>>()
    val backEvent: LiveData<Event2<Unit>> = _backEvent
    private val _navigateEvent = MutableLiveData<Event2<Unit>>()
    val navigateEvent: LiveData<Event2<Unit>> = _navigateEvent
    private val _billingEvent = MutableLiveData<Event2<BillingPageType>>()
    val billingEvent: LiveData<Event2<BillingPageType>> = _billingEvent
    private val _feedbackEvent = MutableLiveData<Event2<Unit>>()
    val feedbackEvent: LiveData<Event2<Unit>> = _feedbackEvent
    private val _message = MutableLiveData<Event2<String>>()
    val opinionEvent: LiveData<Event2<String>> = _message
    /**
     * The first item is a URL and the second a nullable Int; openAccountPage and
     * openRegistrationPage always post null as the second item.
     */
    private val _paidDialogEvent = MutableLiveData<Event2<Pair<String, Int?>>>()
    val paidDialogEvent: LiveData<Event2<Pair<String, Int?>>> = _paidDialogEvent
    private val _helpEvent = MutableLiveData<Event2<String>>()
    val helpEvent: LiveData<Event2<String>> = _helpEvent
    private val _logoutEvent = MutableLiveData<Event2<Unit>>()
    val logoutEvent: LiveData<Event2<Unit>> = _logoutEvent
    private val _showEvent = MutableLiveData<Event2<Unit>>()
    val showEvent: LiveData<Event2<Unit>> = _showEvent
    private val _hideEvent = MutableLiveData<Event2<Unit>>()
    val hideEvent: LiveData<Event2<Unit>> = _hideEvent
    private val _routeSearchEvent = MutableLiveData<Event2<Unit>>()
    val routeSearchEvent: LiveData<Event2<Unit>> = _routeSearchEvent
    private val _registerEvent = MutableLiveData<Event2<Unit>>()
    val registerEvent: LiveData<Event2<Unit>> = _registerEvent
    private val _planEmpty = MutableLiveData<Event2<Unit>>()
    val closeEvent: LiveData<Event2<Unit>> = _planEmpty
    private val _loading = MutableLiveData<Event2<Boolean>>()
    val booleanEvent: LiveData<Event2<Boolean>> = _loading
    private val _integerEvent = MutableLiveData<Event2<Int>>()
    val integerEvent: LiveData<Event2<Int>> = _integerEvent
    /**
     * Carries string resource ids: the server error message on failures and
     * R.string.logout_success after a successful logout.
     */
    private val _errorMessage = MutableLiveData<Event2<Int>>()
    val countEvent: LiveData<Event2<Int>> = _errorMessage
    private val _subscriptionEvent = MutableLiveData<Event2<Unit>>()
    val subscriptionEvent: LiveData<Event2<Unit>> = _subscriptionEvent
    /**
     * These two hold plain current values rather than Event2 wrappers, so a newly attached
     * observer receives the latest value.
     */
    private val _accumulateState = MutableLiveData<Boolean>()
    val accumulateState: LiveData<Boolean> = _accumulateState
    /**
     * Set from accountRepository.authProvider; hideToolbar reads its isNonPaid flag to choose
     * between the billing and register events.
     */
    private val _accumulateEvent = MutableLiveData<MembershipPlan>()
    val accumulateEvent: LiveData<MembershipPlan> = _accumulateEvent

    /**
     * These are public and mutable. In the shown code they are written only by refreshAccountInfo
     * and refreshAddress.
     */
    val accountState = MutableLiveData<Boolean>()
    val titleLiveData = MutableLiveData<String>()
    val addressLiveData = MutableLiveData<Address>()
    private val _flag1 = MutableLiveData<Boolean>()
    private val flag1: LiveData<Boolean> = _flag1
    private val _flag2 = MutableLiveData<Boolean>()
    private val flag2: LiveData<Boolean> = _flag2
    private val _flag3 = MutableLiveData<Boolean>()
    private val flag3: LiveData<Boolean> = _flag3
    private val _flag4 = MutableLiveData<Boolean>()
    private val flag4: LiveData<Boolean> = _flag4
    private val _flag5 = MutableLiveData(false)
    private val flag5: LiveData<Boolean> = _flag5

    private val disposables = CompositeDisposable()
    /**
     * Stays null until bindAccumulateDialog runs; setLoading(true) calls it with a safe call, so
     * before binding nothing happens.
     */
    private var planDialog: LocationPermissionHelper? = null
    /**
     * Seeded once at construction. It becomes true when the permission callback ends enabled, and
     * false on setLoading(false).
     */
    private var refreshPending = accumulateMoveInfoHelper.isDestroyed()
    private var loggedIn = accountRepository.isLoggedIn()
    private var autoTriggerOn = dalroRelRepository.isAutoTriggerOn()

    /**
     * Fills the state and account fields synchronously, so the view finds values as soon as it
     * starts observing.
     */
    init {
        _accumulateState.value = accumulateMoveInfoHelper.isDestroyed()
        refreshAccountInfo()
    }

    private fun setRefreshPending(pending: Boolean) {
        if (refreshPending != pending) {
            refreshPending = pending
        }
    }

    /**
     * The retained flag is cleared first, and release runs only if the helper is attached.
     * _accumulateState is not touched here.
     */
    private fun disableAccumulateMoveInfo() {
        accumulateMoveInfoHelper.setRetained(false)
        if (accumulateMoveInfoHelper.isAttached()) {
            accumulateMoveInfoHelper.release()
        }
    }

    /**
     * An empty URL from the server is handled like a failure. On error, both the error handler and
     * doFinally post a false loading event, so observers can see false twice.
     */
    private fun openAccountPage() {
        // With no trip id the page is never requested: no loading indicator, no error message.
        val version = accountRepository.tripId ?: return
        val disposable = accountRepository.fetchWebPageUrl(version)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _loading.value = Event2(true) }
            .doFinally { _loading.value = Event2(false) }
            .subscribe({ page ->
                if (page.url.isNotEmpty()) {
                    _paidDialogEvent.value = Event2(page.url to null)
                } else {
                    _errorMessage.value = Event2(R.string.cmn_server_error_message)
                }
            }, { error ->
                _loading.value = Event2(false)
                _errorMessage.value = Event2(R.string.cmn_server_error_message)
                Logger.error(Logger.getTag(SettingsViewModel::class.java), error.message)
            })
        disposables.add(disposable)
    }

    /**
     * Unlike openAccountPage, this posts whatever URL it receives, even an empty one, and never
     * reports an empty URL as an error.
     */
    private fun openRegistrationPage() {
        val version = accountRepository.tripId ?: return
        val disposable = accountRepository.fetchMailRegistrationUrl(version)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _loading.value = Event2(true) }
            .doFinally { _loading.value = Event2(false) }
            .subscribe({ page ->
                _paidDialogEvent.value = Event2(page.url to null)
            }, { error ->
                _loading.value = Event2(false)
                _errorMessage.value = Event2(R.string.cmn_server_error_message)
                Logger.error(Logger.getTag(SettingsViewModel::class.java), error.message)
            })
        disposables.add(disposable)
    }

    /**
     * disposables is cleared after the superclass call; coroutines started in viewModelScope are
     * cancelled by the framework when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    override fun showErrorDialog() {
        _loginEvent.value = Event2(Unit)
    }

    override fun hideProgress() {
        _billingEvent.value = Event2(BillingPageType.GENERAL)
    }

    /**
     * Besides posting the hide event, logs the subscription cancel-menu analytics event.
     */
    override fun showEmptyState() {
        _hideEvent.value = Event2(Unit)
        eventLogRepository.sendEvent(
            R.string.td_category_subscription,
            R.string.td_action_subscription_cancel_menu
        )
    }

    override fun refresh() {
        _showEvent.value = Event2(Unit)
    }

    override fun showRetry() {
        // The help URL comes from the SETTINGS_HELP content path and is posted through helpEvent.
        val url = ContentsPage.SETTINGS_HELP.path.toString()
        _helpEvent.value = Event2(url)
    }

    override fun getPlanDetailState() = logoutDelegate.planDetailState

    /**
     * Has the same effect as logout(): both call logoutDelegate.logout().
     */
    fun reloadLogoutDelegate() {
        logoutDelegate.logout()
    }

    override fun dismissDialog() {
        _routeSearchEvent.value = Event2(Unit)
    }

    /**
     * Requests the mail registration URL and posts it through paidDialogEvent.
     */
    override fun navigateBack() {
        openRegistrationPage()
    }

    /**
     * Requests the account web page URL and posts it through paidDialogEvent.
     */
    override fun showToolbar() {
        openAccountPage()
    }

    /**
     * When authProvider is null, _accumulateEvent is null and the comparison with true fails, so
     * the register branch runs. Each branch logs its own progress analytics.
     */
    override fun hideToolbar() {
        if (_accumulateEvent.value?.isNonPaid == true) {
            _billingEvent.value = Event2(BillingPageType.ROUTE_SEARCH_CONDITION)
            eventLogRepository.sendProgressEvent(
                R.string.td_category_subscription,
                R.string.td_action_subscription_show_paid_function_induction,
                R.string.td_label_route_search_condition
            )
        } else {
            _registerEvent.value = Event2(Unit)
            eventLogRepository.sendProgressEvent(
                R.string.td_category_route_search,
                R.string.td_action_route_search_tap_condition_setting,
                R.string.td_label_route_search_settings
            )
        }
    }

    /**
     * Reuses helpEvent, but with the reservation inquiry path, and logs a setting-tap event.
     */
    override fun setupToolbar() {
        val url = ContentsPage.RESERVATION_INQUIRY.path.toString()
        _helpEvent.value = Event2(url)
        eventLogRepository.sendEvent(
            R.string.td_category_setting,
            R.string.td_action_setting_tap_reservation_inquiry
        )
    }

    /**
     * Calling this again replaces planDialog. In the callback, a grant first sets retained to true
     * and then reads isEnabled. For example, granted but not enabled gives setRetained(true), then
     * setRetained(false), state false, and refreshPending unchanged.
     */
    fun bindAccumulateDialog(fragment: Fragment) {
        planDialog = accumulateMoveInfoHelper.createScreen(fragment) { granted ->
            val enabled = if (granted) {
                accumulateMoveInfoHelper.setRetained(true)
                accumulateMoveInfoHelper.isEnabled()
            } else {
                false
            }
            _accumulateState.value = enabled
            accumulateMoveInfoHelper.setRetained(enabled)
            if (enabled) {
                setRefreshPending(true)
            }
        }
    }

    /**
     * All four values are read synchronously from accountRepository. A null homeArea makes
     * addressLiveData null.
     */
    fun refreshAccountInfo() {
        accountState.value = accountRepository.hasSession()
        titleLiveData.value = accountRepository.email
        addressLiveData.value = accountRepository.homeArea?.address
        _accumulateEvent.value = accountRepository.authProvider
    }

    /**
     * Refreshes only the address and leaves the session, email and plan values as they were.
     */
    fun refreshAddress() {
        addressLiveData.value = accountRepository.homeArea?.address
    }

    fun clearDalroRelLog() {
        dalroRelUserActionLogDelegate.clearLogs()
    }

    /**
     * The confirmation result is discarded. Only a failure has an effect, and it is just logged,
     * with no loading or error event.
     */
    fun confirmAccount() {
        viewModelScope.launch {
            val result = runCatching { accountRepository.fetchAccountConfirm().await() }
            result.exceptionOrNull()?.let { error: Throwable ->
                Logger.error(Logger.getTag(SettingsViewModel::class.java), error.message)
            }
        }
    }

    override fun logout() {
        logoutDelegate.logout()
    }

    override fun showSnackbar() {
        _backEvent.value = Event2(Unit)
    }

    override fun clearSelection() {
        _feedbackEvent.value = Event2(Unit)
    }

    override fun showNetworkError() {
        _logoutEvent.value = Event2(Unit)
    }

    /**
     * true marks the state on and starts the permission request. false marks it off and then
     * checks the local plans before deciding whether to release the helper.
     */
    override fun setLoading(loading: Boolean) {
        _accumulateState.value = loading
        if (loading) {
            planDialog?.runPermissionRequest()
        } else {
            val disposable = planRepository.fetchLocalPlans()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ plans ->
                    // A cached plan running today stops the move info from being turned off
                    val cached = plans.filter { planRepository.hasPlanCache(it.id) }
                    // Only plans that have a cache are considered. A plan with a null fromDate or
                    // toDate never counts as active, and whether today is inside the range is
                    // decided by isInRange.
                    val active = cached.firstOrNull { plan ->
                        val from = plan.fromDate
                        val to = plan.toDate
                        if (from != null && to != null) {
                            LocalDate.now().isInRange(from, to)
                        } else {
                            false
                        }
                    }
                    // An active plan produces closeEvent and keeps the helper as it is. With no
                    // active plan, or when fetching fails, the helper is disabled.
                    if (active != null) {
                        _planEmpty.value = Event2(Unit)
                    } else {
                        disableAccumulateMoveInfo()
                    }
                }, {
                    disableAccumulateMoveInfo()
                })
            disposables.add(disposable)
            // This runs right after subscribing, not after the plan check finishes.
            setRefreshPending(false)
        }
    }

    override fun hideKeyboard() {
        _navigateEvent.value = Event2(Unit)
    }

    /**
     * fetchShareText suspends inside runCatching, and the loading event is posted before the call.
     * A blank result clears loading but posts no message and logs no analytics.
     */
    override fun scrollToTop() {
        viewModelScope.launch {
            runCatching {
                _loading.value = Event2(true)
                feedbackRepository.fetchShareText(FeedbackType.OPINION)
            }.onSuccess { value: String ->
                _loading.value = Event2(false)
                if (value.isNotBlank()) {
                    _message.value = Event2(value)
                    eventLogRepository.sendEvent(
                        R.string.td_category_setting,
                        R.string.td_action_setting_tap_opinion
                    )
                }
            }.onFailure { error ->
                _loading.value = Event2(false)
                _errorMessage.value = Event2(R.string.cmn_server_error_message)
                Logger.error(Logger.getTag(SettingsViewModel::class.java), error.message)
            }
        }
    }

    override fun close() {
        logoutDelegate.close()
    }

    /**
     * true only marks the state and requests no permission. false disables the helper but leaves
     * _accumulateState unchanged.
     */
    fun onAccumulateChanged(enabled: Boolean) {
        if (enabled) {
            _accumulateState.value = true
        } else {
            disableAccumulateMoveInfo()
        }
    }

    /**
     * Every handled status clears loading. Success reports through countEvent plus
     * subscriptionEvent, while Error reports through integerEvent instead.
     */
    fun handleLogoutStatus(status: UiResult<Unit>) {
        when (status) {
            is UiResult.Idle -> _loading.value = Event2(false)
            is UiResult.Success -> {
                _loading.value = Event2(false)
                _errorMessage.value = Event2(R.string.logout_success)
                _subscriptionEvent.value = Event2(Unit)
            }
            is UiResult.Error -> {
                _loading.value = Event2(false)
                _integerEvent.value = Event2(R.string.account_form_logout_error)
            }
        }
    }

    companion object
}
