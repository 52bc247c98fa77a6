/*
 * Drives the timetable screen for one plan and date. initialize must run first because planId and
 * date are lateinit. loadSchedule watches the day's schedule and keeps the latest one in schedule.
 * The list and move-type sheet callbacks then read that held schedule, store the tapped position
 * and move type in selectedEventIndex and selectedMoveType, and either post a request LiveData or
 * edit a deepCopy and pass it to optimizeAndSaveScheduleDelegate. searchCondition is set by
 * onMoveTypeConfirmed and read later by the save paths. Non-paid members always have a default
 * RouteSearchCondition and its specialPass written in place of any stored condition.
 */
package com.sysazo.travel.ui.plan.detail.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.constants.AddEventMenuItem
import com.sysazo.travel.constants.ConfigRouteSearchType
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.constants.TransportType
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.MyArea
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.contents.plan.Cooperation
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.contents.plan.Poi
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.data.server.contents.route.RouteItem
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveTypeBottomSheetFragment
import app.common.Event2
import app.common.UiResult
import app.collection.PlanDetailContract as LogoutViewModel
import app.collection.ScheduleSaveContract
import app.repository.EventSender
import app.repository.PlanRepository
import app.repository.ReservationRepository
import app.repository.UserSessionApi
import app.util.Logger
import app.util.LoginStateUtils as ResponseUtils
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Implements the schedule list and move-type sheet listener interfaces itself. It also exposes
 * ScheduleSaveContract by delegation, so outside callers reach the same
 * optimizeAndSaveScheduleDelegate that the edit methods below call directly.
 */
