/*
 * Deletes a collection through CollectionApi and reports the result as a UiResult<Unit> in its own
 * LiveData. Logout, close and the plan-detail state are forwarded to the injected
 * PlanDetailContract delegate. deleteCollection sets Idle, then checks for an expired session
 * first and the response's success flag second. Any other response has its code turned into an
 * error message, and a thrown failure becomes an ApiError message and is logged.
 */
package app.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.UiResult
import app.repository.CollectionApi
import app.util.LoginStateUtils
import app.util.Logger
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.contents.response.CommonResponse

/**
 * Implementation of DeleteCollectionContract.
 *
 * @param collectionRepository [CollectionApi]
 */
class CollectionDeleteViewModel(
    private val collectionRepository: CollectionApi,
    private val logoutDelegate: PlanDetailContract
) : DeleteCollectionContract, PlanDetailContract {

    private val disposables = cm.b_2()

    /**
     * Written through value (setValue), so every write must happen on the main thread.
     */
    private val mutableState = MutableLiveData<UiResult<Unit>>()
    /**
     * Logout and session state comes from the delegate, so every contract sharing it observes one
     * state; mutableState only backs deleteCollectionState.
     */
    override fun getPlanDetailState(): LiveData<UiResult<Unit>> =
            logoutDelegate.planDetailState

    override fun getDeleteCollectionState(): LiveData<UiResult<Unit>> =
            mutableState

    override fun deleteCollection(tripId: String, collectionId: String) {
        val disposable = collectionRepository.deleteCollection(collectionId)
            .m(bm.a_2.a())
            .f {
                mutableState.value = UiResult.Idle
            }.d {
                disposables.f()
            }.r({ response: CommonResponse ->
                if (LoginStateUtils.isSessionExpired(response)) {
                    // On an expired session the delegate's close runs before the error is set; in
                    // LogoutDelegateImpl, close clears the account repository cache.
                    logoutDelegate.close()
                    mutableState.value = UiResult.Error(ResponseCodeType.get(response?.code).messageResId)
                    return@r
                }
                // isSuccess is only checked once the session is known not to be expired. A
                // successful delete carries Unit, since only the outcome matters.
                if (response.isSuccess()) {
                    mutableState.value = UiResult.Success(Unit)
                    return@r
                }
                // A response that is neither expired nor successful gets the message that
                // ResponseCodeType maps its code to.
                mutableState.value = UiResult.Error(ResponseCodeType.get(response.code).messageResId)
            }, { e: Throwable ->
                mutableState.value = UiResult.Error(ApiError(e).errorType.messageId)
                // Unlike the copy path, only the message is logged here, not the throwable itself.
                Logger.error(Logger.getTag(DeleteCollectionContract::class.java),
                    e.message)
            })
        disposables.b(disposable)
    }

    /**
     * Both logout and close are forwarded unchanged to the delegate.
     */
    override fun logout() {
        logoutDelegate.logout()
    }

    override fun close() {
        logoutDelegate.close()
    }
}
