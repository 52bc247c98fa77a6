/*
 * Builds the list of days a plan covers so that one can be picked, and relays injected dates.
 * start stores the plan id and date, then checkEditable asks the repository whether the plan
 * exists. If it does, moveSpot runs: it refetches the plan and, through doFinally, ends in
 * loadPlanDetail. If it does not, or the check fails, loadPlanDetail runs directly. loadPlanDetail
 * publishes Idle and then either Success with the day range or Error through days. For co-edited
 * plans it starts one last-update subscription, which reruns moveSpot whenever the plan's dates
 * change.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.plan.changedate.DateInjector
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.plan.Event
import app.common.Event2
import app.common.UiResult
import disposables.b_2 as CompositeDisposable
import app.repository.PlanRepository
import scheduler.Schedulers
import app.util.Logger
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class SelectDayToMoveSpotViewModel(
    private val planRepository: PlanRepository
) : ViewModel(), DateInjector {

    /**
     * Set only by start, so reading it before start throws; every repository call uses it.
     */
    lateinit var planId: String
    lateinit var date: LocalDate

    var event: Event? = null

    /**
     * Guards observeLastUpdate so that repeated reloads of a co-edited plan add only one
     * last-update subscription.
     */
    private var observingLastUpdate: Boolean = false

    private var coediting: Boolean = false

    private val disposables = CompositeDisposable()

    private val _days = MutableLiveData<UiResult<List<LocalDate>>>()
    val days: MutableLiveData<UiResult<List<LocalDate>>> = _days

    private val _dateEvent = MutableLiveData<Event2<LocalDate>>()
    val dateEvent: MutableLiveData<Event2<LocalDate>> = _dateEvent

    private fun checkEditable() {
        disposables.add(planRepository.checkPlanExists(planId)
            .observeOn(Schedulers.mainThread())
            .subscribe({
                if (it) {
                    moveSpot()
                } else {
                    loadPlanDetail()
                }
            }, {
                // A failed existence check still loads and shows the day list instead of leaving
                // days unset.
                loadPlanDetail()
                Logger.error(Logger.tag(SelectDayToMoveSpotViewModel::class.java), it.message)
            }))
    }

    private fun loadPlanDetail() {
        disposables.add(planRepository.fetchPlanDetail(planId)
            .observeOn(Schedulers.mainThread())
            .doOnSubscribe { _days.value = UiResult.Idle }
            .subscribe({ planDetail ->
                val startDate = planDetail?.fromDate
                val endDate = planDetail?.toDate

                if (startDate != null && endDate != null) {
                    val days = mutableListOf<LocalDate>()
                    // Both ends are included: if toDate is two days after fromDate, diffDays is 2
                    // and the list holds three days. If toDate comes before fromDate, the range is
                    // empty and an empty list is published as Success.
                    var diffDays: Long = ChronoUnit.DAYS.between(startDate, endDate)
                    for (i in 0..diffDays) {
                        days.add(startDate.plusDays(i))
                    }
                    _days.value = UiResult.Success(days)

                    coediting = planDetail.isCoediting
                    if (planDetail.isCoediting) {
                        observeLastUpdate()
                    }
                } else {
                    _days.value = UiResult.Error(R.string.cmn_server_error_message)
                }
            }, {
                Logger.error(Logger.tag(SelectDayToMoveSpotViewModel::class.java), it.message)
                val error = ApiError(it)
                _days.value = UiResult.Error(error.errorType.messageId)
            }))
    }

    private fun moveSpot() {
        disposables.add(planRepository.fetchPlanDetail(planId)
            .observeOn(Schedulers.mainThread())
            .doFinally { loadPlanDetail() }
            .subscribe({

            }, {
                Logger.error(Logger.tag(SelectDayToMoveSpotViewModel::class.java), it.message)
            }))
    }

    private fun observeLastUpdate() {
        if (observingLastUpdate) return
        observingLastUpdate = true

        disposables.add(planRepository.observePlanLastUpdate(planId)
            .observeOn(Schedulers.mainThread())
            .subscribe({
                if (it.hasChangedDate) {
                    moveSpot()
                }
            }, {
                Logger.error(Logger.tag(SelectDayToMoveSpotViewModel::class.java), it.message)
            }))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    override fun injectDate(date: LocalDate) {
        // Only the event is published here; the date field set by start stays unchanged.
        _dateEvent.value = Event2(date)
    }

    fun start(planId: String, date: LocalDate) {
        this.planId = planId
        this.date = date
        this.checkEditable()
    }
}
