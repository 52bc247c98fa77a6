/*
 * Drives a sign-in screen that logs in through Facebook and then through the app's own account
 * repository. The callback registered in init hands the Facebook access token, its expiry as text
 * and the Facebook user id to login, which calls loginWithSocial. If the response is usable, login
 * stores the trip id, user name and home area before posting Success. The screen observes
 * read-only LiveData views of private MutableLiveData fields: the login state, Facebook SDK
 * errors, and three Event2 streams for terms, sign-up and close.
 */
package com.sysazo.travel.ui.login.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel
import app.common.Event2
import app.common.UiResult
import java.text.SimpleDateFormat
import java.util.Locale
import app.repository.UserSessionApi
import tracking.event.Analytics
import tracking.event.TrackingEvent
import app.util.Logger

class SignInViewModel(private val accountRepository: UserSessionApi) : ViewModel() {
    private val disposables = b_2()

    /**
     * Written by both lambdas in login, and set to Idle by the lambda passed to f.
     */
    private val loginResult = MutableLiveData<UiResult<Unit>>()

    val loginResultLive: LiveData<UiResult<Unit>>
        get() = loginResult

    private val showTermsEvent = MutableLiveData<Event2<Unit>>()
    val showTermsEventData: LiveData<Event2<Unit>>
        get() = showTermsEvent

    private val closeEvent = MutableLiveData<Event2<Unit>>()
    val closeEventData: LiveData<Event2<Unit>>
        get() = closeEvent

    private val signUpEvent = MutableLiveData<Event2<Unit>>()
    val signUpEventData: LiveData<Event2<Unit>>
        get() = signUpEvent

    /**
     * Carries a string resource id only for Facebook SDK errors; server failures go to loginResult
     * instead.
     */
    private val errorMessageId = MutableLiveData<Event2<Int>>()
    val errorMessageIdData: LiveData<Event2<Int>> = errorMessageId

    /**
     * Public so the hosting screen can forward its activity results here, which is how the
     * Facebook SDK reaches the callback registered below.
     */
    val callbackManager = CallbackManager.Factory.create()

    init {
        registerFacebookCallback()
    }

    private fun registerFacebookCallback() {
        LoginManager.getInstance().registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        Logger.debug("facebook login", "onSuccess")

                                val token = loginResult.accessToken.token
                                val date = loginResult.accessToken.expires
                                // Formats the expiry in the device's default time zone as
                                // year-month-day, a literal T, then 24-hour time, with no offset.
                                val dateStr = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(date)
                                val userId = loginResult.accessToken.userId

                                Logger.debug("facebook login", "expireDate=" + dateStr)
                                Logger.debug("facebook login", "userId=" + userId)
                                login(token, dateStr, userId)

                    }

                    // Changes no LiveData, so the screen keeps the state it showed before.
                    override fun onCancel() {
                        Logger.debug("facebook login", "onCancel")
                    }

                    override fun onError(exception: FacebookException) {
                        Logger.error("facebook login", exception.toString())
                        errorMessageId.value = Event2(R.string.cmn_server_error)
                    }
                })
    }

    private fun login(token: String, expireDate: String, userId: String) {
        val disposable = accountRepository.loginWithSocial(token, expireDate, userId)
                .m(a_2.a())
                .f { loginResult.value = UiResult.Idle }
                .r({
                    // A null response makes the isSuccess() test null rather than true, so it ends
                    // in the error branch. A success with tripId = "" or null also ends in
                    // account_form_login_error.
                    if (it?.isSuccess() == true && !it.tripId.isNullOrEmpty()) {
                        accountRepository.setTripId(it.tripId)
                        accountRepository.setUserName(it.userName)
                        accountRepository.setHomeArea(it.myArea)
                        loginResult.value = UiResult.Success(Unit)
                        Analytics.logEvent(TrackingEvent.LOGIN_COMPLETE)
                    } else {
                        loginResult.value = UiResult.Error(R.string.account_form_login_error)
                    }
                }, {
                    Logger.error(Logger.getTag(PlanDetailViewModel::class.java), it.message)
                    // The throwable is wrapped in ApiError, whose errorType gives the message
                    // resource id.
                    val errorType = ApiError(it).errorType
                    loginResult.value = UiResult.Error(errorType.messageId)
                })
        disposables.b(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun emitShowTermsEvent() {
        showTermsEvent.value = Event2(Unit)
    }

    fun emitSignUpEvent() {
        signUpEvent.value = Event2(Unit)
    }

    fun emitCloseEvent() {
        closeEvent.value = Event2(Unit)
    }
}
