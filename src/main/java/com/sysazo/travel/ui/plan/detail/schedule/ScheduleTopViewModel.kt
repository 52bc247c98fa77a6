/*
 * Backs the upper part of a plan's schedule page. loadPlan stores the plan id and starts observing
 * plan detail and schedules from PlanRepository. Each plan-detail emission then fetches images for
 * up to four areas and queries reservations over the plan's date range. Results are published as
 * plain LiveData values, while navigation, dialogs and messages go out as one-shot Event LiveData.
 * Adapter and button callbacks mostly post such events and send analytics through EventSender, and
 * favorite and add-to-plan behaviour comes from the delegated contracts. Every subscription is
 * handed to disposables, and disposables.f() runs in onCleared.
 */
package com.sysazo.travel.ui.plan.detail.schedule

import app.plan.dialog.SearchService

import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.collection.ArticlePlanContract
import app.collection.ValroZoContract
import app.collection.SpotAddToPlanContract
import app.collection.ObmeNixContract
import app.collection.UpdatedArticleData
import app.collection.UpdatedValroZoData

import app.common.Event2 as Event
import app.common.UiResult

import app.headers.ContentsPage

import app.location.permission.FragmentHost
import app.location.permission.LocationPermissionHelper

import app.repository.EventSender
import app.repository.InAppReviewRepository
import app.repository.PlanRepository
import app.repository.ReservationRepository
import app.repository.SpotApi
import app.repository.UserSessionApi

import app.reservation.list.ReservationAdapter

import address.area.AddressAreaAdapter

import app.util.ExternalServiceAdapter
import app.util.Logger
import app.util.NetworkInfo

import com.sysazo.travel.R

import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.constants.ContentKind
import com.sysazo.travel.constants.ReservationType2

import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.data.server.contents.reservation.Reservation
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.billing.BillingPageType

import java.time.LocalDate

/**
 * プラン詳細画面のスケジュールページ上部のデータを管理ViewModel
 */
