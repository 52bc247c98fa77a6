/*
 * Holds state for a map screen that shows either one plan day or one collection, turning
 * repository responses into UiResult or Event2 values on LiveData and passing taps on to event
 * logging and the two interface delegates. updatePlanArgs picks the path. A plan with a date runs
 * loadPlanCoediting, which leads to loadSchedule, either directly or through loadPlanFavorite, and
 * loadSchedule fills spots, the route shape or the address area. A collection runs
 * loadCollectionSpots. The flag updating is shared by the plan and collection observers, so at
 * most one observer starts per instance, and once it is set, schedule reloads go to obmeNix
 * instead of spotsState. Interest labels start loading as soon as the instance is built.
 */
package com.sysazo.travel.ui.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.InterestCategory
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import com.sysazo.travel.map.OnClickMapCalloutListener
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleViewModel
import app.common.Event2
import app.common.UiResult
import app.collection.SpotAddToPlanContract as SpotAddToPlanDelegate
import app.collection.ObmeNixContract as SpotFavoriteableDelegate
import app.collection.PlanMapContract as TravelTriggerUserActionLogDelegate
import app.genre.GenreAdapter
import app.repository.UserSessionApi as AccountRepository
import app.repository.AddressApi as AddressRepository
import app.repository.CollectionApi as CollectionRepository
import app.repository.EventLogRepository
import app.repository.InterestLabelRepository
import app.repository.PlanRepository
import app.favorite.list.SpotListener
import app.util.Logger
import trigger.TravelTriggerType as DalroRelUserAction
import java.time.LocalDate

