/*
 * Holds the state of a map search result screen: conditions, spot and article results, the
 * selected result, the long-tap address, and spots of an open plan's day or a collection. The
 * screen sets its arguments through the setters, then calls initSearch. initSearch may resolve a
 * genre id to a label, then either searches around a center or waits for updateCurrentLocation.
 * Each search clears the selection and runs a spot query and an article query, publishing Idle,
 * then Success or Error. Taps become one-shot Event2 values for the screen, and saving and plan
 * adding go through the injected delegates.
 */
package com.sysazo.travel.ui.map.search.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.ArticleCallback
import app.collection.ArticlePlanContract
import app.collection.MessageResource
import app.collection.ObmeNixContract
import app.collection.SpotAddToPlanContract
import app.collection.UpdatedArticleData
import app.common.Event2
import app.common.UiResult
import app.favorite.list.SpotListener
import app.repository.AddressApi
import app.repository.ArticleApi
import app.repository.CollectionApi
import app.repository.EventSender
import app.repository.InterestLabelRepository
import app.repository.PlanRepository
import app.repository.ShareUrlBuilder
import app.repository.SpotRepository
import app.util.Logger
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.FeedbackType
import com.sysazo.travel.constants.InterestCategory
import com.sysazo.travel.constants.SearchRange
import com.sysazo.travel.data.query.article.ArticleSearchQuery
import com.sysazo.travel.data.query.spot.HotelSearchQuery
import com.sysazo.travel.data.query.spot.SpotSearchQuery
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.HotelLabelItem
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.map.OnClickMapCalloutListener
import com.sysazo.travel.ui.billing.BillingPageType
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import searchui.PriceRange
import searchui.SortOrder
import java.time.LocalDate
import javax.inject.Inject

/**
 * Backs the map search result screen and its two result tabs: the search conditions, the spot and
 * article results, the selection shared with the map markers, and the plan or collection spots
 * drawn under the results.
 */
