package com.sysazo.travel.ui.plan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import app.common.Event2
import app.common.UiResult
import java.time.LocalDate
import app.repository.EventLogRepository
import app.repository.PlanRepository
import app.repository.UserSessionApi

class SelectPlanViewModel(
    private val planRepository: PlanRepository,
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventLogRepository
) : ViewModel(),
    PlanDetailAdapter.PlanItemListener {

    private val disposables: disposables.b_2 = cm.b_2()

    private val mutablePlans = MutableLiveData<UiResult<List<PlanDetail>>>()
    val plans: LiveData<UiResult<List<PlanDetail>>> = mutablePlans

    private val mutableMessage = MutableLiveData<Event2<String>>()
    val message: LiveData<Event2<String>> = mutableMessage

    private val mutablePlanEvent = MutableLiveData<Event2<PlanDetail>>()
    val planEvent: LiveData<Event2<PlanDetail>> = mutablePlanEvent

    var selectedSpot: SpotData? = null

    var valroZo: ValroZo? = null

    var isPlanAvailable = false

    var startDate: LocalDate? = null

    var endDate: LocalDate? = null

    /**
     * プランが3つ以上あり、かつ userSettings.isNonPaid が true の場合に true になる
     */
    var hasEnoughPlans = false

    val userSettings: MembershipPlan
        get() = accountRepository.authProvider

    init {
        // Runs once per construction; each later call adds another subscription to disposables.
        loadPlans()
    }

    override fun onPlanClick(plan: PlanDetail) {
        // With neither a spot nor a model plan set, the whole plan is emitted through planEvent.
        // Otherwise only its id goes out through message, and the click is logged only when
        // valroZo is set.
        if (selectedSpot == null && valroZo == null) {
            mutablePlanEvent.value = Event2(plan)
        } else {
            valroZo?.let { model ->
                logEvent(R.string.td_category_model_plan, R.string.td_action_model_plan_add_my_plan, model.id)
            }
            mutableMessage.value = Event2(plan.id)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun loadPlans() {
        // When the trip id is null the method returns before fetching, so plans keeps whatever
        // value it already had and no Idle or Error is posted.
        disposables.b(
            planRepository.fetchPlanDetails(accountRepository.tripId ?: return)
                .m(bm.a_2.a())
                .f {
                    mutablePlans.value = UiResult.Idle
                }
                .r(
                    { plans ->
                        hasEnoughPlans = plans.count() >= 3 && userSettings.isNonPaid
                        // hasEnoughPlans is assigned just before this post, so observers reacting
                        // to Success already see the new flag. For example, three plans for a
                        // non-paid user give true, and two give false.
                        mutablePlans.value = UiResult.Success(plans)
                    },
                    { error ->
                        val apiError = ApiError(error)
                        mutablePlans.value = UiResult.Error(apiError.errorType.messageId)
                    }
                )
        )
    }

    fun hasSavedPlan(): Boolean {
        return planRepository.getPlanCount()
            .l { count -> count > 0 }
            .b()
    }

    fun logEvent(category: Int, action: Int, label: String?) {
        eventLogRepository.sendEvent(category, action, label)
    }
}
