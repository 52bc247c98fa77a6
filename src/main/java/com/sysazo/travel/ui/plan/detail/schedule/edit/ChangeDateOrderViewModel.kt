/*
 * Keeps a plan's schedules in memory so their day order can be rearranged and saved, and tracks
 * whether the plan is co-edited. initWithPlanId must come first: it sets the coediting flag,
 * refreshes it for co-edited plans, then loads schedules and publishes their dates. For a
 * co-edited plan, each last-update emission repeats the coediting fetch and the schedule load.
 * Saving goes through the delegated ScheduleSaveContract.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingState
import app.common.Event2
import app.common.UiResult
import app.collection.ScheduleSaveContract
import java.time.LocalDate
import app.repository.PlanRepository
import app.util.Logger

class ChangeDateOrderViewModel(
    private val optimizeAndSaveScheduleDelegate: ScheduleSaveContract,
    private val planRepository: PlanRepository
) : ViewModel(), ScheduleSaveContract by optimizeAndSaveScheduleDelegate {

    /**
     * Only initWithPlanId sets this, so calling saveSchedulesForDate before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var planId: String
    private var schedules: MutableList<Schedule> = mutableListOf()
    /**
     * Dates in load order. Moves reorder schedules but leave this list alone, so it is the
     * baseline for isDateOrderChanged and the source of the save date.
     */
    private var dates: List<LocalDate> = emptyList()
    private var coediting: Boolean = false
    /**
     * Each schedule reload on a co-edited plan calls fetchLastUpdate again, and this flag keeps
     * the stream to a single subscription.
     */
    private var lastUpdateRequested: Boolean = false

    private val scheduleDates: MutableLiveData<UiResult<List<LocalDate>>> = MutableLiveData()
    fun getScheduleDates(): LiveData<UiResult<List<LocalDate>>> = scheduleDates

    val loadingController = LoadingState()

    private val refreshEvent: MutableLiveData<Event2<Unit>> = MutableLiveData()
    val refreshEventOrc: LiveData<Event2<Unit>> = refreshEvent

    private val coeditingState: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    val coeditingOrc: LiveData<Event2<Boolean>> = coeditingState

    private val disposables = cm.b_2()

    fun initWithPlanId(planId: String) {
        this.planId = planId
        checkCoeditingAndLoad()
    }

    private fun checkCoeditingAndLoad() {
        disposables.b(
            planRepository.checkPlanExists(planId)
                .observeOn(bm.a_2.a())
                .subscribe(
                    {
                        coediting = it
                        if (coediting) fetchCoediting() else loadSchedules()
                    },
                    {
                        // On error the coediting flag keeps its value, which is false right after
                        // init, and the schedules still load.
                        loadSchedules()
                        Logger.error(Logger.getTag(ChangeDateOrderViewModel::class.java), it.message)
                    }
                )
        )
    }

    private fun fetchCoediting() {
        // doFinally loads schedules whether this fetch succeeds or fails, so coediting is settled
        // before loadSchedules reads it.
        disposables.b(
            planRepository.fetchOwnPlanList(planId)
                .observeOn(bm.a_2.a())
                .doOnSubscribe {
                    loadingController.setStatus(LoadingLayout.LoadingState.Loading())
                }
                .doFinally { loadSchedules() }
                .subscribe(
                    { response ->
                        coediting = response.items?.firstOrNull()?.isCoediting == true
                    },
                    {
                        Logger.error(Logger.getTag(ChangeDateOrderViewModel::class.java), it.message)
                    }
                )
        )
    }

    private fun loadSchedules() {
        disposables.b(
            planRepository.fetchSchedules(planId)
                .observeOn(bm.a_2.a())
                .subscribe(
                    {
                        schedules = it.toMutableList()
                        dates = schedules.mapNotNull { it.localDate }
                        scheduleDates.value = UiResult.Success(dates)

                        if (coediting) {
                            fetchLastUpdate()
                        }
                        loadingController.setStatus(LoadingLayout.LoadingState.Hidden)
                    },
                    {
                        loadingController.showError(ApiError(it).run { errorType.messageId })
                        Logger.error(Logger.getTag(ChangeDateOrderViewModel::class.java), it.message)
                    })
        )
    }

    private fun fetchLastUpdate() {
        if (lastUpdateRequested) return
        lastUpdateRequested = true

        disposables.b(
            planRepository.observePlanLastUpdate(planId)
                .observeOn(bm.a_2.a())
                .subscribe(
                    {
                        fetchCoediting()
                    },
                    {
                        Logger.error(Logger.getTag(ChangeDateOrderViewModel::class.java), it.message)
                    }
                )
        )
    }

    /**
     * Schedules without a date are dropped, and each remaining date is paired by position with the
     * loaded dates. For example, loaded [D1, D2, D3] with index 0 moved to 2 gives [D2, D3, D1],
     * the first pair differs, and the result is true.
     */
    private fun isDateOrderChanged(): Boolean {
        return (schedules.mapNotNull { it.localDate })
            .zip(dates)
            .any { it.first != it.second }
    }

    fun requestRefresh() {
        refreshEvent.value = Event2(Unit)
    }

    fun saveSchedulesForDate() {
        // dates.first() throws on an empty list, so this needs at least one loaded schedule with a
        // date.
        val schedulesForDate = planRepository.replaceScheduleListDate(schedules, dates.first(), null, null)
        saveScheduleList(planId, schedulesForDate, coediting)
    }

    fun moveSchedule(fromIndex: Int, toIndex: Int) {
        // An out-of-range fromIndex is ignored, but toIndex must lie in 0..size-1 after the
        // removal or add throws. For example, with size 3, moving 0 to 2 appends.
        val moveTarget = schedules.getOrNull(fromIndex) ?: return
        schedules.removeAt(fromIndex)
        schedules.add(toIndex, moveTarget)
        coeditingState.value = Event2(isDateOrderChanged())
    }
}
