/*
 * Fetches one shared plan and its schedules together for the album screen, keeps both in public
 * fields and then posts a one-shot result. loadPlan must be called first, because
 * fetchPlanAndSchedules reads the lateinit planId. One callback sets the loading indicator to
 * Loading, and both result callbacks hide it.
 */
package com.sysazo.travel.ui.plan.album

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingState
import app.common.Event2 as Event
import app.repository.EventLogRepository
import app.repository.PlanRepository
import app.repository.UserSessionApi

class PlanAlbumViewModel(
    private val planRepository: PlanRepository,
    private val eventLogRepository: EventLogRepository,
    private val accountRepository: UserSessionApi
) : ViewModel() {

    private val disposables = cm.b_2()

    val loadingState = LoadingState()

    /**
     * Reading this before loadPlan sets it throws UninitializedPropertyAccessException.
     */
    lateinit var planId: String

    /**
     * Stays null until the first result callback runs.
     */
    var selectedPlan: PlanDetail? = null

    var schedules: List<Schedule>? = null

    private val accountState: LiveData<MembershipPlan> = accountRepository.observeMembershipPlan()

    fun loadPlan(id: String) {
        planId = id
        fetchPlanAndSchedules()
    }

    private val _result = MutableLiveData<Event<Unit>>()
    val result: LiveData<Event<Unit>>
        get() = _result

    fun fetchPlanAndSchedules() {
        // The combining lambda pairs the plan first and the schedule list second, which the result
        // callback relies on.
        val fetchedShardPlanDetail = planRepository.fetchSharedPlan(planId)
        val fetchedScheduleList = planRepository.fetchSchedules(planId)
        zl.s_2
            .w(
                fetchedShardPlanDetail,
                fetchedScheduleList
            ) { planDetail, scheduleList -> Pair(planDetail, scheduleList) }
            .m(bm.a_2.a())
            .f { loadingState.setStatus(LoadingLayout.LoadingState.Loading()) }
            .r(
                { response ->
                    selectedPlan = response.first
                    schedules = response.second
                    loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
                    // Posted after both fields are set, so observers that read selectedPlan and
                    // schedules see the new values.
                    _result.value = Event(Unit)
                },
                {
                    // エラー時はローディング表示を消す
                    loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
                }
            ).let(disposables::b)
    }

    fun logEvent(category: Int, action: Int, label: String? = null) {
        eventLogRepository.sendEvent(category, action, label)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }
}
