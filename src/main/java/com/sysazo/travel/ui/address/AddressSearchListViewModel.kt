/*
 * Drives a paged list of address search results and relays spot actions to plan and favorite
 * delegates. search records the search type and builds a new data source factory and a new paged
 * LiveData; the status properties are derived from that factory and stay null until the first
 * search. Most contract methods are forwarded, either through Kotlin class delegation or by
 * explicit overrides, to addSpotToPlanDelegate or favoriteSpotDelegate. addSpot sends the chosen
 * spot to one of two LiveData streams, depending on the search type.
 */
package com.sysazo.travel.ui.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.collection.PlanMapContract
import app.collection.MessageResource as SaveSpotMessageData
import app.collection.SpotAddToPlanContract
import app.collection.ObmeNixContract
import app.common.Event2
import app.common.UiResult
import app.favorite.list.SpotListener
import app.repository.AddressApi
import app.repository.EventSender
import app.util.ItemBase
import com.sysazo.travel.constants.SearchType as StartupScreenType
import com.sysazo.travel.data.datasource.AddressListDataSourceFactory
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.billing.BillingPageType
import disposables.b_2 as CompositeDisposable
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import java.time.LocalDate

class AddressSearchListViewModel(
    private val addressRepository: AddressApi,
    private val addSpotToPlanDelegate: SpotAddToPlanContract,
    private val favoriteSpotDelegate: ObmeNixContract,
    private val eventLogRepository: EventSender,
    private val dalroRelUserActionLogDelegate: PlanMapContract
) : ViewModel(), SpotListener, SpotAddToPlanContract by addSpotToPlanDelegate, ObmeNixContract by favoriteSpotDelegate {

    var selectedSpot: SpotData? = null

    var searchKeyword: String? = null
    var date: LocalDate? = null
    /**
     * addSpot reads this lateinit field, so search must run before any spot is added, or the
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var searchType: StartupScreenType

    private var addressListDataSourceFactory: AddressListDataSourceFactory? = null

    /**
     * Assigned only in createDataSource, so reading it before search throws; each search replaces
     * the instance, so observers must read it again after calling search.
     */
    lateinit var loadAddressSpotList: LiveData<PagedList<SpotData>>

    private val disposableContainer = CompositeDisposable()

    private val _spotLiveData = MutableLiveData<Event2<SpotData>>()
    val spotLiveDataPublic: MutableLiveData<Event2<SpotData>>
        get() = _spotLiveData

    private val _homeSpotLiveData = MutableLiveData<Event2<SpotData>>()
    val homeSpotLiveDataPublic: LiveData<Event2<SpotData>>
        get() = _homeSpotLiveData

    private val _unitEventLiveData = MutableLiveData<Event2<Unit>>()
    val unitEventLiveDataPublic: LiveData<Event2<Unit>>
        get() = _unitEventLiveData

    private fun createDataSource(searchKeyword: String) {
        // The factory receives disposableContainer, the same container that onCleared clears.
        // Pages hold 10 items, the first load asks for 10, and placeholders are off, so the list
        // grows only as pages arrive.
        addressListDataSourceFactory = AddressListDataSourceFactory(disposableContainer, addressRepository, searchKeyword).also {
            val pagingConfig = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(10)
                .setInitialLoadSizeHint(10)
                .build()
            loadAddressSpotList = f1.m_2(it, pagingConfig).a()
        }
    }

    fun logUserAction(logType: ItemBase) {
        dalroRelUserActionLogDelegate.logUserAction(logType)
    }

    override fun onCleared() {
        super.onCleared()
        disposableContainer.clear()
    }

    fun endDalroRelSession() {
        dalroRelUserActionLogDelegate.clearLogs()
    }

    /**
     * Null until the first search. Each read builds a new switchMap over the factory's data source
     * LiveData, so the status follows whichever data source is current.
     */
    val addressListLiveData: LiveData<UiResult<Unit>>?
        get() = addressListDataSourceFactory?.addressListDataSourceLiveData?.let {
            it.switchMap { addressListDataSource -> addressListDataSource.fetchAddressSpotListStatus }
        }

    /**
     * Built the same way as addressListLiveData, but exposes the data source's initial load
     * status.
     */
    val initialLoadStatusLiveData: LiveData<UiResult<Boolean>>?
        get() = addressListDataSourceFactory?.addressListDataSourceLiveData?.let {
            it.switchMap { addressListDataSource -> addressListDataSource.initialLoadStatus }
        }

    /**
     * These state getters return the delegates' LiveData objects directly, so observers subscribe
     * to the delegates' own state.
     */
    override fun getSpotListState(): LiveData<Event2<SpotData>> {
        return favoriteSpotDelegate.spotListState
    }

    override fun spotDetailState(): LiveData<Event2<SpotData>> {
        return addSpotToPlanDelegate.spotDetailState()
    }

    fun notifyPlanAdded() {
        // Uses setValue, so this must be called on the main thread.
        _unitEventLiveData.setValue(Event2(Unit))
    }

    fun followEventLog(id: String) {
        // Forwards the id to sendErrorEvent on the event repository.
        eventLogRepository.sendErrorEvent(id)
    }

    override fun getSpotCollectionsState(): LiveData<Event2<SpotData>> {
        return favoriteSpotDelegate.spotCollectionsState
    }

    override fun getSpotBillingState(): LiveData<Event2<BillingPageType>> {
        return favoriteSpotDelegate.spotBillingState
    }

    override fun getSpotFavoriteState(): LiveData<Event2<SaveSpotMessageData>> {
        return favoriteSpotDelegate.spotFavoriteState
    }

    /**
     * Sends the tap to the add-to-plan page through the plan delegate, passing the searchKeyword
     * field as the keyword.
     */
    override fun showSpotDetail(spotData: SpotData) {
        addSpotToPlanDelegate.openAddSpotToPlanPage(spotData, searchKeyword)
    }

    override fun getSpotPlanState(): LiveData<Event2<Unit>> {
        return favoriteSpotDelegate.spotPlanState
    }

    override fun spotAddState(): LiveData<Event2<SpotData>> {
        return addSpotToPlanDelegate.spotAddState()
    }

    override fun spotRemoveState(): LiveData<Event2<SpotData>> {
        return addSpotToPlanDelegate.spotRemoveState()
    }

    /**
     * The type is stored before the data source is built, so addSpot routes by the type of the
     * latest search.
     */
    fun search(keyword: String, searchType: StartupScreenType) {
        this.searchType = searchType
        createDataSource(keyword)
    }

    override fun clearSpots() {
    }

    override fun addSpot(spotData: SpotData) {
        val eventData = Event2(spotData)
        // HOME searches emit on homeSpotLiveDataPublic, and every other type emits on
        // spotLiveDataPublic.
        when (searchType) {
            StartupScreenType.HOME -> _homeSpotLiveData.setValue(eventData)
            else -> _spotLiveData.setValue(eventData)
        }
    }

    override fun updateSpotCollections(spotData: SpotData, checkedCollections: List<Collection>?, initCollections: List<Collection>?, isFeatured: Boolean) {
        favoriteSpotDelegate.updateSpotCollections(spotData, checkedCollections, initCollections, isFeatured)
    }

    override fun isSpotInPlan(spotData: SpotData): Boolean {
        return favoriteSpotDelegate.isSpotInPlan(spotData)
    }

    override fun openAddSpotToPlanPage(spotData: SpotData, searchKeyword: String?) {
        addSpotToPlanDelegate.openAddSpotToPlanPage(spotData, searchKeyword)
    }

    override fun requestSaveSpot(spotData: SpotData) {
        favoriteSpotDelegate.requestSaveSpot(spotData)
    }

    companion object
}
