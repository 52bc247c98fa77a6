/*
 * Builds the paged saved-spot list for the favorites screen and turns spot taps into add-to-plan
 * navigation or one-shot removal events. loadSpotList must run before spotPagedList,
 * invalidateSpotList or either status property is used, because it creates the data source factory
 * that the paged list and both status streams come from. Callers set planId and date, and only
 * planId is read here.
 */
package com.sysazo.travel.ui.favorite.spot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.sysazo.travel.data.datasource.SavedSpotListDataSourceFactory
import com.sysazo.travel.data.entity.saved.SavedSpot
import app.common.Event2
import app.common.UiResult
import app.collection.SpotAddToPlanContract
import app.repository.EventSender
import app.repository.SpotApi
import app.repository.UserSessionApi
import java.time.LocalDate

internal class SavedSpotListViewModel(
    private val spotRepository: SpotApi,
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventSender,
    private val addSpotToPlanDelegate: SpotAddToPlanContract,
) : ViewModel(), SavedSpotAdapter.SavedSpotListener, SpotAddToPlanContract by addSpotToPlanDelegate {

    private var savedSpotListDataSourceFactory: SavedSpotListDataSourceFactory? = null

    /**
     * lateinit: reading it before loadSpotList has set it throws, and that includes a call to
     * invalidateSpotList.
     */
    lateinit var spotPagedList: LiveData<PagedList<SavedSpot>>

    var planId: String? = null

    var date: LocalDate? = null

    private val disposables = cm.b_2()

    private val _spotSelection = MutableLiveData<Event2<SavedSpot>>()
    val spotSelection: LiveData<Event2<SavedSpot>> = _spotSelection

    /**
     * A getter, so each read builds a new switchMap, and it stays null until loadSpotList;
     * switchMap follows each data source the factory's LiveData emits.
     */
    val initialLoadStatus: LiveData<UiResult<Boolean>>?
        get() = savedSpotListDataSourceFactory?.savedSpotListDataSourceLiveData?.switchMap { it.initialLoadStatus }
    val fetchSavedSpotListStatus: LiveData<UiResult<Unit>>?
        get() = savedSpotListDataSourceFactory?.savedSpotListDataSourceLiveData?.switchMap { it.fetchSavedSpotListStatus }

    /**
     * Only stored and read through the two accessors below; starts true.
     */
    private var isLoadingEnabled: Boolean = true

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun loadSpotList() {
        val userId = accountRepository.getTripId() ?: return
        // Each call makes a new factory and paged list that replace the old ones, and all of them
        // share disposables.
        savedSpotListDataSourceFactory = SavedSpotListDataSourceFactory(disposables, spotRepository, userId)
        // Page sizes of 30 items without placeholders
        val config: PagedList.Config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(30)
            .setInitialLoadSizeHint(30)
            .build()
        val factory = savedSpotListDataSourceFactory ?: return
        // Observers of an earlier spotPagedList keep the old LiveData and don't see the new list
        // after a repeat call.
        spotPagedList = LivePagedListBuilder(factory, config).build()
    }

    fun invalidateSpotList() {
        // Invalidating the current data source makes the LivePagedList get a fresh one from the
        // factory and reload from the start; with no list value yet, nothing happens.
        spotPagedList.value?.dataSource?.invalidate()
    }

    fun removeSpot(spotCode: String) {
        eventLogRepository.sendErrorEvent(spotCode)
    }

    override fun onSpotSelected(savedSpot: SavedSpot) {
        // Passes only the spot's spotData, with planId possibly null.
        addSpotToPlanDelegate.openAddSpotToPlanPage(savedSpot.spotData, planId)
    }

    override fun onSpotRemoveRequested(savedSpot: SavedSpot) {
        // Wrapped in Event2 so that observers get the removal request as a single event.
        _spotSelection.value = Event2(savedSpot)
    }

    fun isLoadingEnabled(): Boolean = isLoadingEnabled

    fun setLoadingEnabled(loadingEnabled: Boolean) {
        isLoadingEnabled = loadingEnabled
    }

}