class ScheduleViewModel(
    private val planRepository: PlanRepository,
    private val reservationRepository: ReservationRepository,
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventSender,
    private val optimizeAndSaveScheduleDelegate: ScheduleSaveContract,
    private val logoutDelegate: LogoutViewModel,
) : ViewModel(),
    ScheduleAdapter.ScheduleListener,
    ScheduleSaveContract by optimizeAndSaveScheduleDelegate,
    MoveTypeBottomSheetFragment.MoveTypeListener {

    /** 計画ID */
    lateinit var planId: String

    /** 日付 */
    lateinit var date: LocalDate

    /** タイムテーブル */
    var schedule: Schedule? = null

    /** 住所エリアリスト */
    var addressAreas: List<AddressArea>? = null

    /** 選択したイベントインデックス */
    var selectedEventIndex: Int = 0
        /**
         * Only onEventSwapRequested and onEventFocused write this. They store the tapped event's
         * list position. searchRouteForMoveType and replaceEventWithRoute later treat that
         * position as the move slot, with its POI neighbours at index - 1 and index + 1.
         */
        private set

    /** 選択した移動種別 */
    var selectedMoveType: String? = null

    /** 選択した経路検索条件 */
    private var searchCondition: RouteSearchCondition? = null

    private val compositeDisposable = cm.b_2()

    /** 行程情報 */
    private val _scheduleResult = MutableLiveData<UiResult<Schedule>>()
    /**
     * Only loadSchedule sets this. It posts Success for an observed schedule that needs no
     * recalculation, Error with an ApiError message id, and Idle from the h hook. Schedules
     * flagged for recalculation go to the delegate and are never posted here.
     */
    val scheduleResultLive: LiveData<UiResult<Schedule>> = _scheduleResult

    /** 移動区間の経路検索結果 */
    private val _saveResult = MutableLiveData<UiResult<Unit>>()
    /**
     * Only searchRouteForMoveType writes this in this class: Idle from its f hook, and Error when
     * no route is found or the search fails. No success value is posted from here.
     */
    val saveResult: LiveData<UiResult<Unit>> = _saveResult

    private val _routeSearchRequest = MutableLiveData<Event2<Unit>>()
    val routeSearchRequest: LiveData<Event2<Unit>> = _routeSearchRequest

    /** 予約ID取得完了 */
    private val _reservationIdResult = MutableLiveData<Event2<String?>>()
    val reservationIdResult: LiveData<Event2<String?>> = _reservationIdResult

    var favoriteAddressRequest = false

    /** 自宅住所 */
    var homeArea: MyArea? = null
        /**
         * Captured once in init from accountRepository.homeArea and not refreshed afterwards.
         * showAddEventMenu reads accountRepository.homeArea directly instead of this field.
         */
        private set

    /**
     * Passed unchanged as the last argument of every optimizeAndSaveSchedule and saveScheduleList
     * call made in this class.
     */
    var shouldRefresh: Boolean = false

    /**
     * When true, onPoiDetailClick skips the reservation token lookup and posts the POI detail
     * request directly, even for reserved POIs.
     */
    var skipReservationCheck: Boolean = false

    /** 会員プラン */
    val membershipPlan: MembershipPlan get() = accountRepository.authProvider

    /** 自宅設定ありかどうか */
    var hasHomeArea: Boolean = false
        /**
         * Set only in init, together with homeArea. It therefore reflects the account state at
         * construction and stays as it was if the home area changes later.
         */
        private set

    /** POI編集時のフラグ */
    var poiEditFlag = false
        /**
         * Holds the isDomestic value of the last onPoiEditRequested call whose event was found in
         * the schedule.
         */
        private set

    var isEditable = true

    var isActive = true

    var poiIndex = 0

    /** 並び替えメニュー表示要求 */
    val sortPoiMenuEvent: LiveData<Event2<Unit>> = MutableLiveData()
    val sortDateMenuEvent: LiveData<Event2<Unit>> = MutableLiveData()

    /** 一覧が最後に止まったときの先頭の行 */
    var selectedIndex = 0
        private set

    private var autoScrolling = false

    private var sheetDraggable = true

    /**
     * isSortDate is true only when both this flag and sortDateEnabled are true. For example,
     * sortDate true with sortDateEnabled false gives false.
     */
    private var sortDate = true

    private var sortDateEnabled = true

    /** 詳細を開いたPOIのコード */
    private var poiCode: String? = null

    fun setLastIndex(index: Int) {
        selectedIndex = index
    }

    fun isAutoScrolling(): Boolean = autoScrolling

    fun setAutoScrolling(scrolling: Boolean) {
        autoScrolling = scrolling
    }

    fun setSheetDraggable(draggable: Boolean) {
        sheetDraggable = draggable
    }

    fun setSortDate(sortDate: Boolean) {
        this.sortDate = sortDate
    }

    fun setSortDateEnabled(enabled: Boolean) {
        sortDateEnabled = enabled
    }

    /** 日付の並び替えができるかどうか */
    fun isSortDate(): Boolean = sortDate && sortDateEnabled

    fun setPoiCode(code: String) {
        poiCode = code
    }

    /**
     * Runs at construction, before initialize. accountRepository.homeArea is read twice:
     * hasHomeArea is true exactly when the first read is non-null, and homeArea keeps the second
     * read.
     */
    init {
        hasHomeArea = accountRepository.homeArea != null
        homeArea = accountRepository.homeArea
        isEditable = true
    }

    /** 初期化 */
    fun initialize(planId: String, date: LocalDate) {
        // Both lateinit fields are assigned before loadSchedule because it reads them. Calling
        // loadSchedule or any edit method before initialize throws
        // UninitializedPropertyAccessException.
        this.planId = planId
        this.date = date
        loadSchedule()
    }

    /** ローディング状態 */
    private val _loadingState = MutableLiveData<Event2<Boolean>>()
    val loadingState: LiveData<Event2<Boolean>> = _loadingState

    /** エラーメッセージ */
    private val _errorMessageResult = MutableLiveData<Event2<Int>>()
    val errorMessageResult: LiveData<Event2<Int>> = _errorMessageResult

    /** サーバーエラーメッセージ */
    private val _serverErrorResult = MutableLiveData<Event2<Int?>>()
    val serverErrorResult: LiveData<Event2<Int?>> = _serverErrorResult

    /** スポット検索リクエスト */
    private val _spotSearchRequest= MutableLiveData<Event2<Unit>>()
    val spotSearchRequest: LiveData<Event2<Unit>> = _spotSearchRequest

    /** ホテル検索リクエスト */
    private val _hotelSearchRequest= MutableLiveData<Event2<Unit>>()
    val hotelSearchRequest: LiveData<Event2<Unit>> = _hotelSearchRequest

    /** 住所検索リクエスト */
    private val _addressSearchRequest= MutableLiveData<Event2<Unit>>()
    val addressSearchRequest: LiveData<Event2<Unit>> = _addressSearchRequest

    /** お気に入りリクエスト */
    private val _favoritesRequest= MutableLiveData<Event2<Unit>>()
    val favoritesRequest: LiveData<Event2<Unit>> = _favoritesRequest

    /** 予約追加リクエスト */
    private val _addReservationRequest= MutableLiveData<Event2<Unit>>()
    val addReservationRequest: LiveData<Event2<Unit>> = _addReservationRequest

    /** 自宅住所リクエスト */
    private val _homeAddressRequest = MutableLiveData<Event2<Address?>>()
    val homeAddressRequest: LiveData<Event2<Address?>> = _homeAddressRequest

    /** 移動選択リクエスト */
    private val _routeCalcRequest = MutableLiveData<Event2<Unit>>()
    val routeCalcRequest: LiveData<Event2<Unit>> = _routeCalcRequest

    /** 経路詳細リクエスト */
    private val _eventFocusRequest = MutableLiveData<Event2<Event>>()
    val eventFocusRequest: LiveData<Event2<Event>> = _eventFocusRequest

    private val _moveRouteRequest = MutableLiveData<Event2<Unit>>()
    val moveRouteRequest: LiveData<Event2<Unit>> = _moveRouteRequest

    /** 行程POI詳細取得要求 */
    private val _poiDetailRequest = MutableLiveData<Event2<Poi>>()
    val poiDetailRequest: LiveData<Event2<Poi>> = _poiDetailRequest

    /** 編集要求 */
    private val _editIndexRequest = MutableLiveData<Event2<Int>>()
    val editIndexRequest: LiveData<Event2<Int>> = _editIndexRequest

    /** 予約ID取得結果が空の場合のFallback */
    private val _rsvIdFallbackResult = MutableLiveData<Event2<String>>()
    val rsvIdFallbackResult: LiveData<Event2<String>> = _rsvIdFallbackResult

    /** カーレンタルURL取得完了 */
    private val _carRentalUrlResult = MutableLiveData<Event2<String?>>()
    val carRentalUrlResult: LiveData<Event2<String?>> = _carRentalUrlResult

    /** 交通機関URL取得完了 */
    private val _flightUrlResult = MutableLiveData<Event2<String?>>()
    val flightUrlResult: LiveData<Event2<String?>> = _flightUrlResult

    /** 移動タイプ表示イベント */
    private val _moveTypeRequest = MutableLiveData<Event2<MoveType>>()
    val moveTypeRequest: LiveData<Event2<MoveType>> = _moveTypeRequest

    private val _eventIndexRequest = MutableLiveData<Event2<Int>>()
    val eventIndexRequest: LiveData<Event2<Int>> = _eventIndexRequest

    /** アルバム表示リクエスト */
    private val _albumIndexRequest = MutableLiveData<Event2<Int>>()
    val albumIndexRequest: LiveData<Event2<Int>> = _albumIndexRequest

    /** 自宅設定リクエスト */
    private val _addHomeRequest = MutableLiveData<Event2<Unit>>()
    val addHomeRequest: LiveData<Event2<Unit>> = _addHomeRequest

    /** コレクションリクエスト */
    private val _collectionRequest = MutableLiveData<Event2<Unit>>()
    val collectionRequest: LiveData<Event2<Unit>> = _collectionRequest

    /** イベント削除リクエスト */
    private val _eventDeleteRequest = MutableLiveData<Event2<Event>>()
    val eventDeleteRequest: LiveData<Event2<Event>> = _eventDeleteRequest

    /** 表示状態 */
    private val _visibilityRequest = MutableLiveData<Event2<Boolean>>()
    val visibilityRequest: LiveData<Event2<Boolean>> = _visibilityRequest

    /** タイムテーブルを読み込む */
    fun loadSchedule() {
        // Each schedule emitted by observeSchedule for the current planId and date replaces the
        // held schedule before the recalculation flag is checked. Later taps and edits therefore
        // work on the most recent emission.
        compositeDisposable.b(
            planRepository.observeSchedule(planId, date)
                .p(bm.a_2.a())
                .h {
                    _scheduleResult.value = UiResult.Idle
                }
                .v(
                    { schedule ->
                        this.schedule = schedule

                        // 再計算フラグを確認、TRUEで再計算
                        if (this.schedule?.flag?.isResearch == true) {
                            // For non-paid members, the stored condition and specialPass are
                            // overwritten with a fresh RouteSearchCondition's defaults before
                            // recalculation. Whatever condition was saved is not carried into the
                            // optimized schedule.
                            if (membershipPlan.isNonPaid) {
                                this.schedule?.config?.condition = RouteSearchCondition()
                                this.schedule?.config?.specialPass = RouteSearchCondition().specialPassItem?.id
                            }
                            // A schedule flagged isResearch is handed to the delegate for
                            // optimization and saving instead of being published, so
                            // scheduleResultLive gets no Success for that emission.
                            optimizeAndSaveScheduleDelegate.optimizeAndSaveSchedule(planId, date, this.schedule, shouldRefresh)
                        } else {
                            _scheduleResult.value = UiResult.Success(schedule)
                        }
                    },
                    {
                        Logger.error(Logger.getTag(ScheduleViewModel::class.java), it.message)
                        // The throwable is wrapped in ApiError only to map it to a string resource
                        // id for the Error state.
                        val messageRes = ApiError(it).errorType.messageId
                        _scheduleResult.value = UiResult.Error(messageRes)
                    }
                )
        )
    }

    /** 行程一覧を取得して条件を反映する */
    private fun loadSchedulesAndApply() {
        // Fetches every schedule returned for the plan, not only the current date. This lets the
        // move type and condition chosen in the sheet be applied to all of them in one save.
        compositeDisposable.b(
            planRepository.fetchSchedules(planId)
                .m(bm.a_2.a())
                .r(
                    {
                        // The loading flag is posted false on both the result and the error path.
                        // This method posts no true value itself.
                        _loadingState.value = Event2(false)
                        applyRouteSearchConditions(it)
                    },
                    {
                        _loadingState.value = Event2(false)
                        _serverErrorResult.value = Event2(R.string.cmn_server_error_message)
                        Logger.error(Logger.getTag(ScheduleViewModel::class.java), it.message)
                    }
                ))
    }

    /** 条件に応じたタイムテーブルを保存 */
    private fun applyRouteSearchConditions(allSchedules: List<Schedule>) {
        // 条件の設定
        val condition = when {
            // membershipPlan is re-read from accountRepository.authProvider on each access.
            // Non-paid members get a default condition; paid members get searchCondition from the
            // last onMoveTypeConfirmed, which may be null.
            membershipPlan.isNonPaid -> RouteSearchCondition()
            else -> searchCondition
        }

        // 結果を反映し、保存する
        val schedules = allSchedules.map { osch ->
            osch.apply {
                config?.apply {
                    // The comparison runs before planMove is overwritten. For example, if one day
                    // already stores the chosen key and another stores a different key, the first
                    // gets SECTION and the second ALL, and then both get planMove set to the
                    // chosen key.
                    routeSearchType = when (planMove) {
                        selectedMoveType -> ConfigRouteSearchType.SECTION
                        else -> ConfigRouteSearchType.ALL
                    }
                    planMove = selectedMoveType
                    // Takes the id of the condition's specialPassItem. It is null when the
                    // condition itself or its item is null.
                    specialPass = when {
                        condition?.specialPassItem != null -> condition.specialPassItem?.id
                        else -> null
                    }
                    this.condition = condition
                }
            }
        }

        // 保存する
        optimizeAndSaveScheduleDelegate.saveScheduleList(planId, schedules, shouldRefresh)
    }

    /** 経路検索結果を選択したイベントに反映 */
    private fun replaceEventWithRoute(routeItem: RouteItem) {
        // 移動イベントに変換する
        val event = routeItem.moveEvent

        // 渋滞情報を移動に設定する
        event.move?.congestion = routeItem.route.summary?.congestion
        // The swap works on the deepCopy result. If the schedule or its events are null, nothing
        // below runs and nothing is saved. MutableList.set throws IndexOutOfBoundsException if
        // selectedEventIndex is outside the list.
        val routeSchedule = schedule?.deepCopy()

        // 移動イベントに入れ替える
        routeSchedule?.events?.toMutableList()?.apply {
            set(selectedEventIndex, event)
            // The edited list is assigned back to the copy. routeSearchType becomes SECTION
            // because only the one move slot was replaced.
            routeSchedule.events = this
            routeSchedule.config?.routeSearchType = ConfigRouteSearchType.SECTION

            // 経路を再計算して保存する
            optimizeAndSaveScheduleDelegate.optimizeAndSaveSchedule(planId, date, routeSchedule, shouldRefresh)
        }
    }

    /**
     * Forwards the sheet's menu choice to showAddEventMenu, which posts the matching request and
     * logs it.
     */
    override fun onMoveTypeChanged(newType: AddEventMenuItem) {
        showAddEventMenu(newType)
    }

    /**
     * Searches a route only for the move slot at selectedEventIndex, then swaps it into the
     * schedule.
     */
    override fun onMoveTypeSelected(newMoveType: MoveType) {
        searchRouteForMoveType(newMoveType)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.f()
    }

    override fun onMoveTypeConfirmed(
        autoMode: Boolean,
        moveType: MoveType,
        searchCondition: RouteSearchCondition?
    ) {
        // Stored before branching because both paths read it: applyMoveTypeWithoutSearch reads it
        // immediately, and changeMoveTypeWithSearch reads it later through
        // applyRouteSearchConditions.
        this.searchCondition = searchCondition
        if (autoMode) {
            changeMoveTypeWithSearch(moveType)
        } else {
            applyMoveTypeWithoutSearch(moveType)
        }
    }

    fun applyMoveTypeWithoutSearch(selectedMoveType: MoveType) {
        // 移動種別
        val schedule = schedule?.deepCopy() ?: return
        // The current move type and the previous condition are read from the held schedule. The
        // edits below go only to the local copy, which shadows the property.
        val currentMoveType = MoveType.fromKey(this.schedule?.config?.planMove)

        // 検索条件
        val before = this.schedule?.config?.condition
        // Non-paid members compare against, and save, a default RouteSearchCondition instead of
        // searchCondition.
        val after = if (membershipPlan.isNonPaid) {
            RouteSearchCondition()
        } else {
            searchCondition
        }

        // The analytics event is sent before the no-change check, so it is logged even when the
        // method returns without saving.
        eventLogRepository.sendEvent(
            R.string.td_category_route_search,
            R.string.td_action_route_search_save_daily_transport,
            eventLogRepository.getString(selectedMoveType.titleRes)
        )

        // Returns without saving only when both the move type and the condition are unchanged,
        // with the conditions compared by ==.
        if (selectedMoveType == currentMoveType && after == before) return

        schedule.apply {
            this.config?.apply {
                planMove = selectedMoveType.key
                specialPass = after?.specialPassItem?.id
                condition = after
                // SECTION when the move type is unchanged, which here means only the condition
                // differs. ALL when the move type itself changed.
                routeSearchType = when (selectedMoveType) {
                    currentMoveType -> ConfigRouteSearchType.SECTION
                    else -> ConfigRouteSearchType.ALL
                }
            }
        }

        optimizeAndSaveScheduleDelegate.optimizeAndSaveSchedule(planId, date, schedule, shouldRefresh)
    }

    /**
     * 保存済み条件を引き継いで移動種別を保存する。
     * 経路の再検索を行う。
     */
    fun changeMoveTypeWithSearch(moveType: MoveType) {
        // Must be set before loadSchedulesAndApply, because applyRouteSearchConditions reads it
        // only when the fetch result arrives.
        selectedMoveType = moveType.key
        loadSchedulesAndApply()
        eventLogRepository.sendEvent(
            R.string.td_category_route_search,
            R.string.td_action_route_search_save_daily_transport,
            eventLogRepository.getString(moveType.titleRes)
        )
    }

    /**
     * 指定した移動種別のみ経路を検索し、
     * 経路情報を行程に反映させる。
     */
    fun searchRouteForMoveType(moveType: MoveType) {
        // 選択した移動種別
        val selectedMoveType = moveType.key

        //　前後のイベントを取得
        val start = schedule?.events?.getOrNull(selectedEventIndex - 1) ?: return
        // Both neighbours of selectedEventIndex must exist and carry a poi, or the method returns
        // silently. For example, with selectedEventIndex 0 the start lookup is getOrNull(-1),
        // which is null, so no search is made.
        val end = schedule?.events?.getOrNull(selectedEventIndex + 1) ?: return
        val startPoi = start.poi ?: return
        val endPoi = end.poi ?: return
        // The earlier POI's endTime is the time argument of the search. Without it, no search is
        // made.
        val endTime = start.endTime ?: return

        // Non-paid members search with a default condition. Otherwise the schedule's stored
        // condition is used, and its specialPassItem id is also passed as a separate argument.
        val condition = when {
            membershipPlan.isNonPaid -> RouteSearchCondition()
            else -> schedule?.config?.condition
        }

        // 1つだけ経路を再計算する
        compositeDisposable.b(
            planRepository.searchRoutes(planId, startPoi, endPoi, endTime, condition?.specialPassItem?.id, condition, selectedMoveType, 1)
                    .m(bm.a_2.a())
                    .f {
                        _saveResult.value = UiResult.Idle
                    }
                    .r(
                        {
                            // A null or empty list posts the route-not-found error. Otherwise only
                            // the first RouteItem is swapped into the schedule.
                            if (!it.isNullOrEmpty()) {
                                selectedMoveType.also {
                                    // selectedMoveType is updated only after a route is found, so
                                    // a failed search keeps the value set by the earlier tap.
                                    this.selectedMoveType = it
                                }
                                eventLogRepository.sendEvent(
                                    R.string.td_category_route_search,
                                    R.string.td_action_route_search_save_between_spots_transport,
                                    eventLogRepository.getString(moveType.titleRes)
                                )
                                it.firstOrNull()?.also { routeItem ->
                                    replaceEventWithRoute(routeItem)
                                }
                            } else {
                                _saveResult.value = UiResult.Error(R.string.plan_move_event_error_route_not_found)
                            }
                },
                {
                    Logger.error(Logger.getTag(ScheduleViewModel::class.java), it.message)
                    // Search failures map through ApiError to a message id on _saveResult, not on
                    // errorMessageResult.
                    _saveResult.value = UiResult.Error(ApiError(it).errorType.messageId)
                }
        ))
    }

    /** 移動イベント選択時の処理 */
    override fun onEventSwapRequested(poiEvent: Event) {
        val schedule = schedule ?: return
        val index = schedule.events?.indexOf(poiEvent) ?: return

        this.selectedEventIndex = index

        // Events without a move return here and post nothing. selectedEventIndex has already been
        // updated by this point.
        selectedMoveType = poiEvent.move?.type ?: return

        // 予約済みの移動は予約IDを取得する
        val rsvId = accountRepository.tripId
        val moveRsvId = poiEvent.move?.rsvId

        // The token fetch needs all four: a reserved move, a stored session, and both IDs
        // non-empty. Anything else goes straight to the route calculation request.
        if (poiEvent.move?.isReserved == true && accountRepository.hasSession() && !rsvId.isNullOrEmpty() && !moveRsvId.isNullOrEmpty()) {
            requestReservationToken(rsvId, moveRsvId)
        } else {
            _routeCalcRequest.value = Event2(Unit)
        }
    }

    /** 予約地点詳細をリクエストする */
    override fun onPoiDetailClick(poi: Poi) {
        val rsvId = accountRepository.tripId
        val poiRsvId = poi.rsvId

        // 条件を満たす予約済み地点は、指定したIDを元に予約IDを取得します。
        if (poi.isReserved && accountRepository.hasSession() && !poiRsvId.isNullOrEmpty() && !ReservationType2.fromCode(poi.rsvType).isPublicTransport() && !skipReservationCheck && !rsvId.isNullOrEmpty()) {
            requestReservationToken(rsvId, poiRsvId)
        } else {
            // Reached for unreserved POIs, a missing session or missing ids, public-transport
            // reservation types, or whenever skipReservationCheck is set.
            _poiDetailRequest.value = Event2(poi)
        }
    }

    /**
     * 予約IDを取得します。
     *
     * @param token 予約用token
     * @param rsvId 予約情報詳細ID
     */
    private fun requestReservationToken(token: String, rsvId: String) {
        // Both onEventSwapRequested and onPoiDetailClick end here. Move taps and POI taps
        // therefore share reservationIdResult, rsvIdFallbackResult and errorMessageResult.
        compositeDisposable.b(
            reservationRepository.fetchReservationToken(token, rsvId)
                .m(bm.a_2.a())
                .r(
                    {
                        // An empty token result is reported through the fallback with the detail ID.
                        if (it.isNullOrEmpty()) {
                            _rsvIdFallbackResult.value = Event2(rsvId)
                        } else {
                            _reservationIdResult.value = Event2(it)
                        }
                    },
                    {
                        // Failures are logged and posted as an error message.
                        Logger.error(Logger.getTag(ScheduleViewModel::class.java), it.message)
                        _errorMessageResult.value = Event2(ApiError(it).errorType.messageId)
                    }
                )
        )
    }

    override fun onSpotAlbumRequested(event: Event) {
        eventLogRepository.sendEvent(R.string.td_category_album, R.string.td_action_album_spot)
        // The album tap is logged before the lookup. If the schedule or its events are null,
        // nothing is posted.
        schedule?.events?.let {
            val index = it.indexOf(event)
            _albumIndexRequest.value = Event2(index)
        }
    }

    override fun onEventAddRequested(event: Event) {
        schedule?.events?.let {
            val index = it.indexOf(event)
            // Only positions found in the list are posted. An event missing from the schedule
            // gives -1 and posts nothing.
            if (index >= 0) _eventIndexRequest.value = Event2(index)
        }
    }

    override fun onCooperationSelected(cooperation: Cooperation?) {
        // Returns without logging or fetching unless the start code, end code, a known
        // TransportType category and a start time are all present.
        val startPoi = cooperation?.startCode ?: return
        val endPoi = cooperation.endCode ?: return

        val label = TransportType.fromCode(cooperation.type)?.category ?: return

        // startTime is parsed as an ISO offset date-time and reformatted from its local fields as
        // twelve digits: year, month, day, hour, minute. Seconds and the offset are dropped. A
        // malformed string throws DateTimeParseException here.
        val begin = (cooperation.startTime ?: return).run {
            OffsetDateTime.parse(this).format(DateTimeFormatter.ofPattern(
                "yyyyMMddHHmm")) }

        logReservationEvent(label)

        // The TransportType category is passed as the reservation type. fetchReservationDetailUrl
        // posts a URL only when it equals one of the ReservationType2 route codes it checks.
        fetchReservationDetailUrl(label, startPoi, endPoi, begin)
    }

    override fun onEventFocused(poiEvent: Event) {
        val schedule = schedule ?: return
        val index = schedule.events?.indexOf(poiEvent) ?: return

        this.selectedEventIndex = index

        // Events without a move return here, after selectedEventIndex has already been stored.
        selectedMoveType = poiEvent.move?.type ?: return

        // 予約済み移動の場合は処理なし
        if (poiEvent.move?.isReserved == true) return

        // Reserved moves returned above, so only unreserved moves are logged and posted for focus.
        eventLogRepository.sendEvent(R.string.td_category_route_search, R.string.td_action_route_search_tap_route_detail)

        _eventFocusRequest.value = Event2(poiEvent)
    }

    override fun onPoiEditRequested(poiEvent: Event, isDomestic: Boolean) {
        val schedule = schedule ?: return
        val index = schedule.events?.indexOf(poiEvent) ?: return

        // Needed because indexOf gives -1 for an event not in the schedule. The ?: return above
        // covers only a null events list.
        if (index < 0) return
        poiEditFlag = isDomestic
        _editIndexRequest.value = Event2(index)
    }

    override fun onPoiDeleteRequested(poi: Event) {
        schedule?.events?.indexOf(poi)?.also {
            // Posts the Event itself. Removal happens only when onEventDeleted or
            // onEventReservationDeleted is later called with an index.
            if (it >= 0) _eventDeleteRequest.value = Event2(poi)
        }
    }

    /**
     * A null index is ignored.
     */
    fun onEventDeleted(index: Int?) {
        index?.also {
            deleteEventAt(it)
        }
    }

    /**
     * A null index is ignored.
     */
    fun onEventReservationDeleted(index: Int?) {
        index?.also {
            deleteReservationEvents(it)
        }
    }

    /**
     * 現在のスケジュールから指定したINDEXのイベント（とセットの移動イベント）を削除します。
     */
    private fun deleteEventAt(index: Int) {
        // 編集後の結果を反映させる
        schedule?.deepCopy()?.apply {
            // Edits go to the deepCopy result. The return inside the inline apply leaves
            // deleteEventAt entirely, without saving, when events is null.
            val events = events?.toMutableList() ?: return

            // A single event clears the list. With three events, for example POI, move, POI,
            // deleting index 2 removes the last POI and then index 1 (the move), leaving the first
            // POI. Deleting index 0 removes the first POI and then index 0 again (now the move),
            // leaving the last POI. Other sizes remove only the event at index, and only when the
            // held schedule has events.
            when {
                events.size == 1 -> events.clear()
                events.size == 3 -> events.removeAt(index).also {
                    events.removeAt(index / 2)
                }
                this@ScheduleViewModel.schedule?.events?.isNotEmpty() == true -> events.removeAt(index)
            }

            this.events = events

            // Non-paid members have the condition and specialPass reset to defaults before saving,
            // as in loadSchedule and deleteReservationEvents.
            if (accountRepository.authProvider.isNonPaid) {
                config?.condition = RouteSearchCondition()
                config?.specialPass = RouteSearchCondition().specialPassItem?.id
            }

            // 再計算した経路を保存する
            optimizeAndSaveScheduleDelegate.optimizeAndSaveSchedule(planId, this@ScheduleViewModel.date, this, shouldRefresh)
        }
    }

    /**
     * 現在のスケジュールから指定したINDEXのイベント（とセットの移動イベント）の予約済みイベントを削除します。
     */
    private fun deleteReservationEvents(index: Int) {
        // 編集後の結果を反映させる
        schedule?.deepCopy()?.apply {
            val events = events?.toMutableList() ?: return
            // 対象のイベント
            val rsvId = events.getOrNull(index)?.move?.rsvId ?: return

            // The reservation id comes from the move at index; the method returns without saving
            // if that slot is missing, is not a move, or has no rsvId. Every event whose POI or
            // move carries the same rsvId is then removed, so all parts of one reservation go in a
            // single save.
            events.removeAll { it.poi?.rsvId == rsvId || it.move?.rsvId == rsvId }

            this.events = events

            // summary is cleared on the edited copy before saving. deleteEventAt does not touch
            // it.
            summary = null

            if (membershipPlan.isNonPaid) {
                config?.condition = RouteSearchCondition()
                config?.specialPass = RouteSearchCondition().specialPassItem?.id
            }

            // 再計算した経路を保存する
            optimizeAndSaveScheduleDelegate.optimizeAndSaveSchedule(planId, this@ScheduleViewModel.date, this, shouldRefresh)
        }
    }

    /**
     * 移動タイプ一覧をリクエストする。
     */
    fun requestMoveType() {
        // Reads the planMove stored on the held schedule, so the posted MoveType is the one
        // currently saved for the day.
        val moveType = MoveType.fromKey(schedule?.config?.planMove)
        _moveTypeRequest.value = Event2(moveType)
    }

    /**
     * FLIGHT logs the flight tap, and SHINKANSEN and EXPRESS_TRAIN share the train tap. Any other
     * category, including null, logs nothing.
     */
    private fun logReservationEvent(category: String?) {
        when {
            category == TransportType.FLIGHT.category -> {
                eventLogRepository.sendEvent(R.string.td_category_schedule_reservation, R.string.td_action_schedule_tap_reservation_flight)
            }
            category == TransportType.SHINKANSEN.category || category == TransportType.EXPRESS_TRAIN.category -> {
                eventLogRepository.sendEvent(R.string.td_category_schedule_reservation, R.string.td_action_schedule_tap_reservation_train)
            }
        }
    }

    private fun fetchReservationDetailUrl(reservationType: String, startPoint: String, endPoint: String, date: String) {
        compositeDisposable.b(
            reservationRepository.fetchReservationDetailUrl(
                reservationType,
                startPoint,
                endPoint,
                date
            )
                .m(bm.a_2.a())
                .f { _loadingState.value = Event2(true) }
                .d { _loadingState.value = Event2(false) }
                .r(
                    {
                        // A session-expired response logs out through logoutDelegate and posts the
                        // response code's message instead of any URL.
                        if (ResponseUtils.isSessionExpired(it)) {
                            logoutDelegate.logout()
                            _errorMessageResult.value = Event2(ResponseCodeType.get(it.code).messageResId)
                        } else {
                            // TRAIN and FLIGHT route codes both post to flightUrlResult. Any other
                            // reservation type posts nothing.
                            when (reservationType) {
                                ReservationType2.CAR_RENTAL.routeCode -> {
                                    _carRentalUrlResult.value = Event2(it.url)
                                }
                                ReservationType2.TRAIN.routeCode, ReservationType2.FLIGHT.routeCode -> {
                                    _flightUrlResult.value = Event2(it.url)
                                }
                            }
                        }
                    },
                    {
                        val errorTypeRes = ApiError(it).errorType.messageId
                        _errorMessageResult.value = Event2(errorTypeRes)
                        Logger.error(Logger.getTag(ScheduleViewModel::class.java), it.message)
                    }
                )
        )
    }

    fun showAddEventMenu(addItem: AddEventMenuItem) {
        when (addItem) {
            AddEventMenuItem.SPOT_SEARCH -> _spotSearchRequest.value = Event2(Unit)
            AddEventMenuItem.HOTEL_SEARCH -> _hotelSearchRequest.value = Event2(Unit)
            AddEventMenuItem.ADDRESS_SEARCH -> _addressSearchRequest.value = Event2(Unit)
            AddEventMenuItem.FAVORITES -> _favoritesRequest.value = Event2(Unit)
            AddEventMenuItem.ADD_RESERVATION -> _addReservationRequest.value = Event2(Unit)
            // Reads accountRepository.homeArea at call time, not the homeArea field captured in
            // init. With an address it posts that address; otherwise it posts the home setting
            // request.
            AddEventMenuItem.ADD_HOME -> {
                val address = accountRepository.homeArea?.address
                if (address != null) {
                    _homeAddressRequest.value = Event2(address)
                } else {
                    _addHomeRequest.value = Event2(Unit)
                }
            }
            AddEventMenuItem.COLLECTION -> _collectionRequest.value = Event2(Unit)
            else -> {
            }
        }
        // Logged for every item, including items that fall into the empty else branch, using the
        // item's descriptionRes as the action.
        eventLogRepository.sendEvent(R.string.td_category_schedule_add_event, addItem.descriptionRes)
    }

    fun logEvent(id: String) {
        // Goes through sendErrorEvent rather than the sendEvent used by the other logging calls.
        eventLogRepository.sendErrorEvent(id)
    }

    fun setNavigationVisible(show: Boolean) {
        _visibilityRequest.value = Event2(show)
    }

    companion object
}
