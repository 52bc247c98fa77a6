/*
 * Sends one of two server requests for a plan, chosen by includeTemp, and reports the result
 * through the LiveData returned by getDeleteState. The subscription is kept in disposables, and
 * its callbacks set the state to Idle, Error or Success.
 */
package app.collection

import androidx.lifecycle.MutableLiveData
import app.common.UiResult
import app.plan.reservation.PlanPushUseCase
import app.repository.PlanRepository
import app.repository.UserSessionApi
import app.util.Logger
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.contents.response.CommonResponse

/**
 * Deletes a plan, or leaves it when the user only views it (includeTemp), and drops its
 * notifications once the server confirms.
 */
class PlanDeleteDelegateImpl(
    private val planRepository: PlanRepository,
    private val accountRepository: UserSessionApi,
    private val planPushUseCase: PlanPushUseCase,
) : PlanDeleteContract {

    private val disposables = cm.b_2()

    private val mutableState = MutableLiveData<UiResult<Unit>>()

    override fun getDeleteState(): MutableLiveData<UiResult<Unit>> = mutableState

    override fun deletePlan(planId: String, includeTemp: Boolean) {
        // With includeTemp true, deletePlanMember gets the session's trip id and the plan id; with
        // false, deletePlan2 gets only the plan id.
        val request = if (includeTemp) planRepository.deletePlanMember(accountRepository.tripId, planId)
        else planRepository.deletePlan2(planId)
        disposables.b(request
            .m(bm.a_2.a())
            .f { mutableState.value = UiResult.Idle }
            .r({ response: CommonResponse ->
                if (!response.isSuccess()) {
                    // A reply that reports failure maps its code through ResponseCodeType to a
                    // message id and skips the push cleanup.
                    mutableState.value = UiResult.Error(ResponseCodeType.get(response.code).messageResId)
                    return@r
                }
                // The push cleanup is started but not kept in disposables, and Success is set
                // without waiting for it to finish.
                kotlinx.coroutines.rx2.rxCompletable { planPushUseCase.deletePlanPushes(planId) }.subscribe()
                mutableState.value = UiResult.Success(Unit)
            }, { e: Throwable ->
                Logger.error(Logger.getTag(PlanDeleteContract::class.java), e.message)
                // Failures of the request itself get their message id from ApiError rather than
                // ResponseCodeType.
                mutableState.value = UiResult.Error(ApiError(e).errorType.messageId)
            }))
    }
}
