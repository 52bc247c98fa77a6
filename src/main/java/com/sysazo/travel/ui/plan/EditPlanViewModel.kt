/*
 * Backs a screen that edits an existing travel plan: it loads the plan, exposes its title, dates,
 * memo and areas as editable LiveData, and sends changes to the server. openPlan must be called
 * first; it sets planId and checks the plan status, and loadPlanDetail then fills the fields and
 * builds planForSave, the snapshot that edits are compared against. savePlan copies the edits into
 * planForSave, re-dates the schedules, fills in any missing route conditions and then calls
 * updatePlan. One-shot results go out as Event2-wrapped LiveData. Repository and use-case
 * subscriptions, apart from the push date update, are added to disposables, which onCleared
 * clears.
 */
package com.sysazo.travel.ui.plan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.plan.PlanForSave
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import app.common.Event2
import app.common.UiResult
import app.collection.PlanDeleteContract
import io.reactivex.android.schedulers.AndroidSchedulers
import disposables.b_2 as CompositeDisposable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.rx3.rxCompletable
import app.util.Logger
import app.repository.PlanRepository
import app.repository.UserSessionApi
import app.plan.reservation.PlanPushUseCase
import app.plan.reservation.PlanUseCase

/**
 * Implements PlanDeleteContract by delegating to deletePlanDelegate; the no-argument deletePlan
 * below calls the same delegate with the stored planId.
 */
