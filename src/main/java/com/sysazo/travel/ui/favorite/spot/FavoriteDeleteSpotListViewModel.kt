/*
 * Backs a screen for picking saved spots to delete, building a paged list of the current trip's
 * saved spots on creation. Row clicks from the adapter toggle spots in selectedSpots and publish
 * deleteResult or limitExceeded for the view. Load progress is read through getInitialLoadProgress
 * and getFetchStatus, which follow the factory's current data source.
 */
package com.sysazo.travel.ui.favorite.spot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.common.Event2
import app.common.UiResult
import app.repository.SpotApi
import app.repository.UserSessionApi
import disposables.b_2
import com.sysazo.travel.data.datasource.SavedSpotListDataSourceFactory
import com.sysazo.travel.data.entity.saved.SavedSpot
import f1.m_2
import f1.u_2

class FavoriteDeleteSpotListViewModel(
    private val spotRepository: SpotApi,
    private val accountRepository: UserSessionApi
) : ViewModel(), SavedSpotListAdapter.SavedSpotClickListener {

    private var dataSourceFactory: SavedSpotListDataSourceFactory? = null
    lateinit var spotPagedList: LiveData<androidx.paging.PagedList<SavedSpot>>
    private val disposables = b_2()

    private val _initialLoadStatus = MutableLiveData<UiResult<Unit>>()
    val initialLoadStatus: LiveData<UiResult<Unit>>
        get() = _initialLoadStatus

    private val _deleteResult = MutableLiveData<Event2<Unit>>()
    val deleteResult: LiveData<Event2<Unit>>
        get() = _deleteResult

    private val _limitExceeded = MutableLiveData<Event2<Unit>>()
    val limitExceeded: LiveData<Event2<Unit>>
        get() = _limitExceeded

    /**
     * Picks are matched by id, not by object identity, and at most 50 are held.
     */
    val selectedSpots: MutableList<SavedSpot> = ArrayList()

    init {
        loadSpots()
    }

    private fun loadSpots() {
        // Without a trip id nothing is built: dataSourceFactory stays null, so both status getters
        // return null, and spotPagedList is left unassigned.
        val accountId = accountRepository.getTripId() ?: return
        dataSourceFactory = SavedSpotListDataSourceFactory(disposables, spotRepository, accountId)
        spotPagedList = m_2(
            dataSourceFactory ?: return,
            u_2.d_2.a_2()
                .b(false)
                .c(30)
                .d(30)
                .a()
        ).a()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    override fun onSpotClick(savedSpot: SavedSpot) {
        // An id already picked is removed, along with every entry sharing it; otherwise the spot
        // is added if room remains.
        if (!selectedSpots.map { it.id }.contains(savedSpot.id)) {
            if (selectedSpots.size < 50) {
                selectedSpots.add(savedSpot)
            } else {
                // With 50 picked, a new spot is refused and deleteResult is not published, so the
                // picks stay at 50.
                _limitExceeded.value = Event2(Unit)
                return
            }
        } else {
            selectedSpots.removeAll { it.id == savedSpot.id }
        }
        _deleteResult.value = Event2(Unit)
    }

    fun getInitialLoadProgress() = dataSourceFactory?.savedSpotListDataSourceLiveData
        ?.switchMap {
            it.initialLoadStatus
        }

    fun getFetchStatus() = dataSourceFactory?.savedSpotListDataSourceLiveData
        ?.switchMap {
            it.fetchSavedSpotListStatus
        }
}
