/*
 * Logs a user in with an email and password, saves the returned session details through the
 * repository and reports the outcome through loginEvent. canSubmit is true only while both fields
 * are non-empty, and it is recomputed whenever either field changes. login posts Idle first, then
 * Success after the session values are stored, or an Error string id. onHelpClick emits a one-shot
 * Event2 on help. Each request is added to disposables, which is passed to f when the view model
 * is cleared.
 */
package com.sysazo.travel.ui.login.email

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.response.LoginResponse
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel
import app.common.Event2
import app.common.UiResult
import app.repository.UserSessionApi
import tracking.event.Analytics
import tracking.event.TrackingEvent
import app.util.Logger

class LoginMailAddressViewModel(
    private val accountRepository: UserSessionApi
) : ViewModel() {
    private val disposables = b_2()

    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val canSubmit = MediatorLiveData<Boolean>().apply {
        // Both sources check the same condition against the current values of both fields, so with
        // email "a@b" and password still null the result stays false until a password is set.
        addSource(email) { value = !email.value.isNullOrEmpty() && !password.value.isNullOrEmpty() }
        addSource(password) { value = !email.value.isNullOrEmpty() && !password.value.isNullOrEmpty() }
        value = false
    }

    private val mutableLoginEvent = MutableLiveData<UiResult<Unit>>()
    val loginEvent: MutableLiveData<UiResult<Unit>> = mutableLoginEvent

    private val mutableHelp = MutableLiveData<Event2<Unit>>()
    val help: MutableLiveData<Event2<Unit>> = mutableHelp

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun submit() {
        login()
    }

    fun onHelpClick() {
        mutableHelp.value = Event2(Unit)
    }

    fun login() {
        val emailAddress = email.value ?: return
        val pass = password.value ?: return
        // Empty strings are rejected here as well, so a direct call with "" makes no request,
        // which matches canSubmit.
        if (emailAddress.isEmpty() || pass.isEmpty()) return

        // Idle is posted when the request is subscribed, then the result or the error
        disposables.b(accountRepository.loginWithEmail(emailAddress, pass)
            .m(a_2.a())
            .f { mutableLoginEvent.value = UiResult.Idle }
            .r({ response: LoginResponse? ->
                val tripId = response?.tripId
                // Success needs both isSuccess and a non-empty tripId. A successful response with
                // a null or "" tripId is reported as a login error, and nothing is stored.
                if (response?.isSuccess() == true && tripId.isNullOrEmpty().not()) {
                    // All four setters are called before Success is posted.
                    accountRepository.setTripId(tripId)
                    accountRepository.setEmail(response.loginMailAddress)
                    accountRepository.setHomeArea(response.myArea)
                    accountRepository.setUserName(response.userName)

                    mutableLoginEvent.value = UiResult.Success(Unit)

                    // The analytics event is logged only on this path, after loginEvent has been
                    // set.
                    Analytics.logEvent(TrackingEvent.LOGIN_COMPLETE)
                } else {
                    mutableLoginEvent.value = UiResult.Error(R.string.account_form_login_error)
                }
            }, { error ->
                Logger.error(Logger.getTag(PlanDetailViewModel::class.java), error.message)

                // The thrown error is wrapped in ApiError, and its errorType chooses the message
                // id instead of account_form_login_error.
                val apiError = ApiError(error)
                mutableLoginEvent.value = UiResult.Error(apiError.errorType.messageId)
            }))
    }
}