class EditPlanViewModel(
    private val planUseCase: PlanUseCase,
    private val planRepository: PlanRepository,
    private val pushUseCase: PlanPushUseCase,
    private val accountRepository: UserSessionApi,
    private val deletePlanDelegate: PlanDeleteContract,
) : ViewModel(), PlanDeleteContract by deletePlanDelegate {
    /**
     * Collects the subscriptions made below so that onCleared can clear them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val resultStateMutable = MutableLiveData<UiResult<Unit>>()
    /** 保存の操作結果。 */
    val resultState: LiveData<UiResult<Unit>> = resultStateMutable
    private val loadingEventMutable = MutableLiveData<Event2<Boolean>>()
    /** ローディングの表示 / 非表示を 1 回だけ通知するイベント。 */
    val loadingEvent: LiveData<Event2<Boolean>> = loadingEventMutable
    private val reloadEventMutable = MutableLiveData<Event2<Unit>>()
    /** [requestReload] で送出される 1 回限りのイベント。 */
    val reloadEvent: LiveData<Event2<Unit>> = reloadEventMutable
    private val saveSuccessMutable = MutableLiveData<Event2<Unit>>()
    /** [notifySaveSuccess] で送出される 1 回限りのイベント。 */
    val saveSuccess: LiveData<Event2<Unit>> = saveSuccessMutable
    private val conditionWarningMutable = MutableLiveData<Event2<Unit>>()
    /** 予定のある日数が選択した日程を超えていることを 1 回だけ通知するイベント。 */
    val conditionWarning: LiveData<Event2<Unit>> = conditionWarningMutable
    private val closeMutable = MutableLiveData<Event2<Unit>>()
    /** [emitClose] で送出される 1 回限りのイベント。 */
    val close: LiveData<Event2<Unit>> = closeMutable
    private val pendingMutable = MutableLiveData<Event2<Unit>>()
    val pending: LiveData<Event2<Unit>> = pendingMutable
    private val progressMutable = MutableLiveData<Event2<Boolean>>()
    /** プラン情報取得中のローディング表示制御イベント。 */
    val progress: LiveData<Event2<Boolean>> = progressMutable
    private val errorMessageMutable = MutableLiveData<Event2<Int>>()
    /** エラーメッセージを 1 回だけ通知するイベント。 */
    val errorMessage: LiveData<Event2<Int>> = errorMessageMutable
    private val saveStateMutable = MutableLiveData<Event2<Unit>>()
    /** 日程の変更を伴う保存が完了したことを 1 回だけ通知するイベント。 */
    var saveState: LiveData<Event2<Unit>> = saveStateMutable
        private set
    private val planDetailMutable = MutableLiveData<PlanDetail>()
    /** 表示中のプラン詳細。 */
    val planDetail: LiveData<PlanDetail> = planDetailMutable
    /**
     * Set by openPlan and read by every loader, so calling a loader before openPlan throws
     * UninitializedPropertyAccessException.
     */
    lateinit var planId: String
    /**
     * Makes loadLastUpdate subscribe only once, even though loadPlanDetail runs again after each
     * update notification.
     */
    private var lastUpdateRequested = false
    /**
     * True from the moment savePlan writes edits into planForSave until updatePlan succeeds; while
     * it is true, savePlan skips its no-change check, so a failed save can be retried with
     * identical values.
     */
    private var pendingSave = false
    /**
     * Set when a save changes either date and cleared only by a successful update; updatePlan
     * passes it to the use case and, on success, emits saveState and pushes the new dates.
     */
    private var pendingDateChange = false
    /** プランのタイトル。編集結果として保存対象になる。 */
    val title = MutableLiveData<String>()
    /** 旅の開始日。 */
    val fromDate = MutableLiveData<LocalDate>()
    /** 旅の終了日。 */
    val toDate = MutableLiveData<LocalDate>()
    /** プランのメモ。保存対象になる。 */
    val memo = MutableLiveData<String>()
    /** ユーザーが選択したエリアの一覧。 */
    val areas = MutableLiveData<List<AddressArea>>()
    /** エリア名をカンマ区切りで連結した表示用の文字列。 */
    val areaNames = MediatorLiveData<String>()
    /** 開始日が終了日以前で、期間が 6 か月未満かどうか。 */
    val dateValidity = MediatorLiveData<Boolean>()
    /**
     * Copied from the loaded plan; it is passed to updatePlan and decides whether loadLastUpdate
     * starts.
     */
    private var coediting = false
    /**
     * Snapshot of the plan as last loaded or saved; savePlan compares the edits against it and
     * then overwrites it, so it serves as both the baseline and the request body.
     */
    private var planForSave = PlanForSave()

    init {
        // Gives an empty string when areas is null, and a null name becomes empty, so names A and
        // null give "A, ".
        areaNames.addSource(areas) {
            areaNames.value = it?.joinToString(", ") { area -> area.name.orEmpty() }.orEmpty()
        }

        // Recomputed on each start-date change, but only once toDate is set. A start on the 10th
        // with an end on the 10th six months later counts six whole months and is invalid; ending
        // on the 9th counts five and stays valid.
        dateValidity.addSource(fromDate) {
            toDate.value?.let { endDate ->
                dateValidity.value = !it.isAfter(endDate)

                if (ChronoUnit.MONTHS.between(it, endDate) >= 6) {
                    dateValidity.value = false
                }
            }
        }

        // Same rule for end-date changes; here the lambda's endDate holds fromDate's value, so
        // validity means toDate is not before it and they are fewer than six whole months apart.
        dateValidity.addSource(toDate) {
            fromDate.value?.let { endDate ->
                dateValidity.value = !it.isBefore(endDate)

                if (ChronoUnit.MONTHS.between(endDate, it) >= 6) {
                    dateValidity.value = false
                }
            }
        }
    }

    /**
     * Returns silently, leaving resultState unchanged, if the plan id is empty, there is no access
     * token or either date is unset. status captures pendingDateChange at call time, so the
     * success branch acts on the value the request was sent with.
     */
    private fun updatePlan() {
        val id = planForSave.planId?.takeIf { it.isNotEmpty() } ?: return
        val token = accountRepository.getAccessToken() ?: return
        val fromDateText = fromDate.value?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: return
        val toDateText = toDate.value?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: return
        val status = pendingDateChange

        planUseCase.updatePlan(token, id, planForSave, coediting, status)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Idle resets any earlier Success or Error while this request is in flight.
                resultStateMutable.value = UiResult.Idle
            }
            .subscribe(
                { _ ->
                    pendingSave = false
                    pendingDateChange = false
                    resultStateMutable.value = UiResult.Success(Unit)
                    // Only date-changing saves emit saveState and send the new ISO dates to
                    // pushUseCase; that completable is subscribed on its own and not added to
                    // disposables.
                    if (status) {
                        saveStateMutable.value = Event2(Unit)
                        rxCompletable {
                            pushUseCase.updatePlanDate(id, fromDateText, toDateText)
                        }.subscribe()
                    }
                },
                {
                    handlePlanError(it)
                    // pendingSave stays true on failure, so the next savePlan resends even
                    // unchanged fields.
                    resultStateMutable.value = UiResult.Error(ApiError(it).errorType.messageId)
                }
            ).also {
            disposables.add(it)
        }
    }

    /**
     * Shows progress, re-fetches the own plan list and ignores its content; doFinally calls
     * loadPlanDetail, so the detail reloads after both success and failure.
     */
    private fun fetchPlanStatus() {
        planRepository.fetchOwnPlanList(planId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                progressMutable.value = Event2(true)
            }
            .doFinally {
                loadPlanDetail()
            }
            .subscribe(
                { },
                ::handlePlanError
            ).also {
            disposables.add(it)
        }
    }

    /**
     * Fills planForSave.schedules after loadPlanDetail has rebuilt planForSave, and hides progress
     * on either outcome, ending the load that loadPlanDetail started.
     */
    private fun fetchSchedules() {
        planRepository.fetchSchedules(planId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    planForSave.schedules = it
                    progressMutable.value = Event2(false)
                },
                {
                    progressMutable.value = Event2(false)
                    errorMessageMutable.value = Event2(R.string.cmn_server_error_message)
                    Logger.error(Logger.getTag(EditPlanViewModel::class.java), it.message)
                }
            ).also {
                disposables.add(it)
            }
    }

    /**
     * Compares the day span from the first to the last schedule day that has events with the span
     * of the chosen dates. Events on day one and day four span 3 days; shortening the trip to a
     * 2-day span gives 3 > 2, so it returns true. With no schedules, or no day with events, it
     * returns false.
     */
    private fun isDateRangeExceeded(): Boolean {
        val schedules = planForSave.schedules ?: return false
        val firstDate = schedules.firstOrNull { !it.events.isNullOrEmpty() }?.let { LocalDate.parse(it.date) } ?: return false
        val lastDate = schedules.lastOrNull() { !it.events.isNullOrEmpty() }?.let { LocalDate.parse(it.date) } ?: return false

        return ChronoUnit.DAYS.between(firstDate, lastDate) > ChronoUnit.DAYS.between(fromDate.value, toDate.value)
    }

    private fun getAppSettings(): MembershipPlan = accountRepository.authProvider

    /**
     * Gives every schedule without a route condition a default before updatePlan runs. Non-paid
     * memberships get a new RouteSearchCondition built locally; others fetch the user's saved
     * condition first, and the method returns silently when there is no token.
     */
    private fun applyRouteConditions() {
        if (getAppSettings().isNonPaid) {
            planForSave.schedules?.forEach {
                // Schedules whose config is null pass this check, but the safe-call assignments
                // leave them unchanged.
                if (it.config?.condition == null) {
                    it.config?.condition = RouteSearchCondition()
                    it.config?.specialPass = RouteSearchCondition().specialPassItem?.id
                }
            }

            updatePlan()

            return
        }

        val token = accountRepository.getAccessToken() ?: return

        accountRepository.fetchRouteSearchCondition(token)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                resultStateMutable.value = UiResult.Idle
            }
            .subscribe(
                { condition ->
                    planForSave.schedules?.forEach {
                        if (it.config?.condition == null) {
                            it.config?.condition = condition
                            it.config?.specialPass = condition.specialPassItem?.id
                        }
                    }

                    updatePlan()
                },
                {
                    Logger.error(Logger.getTag(EditPlanViewModel::class.java), it.message)
                    // updatePlan is not called here, so pendingSave stays true and the edits
                    // remain only in planForSave.
                    resultStateMutable.value = UiResult.Error(ApiError(it).errorType.messageId)
                }
            ).also {
                disposables.add(it)
            }
    }

    /**
     * A true status refreshes the plan list before the detail loads; false or an error goes
     * straight to loadPlanDetail, so the detail loads in all three cases.
     */
    private fun checkPlanStatus() {
        planRepository.getPlanStatus(planId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it) {
                        fetchPlanStatus()
                    } else {
                        loadPlanDetail()
                    }
                },
                {
                    loadPlanDetail()
                    Logger.error(Logger.getTag(EditPlanViewModel::class.java), it.message)
                }
            ).also {
                disposables.add(it)
            }
    }

    /**
     * Loads the plan into the editable fields and rebuilds planForSave from it, replacing any
     * unsaved snapshot. Progress is turned on only when the latest progress event is not already
     * true, because fetchPlanStatus may have shown it.
     */
    private fun loadPlanDetail() {
        planRepository.fetchPlanDetail(planId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (progress.value?.peekContent() != true) {
                    progressMutable.value = Event2(true)
                }
            }
            .subscribe(
                { plan ->
                    title.value = plan.title
                    // If the plan has no start or end date, loading ends here and nothing below
                    // runs, including fetchSchedules.
                    fromDate.value = plan.fromDate ?: run {
                        progressMutable.value = Event2(false)
                        return@subscribe
                    }
                    toDate.value = plan.toDate ?: run {
                        progressMutable.value = Event2(false)
                        return@subscribe
                    }
                    memo.value = plan.memo
                    areas.value = plan.areas
                    // Built from server values, so savePlan's change check compares against them;
                    // the dates use the same ISO format savePlan produces, so unchanged dates
                    // compare equal. move falls back to MoveType.fromKey(null).key when the plan
                    // has none.
                    planForSave = PlanForSave(
                        planId = planId,
                        title = plan.title,
                        area = plan.areaCodes,
                        image = plan.image,
                        move = plan.move ?: MoveType.fromKey(null).key,
                        fromDate = fromDate.value?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: return@subscribe,
                        toDate = toDate.value?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: return@subscribe,
                        memo = plan.memo,
                        shareStatus = plan.shareStatus,
                        isCoediting = plan.isCoediting,
                        userImage = plan.image,
                    )
                    // Subscribed only after planForSave has been replaced, so the fetched
                    // schedules are stored on the new snapshot.
                    fetchSchedules()
                    planDetailMutable.value = plan
                    coediting = plan.isCoediting
                    // Co-edited plans start watching last-update notifications once; each
                    // notification leads through fetchPlanStatus back into this method.
                    if (coediting) {
                        loadLastUpdate()
                    }
                },
                {
                    Logger.error(Logger.getTag(EditPlanViewModel::class.java), it.message)
                    progressMutable.value = Event2(false)
                    errorMessageMutable.value = Event2(R.string.cmn_server_error_message)
                }
            ).also {
                disposables.add(it)
            }
    }

    private fun loadLastUpdate() {
        if (lastUpdateRequested) return

        lastUpdateRequested = true

        planRepository.observePlanLastUpdate(planId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Each emission reloads the detail, which overwrites title, dates, memo and
                    // areas with the server's values.
                    fetchPlanStatus()
                },
                { handlePlanError(it) }
            )
            .also {
                disposables.add(it)
            }
    }

    /** [loadingEvent] に表示を送出する。 */
    fun showLoading() {
        loadingEventMutable.value = Event2(true)
    }

    /** [loadingEvent] に非表示を送出する。 */
    fun hideLoading() {
        loadingEventMutable.value = Event2(false)
    }

    /** [close] イベントを送出する。 */
    fun emitClose() {
        closeMutable.value = Event2(Unit)
    }

    /** プランのタイトルをクリアする。 */
    fun clearTitle() {
        title.value = null
    }

    /** 編集対象のプランIDを設定し、プランの状態を確認してから詳細を取得する。 */
    fun openPlan(planId: String) {
        this.planId = planId
        checkPlanStatus()
    }

    /** プランのメモ文字列を更新する。 */
    fun setMemo(memo: String?) {
        this.memo.value = memo
    }

    /** [saveSuccess] イベントを送出する。 */
    fun notifySaveSuccess() {
        saveSuccessMutable.value = Event2(Unit)
    }

    /** [reloadEvent] イベントを送出する。 */
    fun requestReload() {
        reloadEventMutable.value = Event2(Unit)
    }

    /** 編集中のプランを削除する。 */
    fun deletePlan() {
        deletePlanDelegate.deletePlan(planId, false)
    }

    /**
     * 旅行の開始日または終了日を変更する。
     *
     * @param isStart true なら開始日、false なら終了日の変更
     * @param date 変更先の日付
     */
    fun onDateChanged(isStart: Boolean, date: LocalDate) {
        // A start change keeps the current span: duration is the old gap in days and endDate is
        // the new start plus that gap. With a 3-day span and a new start 5 days later, the new
        // start is after the old end, so toDate becomes the new start plus 3. A new start on or
        // before the old end leaves toDate as it is.
        if (isStart) {
            val duration = ChronoUnit.DAYS.between(fromDate.value, toDate.value)
            val endDate = date.plusDays(duration)
            fromDate.value = date
            if (!date.isAfter(endDate)) {
                if (date.isAfter(toDate.value)) {
                    toDate.value = endDate
                }
                return
            }
        }

        // Reached for end-date changes, and for a start change when the old span was negative; in
        // that case both dates end up equal.
        toDate.value = date
    }

    /** 予定のある日数が日程を超える場合は警告を通知し、それ以外は保存する。 */
    fun onSaveClicked() {
        // On a warning nothing is saved; savePlan is public and can be called directly, bypassing
        // this check.
        if (!isDateRangeExceeded()) {
            savePlan()
        } else {
            conditionWarningMutable.value = Event2(Unit)
        }
    }

    /**
     * 編集内容に変更があれば保存する。
     *
     * ルート条件が未設定のスケジュールがあれば条件を設定してから、
     * サーバーへプランを送信する。結果は [resultState] 経由で通知される。
     */
    fun savePlan() {
        // Returns without saving when either date is unset.
        val fromDateForSave = fromDate.value?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: return
        val toDateForSave = toDate.value?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: return
        // Joins area codes with "." (codes A and B give "A.B") and is null when areas is null.
        val area = areas.value?.map { it.code }?.joinToString(".")

        // Skips the save when nothing differs from planForSave and no earlier save is outstanding;
        // image, move and share status are not compared.
        if (
            !pendingSave &&
            planForSave.title == title.value &&
            planForSave.fromDate == fromDateForSave &&
            planForSave.toDate == toDateForSave &&
            planForSave.area == area &&
            planForSave.memo == memo.value
        ) {
            return
        }

        // A failed save leaves this flag set, so a retry still counts as a date change.
        if (planForSave.fromDate != fromDateForSave || planForSave.toDate != toDateForSave) {
            pendingDateChange = true
        }
        pendingSave = true
        planForSave.title = title.value
        planForSave.fromDate = fromDateForSave
        planForSave.toDate = toDateForSave
        planForSave.area = area
        planForSave.memo = memo.value
        // Re-dates the schedules to the new range through the repository, using planForSave.move,
        // before route conditions are checked.
        planForSave.schedules = planRepository.replaceScheduleListDate(planForSave.schedules, fromDate.value, toDate.value, planForSave.move)

        // A schedule without a route condition sends the save through applyRouteConditions, which
        // calls updatePlan itself.
        if (planForSave.schedules?.any { it.config?.condition == null } == true) {
            applyRouteConditions()
        } else {
            updatePlan()
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Only logs; callers that need visible feedback set resultState or errorMessage themselves.
     */
    private fun handlePlanError(throwable: Throwable) {
        Logger.error(Logger.getTag(EditPlanViewModel::class.java), throwable.message)
    }
}
