/*
 * Runs the startup logic of the main screen and exposes its results to the UI as read-only
 * LiveData backed by private mutable fields, with one-shot signals wrapped in Event2. Construction
 * emits a startup event, stores the initial-check version, requests the push token, and then
 * routes by premium status and session: seamless-login validation, a server auth check, or a
 * login-required event. The auth check, reservation copy and address lookup each hand their
 * subscription to disposables.b, and onCleared calls disposables.f. The title and detail contract
 * members are forwarded to the injected delegates, which the class also calls directly.
 */
package com.sysazo.travel.ui.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collection.PlanDetailContract
import app.collection.PlanTitleContract
import app.common.Event2
import app.common.UiResult
import app.repository.AddressApi
import app.repository.ArticleApi
import app.repository.InitialCheckRepository
import app.repository.LocationStore
import app.repository.PlanRepository
import app.repository.UserSessionApi
import app.util.Logger
import app.util.PushTopicManager
import bm.a_2
import disposables.b_2
import com.google.firebase.messaging.FirebaseMessaging
import com.sysazo.travel.R
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.mocha.Coordinate
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.tasks.await

/**
 * Both contracts are implemented by delegation, so callers of validateSessionToken or close reach
 * checkSeamlessLoginDelegate and logoutDelegate, the same objects init and the auth-check failure
 * path use.
 */