class ScheduleTopViewModel(
    private val planRepository: PlanRepository,
    private val reservationRepository: ReservationRepository,
    private val spotRepository: SpotApi,
    private val accountRepository: UserSessionApi,
    private val inAppReviewRepository: InAppReviewRepository,
    private val eventLogRepository: EventSender,
    private val favoriteValroZoDelegate: ValroZoContract,
    private val favoriteArticleDelegate: ArticlePlanContract,
    private val favoriteSpotDelegate: ObmeNixContract,
    private val addSpotToPlanDelegate: SpotAddToPlanContract,
    private val accumulateMoveInfoHelper: FragmentHost,
    private val networkUtils: NetworkInfo
) : ViewModel(),
    AddressAreaAdapter.AreaClickListener,
    ReservationAdapter.ReservationListener,
    ExternalServiceAdapter.ExternalServiceListener,
    ValroZoContract by favoriteValroZoDelegate,
    ArticlePlanContract by favoriteArticleDelegate,
    ObmeNixContract by favoriteSpotDelegate,
    SpotAddToPlanContract by addSpotToPlanDelegate {
    // プラン詳細情報
    private val _planDetail = MutableLiveData<PlanDetail?>()
    val planDetail: LiveData<PlanDetail?> = _planDetail

    // エリア情報
    private val _areas = MutableLiveData<List<AddressArea>?>()
    val areas: LiveData<List<AddressArea>?> = _areas

    // 選択したエリア
    private val _selectedArea = MutableLiveData<Event<AddressArea>>()
    val selectedArea: LiveData<Event<AddressArea>> = _selectedArea

    // 表示したい予約ID
    private val _reservationId = MutableLiveData<Event<String>>()
    val reservationId: LiveData<Event<String>> = _reservationId

    // 予約情報
    private val _reservations = MutableLiveData<List<Reservation>>()
    val reservations: LiveData<List<Reservation>> = _reservations

    // 選択した関連コンテンツの種類
    private val _contentType = MutableLiveData<Event<ContentKind>>()
    val contentType: LiveData<Event<ContentKind>> = _contentType

    // 選択したサービス
    private val _openType = MutableLiveData<Event<SearchService>>()
    val openType: LiveData<Event<SearchService>> = _openType

    // 予約機能の(追加 or 確認アクティビティ起動)が行われた
    private val _reservationAction = MutableLiveData<Event<Unit>>()
    val reservationAction: LiveData<Event<Unit>> = _reservationAction

    // 予約の追加
    private val _addReservation = MutableLiveData<Event<Unit>>()
    val addReservation: LiveData<Event<Unit>> = _addReservation

    /**
     * Posted by setOrihonLayout each time the PDF layout choice changes.
     */
    private val _layoutChanged: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val layoutChanged: LiveData<Event<Unit>> = _layoutChanged

    /**
     * Carries the travel log help page path, posted by onHelpTravelLogTapped.
     */
    private val _helpPath = MutableLiveData<Event<String>>()
    val helpPath: LiveData<Event<String>> = _helpPath

    /**
     * Posted by onEditTapped when multipleReservations is true; that check wins over the
     * membership check.
     */
    private val _edit = MutableLiveData<Event<Unit>>()
    val edit: LiveData<Event<Unit>> = _edit

    // 課金画面へ遷移
    private val _billing = MutableLiveData<Event<BillingPageType>>()
    val billing: LiveData<Event<BillingPageType>> = _billing

    // アルバムへ遷移

    private val _album = MutableLiveData<Event<Unit>>()
    val album: LiveData<Event<Unit>> = _album

    // 予約一覧画面へ遷移

    private val _reservationList = MutableLiveData<Event<Unit>>()
    val reservationList: LiveData<Event<Unit>> = _reservationList

    /**
     * Posted by loadPlan and setTravelLogEnabled for a plan that has not ended yet, instead of
     * switching the travel log on directly.
     */
    private val _notEditable = MutableLiveData<Event<Unit>>()
    val notEditable: LiveData<Event<Unit>> = _notEditable

    // 同意ダイアログ表示

    private val _empty = MutableLiveData<Event<Unit>>()
    val empty: LiveData<Event<Unit>> = _empty

    // PDF生成

    private val _pdf = MutableLiveData<Event<Unit>>()
    val pdf: LiveData<Event<Unit>> = _pdf

    // 予定が登録されていない

    private val _noSchedule = MutableLiveData<Event<Unit>>()
    val noSchedule: LiveData<Event<Unit>> = _noSchedule

    // 移動情報が未登録、もしくはエラーのある日がある

    private val _events = MutableLiveData<Event<Unit>>()
    val events: LiveData<Event<Unit>> = _events

    // PDF生成中表示

    private val _pdfLoading = MutableLiveData<Event<Boolean>>()
    val pdfLoading: LiveData<Event<Boolean>> = _pdfLoading

    // 保存したファイルを開く

    private val _uri = MutableLiveData<Event<Uri>>()
    val uri: LiveData<Event<Uri>> = _uri

    // ユーザーに表示するメッセージ

    private val _error = MutableLiveData<Event<Int?>>()
    val error: LiveData<Event<Int?>> = _error

    /**
     * Posted by onEditTapped when there are not multiple reservations and the user is not Pro.
     */
    private val _detailEdit = MutableLiveData<Event<Unit>>()
    val detailEdit: LiveData<Event<Unit>> = _detailEdit

    /**
     * Posted by onEditTapped for Pro members when there are not multiple reservations.
     */
    private val _billingEdit = MutableLiveData<Event<Unit>>()
    val billingEdit: LiveData<Event<Unit>> = _billingEdit

    // 旅の記録の切り替え状態(ローカルで一時的に管理)
    private val _travelLog = MutableLiveData<Boolean>()
    val travelLog: LiveData<Boolean> = _travelLog

    /**
     * Set true by loadPlan, set to the network online status on each plan-detail emission, and set
     * false when that load fails.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    // 交通費の合計金額
    private val _fareCost = MutableLiveData<Int?>()
    val fareCost: LiveData<Int?> = _fareCost

    // イベント費用の合計金額
    private val _eventCost = MutableLiveData<Int?>()
    val eventCost: LiveData<Int?> = _eventCost

    // 交通費とイベント費用の合計金額
    private val _totalCost = MutableLiveData<Int?>()
    val totalCost: LiveData<Int?> = _totalCost

    // プランの予定一覧
    private var schedules: List<Schedule>? = null

    // 表示件数より多い予約があるか
    private val _hasReservation = MutableLiveData<Boolean>()
    /**
     * True only when the date range holds more than the two reservations kept in reservations.
     */
    val hasReservation: LiveData<Boolean> = _hasReservation

    // 予約件数
    private val _reservationCount = MutableLiveData<Int?>()
    val reservationCount: LiveData<Int?> = _reservationCount

    // 複数の予約
    private val _multipleReservations = MutableLiveData<Boolean>()
    /**
     * Derived in setReservationCount as count > 1, so a count of 1 gives false and 2 gives true.
     */
    val multipleReservations: LiveData<Boolean> = _multipleReservations

    // 編集不可
    private val _nonEditable = MutableLiveData<Boolean>()
    /**
     * Starts from isSharedPlan in loadPlan and is overwritten by isNonEditable on every
     * plan-detail emission.
     */
    val nonEditable: LiveData<Boolean> = _nonEditable

    // 会員種別
    val membershipStatus: LiveData<MembershipPlan> = accountRepository.observeMembershipPlan()

    // ユーザーID
    private val userId: String = accountRepository.accessToken

    /**
     * Holds every subscription made here; onCleared calls disposables.f() on it.
     */
    private val disposables = cm.b_2()

    fun openAlbum() {
        // Pro members go to the album, and everyone else goes to the billing page for PLAN_ALBUM.
        // The analytics event is sent in both cases.
        if (membershipStatus.value?.isPro == true) {
            _album.value = Event(Unit)
        } else {
            _billing.value = Event(BillingPageType.PLAN_ALBUM)
        }
        logEvent(R.string.td_category_album, R.string.td_action_album_plan)
    }

    fun onPdfNextTapped(isNotificationOn: Boolean) {
        eventLogRepository.sendEvent(
            R.string.td_category_plan_detail_pdf_description,
            R.string.td_action_plan_pdf_dialog_tap_next
        )
        // The never-show preference is written only when true, so passing false leaves any stored
        // setting as it is. Once it is set, updateButtonState posts _pdf directly and skips the
        // _empty dialog.
        if (isNotificationOn) {
            accountRepository.setNeverShowPlanPdfDescriptionAgain(isNotificationOn)
        }
        _pdf.value = Event(Unit)
    }

    fun refresh() {
        // Only plan detail is requested again. Schedules keep their existing subscription from
        // loadPlan.
        loadPlanDetail()
    }

    fun onHelpTravelLogTapped() {
        val uri = ContentsPage.HELP_TRAVEL_LOG.path.toString()
        _helpPath.value = Event(uri)
    }

    fun onCoEditingTapped() {
        _billing.value = Event(BillingPageType.CO_EDITING)
    }

    fun onEditTapped() {
        // Order decides the result. For example, a count of 3 posts edit even for a Pro user, and
        // billingEdit is reached only when multipleReservations is not true.
        if (multipleReservations.value == true) {
            _edit.value = Event(Unit)
        } else if (membershipStatus.value?.isPro == true) {
            _billingEdit.value = Event(Unit)
        } else {
            _detailEdit.value = Event(Unit)
        }
    }

    fun handleArticleFavoriteResult(status: UiResult<UpdatedArticleData>) {
        // Both outcomes post their messageId through _error, so this stream carries confirmation
        // messages as well as failures. Idle posts nothing.
        when (status) {
            is UiResult.Idle -> Unit
            is UiResult.Success -> _error.value = Event(status.data.messageId)
            is UiResult.Error -> _error.value = Event(status.messageId)
        }
    }

    fun handleValroZoFavoriteResult(status: UiResult<UpdatedValroZoData>) {
        // Same mapping as handleArticleFavoriteResult: Success and Error both post a messageId,
        // and Idle is ignored.
        when (status) {
            is UiResult.Idle -> Unit
            is UiResult.Success -> _error.value = Event(status.data.messageId)
            is UiResult.Error -> _error.value = Event(status.messageId)
        }
    }

    private fun observeTravelLog(fragment: Fragment) {
        // Keeps the helper returned by createScreen so cancelTravelLogObserver can reach it later.
        // Toggle results arrive in onTravelLogToggled.
        travelLogSubscription = accumulateMoveInfoHelper.createScreen(fragment) {
            onTravelLogToggled(it)
        }
    }

    private fun onTravelLogToggled(canSubscribe: Boolean) {
        // When canSubscribe is true, setRetained(true) is applied before isEnabled() is read.
        // Otherwise the result is false without asking the helper.
        val enabled = if (canSubscribe) {
            accumulateMoveInfoHelper.setRetained(true)
            accumulateMoveInfoHelper.isEnabled()
        } else {
            false
        }
        // The final value is shown, saved per plan and passed back to setRetained. For example,
        // canSubscribe true with isEnabled() false saves false and calls setRetained(false).
        _travelLog.value = enabled
        planRepository.setPlanNotification(planId, enabled)
        accumulateMoveInfoHelper.setRetained(enabled)
        // The completion event is logged only when tracking ended up enabled.
        if (enabled) {
            eventLogRepository.sendProgressEvent(
                R.string.td_category_plan_detail_travel_log,
                R.string.td_action_travel_log_switch_on_complete,
                R.string.td_label_travel_log_switch_on_future_plan
            )
        }
    }

    private fun loadReservations(from: LocalDate?, to: LocalDate?) {
        // Without both dates no query is made and the card is cleared.
        if (from == null || to == null) {
            _reservations.value = emptyList()
            _hasReservation.value = false
            return
        }

        disposables.b(
            reservationRepository.observeReservations(from, to)
                .p(bm.a_2.a())
                .v(
                    {
                        // Only the first two reservations are shown. For example, 5 results show 2
                        // and set hasReservation to true, while exactly 2 results give false.
                        val reservations = it.take(2)
                        _reservations.value = reservations
                        _hasReservation.value = it.size > 2
                    },
                    {
                        // On failure the card is emptied rather than keeping stale reservations.
                        _reservations.value = emptyList()
                        _hasReservation.value = false
                        Logger.error(Logger.tag(ScheduleTopViewModel::class.java), it.message)
                    }
                )
        )
    }

    private fun loadSchedules() {
        disposables.b(
            planRepository.observeSchedules(planId)
                .p(bm.a_2.a())
                .v(
                    {
                        // Fares are summed per day's summary, and event costs come from each
                        // event's poi. Missing summaries, fares, events, poi or cost count as 0.
                        // For example, day fares 300 and 200 plus one event costing 1000 give fare
                        // 500, event 1000 and total 1500.
                        schedules = it
                        // 交通費
                        val fare = it.sumOf { it.summary?.fares?.sumOf { it.cost } ?: 0 }
                        // イベント費
                        val event = it.sumOf { it.events?.sumOf { it.poi?.cost ?: 0 } ?: 0 }
                        _fareCost.value = fare
                        _eventCost.value = event
                        _totalCost.value = fare + event
                    },
                    {
                        // All three totals become null on failure instead of 0, alongside the
                        // error message.
                        _fareCost.value = null
                        _eventCost.value = null
                        _totalCost.value = null
                        val type = ApiError(it).errorType
                        _error.value = Event(type.messageId)
                        Logger.error(Logger.tag(ScheduleTopViewModel::class.java), it.message)
                    }
                )
        )
    }

    private fun loadAreas(areas: List<AddressArea>) {
        disposables.b(
            spotRepository.fetchPlanAreas()
                .m(bm.a_2.a())
                .r(
                    {
                        // Matches each fetched plan area to a passed area whose code equals its id
                        // and writes imageSmall into that same object. Areas without a match keep
                        // their current image.
                        it.forEach { planArea ->
                            areas.find { area ->
                                area.code == planArea.id
                            }?.apply {
                                imageSmall = planArea.imageSmall
                            }
                        }
                        // Publishes the list it was given, now with images filled in. The failure
                        // callback leaves _areas unchanged.
                        _areas.value = areas
                    },
                    {
                        val type = ApiError(it).errorType
                        _error.value = Event(type.messageId)
                        Logger.error(Logger.tag(ScheduleTopViewModel::class.java), it.message)
                    }
                )
        )
    }

    /**
     * Thin wrapper so callers can log with an optional label.
     */
    fun logEvent(category: Int, action: Int, label: String? = null) {
        eventLogRepository.sendEvent(category, action, label)
    }

    /**
     * Answered by favoriteSpotDelegate.
     */
    override fun isSpotInPlan(spot: SpotData): Boolean = favoriteSpotDelegate.isSpotInPlan(spot)

    override fun onServiceSelected(serviceType: SearchService) {
        _openType.value = Event(serviceType)
    }

    override fun onReservationSelected(reservation: Reservation) {
        // A reservation without rsvId returns here, so neither the event nor the analytics is
        // sent.
        _reservationId.value = Event(reservation.rsvId ?: return)

        // click reservation
        eventLogRepository.sendProgressEvent(
            R.string.td_category_plan_detail_reservation,
            R.string.td_action_plan_tap_reservation,
            ReservationType2.fromType(reservation.type).nameResId
        )
    }

    /**
     * 予約カードのタップ時に呼ばれる。
     */
    fun onReservationTapped() {
        // The action event is always posted. The logged action is show-all when more than two
        // reservations exist, and add-reservation otherwise.
        _reservationAction.value = Event(Unit)
        if (hasReservation.value == true) {
            eventLogRepository.sendEvent(
                R.string.td_category_plan_detail_reservation,
                R.string.td_action_plan_tap_show_all
            )
        } else {
            eventLogRepository.sendEvent(
                R.string.td_category_plan_detail_reservation,
                R.string.td_action_plan_tap_add_reservation
            )
        }
    }

    fun openCreateReservation() {
        _addReservation.value = Event(Unit)
    }

    fun openReservationList() {
        _reservationList.value = Event(Unit)
    }

    override fun onAreaClick(area: AddressArea) {
        _selectedArea.value = Event(area)
    }

    fun onArticleTypeSelected() {
        _contentType.value = Event(ContentKind.ARTICLE)
    }

    fun onValroZoTypeSelected() {
        _contentType.value = Event(ContentKind.MODEL_PLAN)
    }

    fun onSpotTypeSelected() {
        _contentType.value = Event(ContentKind.SPOT)
    }

    /**
     * Must run before anything that reads planId. It assigns planId first because loadPlanDetail,
     * loadSchedules and the travel log code read it.
     */
    fun loadPlan(fragment: Fragment, planId: String, toDate: LocalDate, isSharedPlan: Boolean) {
        this.planId = planId
        _nonEditable.value = isSharedPlan
        loadPlanDetail()
        loadSchedules()
        _loading.value = true
        observeTravelLog(fragment)
        // トグルボタンの初期値としてプラン毎に旅の記録通知のON/OFFを設定
        val canSubscribe = planRepository.hasPlanCache(planId)
        // A plan ending today or later that has a cache and a helper that is not destroyed posts
        // notEditable and leaves travelLog unset. In every other case the toggle starts as
        // canSubscribe; for example, a plan that ended yesterday and has a cache starts switched
        // on.
        if (!toDate.isBefore(LocalDate.now()) && canSubscribe && !accumulateMoveInfoHelper.isDestroyed) {
            _notEditable.value = Event(Unit)
        } else {
            _travelLog.value = canSubscribe
        }
    }

    fun isLoggedIn(): Boolean = accountRepository.isLoggedIn()

    fun setSelectedArea(area: AddressArea?) {
        // A null area is ignored and no event is posted.
        area ?: return
        _selectedArea.value = Event(area)
    }

    fun setReservationCount(count: Int) {
        _reservationCount.value = count
        _multipleReservations.value = count > 1
    }

    /**
     * Logs the download tap, then posts exactly one of noSchedule, events, pdf or _empty.
     */
    fun updateButtonState() {
        // click pdf
        eventLogRepository.sendEvent(
            R.string.td_category_plan_detail_pdf,
            R.string.td_action_plan_pdf_tap_download
        )

        // Counts the days that have at least one event. A count of zero, including schedules not
        // loaded yet, makes event true.
        val count = schedules?.count { !it.events.isNullOrEmpty() } ?: 0
        var event: Boolean = count == 0
        // True when some day has more than one event and none of that day's events carries a move.
        // For example, a day with 3 events and no moves triggers the events notice.
        val hasLocations = schedules.orEmpty().any {
            (it.events?.size ?: 0) > 1 && it.events.orEmpty().none { move -> move.move != null }
        }
        // True when any event's move has a non-empty errorType.
        val hasErrors = schedules.orEmpty().any {
            it.events.orEmpty().any { e -> !e.move?.errorType.isNullOrEmpty() }
        }
        if (event) {
            _noSchedule.value = Event(Unit)
        } else if (hasLocations || hasErrors) {
            _events.value = Event(Unit)
        } else {
            // Users who opted out of the description go straight to PDF generation. Otherwise the
            // description dialog is shown through _empty.
            if (accountRepository.isNeverShowPlanPdfDescriptionAgain()) {
                _pdf.value = Event(Unit)
            } else {
                _empty.value = Event(Unit)
            }
        }
    }

    override fun requestSaveSpot(spot: SpotData) {
        favoriteSpotDelegate.requestSaveSpot(spot)
    }

    fun setTravelLogEnabled(checked: Boolean) {
        // Returning on an unchanged value avoids saving and logging the same state again.
        if (checked == _travelLog.value) return
        _travelLog.value = checked
        if (checked) {
            // A plan whose toDate is before today counts as expired. A missing plan detail or
            // toDate also counts as expired through the true default.
            val isExpired = planDetail.value?.toDate?.isBefore(LocalDate.now()) ?: true
            if (isExpired) {
                // For past plans the setting is saved at once, and both the tapped and complete
                // events are logged.
                planRepository.setPlanNotification(planId, true)
                eventLogRepository.sendProgressEvent(
                    R.string.td_category_plan_detail_travel_log,
                    R.string.td_action_travel_log_switch_on_tapped,
                    R.string.td_label_travel_log_switch_on_past_plan
                )
                eventLogRepository.sendProgressEvent(
                    R.string.td_category_plan_detail_travel_log,
                    R.string.td_action_travel_log_switch_on_complete,
                    R.string.td_label_travel_log_switch_on_past_plan
                )
            } else {
                // For current or future plans nothing is saved here. A destroyed helper triggers
                // cancelTravelLogObserver, and otherwise notEditable is posted. Completion is
                // logged later by onTravelLogToggled.
                if (accumulateMoveInfoHelper.isDestroyed) {
                    cancelTravelLogObserver()
                } else {
                    _notEditable.value = Event(Unit)
                }
                eventLogRepository.sendProgressEvent(
                    R.string.td_category_plan_detail_travel_log,
                    R.string.td_action_travel_log_switch_on_tapped,
                    R.string.td_label_travel_log_switch_on_future_plan
                )
            }
        } else {
            // Switching off is always saved immediately.
            planRepository.setPlanNotification(planId, false)
        }
    }

    fun cancelTravelLogObserver() {
        // Does nothing while travelLogSubscription is still null, that is, before loadPlan has run
        // observeTravelLog.
        travelLogSubscription?.runPermissionRequest()
    }

    /**
     * しおりPDFを指定の[uri]へ保存し、結果を通知する
     */
    fun exportPdf(uri: Uri?) {
        // A null uri exports nothing and posts no events.
        uri ?: return
        // The layout string resource is used only as an analytics label; the upload receives the
        // boolean itself.
        val layout = if (isOrihonLayout) {
            R.string.itinerary_layout_orihon
        } else {
            R.string.itinerary_layout_normal
        }
        // The .f callback turns the progress indicator on and logs the start with the layout
        // label.
        planRepository.uploadPlanImage(planId, isOrihonLayout, uri)
            .m(bm.a_2.a())
            .f {
                _pdfLoading.value = Event(true)
                eventLogRepository.sendProgressEvent(
                    R.string.td_category_plan_detail_pdf,
                    R.string.td_action_plan_pdf_start_download,
                    layout
                )
            }
            .r(
                {
                    // Progress is cleared first in both the result and failure callbacks.
                    _pdfLoading.value = Event(false)
                    // On success the completion message goes through _error, the saved uri is
                    // posted for opening, and an in-app review is requested. A result that is not
                    // successful shows the generic server error instead.
                    if (it.isSuccess()) {
                        _error.value = Event(R.string.complete_itinerary_file_saving)
                        _uri.value = Event(uri)
                        inAppReviewRepository.requestReview()
                        eventLogRepository.sendProgressEvent(
                            R.string.td_category_plan_detail_pdf,
                            R.string.td_action_plan_pdf_success_download,
                            layout
                        )
                    } else {
                        _error.value = Event(R.string.cmn_server_error_message)
                        Logger.error(Logger.tag(ScheduleTopViewModel::class.java), it.message)
                    }
                },
                {
                    // A failure is mapped through ApiError to its message resource.
                    _pdfLoading.value = Event(false)
                    _error.value = Event(ApiError(it).errorType.messageId)
                    Logger.error(Logger.tag(ScheduleTopViewModel::class.java), it.message)
                }
            )
            .let { disposables.b(it) }
    }

    fun loadPlanDetail() {
        disposables.b(
            planRepository.observePlanDetail(planId)
                .p(bm.a_2.a())
                .v(
                    {
                        // Each emission replaces detail and nonEditable and sets loading to the
                        // current online status. It then starts a new area fetch for at most the
                        // first four areas and a new reservation query.
                        _planDetail.value = it
                        _nonEditable.value = it.isNonEditable
                        _loading.value = networkUtils.isOnline()
                        val areas = it.areas?.take(4)
                        if (!areas.isNullOrEmpty()) {
                            loadAreas(areas)
                        } else {
                            // A plan without areas clears the list, so the area section receives
                            // null instead of an empty list.
                            _areas.value = null
                        }
                        loadReservations(it.fromDate, it.toDate)
                    },
                    {
                        _loading.value = false
                        _error.value = Event(ApiError(it).errorType.messageId)
                        Logger.error(Logger.tag(ScheduleTopViewModel::class.java), it.message)
                    }
                )
        )
    }

    // PDFレイアウトの選択を保持
    private var isOrihonLayout: Boolean = true
    /**
     * isOrihonLayout defaults to true until this is called. The choice is read later by exportPdf,
     * and each call posts layoutChanged and logs the chosen layout.
     */
    fun setOrihonLayout(orihonLayout: Boolean) {
        isOrihonLayout = orihonLayout
        _layoutChanged.value = Event(Unit)
        val layout = if (isOrihonLayout) {
            R.string.itinerary_layout_orihon
        } else {
            R.string.itinerary_layout_normal
        }
        eventLogRepository.sendProgressEvent(
            R.string.td_category_plan_detail_pdf_layout,
            R.string.td_action_plan_pdf_dialog_tap_download,
            layout
        )
    }

    override fun onCleared() {
        // super.onCleared() runs first, then disposables.f() is called on every subscription
        // collected here.
        super.onCleared()
        disposables.f()
    }

    // 旅の記録情報を取得するための変数
    private var travelLogSubscription: LocationPermissionHelper? = null
    /**
     * Assigned only in loadPlan. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var planId: String

    companion object
}
