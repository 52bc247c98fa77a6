/*
 * Copies a collection into a trip through CollectionApi and reports the outcome as a UiResult in
 * one LiveData. Logout, close and the plan-detail state are all forwarded to the injected
 * PlanDetailContract delegate. copyCollection sets Idle first, then publishes either Success with
 * the new collection id or Error with a string resource id. A session-expired response also calls
 * close on the delegate before the error is set.
 */
package app.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.UiResult
import app.repository.CollectionApi
import app.util.LoginStateUtils
import app.util.Logger
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.contents.collection.CreateCollectionResponse

/**
 * Implementation of CopyCollectionContract.
 *
 * @param collectionRepository [CollectionApi]
 */
class CollectionCreateViewModel(
    private val collectionRepository: CollectionApi,
    private val logoutDelegate: PlanDetailContract
) : CopyCollectionContract, PlanDetailContract{

    private val disposables = cm.b_2()

    /**
     * Backs getCopyCollectionState and is written through value (setValue), so the lambdas that
     * write it must run on the main thread.
     */
    private val mutableState = MutableLiveData<UiResult<String>>()
    /**
     * Returns the delegate's state rather than one of its own, so logout results show up wherever
     * that delegate is shared.
     */
    override fun getPlanDetailState(): LiveData<UiResult<Unit>> =
            logoutDelegate.planDetailState

    /* Copy state */
    override fun getCopyCollectionState(): MutableLiveData<UiResult<String>> =
            mutableState

    override fun copyCollection(tripId: String, collectionId: String) {
        val disposable = collectionRepository.createCollection(tripId, collectionId)
            .m(bm.a_2.a())
            .f {
                mutableState.value = UiResult.Idle
            }.d {
                disposables.f()
            }.r({ response: CreateCollectionResponse ->
                if (LoginStateUtils.isSessionExpired(response)) {
                    logoutDelegate.close()
                    // The message comes from the ResponseCodeType mapping of the response code,
                    // not from a fixed string.
                    mutableState.value = UiResult.Error(ResponseCodeType.get(response?.code).messageResId)
                    return@r
                }

                // A response that is not expired but carries no collectionId counts as a server
                // failure, not as a success.
                if (response.collectionId.isEmpty()) {
                    mutableState.value = UiResult.Error(R.string.cmn_server_error_message)
                    return@r
                }

                mutableState.value = UiResult.Success(response.collectionId)
            }, { e: Throwable ->
                mutableState.value = UiResult.Error(ApiError(e).errorType.messageId)
                Logger.errorWithThrowable(Logger.getTag(CopyCollectionContract::class.java),
                    e.message,
                    e)
            })
        disposables.b(disposable)
    }

    /**
     * Both logout and close only forward to the delegate.
     */
    override fun logout() {
        logoutDelegate.logout()
    }

    override fun close() {
        logoutDelegate.close()
    }
}
