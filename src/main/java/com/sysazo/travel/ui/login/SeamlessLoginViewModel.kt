/*
 * Performs a token login for the trip id given to setTripId and reports the outcome through
 * loginResult as Idle, then Success or Error. setTripId must be called before startSeamlessLogin;
 * with a null id the request is skipped and loginResult is left unchanged. On success, the
 * response's trip id, mail address, home area and user name are copied into the account
 * repository. Every subscription is kept in a bag that onCleared clears.
 */
package com.sysazo.travel.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel
import app.common.Event2
import app.common.UiResult
import disposables.b_2 as DisposableBag
import app.util.Logger
import app.repository.UserSessionApi as AccountRepository
import schedulers.AppSchedulers
import tracking.event.Analytics
import tracking.event.TrackingEvent

class SeamlessLoginViewModel(private val accountRepository: AccountRepository) : ViewModel() {

    private val disposables = DisposableBag()
    private var tripId: String? = null

    private val loginResultState = MutableLiveData<UiResult<Unit>>()
    val loginResult: MutableLiveData<UiResult<Unit>> = loginResultState
    private val navigateEventSource = MutableLiveData<Event2<Unit>>()
    val navigateEvent: MutableLiveData<Event2<Unit>> = navigateEventSource

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun requestNavigate() {
        navigateEventSource.value = Event2(Unit)
    }

    fun startSeamlessLogin() {
        requestLogin()
    }

    fun setTripId(tripId: String?) {
        this.tripId = tripId
    }

    private fun requestLogin() {
        tripId?.let {
            // Inside subscribe, the name it refers to the response, not to this trip id.
            val disposable = accountRepository.loginWithToken(it)
                .observeOn(AppSchedulers.ui())
                .doOnSubscribe { loginResultState.value = UiResult.Idle }
                .subscribe({ it ->
                    if (it != null && it.isSuccess() && !it.tripId.isNullOrEmpty()) {
                        accountRepository.setTripId(it.tripId)
                        accountRepository.setEmail(it.loginMailAddress)
                        accountRepository.setHomeArea(it.myArea)
                        accountRepository.setUserName(it.userName)
                        loginResultState.value = UiResult.Success(Unit)
                        Analytics.track(TrackingEvent.LOGIN_COMPLETE)
                    } else {
                        loginResultState.value = UiResult.Error(R.string.account_form_login_error)
                    }
                }, {
                    Logger.error(Logger.getTag(PlanDetailViewModel::class.java), it.message)
                    // Errors thrown by the stream map to the message id of ApiError's error type
                    // instead of the generic login error.
                    val message = ApiError(it).errorType.messageId
                    loginResultState.value = UiResult.Error(message)
                })
            disposables.add(disposable)
        }
    }
}
