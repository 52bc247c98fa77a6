/*
 * Saves a plan for a session and reports the outcome on one LiveData. It posts either a Success
 * holding the new plan id or an Error holding a string resource. Missing schedules are first built
 * from the plan's date range and move value. isInternal picks planUseCase or planRepository as the
 * save source. A null session id or plan returns with nothing posted. A successful save with
 * ppsEnable also turns on notifications for the new plan id.
 */
package app.collection

import androidx.lifecycle.MutableLiveData
import app.common.UiResult
import app.plan.reservation.PlanUseCase
import app.repository.PlanRepository
import app.util.Logger
import app.util.LoginStateUtils
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.contents.plan.PlanForSave
import com.sysazo.travel.data.server.contents.response.SavePlanResponse
import java.time.LocalDate
import zl.s_2

class SavePlanViewModel(
    private val planRepository: PlanRepository,
    private val logoutDelegate: PlanDetailContract,
    private val planUseCase: PlanUseCase
) : PlanCreationContract, PlanDetailContract by logoutDelegate {

    private val disposables = b_2()

    private val saveResultMutable: MutableLiveData<UiResult<String>> = MutableLiveData()
    /**
     * This is the same object as saveResultMutable, so getNewPlanState hands callers a LiveData
     * they can also write to.
     */
    private val saveResult: MutableLiveData<UiResult<String>> = saveResultMutable

    override fun getNewPlanState(): MutableLiveData<UiResult<String>> {
        return saveResult
    }

    override fun createNewPlan(
        sessionId: String?,
        planForSave: PlanForSave?,
        ppsEnable: Boolean,
        isInternal: Boolean
    ) {
        // A null sessionId or planForSave returns before any request, and no UiResult is posted.
        if (sessionId == null) {
            return
        }

        if (planForSave == null) {
            return
        }

        // Schedules are filled only when the field is null; an existing list, even an empty one,
        // is kept. LocalDate.parse needs ISO-8601 dates and throws before any request if fromDate
        // or toDate is malformed.
        if (planForSave.schedules == null) {
            val schedules = planRepository.getSchedulesBetween(
                LocalDate.parse(planForSave.fromDate),
                LocalDate.parse(planForSave.toDate),
                planForSave.move
            )
            planForSave.schedules = schedules
        }

        // Both branches yield the same response type, so the handling below does not depend on
        // isInternal.
        val single: s_2<SavePlanResponse> = if (isInternal) {
            planUseCase.savePlan(sessionId, planForSave)
        } else {
            planRepository.savePlan(sessionId, planForSave)
        }

        val disposable =
            single
                .m(a_2.a())
                .f {
                    saveResultMutable.value = UiResult.Idle
                }
                .d {
                    disposables.f()
                }
                .r(
                    { response ->
                        val id = response?.planId
                        // Expiry is checked first, so an expired response is reported as an error
                        // even if it carries a planId.
                        if (LoginStateUtils.isSessionExpired(response)) {
                            logoutDelegate.close()
                            // セッションエラーの場合
                            saveResultMutable.value =
                                UiResult.Error(ResponseCodeType.get(response?.code).messageResId)
                        } else if (id != null && id.isNotEmpty()) {
                            // 保存したプランIDが返されたら
                            saveResultMutable.value = UiResult.Success(id)

                            // The notification is enabled only after Success has been posted, and
                            // only for a non-empty id.
                            if (ppsEnable) {
                                // 保存したプランの通知をONにする
                                planRepository.setPlanNotification(id, true)
                            }
                        } else {
                            // プラン作成上限に達した場合
                            if (ResponseCodeType.get(response?.code) == ResponseCodeType.LIMIT_OVER) {
                                // A missing or empty planId counts as failure. LIMIT_OVER gets its
                                // own plan-limit message instead of the code's generic
                                // messageResId.
                                saveResultMutable.value = UiResult.Error(R.string.trip_my_plan_limit_over)
                            } else {
                                saveResultMutable.value =
                                    UiResult.Error(ResponseCodeType.get(response?.code).messageResId)
                            }
                        }
                    }, {
                        // ネットワークエラー等
                        saveResultMutable.value =
                            UiResult.Error(ApiError(it).errorType.messageId)
                        Logger.errorWithThrowable(
                            Logger.getTag(
                                PlanHeaderContract::class.java
                            ), it.message, it
                        )
                    }
                )
        disposables.b(disposable)
    }
}
