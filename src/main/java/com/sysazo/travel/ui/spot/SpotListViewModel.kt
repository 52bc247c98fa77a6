/*
 * Builds a paged list of search results from keyword, category and coordinate filters, and turns
 * list interactions into one-shot Event2 values the UI observes. setSearchParams must run first:
 * it stores the filters, creates a new SpotListDataSourceFactory sharing this ViewModel's
 * disposables, and sets loadSpotList to a LivePagedListBuilder over it. The status and log getters
 * switchMap over the factory's data-source LiveData, so they follow whichever data source that
 * factory currently emits. Members of SpotAddToPlanContract and ObmeNixContract not overridden
 * here forward to the constructor delegates.
 */
package com.sysazo.travel.ui.spot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.collection.PlanMapContract
import app.collection.SpotAddToPlanContract
import app.collection.ObmeNixContract
import app.common.Event2
import app.favorite.list.SpotListener
import app.repository.EventSender
import app.repository.ShareUrlBuilder
import app.repository.SpotRepository
import app.util.ItemBase
import com.sysazo.travel.R
import com.sysazo.travel.constants.FeedbackType
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.datasource.SpotListDataSourceFactory
import com.sysazo.travel.data.query.spot.SpotSearchQuery
import com.sysazo.travel.data.server.mocha.SpotData
import disposables.b_2 as CompositeDisposable
import kotlinx.coroutines.launch

