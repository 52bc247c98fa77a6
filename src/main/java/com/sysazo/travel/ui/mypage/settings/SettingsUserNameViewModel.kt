/*
 * Supplies the user name for a settings dialog and saves edits to it. loadUserName fills
 * userNameLive with a given name, or with a fallback taken from the login mail address.
 * saveUserName sends the update and, on success, copies each non-null field of the response back
 * into accountRepository before posting Success to result. Failures post Error with a message id.
 */
package com.sysazo.travel.ui.mypage.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.constants.UserNameDialogSource
import com.sysazo.travel.data.server.ApiError
import app.common.UiResult
import app.repository.UserSessionApi

class SettingsUserNameViewModel(
    private val accountRepository: UserSessionApi
) : ViewModel() {

    private val disposables = cm.b_2()

    private val mutableResult = MutableLiveData<UiResult<Unit>>()
    val result: LiveData<UiResult<Unit>> = mutableResult

    private val loginMailAddress = accountRepository.email

    private val mutableUserName = MutableLiveData<String?>()
    /**
     * Exposes the mutable object itself, so callers can also write to it.
     */
    val userNameLive get() = mutableUserName

    var entryPoint = UserNameDialogSource.MY_PAGE

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun loadUserName(userName: String?) {
        // Without a name, the part of the login mail address before "@" is used, shortened to the limit
        mutableUserName.value = userName.takeIf { !it.isNullOrEmpty() } ?: loginMailAddress.let {
            if (it.isNullOrEmpty()) "username" else it.split("@").firstOrNull() ?: "username"
        }.let {
            // For example, when the part of the mail address before "@" has 20 letters, only the
            // first 16 are kept.
            if (it.length > WRAP_UP_STRING_RANGE) {
                it.substring(0, WRAP_UP_STRING_RANGE)
            } else it
        }
    }

    fun saveUserName(userName: String) {
        // Without tripId, no request is made and result gets no value.
        val localeCode = accountRepository.tripId ?: return
        disposables.b(accountRepository.updateUserName(localeCode, userName)
            .m(bm.a_2.a())
            .r(
                { loginResponse ->
                    mutableUserName.value = loginResponse.userName
                    loginResponse.tripId?.let { accountRepository.setTripId(it) }
                    loginResponse.loginMailAddress?.let { accountRepository.setEmail(it) }
                    loginResponse.myArea?.let { accountRepository.setHomeArea(it) }
                    loginResponse.userName?.let { accountRepository.setUserName(it) }
                    mutableResult.value = UiResult.Success(Unit)
                },
                { e ->
                    val errorType = ApiError(e).errorType
                    mutableResult.value = UiResult.Error(messageId = errorType.messageId)
                }
            ))
    }

    companion object {
        /**
         * Maximum length of the fallback name.
         */
        const val WRAP_UP_STRING_RANGE = 16
    }
}