@HiltViewModel
class MapSearchResultViewModel @Inject constructor(
    private val spotRepository: SpotRepository,
    private val articleRepository: ArticleApi,
    private val addressRepository: AddressApi,
    private val planRepository: PlanRepository,
    private val collectionRepository: CollectionApi,
    private val feedbackRepository: ShareUrlBuilder,
    private val eventLogRepository: EventSender,
    private val addSpotToPlanDelegate: SpotAddToPlanContract,
    private val favoriteSpotDelegate: ObmeNixContract,
    private val favoriteArticleDelegate: ArticlePlanContract,
    private val interestLabelRepository: InterestLabelRepository
) : ViewModel(), SpotListener, ArticleCallback, OnClickMapCalloutListener {

    /**
     * Every Rx request here is added to it, so onCleared can cancel those still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * A non-empty planId means the screen came from a plan. Added spots then go straight to its
     * schedule, and collection spots go to savedSpotListMutable. Together with planDate, it picks
     * the schedule reloadSchedule fetches.
     */
    private var planId: String? = null
    private var planDate: LocalDate? = null
    /**
     * Returned by currentPoint(). When it is set, loadCollectionSpots fetches that collection's
     * spots.
     */
    private var collectionId: String? = null
    /**
     * Sent as the include-tags condition of general spot searches; hotel searches leave it out.
     */
    private var spotTag: String? = null
    /**
     * The area code from initSearch. Spot searches always use it; article searches use it only
     * when no address area is chosen.
     */
    private var areaCode: String? = null
    /**
     * initSearch copies this into articleTabSelected, so it must be set before initSearch.
     */
    private var showsArticleFirst = false
    private var showsBottomNavigationBar = false
    private var addStaySpot = false

    /**
     * The map center given at start, used as the fallback until the map reports a position.
     */
    private var initialMapCenter: NTGeoLocation? = null
    /**
     * The latest map position from onMapPositionChanged.
     */
    private var mapCenter: NTGeoLocation? = null
    /**
     * The last known device location, passed to the collection spot fetch. It is null until
     * updateCurrentLocation runs.
     */
    private var currentLocation: NTGeoLocation? = null
    /**
     * The center of the last search, or null when it ran without one. updateResultCenter can move
     * it without searching.
     */
    private var searchCenter: NTGeoLocation? = null
    private var longTapLocation: NTGeoLocation? = null
    /**
     * The spot built from the long-tapped address. It is null while the lookup runs or when the
     * address has no name, and the callout's add button then does nothing.
     */
    private var calloutSpot: SpotData? = null
    /**
     * Set when a near-me search had no location. The next non-null updateCurrentLocation clears it
     * and runs that search.
     */
    private var waitsForCurrentLocation = false

    /**
     * This class only clears these lists, on every search and on refresh. spotLocations() and
     * articleSpotLocations() hand out these same mutable lists.
     */
    private val spotLocations = mutableListOf<NTGeoLocation>()
    private val articleSpotLocations = mutableListOf<NTGeoLocation>()

    // Search conditions, bound by the screen's layout
    val searchRangeState = MutableLiveData<SearchRange>(SearchRange.UNSPECIFIED)
    val keywordState = MutableLiveData<String>()
    /**
     * The genre; its id decides whether spots are searched as hotels.
     */
    val interestLabelState = MutableLiveData<InterestLabel>()
    /**
     * A null address area adds no address code to either query.
     */
    val addressAreaState = MutableLiveData<AddressArea>()
    /**
     * The search radius, sent only when a search has a center.
     */
    val radiusState = MutableLiveData<Int>()
    val hotelSortState = MutableLiveData<SortOrder>(SortOrder.DISTANCE)
    /**
     * The hotel labels and price range only feed the filter count here: each label counts one, and
     * any price range other than NONE counts one.
     */
    private val hotelLabelsState = MutableLiveData<List<HotelLabelItem>>()
    private val hotelPriceRangeState = MutableLiveData<PriceRange>(PriceRange.NONE)
    /**
     * True while the article tab shows. selectResultAt then picks from the article list, otherwise
     * from the spot list.
     */
    private val articleTabSelected = MutableLiveData(false)

    /** The result sheet's state, written by the screen's sheet callback and read by both tabs. */
    val bottomSheetState = MutableLiveData<Int>()
    val sheetStateLiveData: LiveData<Int> get() = bottomSheetState

    /**
     * True from subscription until the spot request succeeds or fails. Exposed both as
     * nearbySearchState and through spotSearchLoading().
     */
    private val spotSearchLoading = MutableLiveData(false)
    val nearbySearchState: LiveData<Boolean> get() = spotSearchLoading
    /**
     * The same for the article request, also exposed as loadingState.
     */
    private val articleSearchLoading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> get() = articleSearchLoading

    /**
     * Idle while a search runs, then Success with the list or Error with a message id. spotList()
     * and articleList() read only a Success.
     */
    private val spotSearchResult = MutableLiveData<UiResult<List<SpotData>>>()
    val spotListLiveData: LiveData<UiResult<List<SpotData>>> get() = spotSearchResult
    private val articleSearchResult = MutableLiveData<UiResult<List<Article>>>()
    val articleListLiveData: LiveData<UiResult<List<Article>>> get() = articleSearchResult

    /**
     * Every search clears the selection, since old indexes would point into replaced lists.
     */
    private val selectedSpot = MutableLiveData<SpotData?>()
    private val selectedArticle = MutableLiveData<Article?>()
    /**
     * An index into the current result list of its tab, set together with the selection by
     * selectResultAt.
     */
    private val selectedSpotIndex = MutableLiveData<Int>()
    val selectedSpotIndexLiveData: LiveData<Int> get() = selectedSpotIndex
    private val selectedArticleIndex = MutableLiveData<Int>()
    val selectedArticleIndexLiveData: LiveData<Int> get() = selectedArticleIndex

    /**
     * The open plan's day: the spots of its events and its route shapes.
     */
    private val scheduleSpotsResult = MutableLiveData<UiResult<List<SpotData>?>>()
    private val routeResult = MutableLiveData<UiResult<List<String>?>>()
    /**
     * Collection spots when no plan is open; when a plan is open, savedSpotListMutable gets them
     * instead.
     */
    val gallaNoListMutable = MutableLiveData<UiResult<List<SpotData>?>>()
    val savedSpotListMutable = MutableLiveData<UiResult<List<SpotData>?>>()
    /**
     * Idle while a long-tap lookup runs, then the first address found, which may be null.
     */
    private val addressResult = MutableLiveData<UiResult<Address?>>()

    /**
     * Events the screen turns into pages, dialogs or messages. Each tap sets a fresh Event2, even
     * when the content is Unit.
     */
    private val spotDetailEvent = MutableLiveData<Event2<SpotData>>()
    private val articleEvent = MutableLiveData<Event2<String>>()
    private val addToScheduleEvent = MutableLiveData<Event2<SpotData>>()
    private val keywordSearchEvent = MutableLiveData<Event2<Unit>>()
    private val mapAreaSearchEvent = MutableLiveData<Event2<Unit>>()
    private val genreSelectEvent = MutableLiveData<Event2<Unit>>()
    private val hotelSettingEvent = MutableLiveData<Event2<Unit>>()
    private val hotelSortEvent = MutableLiveData<Event2<Unit>>()
    private val nearbySearchEvent = MutableLiveData<Event2<Unit>>()
    /**
     * The plan id and day for the plan page.
     */
    private val planDetailEvent = MutableLiveData<Event2<Pair<String, LocalDate>>>()
    /**
     * The URL of the spot request form.
     */
    private val feedbackEvent = MutableLiveData<Event2<String>>()
    /**
     * The message id of a failed spot search.
     */
    private val snackbarMessageEvent = MutableLiveData<Event2<Int>>()
    private val refreshMarkersEvent = MutableLiveData<Event2<Unit>>()
    private val selectedSpotChangedEvent = MutableLiveData<Event2<Unit>>()
    private val selectedArticleChangedEvent = MutableLiveData<Event2<Unit>>()
    private val currentLocationRequestEvent = MutableLiveData<Event2<Unit>>()
    /**
     * Sent when a fetched schedule reports a different day from the one requested.
     */
    private val planDateChangedEvent = MutableLiveData<Event2<Unit>>()
    /**
     * True when the form URL lookup starts, and false when it ends either way.
     */
    private val loadingEvent = MutableLiveData<Event2<Boolean>>()

    /**
     * Conditions are handed out as MutableLiveData so the screen and its dialogs can write them;
     * the next search reads whatever they hold.
     */
    fun searchRange(): MutableLiveData<SearchRange> = searchRangeState
    fun searchWord(): MutableLiveData<String> = keywordState
    fun genreLabel(): MutableLiveData<InterestLabel> = interestLabelState
    fun addressArea(): MutableLiveData<AddressArea> = addressAreaState
    fun distance(): MutableLiveData<Int> = radiusState
    fun hotelSortOrder(): MutableLiveData<SortOrder> = hotelSortState
    fun hotelLabels(): MutableLiveData<List<HotelLabelItem>> = hotelLabelsState
    fun hotelPriceRange(): MutableLiveData<PriceRange> = hotelPriceRangeState
    fun articleTabSelected(): MutableLiveData<Boolean> = articleTabSelected

    fun spotSearchLoading(): LiveData<Boolean> = spotSearchLoading
    fun articleSearchLoading(): LiveData<Boolean> = articleSearchLoading
    fun spotSearchResult(): LiveData<UiResult<List<SpotData>>> = spotSearchResult
    fun articleSearchResult(): LiveData<UiResult<List<Article>>> = articleSearchResult
    fun scheduleSpotsResult(): LiveData<UiResult<List<SpotData>?>> = scheduleSpotsResult
    fun routeResult(): LiveData<UiResult<List<String>?>> = routeResult
    fun collectionSpotsResult(): LiveData<UiResult<List<SpotData>?>> = gallaNoListMutable
    fun savedSpotsResult(): LiveData<UiResult<List<SpotData>?>> = savedSpotListMutable
    fun addressResult(): LiveData<UiResult<Address?>> = addressResult
    fun selectedSpot(): LiveData<SpotData?> = selectedSpot
    fun selectedArticle(): LiveData<Article?> = selectedArticle

    fun spotDetailEvent(): LiveData<Event2<SpotData>> = spotDetailEvent
    fun articleEvent(): LiveData<Event2<String>> = articleEvent
    fun addToScheduleEvent(): LiveData<Event2<SpotData>> = addToScheduleEvent
    fun keywordSearchEvent(): LiveData<Event2<Unit>> = keywordSearchEvent
    fun mapAreaSearchEvent(): LiveData<Event2<Unit>> = mapAreaSearchEvent
    fun genreSelectEvent(): LiveData<Event2<Unit>> = genreSelectEvent
    fun hotelSettingEvent(): LiveData<Event2<Unit>> = hotelSettingEvent
    fun hotelSortEvent(): LiveData<Event2<Unit>> = hotelSortEvent
    fun nearbySearchEvent(): LiveData<Event2<Unit>> = nearbySearchEvent
    fun planDetailEvent(): LiveData<Event2<Pair<String, LocalDate>>> = planDetailEvent
    fun feedbackEvent(): LiveData<Event2<String>> = feedbackEvent
    fun snackbarMessageEvent(): LiveData<Event2<Int>> = snackbarMessageEvent
    fun refreshMarkersEvent(): LiveData<Event2<Unit>> = refreshMarkersEvent
    fun selectedSpotChangedEvent(): LiveData<Event2<Unit>> = selectedSpotChangedEvent
    fun selectedArticleChangedEvent(): LiveData<Event2<Unit>> = selectedArticleChangedEvent
    fun currentLocationRequestEvent(): LiveData<Event2<Unit>> = currentLocationRequestEvent
    fun planDateChangedEvent(): LiveData<Event2<Unit>> = planDateChangedEvent
    fun loadingEvent(): LiveData<Event2<Boolean>> = loadingEvent

    // Outcomes of the spot and article delegates: adding to a plan, saving, and their sign-in checks
    fun selectPlanEvent(): LiveData<Event2<SpotData>> = addSpotToPlanDelegate.spotDetailState()
    fun spotLoginRequiredEvent(): LiveData<Event2<SpotData>> = addSpotToPlanDelegate.spotAddState()
    fun actionLoginRequiredEvent(): LiveData<Event2<SpotData>> = addSpotToPlanDelegate.spotRemoveState()
    fun whereToSaveEvent(): LiveData<Event2<SpotData>> = favoriteSpotDelegate.spotCollectionsState
    fun saveLoginRequiredEvent(): LiveData<Event2<SpotData>> = favoriteSpotDelegate.spotListState
    fun saveSpotMessageEvent(): LiveData<Event2<MessageResource>> = favoriteSpotDelegate.spotFavoriteState
    fun paidFunctionEvent(): LiveData<Event2<BillingPageType>> = favoriteSpotDelegate.spotBillingState
    fun loginRequiredEvent(): LiveData<Event2<Unit>> = favoriteArticleDelegate.articleLoadState
    fun paidFunctionIntroEvent(): LiveData<Event2<BillingPageType>> = favoriteArticleDelegate.articleBillingState
    fun saveResult(): LiveData<UiResult<UpdatedArticleData>> = favoriteArticleDelegate.articleIdState
    fun deleteResult(): LiveData<UiResult<UpdatedArticleData>> = favoriteArticleDelegate.articleState

    fun planId(): String? = planId
    fun planDate(): LocalDate? = planDate
    fun currentPoint(): String? = collectionId
    fun showsBottomNavigationBar(): Boolean = showsBottomNavigationBar
    fun longTapLocation(): NTGeoLocation? = longTapLocation
    fun searchCenterLocation(): NTGeoLocation? = searchCenter
    fun spotLocations(): MutableList<NTGeoLocation> = spotLocations
    fun articleSpotLocations(): MutableList<NTGeoLocation> = articleSpotLocations
    /**
     * Null unless the last spot search succeeded, so selecting or refreshing spots does nothing
     * while a search runs or after it fails.
     */
    fun spotList(): List<SpotData>? = (spotSearchResult.value as? UiResult.Success)?.data
    fun articleList(): List<Article>? = (articleSearchResult.value as? UiResult.Success)?.data

    /** Where a search without a map helper starts: the last map position, else the current location. */
    fun defaultSearchLocation(): NTGeoLocation? =
        mapCenter ?: initialMapCenter ?: addressRepository.currentLocation

    /**
     * Like the setters below, set from the screen's arguments before initSearch; reloadSchedule
     * and loadCollectionSpots read these values when initSearch calls them.
     */
    fun setPlanId(planId: String?) {
        this.planId = planId
    }

    fun setPlanDate(planDate: LocalDate?) {
        this.planDate = planDate
    }

    fun setCollectionId(collectionId: String?) {
        this.collectionId = collectionId
    }

    fun setSpotTag(spotTag: String?) {
        this.spotTag = spotTag
    }

    fun setShowsArticleFirst(showsArticleFirst: Boolean) {
        this.showsArticleFirst = showsArticleFirst
    }

    fun setShowsBottomNavigationBar(shows: Boolean) {
        showsBottomNavigationBar = shows
    }

    fun setAddStaySpot(addStaySpot: Boolean) {
        this.addStaySpot = addStaySpot
    }

    fun setInitialMapCenter(location: NTGeoLocation?) {
        initialMapCenter = location
    }

    /**
     * Called as the map moves. onNearbySearchClick and defaultSearchLocation prefer this over
     * initialMapCenter.
     */
    fun onMapPositionChanged(location: NTGeoLocation?) {
        mapCenter = location
    }

    fun updateResultCenter(location: NTGeoLocation?) {
        searchCenter = location
    }

    /**
     * Called with the map's last known location after currentLocationRequestEvent; a near-me
     * search that waited for it runs now.
     */
    fun updateCurrentLocation(location: NTGeoLocation?) {
        currentLocation = location
        // A null location leaves the search waiting.
        if (waitsForCurrentLocation && location != null) {
            // Cleared before searching, so a later location update does not search again.
            waitsForCurrentLocation = false
            search(location)
        }
    }

    /**
     * The first search of the screen. A near-me search without a location asks the screen for the
     * current location first; a map-area search without one searches around the map's center.
     */
    fun initSearch(location: NTGeoLocation?, genreId: String?, areaCode: String?, centerSpotData: SpotData?) {
        this.areaCode = areaCode
        // The starting tab is fixed here, before any result arrives.
        articleTabSelected.value = showsArticleFirst
        // A genre given by its id searches with its interest label's category codes.
        if (genreId != null && interestLabelState.value == null) {
            // The label list is fetched for genreId, and the search starts whatever the outcome.
            // It runs without a genre when the fetch fails or no label has that id.
            disposables.add(
                interestLabelRepository.fetchInterestLabels(genreId, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ labels ->
                        interestLabelState.value = labels.firstOrNull { it.id == genreId }
                        startSearch(location, centerSpotData)
                    }, { e ->
                        MapSearchErrorLogger(e)
                        startSearch(location, centerSpotData)
                    })
            )
        } else {
            startSearch(location, centerSpotData)
        }
        // Both return at once when no plan, day or collection is set.
        reloadSchedule()
        loadCollectionSpots()
    }

    private fun startSearch(location: NTGeoLocation?, centerSpotData: SpotData?) {
        // Center order: the given location, then the center spot's coordinates, then, for a
        // map-area search, the initial map center. Example: NEAR_ME with neither a location nor a
        // spot waits for the current location. ADDRESS_AREA with neither searches with no center.
        val center = location
            ?: centerSpotData?.let { NTGeoLocation(it.coord.lat, it.coord.lon) }
            ?: if (searchRangeState.value == SearchRange.MAP_AREA) initialMapCenter else null
        if (center == null && searchRangeState.value == SearchRange.NEAR_ME) {
            waitsForCurrentLocation = true
            currentLocationRequestEvent.value = Event2(Unit)
        } else {
            search(center)
        }
    }

    /** Searches spots and articles with the current conditions around location (none: no area limit). */
    fun search(location: NTGeoLocation?) {
        // Recorded even when null, so searchCenterLocation() reflects a search without a center.
        searchCenter = location
        selectedSpot.value = null
        selectedArticle.value = null
        // The spot and article requests run side by side, each with its own loading flag and
        // result.
        searchSpots(location)
        searchArticles(location)
    }

    private fun searchSpots(location: NTGeoLocation?) {
        spotLocations.clear()
        spotSearchResult.value = UiResult.Idle
        // For the hotel genre, only the address area, sort order and coordinates go into the
        // query; keyword, tags, area code and radius are not sent.
        val single: Single<List<SpotData>> = if (isHotelCategory()) {
            val query = HotelSearchQuery().apply {
                addressAreaState.value?.code?.let { addressCodes.add(it) }
                // The chosen sort order's key, or null when none is chosen.
                sortType = hotelSortState.value?.key
                location?.let { setCoordinate(it.latitude, it.longitude) }
            }
            spotRepository.listHotelSpots(query)
        } else {
            val query = SpotSearchQuery().apply {
                keyword = keywordState.value
                categoryCodesString = interestLabelState.value?.categoryCodes
                includeTagsString = spotTag
                addressAreaState.value?.code?.let { addressCodeList.add(it) }
                // The chosen address area and the screen's area code are both added when present.
                this@MapSearchResultViewModel.areaCode?.let { areaCodes.add(it) }
                if (location != null) {
                    setCoordinate(location.latitude, location.longitude)
                    // The radius goes only with coordinates, so a search without a center has no
                    // distance limit.
                    radiusState.value?.let { radius = it }
                }
            }
            spotRepository.searchSpots(query)
        }
        // doOnEvent runs on both success and error, so the loading flag always falls back to
        // false.
        disposables.add(
            single.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { spotSearchLoading.value = true }
                .doOnEvent { _, _ -> spotSearchLoading.value = false }
                .subscribe({ spots ->
                    spots.forEach { it.isSaved.set(favoriteSpotDelegate.isSpotInPlan(it)) }
                    spotSearchResult.value = UiResult.Success(spots)
                }, { e ->
                    spotSearchResult.value = UiResult.Error(ApiError(e).errorType.messageId)
                    snackbarMessageEvent.value = Event2(ApiError(e).errorType.messageId)
                    MapSearchErrorLogger(e)
                })
        )
    }

    private fun searchArticles(location: NTGeoLocation?) {
        articleSpotLocations.clear()
        articleSearchResult.value = UiResult.Idle
        val query = ArticleSearchQuery().apply {
            keyword = keywordState.value
            interestLabelState.value?.let { interestLabelList.add(it) }
            // A chosen address area wins over the screen's area code. Example: with an area code
            // from initSearch and a picked address area, articles are searched in the picked area
            // only.
            areaCode = addressAreaState.value?.code ?: this@MapSearchResultViewModel.areaCode
            if (location != null) {
                // Location and radius are sent only when a center exists; the radius may still be
                // null.
                this.location = location
                radius = radiusState.value
            }
        }
        disposables.add(
            articleRepository.searchArticles(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { articleSearchLoading.value = true }
                .doOnEvent { _, _ -> articleSearchLoading.value = false }
                .subscribe({ articles ->
                    articles.forEach { it.isSaved.set(favoriteArticleDelegate.isArticleSaved(it)) }
                    articleSearchResult.value = UiResult.Success(articles)
                }, { e ->
                    articleSearchResult.value = UiResult.Error(ApiError(e).errorType.messageId)
                    MapSearchErrorLogger(e)
                })
        )
    }

    /** Selects the index-th result of the tab that is showing, in the list and on the map. */
    fun selectResultAt(index: Int) {
        // An index past the end, or a list not yet loaded, leaves the selection unchanged.
        // Example: index 3 on a tab with three results returns at once.
        if (articleTabSelected.value == true) {
            val article = articleList()?.getOrNull(index) ?: return
            selectedArticle.value = article
            selectedArticleIndex.value = index
            // The change event fires even when the same index is picked again.
            selectedArticleChangedEvent.value = Event2(Unit)
        } else {
            val spot = spotList()?.getOrNull(index) ?: return
            selectedSpot.value = spot
            selectedSpotIndex.value = index
            selectedSpotChangedEvent.value = Event2(Unit)
        }
    }

    /** The screen is going away: the spot selection is not kept for the next one. */
    fun updateSelectedSpot() {
        selectedSpot.value = null
    }

    /** Back on screen: saved flags may have changed elsewhere, so they and the markers are redrawn. */
    fun refresh() {
        // The location lists are emptied before refreshMarkersEvent is sent.
        spotLocations.clear()
        articleSpotLocations.clear()
        spotList()?.forEach { it.isSaved.set(favoriteSpotDelegate.isSpotInPlan(it)) }
        articleList()?.forEach { it.isSaved.set(favoriteArticleDelegate.isArticleSaved(it)) }
        refreshMarkersEvent.value = Event2(Unit)
    }

    /** Looks up the address of a long-tapped point for the add-spot callout. */
    fun searchAddress(latitude: Double, longitude: Double) {
        // The point is stored and the previous callout spot dropped before the lookup, so the add
        // button cannot add an earlier point while this one loads.
        longTapLocation = NTGeoLocation(latitude, longitude)
        calloutSpot = null
        disposables.add(
            addressRepository.fetchAddress(null, Coordinate(latitude, longitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { addressResult.value = UiResult.Idle }
                .subscribe({ addressList ->
                    val address = addressList.items?.firstOrNull()
                    // Only a named address yields a callout spot. Its name is stored as the
                    // Japanese text, placed at the tapped coordinates rather than the address's.
                    address?.name?.get()?.let { name ->
                        calloutSpot = SpotData(name = MultiLangData(ja = name), coord = Coordinate(latitude, longitude))
                    }
                    addressResult.value = UiResult.Success(address)
                }, { e ->
                    addressResult.value = UiResult.Error(ApiError(e).errorType.messageId)
                    MapSearchErrorLogger(e)
                })
        )
        // Logged on every long tap, before the lookup returns, with the coordinates joined by a
        // comma as its label.
        eventLogRepository.sendEvent(R.string.td_category_map_common, R.string.td_action_map_long_tap, "$latitude,$longitude")
    }

    override fun onClickAddSpotButton() {
        // Does nothing when no named address was found for the last long tap.
        addToPlan(calloutSpot ?: return)
    }

    fun saveSpot(spot: SpotData, enableCollections: List<Collection>?, disableCollections: List<Collection>?, saveFavorite: Boolean) {
        // The collection lists and favorite flag go to the delegate unchanged.
        favoriteSpotDelegate.updateSpotCollections(spot, enableCollections, disableCollections, saveFavorite)
    }

    /** The plan's schedule of the selected day: its spots and its route. */
    fun reloadSchedule() {
        // Both a plan and a day are needed; without them nothing is fetched.
        val planId = planId ?: return
        val date = planDate ?: return
        disposables.add(
            planRepository.fetchSchedule(planId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ schedule ->
                    scheduleSpotsResult.value = UiResult.Success(schedule.events?.mapNotNull { it.poi?.getSpotData() })
                    routeResult.value = UiResult.Success(schedule.routeShapeList)
                    // Another member may have moved the plan to other days meanwhile.
                    val scheduleDate = schedule.date?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                    if (scheduleDate != null && scheduleDate != date) {
                        planDateChangedEvent.value = Event2(Unit)
                    }
                }, { e ->
                    scheduleSpotsResult.value = UiResult.Error(ApiError(e).errorType.messageId)
                    MapSearchErrorLogger(e)
                })
        )
    }

    /** The spots of the collection the search came from, drawn as collection pins. */
    fun loadCollectionSpots() {
        val collectionId = collectionId ?: return
        // An empty plan id counts as no plan.
        val planExists = !planId.isNullOrEmpty()
        // The same fetch feeds a different LiveData depending on whether a plan is open.
        val target = if (planExists) savedSpotListMutable else gallaNoListMutable
        disposables.add(
            collectionRepository.fetchCollectionSpots(collectionId, currentLocation, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadingStateSetter(planExists, this))
                .subscribe({ gallaNoList ->
                    target.value = UiResult.Success(gallaNoList.map { it.convertToSpotData() })
                }, ApiErrorStateSetter(planExists, this))
        )
    }

    fun openPlan(planId: String, date: LocalDate) {
        // Sends the plan and day for the screen to open, then logs the tap.
        planDetailEvent.value = Event2(planId to date)
        eventLogRepository.sendEvent(R.string.td_category_add_spot_to_plan_toast, R.string.td_action_tap_open_plan)
    }

    private fun addToPlan(spot: SpotData) {
        // From a plan the spot goes straight to its schedule; otherwise a plan is chosen first.
        if (!planId.isNullOrEmpty()) {
            addToScheduleEvent.value = Event2(spot)
        } else {
            // Here planId is null or empty, and it is passed on as it is.
            addSpotToPlanDelegate.openAddSpotToPlanPage(spot, planId)
        }
        // Logged on both paths, with the spot's name as label.
        eventLogRepository.sendEvent(R.string.td_category_map_search_result, R.string.td_action_tap_spot_add_to_plan, spot.name.get())
    }

    // Hotel conditions: the hotel genre searches hotels in the chosen order; the label and price
    // filters are counted on the condition bar
    fun isHotelCategory(): Boolean =
        interestLabelState.value?.id == InterestCategory.HOTEL.id

    /**
     * Unlike isHotelCategory, this is false for an address-area search. searchSpots picks its
     * query by isHotelCategory alone.
     */
    fun isHotelSearch(): Boolean = isHotelCategory() && searchRangeState.value != SearchRange.ADDRESS_AREA

    /**
     * Example: two labels plus a price range give 3; no labels and NONE give 0.
     */
    private fun hotelFilterCount(): Int =
        (hotelLabelsState.value?.size ?: 0) + if ((hotelPriceRangeState.value ?: PriceRange.NONE) != PriceRange.NONE) 1 else 0

    fun hasHotelFilter(): Boolean = hotelFilterCount() > 0

    /**
     * Null when nothing is chosen, otherwise the count as text, such as "3".
     */
    fun getHotelFilterCount(): String? = hotelFilterCount().takeIf { it > 0 }?.toString()

    /**
     * The search-here button is hidden during a near-me search.
     */
    fun isNearbySearchVisible(): Boolean = searchRangeState.value != SearchRange.NEAR_ME

    // Taps on the condition bar
    fun onKeywordClick() {
        nearbySearchEvent.value = Event2(Unit)
    }

    fun onSearchRangeClick() {
        keywordSearchEvent.value = Event2(Unit)
    }

    fun onDistanceClick() {
        mapAreaSearchEvent.value = Event2(Unit)
    }

    fun onGenreClick() {
        genreSelectEvent.value = Event2(Unit)
    }

    fun onFilterClick() {
        hotelSettingEvent.value = Event2(Unit)
    }

    fun onSortClick() {
        hotelSortEvent.value = Event2(Unit)
    }

    /** Searches again around the map's current center. */
    fun onNearbySearchClick() {
        // The address area is dropped and the range switched to map area. The new search then runs
        // by coordinates around the map center, or around the initial center before the map has
        // moved.
        addressAreaState.value = null
        searchRangeState.value = SearchRange.MAP_AREA
        search(mapCenter ?: initialMapCenter)
        eventLogRepository.sendEvent(R.string.td_category_map_search_result, R.string.td_action_map_search_result_search_nearby)
    }

    // Spot list rows
    override fun showSpotDetail(spot: SpotData) {
        // This row callback goes through addToPlan, so it either adds the spot to the open plan's
        // schedule or opens the plan picker.
        addToPlan(spot)
    }

    override fun addSpot(spot: SpotData) {
        // This row callback sends spotDetailEvent and logs the spot's name.
        spotDetailEvent.value = Event2(spot)
        eventLogRepository.sendEvent(R.string.td_category_map_search_result, R.string.td_action_map_search_result_select_spot, spot.name.get())
    }

    override fun requestSaveSpot(spot: SpotData) {
        favoriteSpotDelegate.requestSaveSpot(spot)
        eventLogRepository.sendEvent(R.string.td_category_map_search_result, R.string.td_action_tap_spot_favorite, spot.name.get())
    }

    /** The list's request row: opens the form for asking for a missing spot. */
    override fun clearSpots() {
        // Runs in viewModelScope, so it is cancelled with the view model. Loading turns on before
        // the fetch and off after success or failure.
        viewModelScope.launch {
            loadingEvent.value = Event2(true)
            runCatching {
                feedbackRepository.fetchShareText(FeedbackType.NEW_SPOT)
            }.onSuccess { url ->
                loadingEvent.value = Event2(false)
                // A blank URL ends quietly, with no form and no log event.
                if (url.isNotBlank()) {
                    feedbackEvent.value = Event2(url)
                    eventLogRepository.sendEvent(R.string.td_category_opinion, R.string.td_action_tap_poi_add_request)
                }
            }.onFailure {
                loadingEvent.value = Event2(false)
                // Failures are only logged.
                Logger.error(Logger.getTag(MapSearchResultViewModel::class.java), it.message)
            }
        }
    }

    // Article list rows: the row opens the article, its save button toggles the favorite
    override fun onArticleUpdated(article: Article) {
        // An article without an id opens nothing.
        articleEvent.value = Event2(article.id ?: return)
    }

    override fun onArticleClicked(article: Article) {
        favoriteArticleDelegate.onArticleClicked(article)
    }

    override fun onCleared() {
        // Cancels requests still running, so none writes a result after the view model is gone.
        disposables.clear()
        super.onCleared()
    }
}