class MainViewModel (
    private val accountRepository: UserSessionApi,
    private val articleRepository: ArticleApi,
    private val exploreConfigRepository: LocationStore,
    private val addressRepository: AddressApi,
    private val initialCheckRepository: InitialCheckRepository,
    private val planRepository: PlanRepository,
    private val checkSeamlessLoginDelegate: PlanTitleContract,
    private val logoutDelegate: PlanDetailContract,
    private val firebaseUtils: PushTopicManager
): ViewModel(), PlanTitleContract by checkSeamlessLoginDelegate, PlanDetailContract by logoutDelegate {

    /**
     * Receives every Rx subscription started here through b, and onCleared calls f on it once the
     * view model is cleared.
     */
    private val disposables = b_2()

    private val mutableAuthCheckState = MutableLiveData<UiResult<Unit>>()
    val authCheckState: LiveData<UiResult<Unit>> = mutableAuthCheckState

    private val mutableFcmToken = MutableLiveData<UiResult<String>>()
    val fcmToken: LiveData<UiResult<String>> = mutableFcmToken

    private val mutableAddressCode = MutableLiveData<UiResult<String>>()
    val addressCode: LiveData<UiResult<String>> = mutableAddressCode
    /**
     * These three signals carry Unit, so only the fact that they were emitted matters to
     * observers.
     */
    private val mutableStartupEvent = MutableLiveData<Event2<Unit>>()
    val startupEvent: LiveData<Event2<Unit>> = mutableStartupEvent
    private val mutableRedirectEvent = MutableLiveData<Event2<Unit>>()
    val redirectEvent: LiveData<Event2<Unit>> = mutableRedirectEvent
    private val mutableLoginRequiredEvent = MutableLiveData<Event2<Unit>>()
    val loginRequiredEvent: LiveData<Event2<Unit>> = mutableLoginRequiredEvent
    private val mutableReservationCopyResult = MutableLiveData<Event2<Boolean>>()
    val reservationCopyResult: LiveData<Event2<Boolean>> = mutableReservationCopyResult

    /**
     * Read once at construction, so a later login, logout or auth check does not change this
     * value.
     */
    val accountId: String? = accountRepository.getUserId()

    /**
     * The startup event is set before any check runs. A premium account without a session goes to
     * seamless-login validation, a premium account with a session gets a server auth check, and
     * any non-premium account gets loginRequiredEvent.
     */
    init {
        mutableStartupEvent.value = Event2(Unit)
        runInitialCheck()
        fetchFcmToken()

        if (accountRepository.isPremium()) {
            if (accountRepository.hasSession().not()) {
                checkSeamlessLoginDelegate.validateSessionToken()
            } else {
                requestAuthCheck()
            }
        } else {
            mutableLoginRequiredEvent.value = Event2(Unit)
        }
    }

    /**
     * The token request runs in viewModelScope, so it stops when the view model is cleared. Any
     * exception, including one from getInstance, becomes Error(cmn_error) and not a crash.
     */
    private fun fetchFcmToken() {
        viewModelScope.launch {
            runCatching {
                FirebaseMessaging.getInstance().token.await()
            }.onSuccess {
                mutableFcmToken.value = UiResult.Success(it)
            }.onFailure {
                mutableFcmToken.value = UiResult.Error(R.string.cmn_error)
            }
        }
    }

    /**
     * Runs synchronously in init, before either request is started.
     */
    private fun runInitialCheck() {
        initialCheckRepository.setInitialCheckVersion(firebaseUtils.getLatestNewsVersion2())
    }
    private fun requestAuthCheck() {
        // The block passed to f sets the state to Idle.
        val authCheck = accountRepository.checkAuth().m(a_2.a()).f {
            mutableAuthCheckState.value = UiResult.Idle
        }
        disposables.b(
            authCheck.r(
                { response ->
                    when {
                        // Maintenance is only logged. The auth state is left as it is and the
                        // session is kept.
                        response?.isUnderMaintenance() == true -> {
                            Logger.debug(
                                Logger.getTag(MainViewModel::class.java),
                                "auth check failed, maintenance in progress"
                            )
                        }

                        // A response that is not a success maps its code to a message through
                        // ResponseCodeType, reports it, and then closes the session through
                        // logoutDelegate.
                        response?.isSuccess() != true -> {
                            val errorMessageId =
                                ResponseCodeType.get(response.code).messageResId
                            mutableAuthCheckState.value =
                                UiResult.Error(errorMessageId)
                            Logger.debug(
                                Logger.getTag(MainViewModel::class.java),
                                "auth check failed, just logged out"
                            )
                            logoutDelegate.close()
                        }

                        else -> {
                            mutableAuthCheckState.value = UiResult.Success(Unit)

                            // Each account field is stored only when it is non-null, so a missing
                            // field leaves its stored value untouched by this call.
                            response.account?.let { account ->
                                account.tripId?.let { tripId ->
                                    accountRepository.setTripId(tripId)
                                }
                                account.loginMailAddress?.let { mailAddress ->
                                    accountRepository.setEmail(mailAddress)
                                }
                                account.myArea?.let { area ->
                                    accountRepository.setHomeArea(area)
                                }
                                account.userName?.let { userName ->
                                    accountRepository.setUserName(userName)
                                }
                            }
                            Logger.debug(
                                Logger.getTag(MainViewModel::class.java),
                                "auth check success, just logged in"
                            )
                        }
                    }
                }, { throwable ->
                    Logger.error(Logger.getTag(MainViewModel::class.java), throwable.message)
                    // Errors thrown by the request are mapped through ApiError. Unlike the
                    // non-success branch, this path does not close the session.
                    val errorMessageId = ApiError(throwable).errorType.messageId
                    mutableAuthCheckState.value = UiResult.Error(errorMessageId)
                }
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    /**
     * Success and failure both arrive as a one-shot Boolean, and the error detail of a failed
     * request is dropped.
     */
    fun copyReservation(reservationId: String?) {
        val tripId = accountRepository.getTripId().orEmpty()
        // An empty trip id or a null or empty reservation id reports false without sending a
        // request.
        if (tripId.isEmpty() || reservationId.isNullOrEmpty()) {
            mutableReservationCopyResult.value = Event2(false)
            return
        }
        val copyReservation = accountRepository.copyReservation(reservationId, tripId).m(a_2.a())
        disposables.b(
            copyReservation.r(
                { mutableReservationCopyResult.value = Event2(true) },
                { mutableReservationCopyResult.value = Event2(false) }
            )
        )
    }

    /**
     * A value of -1 in either millisecond field counts as having no location. For example, a valid
     * latitude with longitudeMillSec -1 still reports the server error message, and no request is
     * sent.
     */
    fun fetchCurrentLocationCode() {
        val location = addressRepository.getCurrentLocation()
        if (location.longitudeMillSec == -1 ||
            location.latitudeMillSec == -1
        ) {
            mutableAddressCode.value = UiResult.Error(R.string.cmn_server_error_message)
            return
        }

        // Only the MillSec fields were checked. The coordinate itself is built from the latitude
        // and longitude values.
        val coordinate = Coordinate(location.latitude, location.longitude)
        val fetchAddressCode = addressRepository.fetchAddress(null, coordinate).m(a_2.a())
        disposables.b(
            fetchAddressCode.r(
                { response ->
                    val addressCode = response.items?.firstOrNull()?.address?.firstOrNull()?.code
                    mutableAddressCode.value = if (addressCode != null) {
                        UiResult.Success(addressCode)
                    } else {
                        UiResult.Error(R.string.cmn_server_error_message)
                    }
                }, { throwable ->
                    mutableAddressCode.value = UiResult.Error(ApiError(throwable).errorType.messageId)
                }
            )
        )
    }

    /**
     * Returns the stored auth provider, which is typed as the membership plan.
     */
    fun getConstants(): MembershipPlan {
        return accountRepository.getAuthProvider()
    }

    fun isLoggedIn(): Boolean {
        return accountRepository.hasSession()
    }

    /**
     * Clears the article filters and the explore location by saving null into each of them.
     */
    fun clearRepositories() {
        articleRepository.saveInterestLabels(null)
        articleRepository.savePlanAreas(null)
        articleRepository.saveProviders(null)
        exploreConfigRepository.setLocation(null)
        exploreConfigRepository.setPlaceName(null)
    }

    /**
     * Fire and forget: the isPro flag of the current auth provider is sent as the favorite flag
     * for the stored trip id, and the request is awaited inside viewModelScope.
     */
    fun updateAllPlanCoediting() {
        viewModelScope.launch {
            runCatching {
                // A missing trip id ends the coroutine silently. runCatching also discards
                // request failures, so no result is ever reported.
                val tripId = accountRepository.getTripId() ?: return@launch
                planRepository.setPlanFavorite(tripId, accountRepository.getAuthProvider().isPro).await()
            }
        }
    }
}
