/*
 * Backs a plan detail screen by loading the plan header, detail, day schedule or POI list, route
 * shapes, affiliate spots and location logs from repositories, and exposing each result as
 * LiveData, with one-shot UI signals wrapped in Event2. initialize must run first because it sets
 * the lateinit planId that the loads use. It then goes through loadSharedPlan or loadPlanInfo, and
 * both reach loadPlanDetail, which in turn starts loadSchedule or loadPois and
 * refreshLocationLogs. Flags such as isLoadingShape, isFirstLoad and isWatchingPlanUpdates keep
 * shape requests, the initial-load signal and the update watcher from repeating. Plan deletion and
 * header copying go through the injected contract objects.
 */
package com.sysazo.travel.ui.plan.detail

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bm.a_2
import disposables.b_2
import io.reactivex.disposables.Disposable as c_2
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.constants.Visibility
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.pref.config.PrefPlanSettingsStorageKey
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.plan.Poi
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.billing.BillingPageType
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleViewModel
import app.common.Event2
import app.common.UiResult
import app.common.isInRange
import app.collection.PlanDeleteContract
import app.collection.PlanHeaderContract
import app.collection.PlanMapContract
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import app.util.ItemBase
import app.util.Logger
import app.push.ui.PromotionItem
import app.repository.EventSender
import app.repository.InAppReviewRepository
import app.repository.LocationLogRepository
import app.repository.PlanRepository
import app.repository.SpotApi
import app.repository.UserSessionApi
import app.favorite.list.SpotListener

/**
 * Implements SpotListener itself and forwards PlanDeleteContract and PlanHeaderContract to the
 * injected delegates through Kotlin class delegation, so callers can use their members on this
 * view model; it becomes a SharedPreferences listener only once initialize registers it.
 */
