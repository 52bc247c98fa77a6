/*
 * Sends a day's or a plan's schedules to the server through PlanRepository and reports progress
 * and outcome through three LiveData streams that the UI observes. A single schedule goes first
 * through updateSchedule, whose returned schedule is published and may then be stored for its date
 * by saveSchedule. A list is split by event count: each schedule with two or more events is
 * updated, and every returned schedule joins the short ones in a final saveSchedules call. Every
 * subscription is held in one shared disposables container, which many outcomes clear completely.
 * Session expiry closes the session through the delegated logoutDelegate.
 */
package app.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import disposables.b_2 as CompositeDisposable
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.contents.plan.Flag
import com.sysazo.travel.data.server.contents.plan.Schedule
import app.common.UiResult as Resource
import java.time.LocalDate
import app.repository.PlanRepository
import app.util.Logger
import app.util.LoginStateUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

/**
 * All PlanDetailContract members are forwarded to logoutDelegate; this class calls only its
 * close(), and only when a response reports an expired session.
 */
class PlanScheduleViewModel(
    private val planRepository: PlanRepository,
    private val logoutDelegate: PlanDetailContract
) : ScheduleSaveContract,
    PlanDetailContract by logoutDelegate {

    /**
     * Holds every subscription started here; a clear() from any one chain disposes all of them,
     * including other saves still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * Receives Idle when an optimize request starts, then the schedule the server returned or an
     * error message resource id.
     */
    private val _scheduleState = MutableLiveData<Resource<Schedule>>()
    override fun getScheduleState(): LiveData<Resource<Schedule>> = _scheduleState
    /**
     * Written by saveSchedule and saveSchedulesToServer, whose results carry no data, so success
     * is Success(Unit).
     */
    private val _scheduleLoadState = MutableLiveData<Resource<Unit>>()
    override fun getScheduleLoadState(): LiveData<Resource<Unit>> = _scheduleLoadState
    /**
     * Only the list path writes here. Setting a value must happen on the main thread, so the
     * public save methods must be called on the main thread, since doOnSubscribe runs there.
     */
    private val _scheduleSaveState = MutableLiveData<Resource<Unit>>()
    override fun getScheduleSaveState(): LiveData<Resource<Unit>> = _scheduleSaveState

    override fun optimizeAndSaveSchedule(
        planId: String,
        date: LocalDate,
        schedule: Schedule?,
        httpsEnabled: Boolean,
        loginRequired: Boolean
    ) {
        schedule ?: return
        // A null events list counts as Int.MAX_VALUE and passes this check, but it then stops at
        // the copy step below. With 0 or 1 events nothing is optimized: summary and flag are
        // reset, and the schedule is stored only when login is required.
        if ((schedule.events?.size ?: Int.MAX_VALUE) < 2) {
            schedule.summary = null
            schedule.flag = Flag(false)
            if (loginRequired) {
                saveSchedule(planId, date, schedule, httpsEnabled, loginRequired)
            }
            return
        }
        // The filtering and the summary reset below are applied to the result of deepCopy, not to
        // the schedule argument.
        val copied = schedule.deepCopy()
        val events = copied.events?.toMutableList() ?: return
        // Events whose move carries an error type are left out of the update
        val optimizationErrorEvents =
            events.filter { it.move?.errorType.isNullOrEmpty().not() }
        // Example: with four events, one of which has a move with a non-empty errorType, three
        // events are sent.
        events.removeAll(optimizationErrorEvents)
        copied.events = events
        copied.summary = null
        // When login is required and HTTPS is on, the plan options must be fetched first, and the
        // update runs only after that call succeeds.
        val single =
            if (loginRequired && httpsEnabled) {
                planRepository.fetchPlanOptions(planId).flatMap {
                    planRepository.updateSchedule(
                        copied,
                        planId
                    )
                }
            } else {
                planRepository.updateSchedule(copied, planId)
            }
        disposables.add(
            single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _scheduleState.value = Resource.Idle }
                .subscribe({ response ->
                    val planOptionsFailedInLoginForced =
                        loginRequired && httpsEnabled && (
                                LoginStateUtils.isSessionExpired(
                                    response
                                ) || !response.isSuccess())
                    if (planOptionsFailedInLoginForced) {
                        planRepository.clearPlanCache(planId)
                    }
                    if (LoginStateUtils.isSessionExpired(response)) {
                        logoutDelegate.close()
                        _scheduleState.value =
                            Resource.Error(ResponseCodeType.get(response?.code).messageResId)
                        // Expiry ends the whole flow here, and every other subscription held by
                        // this view model is disposed as well.
                        disposables.clear()
                    } else if (response.isSuccess()) {
                        if (response.schedule != null) {
                            _scheduleState.value = Resource.Success(response.schedule!!)
                        } else {
                            // A successful response without a schedule leaves the state at Idle
                            // and skips both the save and the clear.
                            return@subscribe
                        }
                        if (loginRequired) {
                            // Passing false for loginRequired makes saveSchedule skip its own
                            // options fetch, because this chain already did it when needed.
                            saveSchedule(planId, date, response.schedule, httpsEnabled, false)
                        } else {
                            disposables.clear()
                        }
                    } else {
                        _scheduleState.value =
                            Resource.Error(ResponseCodeType.get(response.code).messageResId)
                        disposables.clear()
                    }
                }, { throwable ->
                    Logger.errorWithThrowable(
                        Logger.getTag(ScheduleSaveContract::class.java),
                        throwable.message,
                        throwable
                    )
                    // A network or parse failure is turned into a message id through ApiError. The
                    // cache is dropped only when the options fetch was part of the chain.
                    _scheduleState.value = Resource.Error(ApiError(throwable).errorType.messageId)
                    if (loginRequired && httpsEnabled) {
                        planRepository.clearPlanCache(planId)
                    }
                    disposables.clear()
                })
        )
    }

    override fun saveSchedule(
        planId: String,
        date: LocalDate,
        schedule: Schedule?,
        httpsEnabled: Boolean,
        loginRequired: Boolean
    ) {
        // The date goes to updateScheduleDate together with the schedule; the same options fetch
        // gate as in optimizeAndSaveSchedule applies first.
        schedule ?: return
        val single =
            if (loginRequired && httpsEnabled) {
                planRepository.fetchPlanOptions(planId).flatMap {
                    planRepository.updateScheduleDate(planId, date, schedule)
                }
            } else {
                planRepository.updateScheduleDate(planId, date, schedule)
            }
        disposables.add(
            single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _scheduleLoadState.value = Resource.Idle }
                .doFinally { disposables.clear() }
                .subscribe({ response ->
                    if (LoginStateUtils.isSessionExpired(response)) {
                        logoutDelegate.close()
                        _scheduleLoadState.value =
                            Resource.Error(ResponseCodeType.get(response?.code).messageResId)
                    } else if (response.isSuccess()) {
                        _scheduleLoadState.value = Resource.Success(Unit)
                    } else {
                        _scheduleLoadState.value =
                            Resource.Error(R.string.cmn_server_error_message)
                    }
                    // Success with HTTPS on marks the plan not public through setPlanPublic. Every
                    // other case, even success over plain HTTP, clears the plan cache.
                    if (httpsEnabled && response.isSuccess()) {
                        planRepository.setPlanPublic(planId, false)
                    } else {
                        planRepository.clearPlanCache(planId)
                    }
                }, { throwable ->
                    Logger.errorWithThrowable(
                        Logger.getTag(ScheduleSaveContract::class.java),
                        throwable.message,
                        throwable
                    )
                    _scheduleLoadState.value =
                        Resource.Error(ApiError(throwable).errorType.messageId)
                    // The cache is cleared on a thrown error only when HTTPS is on.
                    if (httpsEnabled) {
                        planRepository.clearPlanCache(planId)
                    }
                })
        )
    }


    override fun saveScheduleList(
        planId: String,
        scheduleList: List<Schedule>?,
        loginRequired: Boolean
    ) {
        if (loginRequired) {
            // This fetch has no subscribeOn, so it runs on whatever scheduler the repository gives
            // it. Its result is ignored: only its success starts the list save.
            val disposable = planRepository.fetchPlanOptions(planId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    saveScheduleList2(planId, scheduleList, true)
                }, { throwable ->
                    Logger.errorWithThrowable(
                        Logger.getTag(ScheduleSaveContract::class.java),
                        throwable.message,
                        throwable
                    )
                    // If the fetch fails, no schedule in the list is sent.
                    _scheduleSaveState.value = Resource.Error(ApiError(throwable).errorType.messageId)
                })
            disposables.add(disposable)
        } else {
            saveScheduleList2(planId, scheduleList, false)
        }
    }

    private fun saveScheduleList2(
        planId: String,
        scheduleList: List<Schedule>?,
        loginRequired: Boolean
    ) {
        scheduleList ?: return
        // Example with event counts null, 1 and 3: the 3-event schedule goes here and the 1-event
        // one goes to lessEventSchedules. The null one fails both checks, as null maps to
        // MIN_VALUE here and MAX_VALUE below, so it is dropped.
        val manyEventSchedules =
            scheduleList.filter { (it.events?.size ?: Int.MIN_VALUE) >= 2 }
        val lessEventSchedules = scheduleList.filter {
            (it.events?.size ?: Int.MAX_VALUE) < 2
        }.toMutableList()
        // map is used only for its side effect of clearing each short schedule's summary. Its
        // result is discarded.
        lessEventSchedules.map {
            it.summary = null
        }
        // With nothing to update, the short schedules are stored at once and this stream never
        // reports.
        if (manyEventSchedules.isEmpty()) {
            saveSchedulesToServer(planId, lessEventSchedules, loginRequired, false)
            return
        }
        // Set once an update fails; later responses are then filtered out
        var dayHasError = false
        // flatMap subscribes to every update without waiting for the one before, so responses
        // arrive in completion order. The filter checks the flag each time an item passes through
        // it.
        var disposable = Observable.fromIterable(manyEventSchedules)
            .flatMap { planRepository.updateSchedule(it, planId).toObservable() }
            .filter { !dayHasError }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                _scheduleSaveState.value = Resource.Idle
            }
            .doOnComplete {
                // Completion with no error reports success and then stores the short schedules
                // together with every returned schedule.
                if (!dayHasError) {
                    _scheduleSaveState.value = Resource.Success(Unit)
                    saveSchedulesToServer(planId, lessEventSchedules, loginRequired, false)
                }
            }
            .subscribe({ response ->
                if (LoginStateUtils.isSessionExpired(response)) {
                    logoutDelegate.close()
                    _scheduleSaveState.value =
                        Resource.Error(ResponseCodeType.get(response.code).messageResId)
                    if (loginRequired) planRepository.clearPlanCache(planId)
                    // Setting the flag blocks later responses and the final save. The clear on the
                    // next line disposes this stream, so doOnComplete does not run.
                    dayHasError = true
                    disposables.clear()
                } else if (response.isSuccess()) {
                    // A successful response without a schedule adds nothing, and that day is left
                    // out of the final save.
                    val schedule = response.schedule ?: return@subscribe
                    lessEventSchedules.add(schedule)
                } else {
                    _scheduleSaveState.value =
                        Resource.Error(ResponseCodeType.get(response.code).messageResId)
                    if (loginRequired) planRepository.clearPlanCache(planId)
                    dayHasError = true
                    disposables.clear()
                }
            }, { throwable ->
                Logger.errorWithThrowable(
                    Logger.getTag(ScheduleSaveContract::class.java),
                    throwable.message,
                    throwable
                )
                _scheduleSaveState.value = Resource.Error(ApiError(throwable).errorType.messageId)
                if (loginRequired) planRepository.clearPlanCache(planId)
                dayHasError = true
                disposables.clear()
            })
        disposables.add(disposable)
    }

    private fun saveSchedulesToServer(
        planId: String,
        schedules: MutableList<Schedule>?,
        loginRequired: Boolean,
        httpsEnabled: Boolean
    ) {
        // The shown callers always pass false for httpsEnabled, so they skip the options fetch
        // branch.
        schedules ?: return
        val single =
            if (loginRequired && httpsEnabled) {
                planRepository.fetchPlanOptions(planId).flatMap {
                    planRepository.saveSchedules(planId, schedules)
                }
            } else {
                planRepository.saveSchedules(planId, schedules)
            }
        val disposable = single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _scheduleLoadState.value = Resource.Idle }
            .doFinally { disposables.clear() }
            .subscribe({ response ->
                if (LoginStateUtils.isSessionExpired(response)) {
                    logoutDelegate.close()
                    _scheduleLoadState.value =
                        Resource.Error(ResponseCodeType.get(response?.code).messageResId)
                } else if (response.isSuccess()) {
                    _scheduleLoadState.value = Resource.Success(Unit)
                } else {
                    _scheduleLoadState.value =
                        Resource.Error(R.string.cmn_server_error_message)
                }
                // Here the public flag depends on loginRequired rather than httpsEnabled. A
                // failure or a call without login clears the plan cache.
                if (loginRequired && response.isSuccess()) {
                    planRepository.setPlanPublic(planId, false)
                } else {
                    planRepository.clearPlanCache(planId)
                }
            }, { throwable ->
                Logger.errorWithThrowable(
                    Logger.getTag(ScheduleSaveContract::class.java),
                    throwable.message,
                    throwable
                )
                _scheduleLoadState.value = Resource.Error(ApiError(throwable).errorType.messageId)
                if (loginRequired) {
                    planRepository.clearPlanCache(planId)
                }
            })
        // Added after subscribing; doFinally's clear also disposes this subscription once it ends.
        disposables.add(disposable)
    }
}