class MapTopViewModel(
    private val planRepository: PlanRepository,
    private val interestLabelRepository: InterestLabelRepository,
    private val addressRepository: AddressRepository,
    private val collectionRepository: CollectionRepository,
    private val accountRepository: AccountRepository,
    private val eventLogRepository: EventLogRepository,
    private val addSpotToPlanDelegate: SpotAddToPlanDelegate,
    private val favoriteSpotDelegate: SpotFavoriteableDelegate,
    private val dalroRelUserActionLogDelegate: TravelTriggerUserActionLogDelegate
) : ViewModel(),
    GenreAdapter.GenreClickListener,
    SpotListener,
    OnClickMapCalloutListener,
    SpotAddToPlanDelegate by addSpotToPlanDelegate,
    SpotFavoriteableDelegate by favoriteSpotDelegate {

    /**
     * Written and read only through setRouteSelected and isRouteSelected; no loading code in this
     * class reads it.
     */
    private var routeSelected = false

    /**
     * Set by updatePlanArgs; a non-empty value together with date selects the plan path, and
     * loadSchedule, loadShape and loadPlanFavorite return early without it.
     */
    private var planId: String? = null

    private var date: LocalDate? = null

    /**
     * Only assigned on the collection branch of updatePlanArgs. A non-empty value also makes
     * onClickAddSpotButton save the callout spot instead of opening the add-to-plan page.
     */
    private var collectionId: String? = null

    /**
     * Filled with the visible-category subset in loadInterestLabels, but setInterestLabels can
     * replace it with any list.
     */
    private var interestLabels: List<InterestLabel>? = null

    private var spot: SpotData? = null

    private var transportNodes: List<TransportNodeItem>? = null

    private var searchCategory: InterestCategory? = null

    private var longTapLocation: NTGeoLocation? = null

    private var currentLocation: NTGeoLocation? = null

    private var previousLocation: NTGeoLocation? = null

    /**
     * Set from outside through setCoediting. While it is true, the plan observer skips the
     * date-changed event for one update, then resets it to false.
     */
    private var coediting = false

    private var addressAreas: List<AddressArea>? = null

    /**
     * Spot data taken from the schedule events that have a poi. Events without one are dropped, so
     * the list can be shorter than the event list.
     */
    private var spotsFromEvents: List<SpotData>? = null

    private var shapePoints: List<String>? = null

    private var collectionSpots: List<SpotData>? = null

    /**
     * Set to true by whichever observer starts first and never reset, so it blocks the second
     * observer. It also routes later schedule results to _obmeNix.
     */
    private var updating = false

    /**
     * True when the plan status or the first own-plan item says coediting. loadSchedule only
     * starts the plan observer when this is set.
     */
    private var editable = false

    /**
     * Set by a long tap to the spot of the first address found, or cleared when none is found.
     * onClickAddSpotButton reads it.
     */
    private var calloutSpot: SpotData? = null

    /**
     * Every request in this class is passed to disposables.b.
     */
    private val disposables = cm.b_2()

    private val _refreshSpot = MutableLiveData<Event2<Unit>>()
    val refreshSpot: LiveData<Event2<Unit>>
        get() = _refreshSpot

    private val _spotFavoriteCallout = MutableLiveData<Event2<Triple<InterestLabel?, NTGeoLocation?, SpotData?>>>()
    val spotFavoriteCallout: LiveData<Event2<Triple<InterestLabel?, NTGeoLocation?, SpotData?>>>
        get() = _spotFavoriteCallout

    private val _selectTransit = MutableLiveData<Event2<Unit>>()
    val selectTransit: LiveData<Event2<Unit>>
        get() = _selectTransit

    private val _spotSearch = MutableLiveData<Event2<Unit>>()
    val spotSearch: LiveData<Event2<Unit>>
        get() = _spotSearch

    private val _planIdToOpen = MutableLiveData<Event2<Pair<String, LocalDate>>>()
    val planIdToOpen: LiveData<Event2<Pair<String, LocalDate>>>
        get() = _planIdToOpen

    private val _spotDetail = MutableLiveData<Event2<Unit>>()
    val spotDetail: LiveData<Event2<Unit>>
        get() = _spotDetail

    private val _planDateChanged = MutableLiveData<Event2<Unit>>()
    val planDateChanged: LiveData<Event2<Unit>>
        get() = _planDateChanged

    private val _spots = MutableLiveData<UiResult<List<SpotData>?>>()
    val spotsState: LiveData<UiResult<List<SpotData>?>>
        get() = _spots

    /**
     * Receives schedule spots only once updating is true, so the screen can tell reloads apart
     * from the first load on _spots.
     */
    private val _obmeNix = MutableLiveData<Event2<List<SpotData>?>>()
    val obmeNix: LiveData<Event2<List<SpotData>?>>
        get() = _obmeNix

    private val _shape = MutableLiveData<UiResult<List<String>?>>()
    val shape: LiveData<UiResult<List<String>?>>
        get() = _shape

    private val _onAddressLoaded = MutableLiveData<UiResult<Address>>()
    val onAddressLoaded: LiveData<UiResult<Address>>
        get() = _onAddressLoaded

    private val _labels = MutableLiveData<UiResult<List<InterestLabel>>>()
    val labelsState: LiveData<UiResult<List<InterestLabel>>>
        get() = _labels

    private val _collectionSpots = MutableLiveData<UiResult<List<SpotData>?>>()
    val collectionSpotsState: LiveData<UiResult<List<SpotData>?>>
        get() = _collectionSpots

    /**
     * Fed only by loadCollectionSpots(true), which runs when another user changes the collection.
     */
    private val _collectionRefresh = MutableLiveData<UiResult<List<SpotData>?>>()
    val collectionRefresh: LiveData<UiResult<List<SpotData>?>>
        get() = _collectionRefresh

    private val _onLongTap = MutableLiveData<UiResult<Address?>>()
    val onLongTapState: LiveData<UiResult<Address?>>
        get() = _onLongTap

    private val _onLocationChanged = MutableLiveData<Event2<Boolean>>()
    val onLocationChanged: LiveData<Event2<Boolean>>
        get() = _onLocationChanged

    init {
        loadInterestLabels()
    }

    /**
     * The plan branch wins when planId is non-empty and date is set. In that case collectionId
     * keeps its earlier value. With no plan and a null collectionId nothing loads, though planId,
     * date and addressAreas are still stored.
     */
    fun updatePlanArgs(planId: String?, date: LocalDate?, addressAreas: List<AddressArea>?, collectionId: String?) {
        this.planId = planId
        this.date = date
        this.addressAreas = addressAreas

        when {
            planId.isNullOrEmpty().not() && date != null -> loadPlanCoediting()
            collectionId != null -> {
                this.collectionId = collectionId
                loadCollectionSpots()
            }
        }
    }

    fun onSearchRequest() {
        _spotSearch.value = Event2(Unit)
    }

    fun onLongTap(latitude: Double, longitude: Double) {
        // Kept for getLongTapLocation before the lookup starts, so it is set even if the lookup
        // fails.
        this.longTapLocation = NTGeoLocation(latitude, longitude)

        val s = addressRepository.fetchAddress(null, Coordinate(latitude, longitude))
            .m(bm.a_2.a())
            .f { _onLongTap.value = UiResult.Idle }

        // The first address found gets the tapped coordinate written into it. With a null or empty
        // item list, calloutSpot is cleared and a generic server error is posted, and the early
        // return skips the Success post.
        s.r({ addressList ->
            addressList.items?.firstOrNull()?.let {
                it.coord = Coordinate(latitude, longitude)
                calloutSpot = it.spotData
            } ?: run {
                calloutSpot = null
                _onLongTap.value = UiResult.Error(R.string.cmn_server_error_message)
                return@r
            }

            _onLongTap.value = UiResult.Success(addressList.items?.firstOrNull())
        }, { e ->
            _onLongTap.value = UiResult.Error(ApiError(e).errorType.messageId)
            Logger.log(Logger.tag(MapTopViewModel::class.java), e.message)
        }).also { disposables.b(it) }

        // Sent right away whatever the lookup returns. A tap at 35.68, 139.76 logs the text
        // "35.68,139.76".
        eventLogRepository.sendEvent(R.string.td_category_map_common, R.string.td_action_map_long_tap, "$latitude,$longitude")
    }

    private fun loadSchedule() {
        val planId = this.planId ?: return
        val date = this.date ?: return

        // Reached from loadPlanCoediting or loadPlanFavorite, and from the plan observer through
        // loadPlanFavorite, so it runs again on every observed plan update.
        planRepository.fetchSchedule(planId, date)
            .m(bm.a_2.a())
            .r({ schedule ->
                spotsFromEvents = schedule.events?.mapNotNull { it.poi?.getSpotData() }

                // A route needs at least two stops. Two or more events request a shape; zero or
                // one posts a null shape.
                if (schedule.events.isNullOrEmpty().not() && schedule.events.orEmpty().count() > 1) {
                    loadShape(schedule)
                } else {
                    _shape.value = UiResult.Success(null)
                }

                when {
                    // Before any observer has started, events go to _spots. After that, reloads
                    // triggered by updates go to _obmeNix instead.
                    schedule.events.isNullOrEmpty().not() && updating.not() -> {
                        _spots.value = UiResult.Success(spotsFromEvents)
                    }
                    updating.not() -> {
                        // Without events, fall back to the plan's address area
                        if (addressAreas.isNullOrEmpty().not()) {
                            loadAddressSpot(addressAreas ?: return@r)
                        }
                    }
                    else -> {
                        _obmeNix.value = Event2(spotsFromEvents)
                    }
                }

                // On the first editable load this starts the plan observer. Later calls return at
                // the updating guard.
                if (editable) loadPlanCoeditingStatus()
            }, { e ->
                _spots.value = UiResult.Error(ApiError(e).errorType.messageId)
                Logger.log(Logger.tag(MapTopViewModel::class.java), e.message)
            }).also { disposables.b(it) }
    }

    /**
     * Despite the name, this opens the add-to-plan page for the spot, passing the current planId,
     * which may be null.
     */
    override fun showSpotDetail(spot: SpotData) {
        addSpotToPlanDelegate.openAddSpotToPlanPage(spot, planId)
        eventLogRepository.sendEvent(R.string.td_category_map_search_result, R.string.td_action_tap_spot_add_to_plan, spot.name.get())
    }

    override fun addSpot(spot: SpotData) {
        // Emits a bare event with no spot attached, so the observer has to read the spot from
        // elsewhere, for example getSpot.
        _spotDetail.value = Event2(Unit)
        eventLogRepository.run {
            sendErrorEvent(spot.spotTypeCode)
            sendEvent(R.string.td_category_map_search_result, R.string.td_action_map_search_result_select_spot, spot.name.get())
        }
    }

    override fun onGenreClick(genre: InterestLabel) {
        // A category search carries only the label; location and spot stay null.
        _spotFavoriteCallout.value = Event2(Triple(genre, null, null))
        eventLogRepository.sendEvent(R.string.td_category_map_common, R.string.td_action_map_search_tap_category, genre.name)
    }

    override fun onMoreClick() {
        _selectTransit.value = Event2(Unit)
    }

    override fun requestSaveSpot(spot: SpotData) {
        favoriteSpotDelegate.requestSaveSpot(spot)
        eventLogRepository.sendEvent(R.string.td_category_map_search_result, R.string.td_action_tap_spot_favorite, spot.name.get())
    }

    /**
     * Emits the plan and date for the screen to open, then logs the tap from the add-to-plan
     * toast.
     */
    fun onPlanSelected(planId: String, date: LocalDate) {
        _planIdToOpen.value = Event2(Pair(planId, date))
        eventLogRepository.sendEvent(
            R.string.td_category_add_spot_to_plan_toast,
            R.string.td_action_tap_open_plan
        )
    }

    override fun clearSpots() {}
    /**
     * Delegated explicitly to favoriteSpotDelegate, so this class owns the choice of source.
     */
    override fun getSpotPlanState(): LiveData<Event2<Unit>> = favoriteSpotDelegate.getSpotPlanState()

    fun onResume() {
        // With a collection, this reposts its spots on every resume and tries to start the
        // collection observer, which the updating guard allows only once.
        loadCollectionSpots()

        spot?.apply {
            // Refreshes the saved mark of the selected spot, which may have been added to a plan
            // on another screen.
            isSaved.set(isSpotInPlan(this))
        }

        // Logs are cleared before MAP_TOP is logged, so the delegate holds this single action
        // after each resume.
        resetUserActions()

        logDalroRelAction()
    }
    override fun onClickAddSpotButton() {
        if (collectionId.isNullOrEmpty().not()) {
            // A null calloutSpot returns before the event log, so a button press without a
            // long-tap result is not logged.
            favoriteSpotDelegate.requestSaveSpot(calloutSpot ?: return)
        } else {
            addSpotToPlanDelegate.openAddSpotToPlanPage(calloutSpot ?: return, planId)
        }

        eventLogRepository.sendEvent(R.string.td_category_map_common, R.string.td_action_map_add_spot_from_callout, calloutSpot?.name?.ja)
    }
    fun onSearchNearby() {
        // currentLocation may still be null if no location has been set yet, and it is passed as
        // is.
        _spotFavoriteCallout.value = Event2(Triple(null, currentLocation, null))

        eventLogRepository.sendEvent(R.string.td_category_map_common, R.string.td_action_map_search_result_search_nearby)
    }

    fun onSearchAroundSpot() {
        // The location is null when there is no selected spot or it has no coordinate; the spot
        // itself is still passed.
        val location = spot?.coord?.let { NTGeoLocation(it.lat, it.lon) }
        _spotFavoriteCallout.value = Event2(Triple(null, location, spot))

        eventLogRepository.sendEvent(R.string.td_category_map_common, R.string.td_action_map_search_around_the_spot, spot?.name?.get())
    }
    /**
     * refresh selects the output. False posts to _collectionSpots and tries to start the update
     * observer; true posts to _collectionRefresh and never starts it. The same split holds for
     * errors.
     */
    private fun loadCollectionSpots(refresh: Boolean = false) {
        val collectionId = collectionId ?: return

        collectionRepository.fetchCollectionSpots(collectionId, null, null)
            .m(bm.a_2.a())
            .r({ list ->
                collectionSpots = list.map { it.convertToSpotData() }

                if (refresh.not()) {
                    _collectionSpots.value = UiResult.Success(collectionSpots)
                    checkCollectionUpdates()
                } else {
                    _collectionRefresh.value = UiResult.Success(collectionSpots)
                }
            }, {
                if (refresh.not()) {
                    _collectionSpots.value = UiResult.Error(ApiError(it).errorType.messageId)
                } else {
                    _collectionRefresh.value = UiResult.Error(ApiError(it).errorType.messageId)
                }

                Logger.log(Logger.tag(MapTopViewModel::class.java), it.message)
            }).also { disposables.b(it) }
    }

    private fun loadInterestLabels() {
        interestLabelRepository.fetchInterestLabels(null, false)
            .m(bm.a_2.a())
            .r({ labels ->
                interestLabels = InterestCategory.getVisibleCategories().mapNotNull { it.findLabel(labels) }
                _labels.value = UiResult.Success(labels)
            }, {
                _labels.value = UiResult.Error(ApiError(it).errorType.messageId)
                Logger.log(Logger.tag(MapTopViewModel::class.java), it.message)
            }).also { disposables.b(it) }
    }

    /**
     * Starts at most once because of the updating guard, which the plan observer also sets.
     */
    private fun checkCollectionUpdates() {
        val collectionId: String = collectionId ?: return
        if (updating) return
        updating = true
        collectionRepository.observeCollectionUpdate(collectionId)
            .p(bm.a_2.a())
            .v({
                // Changes made by the signed-in user are ignored. Only another member's update
                // reloads the spots and is logged.
                if (it.updateUser != accountRepository.getUserId()) {
                    loadCollectionSpots(true)

                    eventLogRepository.sendEvent(R.string.td_category_collection_realtime_update, R.string.td_action_collection_update_another_member)
                }
            }, { Logger.log(Logger.tag(MapTopViewModel::class.java), it.message) })
            .also { disposables.b(it) }
    }

    private fun loadAddressSpot(addressAreas: List<AddressArea>) {
        // Prefixing "." and taking substring(1) cancel out. Code "13101" gives ".13101", then
        // "13101". A missing code skips the request.
        val code = addressAreas.firstOrNull()?.address?.firstOrNull()?.code ?: return
        val id = ".$code".substring(1)
        val s = addressRepository.fetchAddress(id, null)
            .m(bm.a_2.a())
        s.r({ addressList ->
            addressList.items?.firstOrNull()?.let {
                // Only the first address item is used; a missing item posts the generic server
                // error.
                _onAddressLoaded.value = UiResult.Success(it)
            } ?: run {
                _onAddressLoaded.value = UiResult.Error(R.string.cmn_server_error_message)
            }
        }, { e ->
            _onAddressLoaded.value = UiResult.Error(ApiError(e).errorType.messageId)
            Logger.log(Logger.tag(MapTopViewModel::class.java), e.message)
        }).also { disposables.b(it) }
    }

    private fun loadPlanFavorite() {
        val planId = this.planId ?: return

        // loadSchedule is not called from the result handler but handed to d. editable is set from
        // the first plan item's isCoediting flag, and false when there is none.
        planRepository.fetchOwnPlanList(planId)
            .m(bm.a_2.a())
            .d { loadSchedule() }
            .r({
                editable = it.items?.firstOrNull()?.isCoediting ?: false
            }, { Logger.log(Logger.tag(MapTopViewModel::class.java), it.message) })
            .also { disposables.b(it) }
    }

    private fun loadPlanCoediting() {
        val planId = this.planId ?: return

        // A failed status check still loads the schedule, with editable left unchanged, so the map
        // shows spots even when the status is unknown.
        planRepository.getPlanStatus(planId)
            .m(bm.a_2.a())
            .r({
                editable = it
                if (it) {
                    loadPlanFavorite()
                } else {
                    loadSchedule()
                }
            }, {
                loadSchedule()
                Logger.log(Logger.tag(MapTopViewModel::class.java), it.message)
            })
            .also { disposables.b(it) }
    }

    private fun loadPlanCoeditingStatus() {
        val planId = this.planId ?: return
        if (updating) return

        updating = true
        planRepository.observePlanLastUpdate(planId)
            .p(bm.a_2.a())
            .v({
                // A date change is reported only when the user did not set coediting. Otherwise,
                // or when the date did not change, the plan is reloaded through loadPlanFavorite,
                // and coediting goes back to false.
                if (it.hasChangedDate && coediting.not()) {
                    _planDateChanged.value = Event2(Unit)
                    disposables.f()
                } else {
                    loadPlanFavorite()
                    coediting = false
                }
            }, { Logger.log(Logger.tag(PlanDetailViewModel::class.java), it.message) })
            .also { disposables.b(it) }
    }

    private fun loadShape(schedule: Schedule) {
        val planId = this.planId ?: return
        val date = this.date ?: return

        planRepository.fetchScheduleShape(
            planId,
            date,
            schedule
        ).m(bm.a_2.a())
            .r({
                // A response that is not a success posts the search-none message rather than an
                // API error, and a success can still post a null shape list.
                if (it.isSuccess()) {
                    shapePoints = it.shape?.shapes
                    _shape.value = UiResult.Success(shapePoints)
                } else {
                    _shape.value = UiResult.Error(R.string.common_search_none)
                }
            }, {
                Logger.log(Logger.tag(ScheduleViewModel::class.java), it.message)
                _shape.value = UiResult.Error(ApiError(it).errorType.messageId)
            })
            .also { disposables.b(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Requests handed to disposables.b are passed on here when the instance is cleared.
        disposables.f()
    }

    fun setSpot(spot: SpotData?) {
        this.spot = spot
    }

    fun setPreviousLocation(previousLocation: NTGeoLocation?) {
        this.previousLocation = previousLocation
    }

    fun setCurrentLocation(currentLocation: NTGeoLocation?) {
        this.currentLocation = currentLocation
        // Emits true when the new location differs from previousLocation by !=. For example, a
        // null previous location and a set current one give true.
        _onLocationChanged.value = Event2(previousLocation != currentLocation)
    }

    fun setCurrentLocationOnly(currentLocation: NTGeoLocation?) {
        // Updates the location without emitting onLocationChanged.
        this.currentLocation = currentLocation
    }

    fun setInterestLabels(interestLabels: List<InterestLabel>?) {
        this.interestLabels = interestLabels
    }

    fun setSearchCategory(searchCategory: InterestCategory?) {
        this.searchCategory = searchCategory
    }

    fun setRouteSelected(routeSelected: Boolean) {
        this.routeSelected = routeSelected
    }

    fun setCoediting(coediting: Boolean) {
        this.coediting = coediting
    }

    fun setTransportNodes(transportNodes: List<TransportNodeItem>?) {
        this.transportNodes = transportNodes
    }

    fun getSpot(): SpotData? = spot

    fun getPlanId(): String? = planId

    fun getDate(): LocalDate? = date

    fun getCollectionId(): String? = collectionId

    fun getInterestLabels(): List<InterestLabel>? = interestLabels

    fun getSearchCategory(): InterestCategory? = searchCategory

    fun getTransportNodes(): List<TransportNodeItem>? = transportNodes

    fun getLongTapLocation(): NTGeoLocation? = longTapLocation

    fun isRouteSelected(): Boolean = routeSelected

    fun isCoediting(): Boolean = coediting

    // Location of the selected spot followed by the locations of the transport nodes
    fun getSpotLocations(): List<NTGeoLocation> {
        val list = mutableListOf<NTGeoLocation>()
        spot?.coord?.let { list.add(NTGeoLocation(it.lat, it.lon)) }
        transportNodes?.forEach { list.add(NTGeoLocation(it.coord.lat, it.coord.lon)) }
        return list
    }

    private fun resetUserActions() {
        dalroRelUserActionLogDelegate.clearLogs()
    }

    private fun logDalroRelAction() {
        dalroRelUserActionLogDelegate.logUserAction(DalroRelUserAction.MAP_TOP)
    }
}
