/*
 * Signs the user out. It ends any Facebook SDK session and asks UserSessionApi to log out
 * remotely. On success, or on an already expired session, it clears the cached account data and
 * runs PlanPushUseCase.clearAllPushes. Results go to one LiveData that the collection view models
 * expose as their plan-detail state when given this delegate. close is also what those view models
 * call when they see an expired session.
 */
package app.collection

import androidx.lifecycle.MutableLiveData
import app.common.UiResult
import app.repository.UserSessionApi
import app.util.LoginStateUtils
import app.plan.reservation.PlanPushUseCase
import app.util.Logger
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.ui.mypage.settings.SettingsViewModel
import com.facebook.login.LoginManager

class LogoutDelegateImpl(
    private val accountRepository: UserSessionApi,
    private val planPushUseCase: PlanPushUseCase,
) : PlanDetailContract {

    private val disposables = cm.b_2()

    /**
     * Written with postValue, so it may be updated off the main thread. Several posts made before
     * the main thread runs deliver only the last one, so Idle may never be observed.
     */
    private val mutableState = MutableLiveData<UiResult<Unit>>()
    override fun getPlanDetailState(): MutableLiveData<UiResult<Unit>> = mutableState

    /**
     * True when the Facebook SDK holds a current access token; it is re-read on each access.
     */
    private val isFacebookLoggedIn: Boolean
        get() = com.facebook.AccessToken.getCurrentAccessToken() != null

    override fun logout() {
        // The Facebook session is ended before the remote call starts, whatever that call returns.
        if (isFacebookLoggedIn)
            LoginManager.getInstance().logOut()

        val disposable = accountRepository.logoutRemote()
            .m(bm.a_2.a())
            .f {
                mutableState.postValue(UiResult.Idle)
            }.d {
                disposables.f()
            }.r({ response: CommonResponse ->
                if (response?.isSuccess() != true && !LoginStateUtils.isSessionExpired(response)) {
                    mutableState.postValue(UiResult.Error(R.string.account_form_logout_error))
                    return@r
                }
                // The cache is cleared before the push clean-up starts and before Success is
                // posted.
                close()

                // Runs the push clean-up in a coroutine and subscribes to it
                kotlinx.coroutines.rx2.rxCompletable {
                    planPushUseCase.clearAllPushes()
                }.subscribe()

                // Success is posted without waiting for clearAllPushes to finish.
                mutableState.postValue(UiResult.Success(Unit))
            }, { e: Throwable ->
                Logger.error(Logger.getTag(SettingsViewModel::class.java), e.message)
                // On a thrown failure the cache is left untouched and only an error message is
                // posted.
                mutableState.postValue(UiResult.Error(ApiError(e).errorType.messageId))
            })

        disposables.b(disposable)
    }

    /**
     * Only clears the account repository cache; it neither calls the server nor changes the state.
     */
    override fun close() {
        accountRepository.clearCache()
    }
}
