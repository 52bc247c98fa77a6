/*
 * Creates a collection under the session's trip id and, when a spot is given, adds that spot to it
 * in a second request. Every outcome is published as a UiResult through one LiveData.
 * createCollectionWithSpot sorts the create response into four cases: session expiry, success, a
 * follow-up spot add, or a server error. addSpotToCollection reports the final result for the spot
 * case.
 */
package app.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.UiResult
import app.repository.CollectionApi
import app.repository.UserSessionApi
import app.util.LoginStateUtils
import app.util.Logger
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.contents.collection.GallaNo
import com.sysazo.travel.data.server.contents.collection.CreateCollectionResponse
import com.sysazo.travel.data.server.mocha.SpotData

/**
 * Calls to PlanDetailContract members go to logoutDelegate, the same object closed when the
 * session has expired.
 */
class GallaNoViewModel(
    private val collectionRepository: CollectionApi,
    private val accountRepository: UserSessionApi,
    private val logoutDelegate: PlanDetailContract
) : PlanDetailContract by logoutDelegate, PlanSpotContract {
    private val compositeDisposable = cm.b_2()

    private val mutableResult = MutableLiveData<UiResult<String>>()
    override fun getPlanSpotState(): LiveData<UiResult<String>> = mutableResult

    override fun createCollectionWithSpot(collectionName: String, shortComment: String?, spot: SpotData?) {
        // When getTripId() returns null, no request is made and planSpotState keeps its
        // previous value.
        val userId = accountRepository.getTripId() ?: return
        compositeDisposable.b(
            collectionRepository.createCollectionWithTitle(userId, collectionName, shortComment ?: "")
                .m(bm.a_2.a())
                .f { mutableResult.value = UiResult.Idle }
                .r({ result: CreateCollectionResponse ->
                    when {
                        // Expiry is checked first, so an expired response is never reported as
                        // success, even when it carries a collection id.
                        LoginStateUtils.isSessionExpired(result) -> {
                            logoutDelegate.close()
                            mutableResult.value = UiResult.Error(ResponseCodeType.get(result.code).messageResId)
                        }

                        // An empty collectionId on a live session falls through to the generic
                        // server error.
                        result.collectionId.isNotEmpty() && spot == null -> {
                            mutableResult.value = UiResult.Success(result.collectionId)
                        }

                        // The spot is added to the new collection before success is reported.
                        result.collectionId.isNotEmpty() && spot != null -> {
                            addSpotToCollection(result.collectionId, spot)
                            // Returns before the f() call at the end of this block; the result is
                            // published by addSpotToCollection instead.
                            return@r
                        }

                        else -> mutableResult.value = UiResult.Error(R.string.cmn_server_error_message)
                    }
                    compositeDisposable.f()
                }) { throwable ->
                    mutableResult.value = UiResult.Error(ApiError(throwable).errorType.messageId)
                    // Logs the full throwable, where the spot-add failure logs only its message.
                    Logger.errorWithThrowable(
                        Logger.getTag(PlanSpotContract::class.java), throwable.message, throwable
                    )
                    compositeDisposable.f()
                })
    }

    /**
     * Success reports the same collectionId as the no-spot path, so observers see one value for
     * both cases.
     */
    private fun addSpotToCollection(collectionId: String, data: SpotData) {
        val spot = GallaNo(data)

        compositeDisposable.b(
            collectionRepository.addSpotToCollection(collectionId, spot)
                .m(bm.a_2.a())
                .d { compositeDisposable.f() }
                .r({
                    mutableResult.value = UiResult.Success(collectionId)
                }) { throwable ->
                    mutableResult.value = UiResult.Error(ApiError(throwable).errorType.messageId)
                    Logger.error(Logger.getTag(PlanSpotContract::class.java), throwable.message)
                })
    }
}