class SpotListViewModel(
    private val spotRepository: SpotRepository,
    private val eventLogRepository: EventSender,
    private val addSpotToPlanDelegate: SpotAddToPlanContract,
    private val favoriteSpotDelegate: ObmeNixContract,
    private val feedbackRepository: ShareUrlBuilder,
    private val dalroRelUserActionLogDelegate: PlanMapContract
) : ViewModel(), SpotListener, SpotAddToPlanContract by addSpotToPlanDelegate, ObmeNixContract by favoriteSpotDelegate {

    /**
     * Data Sources
     */
    private var spotListDataSourceFactory: SpotListDataSourceFactory? = null

    /**
     * Assigned only through setLoadSpotList, so calling getLoadSpotListLiveData before
     * setSearchParams throws UninitializedPropertyAccessException.
     */
    private lateinit var loadSpotList: LiveData<PagedList<SpotData>>
    fun getLoadSpotListLiveData() = loadSpotList

    /**
     * Returns null before setSearchParams; each call makes a new switchMap bound to the factory
     * that exists at call time.
     */
    fun getInitialLoadStatusLiveData() = spotListDataSourceFactory?.spotListDataSourceLiveData?.switchMap { ds -> ds.initialLoadStatus }

    fun getFetchSpotListStatusLiveData() = spotListDataSourceFactory?.spotListDataSourceLiveData?.switchMap { ds -> ds.fetchSpotListStatus }

    /**
     * Filter parameters
     */
    private var keyword: String? = null
    private var categoryType: ReservationType2? = null
    private var latitude: Double? = null
    private var longitude: Double? = null

    /**
     * Disposables
     */
    private val disposables = CompositeDisposable()

    /**
     * Spot click action
     */
    private val selectedSpotMutable = MutableLiveData<Event2<SpotData>>()
    val selectedSpotLiveData: MutableLiveData<Event2<SpotData>> = selectedSpotMutable
    var selectedSpot: SpotData? = null

    /**
     * Spot add action
     */
    private val newSpotMutable = MutableLiveData<Event2<SpotData>>()
    val newSpotLiveData: LiveData<Event2<SpotData>> = newSpotMutable

    /**
     * Spot action log
     */
    private val selectedSpotPlanMutable = MutableLiveData<Event2<Pair<SpotData, List<SpotData>>>>()
    val selectedSpotPlanLiveData: LiveData<Event2<Pair<SpotData, List<SpotData>>>> = selectedSpotPlanMutable

    /**
     * POI request
     */
    private val poiRequestLoadingMutable = MutableLiveData<Event2<Boolean>>()
    val poiRequestLoadingLiveData: LiveData<Event2<Boolean>> = poiRequestLoadingMutable

    private val feedbackMessageMutable = MutableLiveData<Event2<String>>()
    val feedbackMessageLiveData: LiveData<Event2<String>> = feedbackMessageMutable

    /**
     * Reads the current data source's list directly, so it is null until that data source has been
     * emitted.
     */
    fun spotList() = spotListDataSourceFactory?.spotListDataSourceLiveData?.value?.spotList

    /**
     * Each call builds a fresh query from the stored filters, so a later setSearchParams never
     * changes a query already handed to a factory.
     */
    private fun createSearchQuery(): SpotSearchQuery = SpotSearchQuery().apply {
        this.keyword = this@SpotListViewModel.keyword

        // Local copies let the nullable var properties be smart-cast; coordinates are applied only
        // when both are non-null, so a lone latitude is ignored.
        val lat = latitude
        val lng = longitude
        if (lat != null && lng != null) {
            setCoordinate(lat, lng)
            setRadius(null)
        }

        // Only HOTEL adds category filters; any other type, or null, searches without category
        // codes.
        if (categoryType == ReservationType2.HOTEL) {
            categoryCodeList = listOf("0608", "0603", "0604", "0605", "0607")
            excludeCategoryCodeList = listOf("0608002002")
        }
    }

    /**
     * Replaces any previous factory, so each search starts a new paged list rather than reusing
     * loaded pages.
     */
    private fun createDataSource() {
        spotListDataSourceFactory = SpotListDataSourceFactory(
            disposables, spotRepository, createSearchQuery()
        )

        // Placeholders are off and the first load asks for PAGE_SIZE items, so the list grows in
        // steps of 10.
        val pageListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .build()

        spotListDataSourceFactory?.let { dsFactory ->
            setLoadSpotList(LivePagedListBuilder(dsFactory, pageListConfig).build())
        }
    }

    fun getSendInitialLoadSpotListLogLiveData(): LiveData<Event2<List<SpotData>>>? =
        spotListDataSourceFactory?.spotListDataSourceLiveData?.switchMap { ds -> ds.sendInitialLoadSpotListLogAction }

    /**
     * Defaults to false when no data source exists yet, which suppresses the selection log.
     */
    fun shouldSendSelectedSpotLog(): Boolean =
        spotListDataSourceFactory?.spotListDataSourceLiveData?.value?.shouldSendSelectedSpotLog ?: false

    fun setShouldSendSelectedSpotLog(shouldSend: Boolean) {
        spotListDataSourceFactory?.spotListDataSourceLiveData?.value?.shouldSendSelectedSpotLog = shouldSend
    }

    fun logUserAction(logType: ItemBase) {
        dalroRelUserActionLogDelegate.logUserAction(logType)
    }

    fun clearDalroRelLog() {
        dalroRelUserActionLogDelegate.clearLogs()
    }

    /**
     * The order matters: all four filters are stored before createDataSource reads them through
     * createSearchQuery.
     */
    fun setSearchParams(
        keyword: String?,
        categoryType: ReservationType2?,
        latitude: Double?,
        longitude: Double?
    ) {
        this.keyword = keyword
        this.categoryType = categoryType
        this.latitude = latitude
        this.longitude = longitude

        createDataSource()
    }

    fun logSpotEvent(id: String) {
        eventLogRepository.sendErrorEvent(id)
    }

    /**
     * Loading is set true before the fetch and false on both success and failure, so the indicator
     * is cleared on either outcome.
     */
    override fun clearSpots() {
        viewModelScope.launch {
            // Add POI request
            runCatching {
                poiRequestLoadingMutable.value = Event2(true)
                feedbackRepository.fetchShareText(FeedbackType.NEW_SPOT)
            }.onSuccess { url ->
                poiRequestLoadingMutable.value = Event2(false)

                // A blank result emits no message and sends no tap event, but the loading flag is
                // still reset above.
                if (url.isNotBlank()) {
                    feedbackMessageMutable.value = Event2(url)

                    eventLogRepository.sendEvent(
                        R.string.td_category_opinion,
                        R.string.td_action_tap_poi_add_request
                    )

                }
            }.onFailure {
                poiRequestLoadingMutable.value = Event2(false)
            }
        }
    }

    private var isPlanSpot: Boolean = false

    fun setIsPlanSpot(isPlanSpot: Boolean) {
        this.isPlanSpot = isPlanSpot
    }

    override fun addSpot(spot: SpotData) {
        // With isPlanSpot false (the default) the spot goes to selectedSpotLiveData; after
        // setIsPlanSpot(true) it goes to newSpotLiveData instead.
        val targetLiveData = if (!isPlanSpot) selectedSpotMutable else newSpotMutable
        targetLiveData.value = Event2(spot)

        val spots = spotList()

        // The pair is emitted only while the flag is true and then the flag is cleared, so a
        // second tap sends no further pair until setShouldSendSelectedSpotLog(true) is called
        // again.
        if (spots != null && shouldSendSelectedSpotLog()) {
            selectedSpotPlanMutable.value = Event2(Pair(spot, spots))
            setShouldSendSelectedSpotLog(false)
        }
    }

    override fun showSpotDetail(spot: SpotData) {
        addSpotToPlanDelegate.openAddSpotToPlanPage(spot, null)

    }

    fun setLoadSpotList(spotList: LiveData<PagedList<SpotData>>) {
        this.loadSpotList = spotList
    }

    /**
     * Clearing the shared disposables also ends subscriptions made by data sources that received
     * them through the factory.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /**
         * Used both as page size and initial load hint in createDataSource.
         */
        private const val PAGE_SIZE = 10
    }
}