class PlanDetailViewModel(
    private val accountRepository: UserSessionApi,
    private val planRepository: PlanRepository,
    private val spotRepository: SpotApi,
    private val locationLogRepository: LocationLogRepository,
    private val inAppReviewRepository: InAppReviewRepository,
    private val eventLogRepository: EventSender,
    private val deletePlanDelegate: PlanDeleteContract,
    private val copyPlanDelegate: PlanHeaderContract,
    private val dalroRelUserActionLogDelegate: PlanMapContract,
) : ViewModel(), SpotListener, PlanDeleteContract by deletePlanDelegate,
    PlanHeaderContract by copyPlanDelegate,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Holds the latest route-shape Disposable so loadScheduleShape can hand the previous one to
     * disposables before starting another.
     */
    private var shapeDisposable: c_2? = null

    /**
     * True while a shape request is pending, and loadScheduleShape returns early while it is set;
     * both shape callbacks reset it, and so does every plan update seen in watchPlanUpdates.
     */
    private var isLoadingShape: Boolean = false
    /**
     * Makes initialLoad fire only after the first successful loadPlanDetail, not on reloads.
     */
    private var isFirstLoad: Boolean = true
    /**
     * Keeps the plan-update stream from being subscribed twice, since both loadPlanDetail and
     * sharePlan can start it.
     */
    private var isWatchingPlanUpdates: Boolean = false

    /**
     * Recomputed by isPlanChanged on every detail load; it starts true, so a screen that reads it
     * before any load treats the plan as changed.
     */
    var planChanged: Boolean = true
    var startDate: LocalDate? = null
    var endDate: LocalDate? = null
    /**
     * Read once at construction, so a later sign-in or sign-out is not reflected here;
     * requestShare and sharePlan choose between exporting and titleMissing based on it.
     */
    val accessToken: String? = accountRepository.accessToken
    var currentPlanDetail: PlanDetail? = null
    var currentIndex: Int = 0

    /**
     * Also read once at construction; it is the version argument for location logs and member
     * removal, and createPlan checks it first.
     */
    private var tripId: String? = accountRepository.tripId
    /**
     * A getter, so unlike accessToken it reflects the current provider on every read.
     */
    val membershipPlan: MembershipPlan get() = accountRepository.authProvider
    private var locationDisposable: c_2? = null
    /**
     * Set only by checkPlanLimit's callbacks; until a result arrives it stays false, so an early
     * createPlan goes on to copy the header.
     */
    private var planLimitReached: Boolean = false

    private val disposables = b_2()

    /**
     * Any load that runs before initialize throws UninitializedPropertyAccessException here.
     */
    lateinit var planId: String

    private val _planDetail = MutableLiveData<UiResult<PlanDetail>>()
    val planDetail: LiveData<UiResult<PlanDetail>> = _planDetail

    private val _routeShapes = MutableLiveData<UiResult<List<String>?>>()
    val routeShapes: LiveData<UiResult<List<String>?>> = _routeShapes

    private val _poiList = MutableLiveData<UiResult<List<Poi>>>()
    val poiList: LiveData<UiResult<List<Poi>>> = _poiList

    private val _spotSelected = MutableLiveData<Event2<SpotData>>()
    val spotSelected: LiveData<Event2<SpotData>> = _spotSelected

    private val _noPlanEvent = MutableLiveData<Event2<Unit>>()
    val noPlanEvent: LiveData<Event2<Unit>> = _noPlanEvent

    private val _shareText = MutableLiveData<UiResult<String>>()
    val shareText: LiveData<UiResult<String>> = _shareText

    private val _exitPlanState = MutableLiveData<UiResult<Unit>>()
    val exitPlanState: LiveData<UiResult<Unit>> = _exitPlanState

    private val _detailLoaded = MutableLiveData<Event2<Unit>>()
    val detailLoaded: LiveData<Event2<Unit>> = _detailLoaded

    private val _locationLogs = MutableLiveData<Event2<List<NTGeoLocation>>>()
    val locationLogs: LiveData<Event2<List<NTGeoLocation>>> = _locationLogs

    private val _publishRequest = MutableLiveData<Event2<Unit>>()
    val publishRequest: LiveData<Event2<Unit>> = _publishRequest

    private val _messageResId = MutableLiveData<Event2<Int>>()
    val messageResId: LiveData<Event2<Int>> = _messageResId

    private val _titleMissing = MutableLiveData<Event2<Unit>>()
    val titleMissing: LiveData<Event2<Unit>> = _titleMissing

    private val _confirmRequest = MutableLiveData<Event2<Unit>>()
    val confirmRequest: LiveData<Event2<Unit>> = _confirmRequest

    private val _shareErrorMessageId = MutableLiveData<Event2<Int>>()
    val shareErrorMessageId: LiveData<Event2<Int>> = _shareErrorMessageId

    private val _addSpotClick = MutableLiveData<Event2<Unit>>()
    val addSpotClick: LiveData<Event2<Unit>> = _addSpotClick

    private val _initialLoad = MutableLiveData<Event2<Unit>>()
    val initialLoad: LiveData<Event2<Unit>> = _initialLoad

    private val _billingPage = MutableLiveData<Event2<BillingPageType>>()
    val billingPage: LiveData<Event2<BillingPageType>> = _billingPage

    private val _albumOpen = MutableLiveData<Event2<Unit>>()
    val albumOpen: LiveData<Event2<Unit>> = _albumOpen

    /**
     * Filled by fetchAffiliateList with the spots matching affiliate POIs of the current schedule.
     */
    private val _spotList = MutableLiveData<List<SpotData>>()
    val spotList: LiveData<List<SpotData>> = _spotList

    /**
     * Public and mutable: loadPlanDetail loads the day schedule for any value other than 0,
     * including null when nothing has set it, and loads the full POI list only for 0.
     */
    var eventCount = MutableLiveData<Int>()

    private val _memberCount = MutableLiveData<Int>()
    val memberCount: LiveData<Int> = _memberCount

    private val _coediting = MutableLiveData<Boolean>()
    val coediting: LiveData<Boolean> = _coediting

    /**
     * Seeded by initialize's argument and overwritten by each loaded detail.
     */
    val nonEditable = MutableLiveData<Boolean>()
    val geoLocations = mutableListOf<NTGeoLocation>()
    var planLimit = MutableLiveData(3)
    var selectedDayIndex = MutableLiveData<Int>()

    /** 行程シートの状態（BottomSheetBehavior.STATE_*） */
    val poiCount = MutableLiveData<Int>()

    /** 行程で選択中のスポットの番号 */
    val spotCount = MutableLiveData<Int?>()

    /** 行程をスクロールして表示するスポットの番号 */
    val scrollSpotIndex = MutableLiveData<Int>()

    /** 日付の並び替えができるかどうか */
    val isSortDateEnabled = MutableLiveData<Boolean>()

    /**
     * Shared buffer that loadSchedule and loadPois clear and refill; loadSchedule posts this same
     * list instance, so a later reload changes the list an observer already holds.
     */
    var selectedPois: MutableList<Poi> = mutableListOf()

    var selectedCount: Int? = null

    /**
     * Subscribes once to the plan's last-update stream. Each emission reloads through
     * loadPlanInfo, which ends in loadPlanDetail, so coeditors' changes refresh the whole screen;
     * errors are only logged.
     */
    private fun watchPlanUpdates() {
        if (isWatchingPlanUpdates) return
        isWatchingPlanUpdates = true
        disposables.b(
            planRepository.observePlanLastUpdate(planId)
                .p(a_2.a())
                .v(
                    {
                        // Cleared so that the reload's loadScheduleShape is not skipped because of
                        // a shape request still pending from before the update.
                        isLoadingShape = false
                        loadPlanInfo()
                    },
                    {
                        Logger.error(Logger.getTag(PlanDetailViewModel::class.java), it.message)
                    }
                )
        )
    }

    /**
     * Builds the id string from events whose POI has affiliate data. Example: POIs with codes "A"
     * and "B" that carry affiliate data, and "C" that does not, give "A.B".
     */
    private fun fetchAffiliateList(schedule: Schedule) {
        // Codes of the POIs that carry affiliate information, joined by "."
        val affiliateIds = schedule.events
            ?.filter { it.poi?.affiliate != null }
            ?.mapNotNull { it.poi?.code }
            ?.joinToString(".")
            .orEmpty()
        // No request is made when events is null or when no POI has affiliate data.
        if (affiliateIds.isEmpty()) return
        // Runs in viewModelScope, so the request ends with the view model. runCatching swallows
        // failures, and spotList then keeps its previous value.
        viewModelScope.launch {
            runCatching {
                spotRepository.fetchSpotsForPlan(affiliateIds)
            }.onSuccess { spots ->
                _spotList.postValue(spots)
            }
        }
    }

    /**
     * Only owned plans count toward the limit. Example: 3 owned plans on a non-paid membership set
     * the flag; 2 owned plans, or any count on a paid plan, clear it.
     */
    private fun checkPlanLimit() {
        disposables.b(
            planRepository.fetchLocalPlans()
                .m(a_2.a())
                .r(
                    {
                        val ownerPlans = it.count { plan -> plan.isOwner }
                        planLimitReached = ownerPlans >= 3 && membershipPlan.isNonPaid
                    },
                    {
                        // A failed local fetch counts as the limit being reached, so createPlan
                        // then opens the PLAN_CREATE billing page.
                        planLimitReached = true
                    }
                )
        )
    }

    private fun loadLocationLogs(startDate: LocalDate, endDate: LocalDate) {
        // Without a trip id nothing is posted, so observers keep their previous logs.
        val version = tripId ?: return
        // Stored so refreshLocationLogs can hand the earlier request to disposables before making
        // a new one.
        locationDisposable =
            locationLogRepository.fetchLocationLogs(version, startDate, endDate)
                .m(a_2.a())
                .r(
                    { coords ->
                        _locationLogs.value =
                            Event2(coords.flatMap { it.coords }.map { NTGeoLocation(it.lat, it.lon) })
                    },
                    {
                        // On failure observers get an empty list, so old points are not left on
                        // the map.
                        _locationLogs.value = Event2(emptyList())
                        Logger.error(Logger.getTag(PlanDetailViewModel::class.java), it.message)
                    }
                )
        disposables.b(locationDisposable ?: return)
    }

    /**
     * Reads the plan from the user's own plan list to set member count and coediting, then
     * continues to loadPlanDetail. An empty list posts plan_failed_get and stops. A failed fetch
     * still loads the detail, without member or coediting data.
     */
    private fun loadPlanInfo() {
        disposables.b(
            planRepository.fetchOwnPlanList(planId)
                .m(a_2.a())
                .r(
                    {
                        // Only the first returned item is used.
                        val plan = it.items?.firstOrNull()
                        if (plan != null) {
                            if (plan.isPublic) {
                                // Member count is updated only for public plans, so a private plan
                                // keeps the earlier value, which requestShare later checks against
                                // the member limit.
                                _memberCount.value = plan.members?.size ?: 0
                            }
                            _coediting.value = plan.isCoediting
                            loadPlanDetail()
                        } else {
                            _messageResId.value = Event2(R.string.plan_failed_get)
                        }
                    },
                    {
                        loadPlanDetail()
                        Logger.error(Logger.getTag(PlanDetailViewModel::class.java), it.message)
                    }
                )
        )
    }

    /**
     * Checks only that the shared plan list is not empty before loading the detail; unlike
     * loadPlanInfo, a fetch error stops here and posts the mapped error message.
     */
    private fun loadSharedPlan() {
        disposables.b(
            planRepository.fetchSharedPlanList(planId)
                .m(a_2.a())
                .r(
                    { response ->
                        if (response.items?.firstOrNull() != null) {
                            loadPlanDetail()
                        } else {
                            _messageResId.value = Event2(R.string.plan_failed_get)
                        }
                    },
                    {
                        Logger.error(Logger.getTag(PlanDetailViewModel::class.java), it.message)
                        _messageResId.value = Event2(ApiError(it).errorType.messageId)
                    }
                )
        )
    }

    fun requestConfirm() {
        _confirmRequest.value = Event2(Unit)
    }

    /**
     * Does nothing until a detail has loaded. A successful export is also recorded as a share with
     * the in-app review repository.
     */
    private fun exportText() {
        val planDetail = currentPlanDetail ?: return
        disposables.b(
            planRepository.exportPlanText(planDetail)
                .m(a_2.a())
                .f { _shareText.value = UiResult.Idle }
                .r(
                    { text ->
                        _shareText.value = UiResult.Success(text)
                        inAppReviewRepository.recordShare()
                    },
                    {
                        Logger.error(Logger.getTag(PlanDetailViewModel::class.java), it.message)
                        _shareText.value = UiResult.Error(ApiError(it).errorType.messageId)
                    }
                )
        )
    }

    /**
     * Loads the schedule for startDate only, so nothing happens until a day is chosen. It fills
     * poiList, then decides routeShapes. Fewer than two events mean no route and give null. A
     * stored poiList equal to the current POIs reuses the stored routeShapeList. Otherwise the
     * shapes are fetched.
     */
    fun loadSchedule() {
        val date = startDate ?: return
        disposables.b(
            planRepository.fetchScheduleForDay(planId, date)
                .m(a_2.a())
                .f { _routeShapes.value = UiResult.Idle }
                .r(
                    { schedule ->
                        selectedPois.clear()
                        // Events without a POI are dropped, so selectedPois can be shorter than
                        // events.
                        selectedPois.addAll(schedule.events?.mapNotNull { it.poi }.orEmpty())
                        _poiList.value = UiResult.Success(selectedPois)
                        // This local shadows the eventCount LiveData field.
                        val eventCount = schedule.events?.size ?: 0
                        val hasEvents = !schedule.events.isNullOrEmpty()
                        when {
                            // Example: 0 or 1 event posts Success(null), meaning no line to draw.
                            eventCount <= 1 -> {
                                _routeShapes.value = UiResult.Success(null)
                            }
                            // List equality compares elements, so an unchanged POI order reuses
                            // the shapes already in the schedule without a network request.
                            schedule.poiList == selectedPois -> {
                                _routeShapes.value = UiResult.Success(schedule.routeShapeList)
                            }
                            hasEvents -> {
                                // A copy is stored so that later clears of selectedPois do not
                                // change the schedule's poiList.
                                schedule.poiList = selectedPois.toMutableList()
                                loadScheduleShape(date, schedule)
                            }
                            else -> {
                                _routeShapes.value = UiResult.Success(null)
                            }
                        }
                    },
                    {
                        // Errors here are logged under the ScheduleViewModel tag, not this class's
                        // tag.
                        Logger.error(Logger.getTag(ScheduleViewModel::class.java), it.message)
                        _poiList.value = UiResult.Error(ApiError(it).errorType.messageId)
                    }
                )
        )
    }

    /**
     * Replaces selectedPois with every POI of the plan regardless of day; routeShapes is left as
     * it was.
     */
    fun loadPois() {
        disposables.b(
            planRepository.fetchPois(planId)
                .m(a_2.a())
                .r(
                    { pois ->
                        selectedPois.clear()
                        selectedPois.addAll(pois)
                        _poiList.value = UiResult.Success(pois)
                    },
                    {
                        Logger.error(Logger.getTag(ScheduleViewModel::class.java), it.message)
                        _poiList.value = UiResult.Error(ApiError(it).errorType.messageId)
                    }
                )
        )
    }

    /**
     * Skipped while a shape request is pending. Affiliate spots are requested alongside. The
     * previous shape Disposable is handed to disposables before being replaced.
     */
    private fun loadScheduleShape(date: LocalDate, schedule: Schedule) {
        if (isLoadingShape) return
        isLoadingShape = true
        fetchAffiliateList(schedule)
        shapeDisposable?.let { disposables.c(it) }
        shapeDisposable = planRepository.fetchScheduleShape(planId, date, schedule)
            .m(a_2.a())
            .r(
                { response ->
                    if (response != null && response.isSuccess()) {
                        _routeShapes.value = UiResult.Success(response.shape?.shapes)
                    } else {
                        _routeShapes.value = UiResult.Success(null)
                    }
                    isLoadingShape = false
                },
                {
                    Logger.error(Logger.getTag(ScheduleViewModel::class.java), it.message)
                    _routeShapes.value = UiResult.Error(ApiError(it).errorType.messageId)
                    isLoadingShape = false
                }
            )
        disposables.b(shapeDisposable ?: return)
    }

    /**
     * True when either date differs or editability differs. With no previous detail the last
     * clause is always true. Example: same dates, old isNonEditable false and new true gives true.
     */
    private fun isPlanChanged(detail: PlanDetail, oldDetail: PlanDetail?): Boolean {
        return detail.fromDate != oldDetail?.fromDate ||
                detail.toDate != oldDetail?.toDate ||
                !(oldDetail != null && detail.isNonEditable == oldDetail.isNonEditable)
    }

    /**
     * Loads logs only when the plan is cached and its start is today or earlier; otherwise it
     * posts an empty list. If a needed date is missing it returns without posting.
     */
    fun refreshLocationLogs() {
        locationDisposable?.let { disposables.c(it) }
        if (planRepository.hasPlanCache(planId)) {
            val start = startDate ?: currentPlanDetail?.fromDate ?: return
            // Example: a plan starting tomorrow gets an empty list, while one that started today
            // is loaded.
            if (!start.isAfter(LocalDate.now())) {
                // The end also prefers startDate, so with a day selected the range is that single
                // day; only without startDate does it span fromDate to toDate.
                val end = startDate ?: currentPlanDetail?.toDate ?: return
                loadLocationLogs(start, end)
                return
            }
        }
        _locationLogs.value = Event2(emptyList<NTGeoLocation>())
    }

    /**
     * On success it updates planChanged, currentPlanDetail and nonEditable before posting
     * planDetail and detailLoaded, so observers read the new detail. It then loads the schedule or
     * POIs, refreshes logs, fires initialLoad once and starts watching coedited plans.
     */
    fun loadPlanDetail() {
        disposables.b(
            planRepository.fetchSharedPlan(planId)
                .m(a_2.a())
                .r(
                    { detail ->
                        planChanged = isPlanChanged(detail, currentPlanDetail)
                        currentPlanDetail = detail
                        nonEditable.value = detail.isNonEditable
                        _planDetail.value = UiResult.Success(detail)
                        _detailLoaded.value = Event2(Unit)
                        if (eventCount.value != 0) {
                            loadSchedule()
                        } else {
                            loadPois()
                        }
                        // Runs after currentPlanDetail is set because it falls back to that
                        // detail's dates.
                        refreshLocationLogs()
                        if (isFirstLoad) {
                            _initialLoad.value = Event2(Unit)
                            isFirstLoad = false
                        }
                        if (detail.isCoediting) {
                            watchPlanUpdates()
                        }
                    },
                    {
                        Logger.error(Logger.getTag(PlanDetailViewModel::class.java), it.message)
                        _planDetail.value = UiResult.Error(ApiError(it).errorType.messageId)
                    }
                )
        )
    }

    /**
     * Returns a 1-based day number. Example: fromDate the 10th gives 1 for the 10th and 3 for the
     * 12th; earlier dates give 0 or negatives.
     */
    fun dayNumber(date: LocalDate?): Int? {
        if (date == null) return null
        val start = currentPlanDetail?.fromDate ?: return null
        return (ChronoUnit.DAYS.between(start, date).toInt() + 1)
    }

    /**
     * Only a non-editable plan the user does not own loads through the shared list; the rest use
     * loadPlanInfo. The limit check starts alongside, and the preference listener registered here
     * is removed in onCleared.
     */
    fun initialize(planId: String, nonEditable: Boolean, ownerPlan: Boolean) {
        this.planId = planId
        this.nonEditable.value = nonEditable
        planRepository.registerPreferenceListener(this)
        if (nonEditable && !ownerPlan) {
            loadSharedPlan()
        } else {
            loadPlanInfo()
        }
        checkPlanLimit()
    }

    /**
     * Archives the plan with the Pro flag. On success the cached detail becomes public, and
     * coediting is set only for Pro members, who also start watching updates. Text is exported
     * only with an access token; otherwise titleMissing is signalled.
     */
    fun sharePlan() {
        val isPro = membershipPlan.isPro
        disposables.b(
            planRepository.setPlanArchived(planId, isPro)
                .m(a_2.a())
                .r(
                    {
                        currentPlanDetail?.let {
                            it.shareStatus = Visibility.PUBLIC.value
                            it.isCoediting = isPro
                        }
                        if (!accessToken.isNullOrEmpty()) {
                            exportText()
                        } else {
                            _titleMissing.value = Event2(Unit)
                        }
                        if (isPro) {
                            watchPlanUpdates()
                        }
                    },
                    {
                        Logger.error(Logger.getTag(PlanDetailViewModel::class.java), it.message)
                        _shareErrorMessageId.value = Event2(ApiError(it).errorType.messageId)
                    }
                )
        )
    }

    /**
     * Checks run in order, so a missing trip id shows the no-plan event even when the limit is
     * reached.
     */
    fun createPlan() {
        // A null or empty trip id leads to the no-plan event before the plan limit is checked.
        if (tripId.isNullOrEmpty()) {
            _noPlanEvent.value = Event2(Unit)
        } else if (planLimitReached) {
            _billingPage.value = Event2(BillingPageType.PLAN_CREATE)
        } else {
            copyPlanDelegate.updatePlanHeader(tripId, planId)
        }
    }

    fun requestDeletePlan() {
        deletePlanDelegate.deletePlan(planId, false)
    }

    /**
     * Removes the member tied to tripId from the plan; without a trip id nothing runs and
     * exitPlanState is not changed.
     */
    fun exitPlan() {
        val version = tripId ?: return
        disposables.b(
            planRepository.deletePlanMember(version, planId)
                .m(a_2.a())
                .f { _exitPlanState.value = UiResult.Idle }
                .r(
                    {
                        _exitPlanState.value = UiResult.Success(Unit)
                    },
                    {
                        _exitPlanState.value = UiResult.Error(ApiError(it).errorType.messageId)
                        Logger.error(Logger.getTag(PlanDetailViewModel::class.java), it.message)
                    }
                )
        )
    }

    fun onClickAddSpotButton() {
        _addSpotClick.value = Event2(Unit)
    }

    /**
     * The album event is logged both for Pro users and for users sent to billing.
     */
    fun openAlbum() {
        if (membershipPlan.isPro) {
            _albumOpen.value = Event2(Unit)
        } else {
            _billingPage.value = Event2(BillingPageType.PLAN_ALBUM)
        }
        logEvent(R.string.td_category_album, R.string.td_action_album_plan)
    }

    /**
     * Only the travel-log display key reacts; it re-fetches location logs, so toggling that
     * setting updates the map without reloading the plan. Other keys are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (PrefPlanSettingsStorageKey.get(key)) {
            PrefPlanSettingsStorageKey.PLAN_IDS_WITH_TRAVEL_LOG_DISPLAY_ON -> {
                refreshLocationLogs()
            }
            else -> {
            }
        }
    }

    fun logEvent(category: Int, action: Int, label: String? = null) {
        eventLogRepository.sendEvent(category, action, label)
    }

    fun logError(id: String) {
        eventLogRepository.sendErrorEvent(id)
    }

    /**
     * The first match wins. COEDITING applies when not confirmed, ownerId equals planId and
     * planCount is 3 or more. Next, NOTIFICATION covers seven days to one day before the start,
     * and ALBUM covers start to end. Endpoints are matched by isEqual and the dates between them
     * by isInRange. Example: a plan starting on the 20th gives NOTIFICATION on the 13th and on the
     * 19th.
     */
    fun promotionFor(ownerId: String?, planCount: Int, confirmed: Boolean): PromotionItem? {
        if (!confirmed && ownerId == planId && planCount >= 3) {
            return PromotionItem.COEDITING
        }
        val today = LocalDate.now()
        val start = currentPlanDetail?.fromDate ?: return null
        val soon = start.minusDays(7)
        val nearStart = start.minusDays(1)
        return when {
            today.isEqual(soon) || today.isEqual(nearStart) || today.isInRange(soon, nearStart) -> {
                PromotionItem.NOTIFICATION
            }
            else -> {
                val end = currentPlanDetail?.toDate ?: return null
                if (today.isEqual(start) || today.isEqual(end) || today.isInRange(start, end)) {
                    PromotionItem.ALBUM
                } else {
                    null
                }
            }
        }
    }

    /**
     * A plan that is not loaded or not public first needs confirmation: confirmed=false signals
     * publishRequest, and true calls sharePlan. For a public plan, 10 or more members, counted
     * from memberCount or 0 if unset, show the limit message instead of exporting.
     */
    fun requestShare(confirmed: Boolean = false) {
        val planDetail = currentPlanDetail
        if (planDetail == null || !planDetail.isPublic) {
            if (confirmed) {
                sharePlan()
            } else {
                _publishRequest.value = Event2(Unit)
            }
            return
        }
        val currentMembers = memberCount.value ?: 0
        when {
            currentMembers >= 10 -> {
                _messageResId.value = Event2(R.string.plan_member_limit_over)
            }
            !accessToken.isNullOrEmpty() -> {
                exportText()
            }
            else -> {
                _titleMissing.value = Event2(Unit)
            }
        }
    }

    fun logUserAction(logType: ItemBase) {
        dalroRelUserActionLogDelegate.logUserAction(logType)
    }

    /**
     * Same flow as exportText but exports a URL; both write shareText, so its value alone does not
     * show which export produced it.
     */
    fun exportUrl() {
        val detail = currentPlanDetail ?: return
        disposables.b(
            planRepository.exportPlanUrl(detail)
                .m(a_2.a())
                .f { _shareText.value = UiResult.Idle }
                .r(
                    { text ->
                        _shareText.value = UiResult.Success(text)
                        inAppReviewRepository.recordShare()
                    },
                    {
                        Logger.error(Logger.getTag(PlanDetailViewModel::class.java), it.message)
                        _shareText.value = UiResult.Error(ApiError(it).errorType.messageId)
                    }
                )
        )
    }

    /**
     * Of the SpotListener callbacks, only addSpot has an effect here; the others are empty.
     */
    override fun clearSpots() {
    }

    override fun showSpotDetail(spot: SpotData) {
    }

    /**
     * Passes the chosen spot on as a one-shot spotSelected signal for the screen to handle.
     */
    override fun addSpot(spot: SpotData) {
        _spotSelected.value = Event2(spot)
    }

    override fun requestSaveSpot(spot: SpotData) {
    }

    /**
     * Undoes initialize's preference registration; if initialize never ran, unregistering still
     * happens.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.f()
        planRepository.unregisterPreferenceListener(this)
    }

    companion object
}
