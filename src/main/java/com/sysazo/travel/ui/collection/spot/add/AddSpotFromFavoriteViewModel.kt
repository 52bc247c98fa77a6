/*
 * Backs a screen that lists the user's saved spots in pages and lets each one be added to a given
 * collection. initialize must run before initSpotList, which needs the collection id and a trip id
 * to build the paged list; the two status getters return null until the factory exists. Tapping
 * add first asks whether the collection is full, then either posts a limit message or sends the
 * add request, which updates the spot's own flags and addStatusLiveData. Every request is held in
 * disposables, which onCleared releases.
 */
package com.sysazo.travel.ui.collection.spot.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.common.Event2
import app.common.UiResult
import app.repository.CollectionApi
import app.repository.EventSender
import app.repository.SpotApi
import app.repository.UserSessionApi
import app.util.Logger
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.data.datasource.SavedSpotListDataSourceFactory
import com.sysazo.travel.data.entity.saved.SavedSpot
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.collection.GallaNo

class AddSpotFromFavoriteViewModel(
        private val spotRepository: SpotApi,
        private val collectionRepository: CollectionApi,
        private val accountRepository: UserSessionApi,
        private val eventLogRepository: EventSender
) : ViewModel(), FavoriteSpotAdapter.SpotListener {

    private val disposables = b_2()

    private val addStatus = MutableLiveData<UiResult<Unit>>()
    val addStatusLiveData: LiveData<UiResult<Unit>> = addStatus

    private val openSpotEvent = MutableLiveData<Event2<SavedSpot>>()
    val openSpotEventLiveData: LiveData<Event2<SavedSpot>> = openSpotEvent

    private val limitMessage = MutableLiveData<Event2<Int>>()
    val limitMessageLiveData: LiveData<Event2<Int>> = limitMessage

    lateinit var spotPagedList: LiveData<PagedList<SavedSpot>>

    lateinit var collectionId: String

    /**
     * Index of the spot whose add request is running, or null when none is; it is -1 if the spot
     * is not in the current paged list.
     */
    var selectedPosition: Int? = null
        private set

    private var dataSourceFactory: SavedSpotListDataSourceFactory? = null

    private fun addSpot(spot: SavedSpot) {
        // indexOf relies on SavedSpot equality and yields null if the paged list has not emitted a
        // value yet.
        selectedPosition = spotPagedList.value?.indexOf(spot)
        val call = collectionRepository.addSpotToCollection(collectionId, GallaNo(spot.spotData))
        // Results are delivered on the main thread; the selected position is cleared once the call ends.
        disposables.b(call.m(a_2.a())
                .f {
                    // The flags are written on the passed spot instance itself, and Idle on
                    // addStatus marks the request as in flight until success or error replaces it.
                    spot.isLoading = true
                    addStatus.value = UiResult.Idle
                }
                .d { selectedPosition = null }
                .r(
                        {
                            spot.isAdded = true
                            spot.isLoading = false
                            addStatus.value = UiResult.Success(Unit)
                        },
                        {
                            spot.isLoading = false
                            // The error becomes a string resource id taken from ApiError's
                            // errorType, then the raw message is logged under this class's tag.
                            addStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                            Logger.error(Logger.tagOf(AddSpotFromFavoriteViewModel::class.java), it.message)
                        })
        )
    }

    override fun onAddClicked(savedSpot: SavedSpot) {
        // Checking the collection comes first, so a full collection never reaches addSpot.
        val addStatus = collectionRepository.checkCollectionSaved(collectionId).m(a_2.a())
        // The result tells whether the collection is already full.
        disposables.b(addStatus.q {
            // True means the collection is full: only the limit message is posted, with no add
            // request and no analytics event.
            if (it) {
                limitMessage.value = Event2(R.string.collection_spot_limit_over)
            } else {
                addSpot(savedSpot)
                // The analytics event is sent as soon as the add is started, whether or not the
                // request later succeeds.
                eventLogRepository.sendEvent(R.string.td_category_collection_add_spot_from_favorite, R.string.td_action_add_spot_from_favorite_tap_add, savedSpot.nameAnalytics)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // The same container is handed to SavedSpotListDataSourceFactory in initSpotList, so it is
        // released here as well.
        disposables.f()
    }

    /**
     * switchMap follows whichever data source the factory currently exposes, so after invalidation
     * the status comes from the new source.
     */
    fun getInitialLoadStatus(): LiveData<UiResult<Boolean>>? {
        return dataSourceFactory?.let {
            it.savedSpotListDataSourceLiveData?.let {
                it.switchMap { it.initialLoadStatus }
            }
        }
    }

    /**
     * Same chaining as getInitialLoadStatus, but for the fetch status of the current data source.
     */
    fun getFetchSavedSpotListStatus(): LiveData<UiResult<Unit>>? {
        return dataSourceFactory?.let {
            it.savedSpotListDataSourceLiveData?.let {
                it.switchMap { it.fetchSavedSpotListStatus }
            }
        }
    }

    override fun onSpotClicked(savedSpot: SavedSpot) {
        openSpotEvent.value = Event2(savedSpot)
    }

    fun initialize(collectionId: String) {
        this.collectionId = collectionId
    }

    fun initSpotList() {
        // Without a trip id the list is never built, and spotPagedList stays uninitialized.
        // invalidateSpotList or a tap would then throw.
        val tripId = accountRepository.getTripId() ?: return
        dataSourceFactory = SavedSpotListDataSourceFactory(disposables, spotRepository, tripId, collectionId)
        // Pages of 30 with a first load of 30; without placeholders the list counts only spots
        // already loaded.
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(30)
                .setInitialLoadSizeHint(30)
                .build()

        // Never null here, having just been assigned; the check only narrows the mutable
        // property's type.
        val factory = dataSourceFactory ?: return
        spotPagedList = LivePagedListBuilder(factory, config).build()
    }

    fun invalidateSpotList() {
        // Invalidating the current source makes the LivePagedListBuilder create a new one from the
        // factory and emit a fresh list loaded from the start; nothing happens before a list has
        // been emitted.
        spotPagedList.value?.dataSource?.invalidate()
    }

    fun logSpotEvent(id: String) {
        eventLogRepository.sendErrorEvent(id)
    }
}
