/*
 * Creates a plan from a title and description and reports the outcome on one LiveData, sending
 * logout and close to the delegate. updatePlanHeader sends the create request, sets Idle through
 * the .f step, then turns the response or error into Success or Error. Callers watch
 * getPlanHeaderState for the result.
 */
package app.collection

import androidx.lifecycle.MutableLiveData
import app.common.UiResult
import app.repository.PlanRepository
import app.util.LoginStateUtils
import app.util.Logger
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.ResponseCodeType

class PlanSaveViewModel(
    private val planRepository: PlanRepository,
    private val logoutDelegate: PlanDetailContract
) : PlanHeaderContract, PlanDetailContract by logoutDelegate {

    private val disposables = cm.b_2()

    /**
     * Holds Idle while a request runs, Success with the new plan id, or Error with a message
     * resource id.
     */
    private val _planHeaderState = MutableLiveData<UiResult<String>>()
    override fun getPlanHeaderState(): MutableLiveData<UiResult<String>> = _planHeaderState

    override fun logout() {
        logoutDelegate.logout()
    }

    override fun updatePlanHeader(title: String?, description: String?) {
        // titleとdescriptionが存在すれば呼び出す
        val planTitle = title ?: return
        val planDescription = description ?: return
        // Observe on the main thread, publish the loading state and clear the disposables when finished
        planRepository.createPlan(planTitle, planDescription)
                .m(bm.a_2.a())
                .f {
                    _planHeaderState.value = UiResult.Idle
                }
                .d { disposables.f() }
                .r({ response ->
                    val planId = response?.planId
                    // Session expiry is checked first, so an expired response closes through the
                    // delegate even if it carries a plan id.
                    if (LoginStateUtils.isSessionExpired(response)) {
                        logoutDelegate.close()
                        _planHeaderState.value = UiResult.Error(ResponseCodeType.get(response?.code).messageResId)
                    } else if (planId != null && planId.isNotEmpty()) {
                        _planHeaderState.value = UiResult.Success(planId)
                    } else if (ResponseCodeType.get(response?.code) == ResponseCodeType.LIMIT_OVER) {
                        _planHeaderState.value = UiResult.Error(R.string.trip_my_plan_limit_over)
                    } else {
                        _planHeaderState.value = UiResult.Error(ResponseCodeType.get(response?.code).messageResId)
                    }
                }, { error ->
                    val messageId = ApiError(error).errorType.messageId
                    _planHeaderState.value = UiResult.Error(messageId)
                    Logger.errorWithThrowable(Logger.getTag(PlanHeaderContract::class.java), error.message, error)
                })
                .run { disposables.b(this) }
    }

    override fun close() {
        logoutDelegate.close()
    }
}
