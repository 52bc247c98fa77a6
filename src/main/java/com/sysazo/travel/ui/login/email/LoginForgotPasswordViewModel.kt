/*
 * Sends a password-reset request for the address held in email and reports the outcome as a string
 * resource id through message. canSubmit follows email, and submit simply calls sendResetEmail,
 * which posts Idle first and then either Success or Error. Each request is added to disposables,
 * which is passed to f when the view model is cleared.
 */
package com.sysazo.travel.ui.login.email

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel
import app.common.UiResult
import app.repository.UserSessionApi
import app.util.Logger

class LoginForgotPasswordViewModel(
    private val accountRepository: UserSessionApi
) : ViewModel() {
    private val disposables = b_2()

    val email = MutableLiveData<String>()
    val canSubmit = MediatorLiveData<Boolean>().apply {
        // Runs on every email change, so a null value and an empty string both give false.
        addSource(email) { this.value = !email.value.isNullOrEmpty() }
        // Starts as false so the button state is defined before any email is entered.
        value = false
    }

    private val mutableMessage = MutableLiveData<UiResult<Int>>()
    val message: MutableLiveData<UiResult<Int>> = mutableMessage

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun submit() {
        sendResetEmail()
    }

    fun sendResetEmail() {
        // Only a null email stops here; an empty string still goes to sendPasswordReset.
        val emailAddress = email.value ?: return
        // Idle is posted when the request is subscribed, then the result or the error
        disposables.b(accountRepository.sendPasswordReset(emailAddress)
            .m(a_2.a())
            .f { mutableMessage.value = UiResult.Idle }
            .r({ response: CommonResponse? ->
                mutableMessage.value = if (response?.isSuccess == true) {
                    // Reached only when isSuccess is true, so a null response or a false flag both
                    // fall to the generic server error.
                    UiResult.Success(R.string.account_forget_password_send_done)
                } else {
                    UiResult.Error(R.string.cmn_server_error_message)
                }
            }, { error ->
                Logger.error(Logger.getTag(PlanDetailViewModel::class.java), error.message)

                // The thrown error is wrapped in ApiError, and its errorType supplies a specific
                // message id instead of the generic server message.
                val apiError = ApiError(error)
                mutableMessage.value = UiResult.Error(apiError.errorType.messageId)
            }))
    }
}
