/*
 * Pages spot search results into the paging library from a shared SpotSearchQuery whose limit and
 * offset are rewritten before each request. loadInitial and loadRange both call searchSpots,
 * switch to the main thread and pass the results to the paging callback. They also keep a running
 * copy of every loaded spot in spotList. fetchSpotListStatus tracks each request and
 * initialLoadStatus only the first, with a Boolean that tells whether any spot came back. A
 * non-empty first page also sets shouldSendSelectedSpotLog and emits that page through
 * sendInitialLoadSpotListLogAction.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.Event2
import app.common.UiResult
import app.repository.SpotRepository
import app.util.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import com.sysazo.travel.data.query.spot.SpotSearchQuery
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.mocha.SpotData
import disposables.b_2 as CompositeDisposable
import androidx.paging.PositionalDataSource

class SpotListDataSource(
    private val disposable: CompositeDisposable,
    private val spotRepository: SpotRepository,
    private val query: SpotSearchQuery
) : PositionalDataSource<SpotData>() {

    private val _fetchSpotListStatus = MutableLiveData<UiResult<Unit>>()
    val fetchSpotListStatus: LiveData<UiResult<Unit>>
        get() = _fetchSpotListStatus

    private val _initialLoadStatus = MutableLiveData<UiResult<Boolean>>()
    val initialLoadStatus: LiveData<UiResult<Boolean>>
        get() = _initialLoadStatus

    /**
     * Cleared and refilled by a non-empty loadInitial, then appended to by each loadRange, so it
     * holds the pages in the order their results arrived.
     */
    private val _spotList = mutableListOf<SpotData>()
    val spotList: List<SpotData>
        get() = _spotList

    /**
     * Receives the first page wrapped in Event2 each time a non-empty initial load succeeds.
     */
    private val _sendInitialLoadSpotListLogAction = MutableLiveData<Event2<List<SpotData>>>()
    val sendInitialLoadSpotListLogAction: LiveData<Event2<List<SpotData>>>
        get() = _sendInitialLoadSpotListLogAction

    /**
     * Set to true on a non-empty initial load; nothing in this class sets it back to false.
     */
    var shouldSendSelectedSpotLog: Boolean = false

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<SpotData>
    ) {
        // The query object is shared with the factory and every data source it creates, so these
        // fields are overwritten for each request. For example, a first load of 30 from position 0
        // sets limit "30" and offset "0".
        query.limit = params.requestedLoadSize.toString()
        query.offset = params.requestedStartPosition.toString()
        disposable.add(
            spotRepository.searchSpots(query)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _fetchSpotListStatus.postValue(UiResult.Idle)
                    // postValue is used because the subscription happens on the thread that called
                    // loadInitial.
                    _initialLoadStatus.postValue(UiResult.Idle)
                }
                .subscribe(
                    { spotList ->
                        if (!spotList.isNullOrEmpty()) {
                            _initialLoadStatus.value = UiResult.Success(true)
                            _spotList.clear()
                            _spotList.addAll(spotList)
                            shouldSendSelectedSpotLog = true
                            _sendInitialLoadSpotListLogAction.value = Event2(spotList)
                            // Reached only after the copy, the flag and the log event are updated,
                            // so observers of those see the page no later than the list does.
                            callback.onResult(spotList, params.requestedStartPosition)
                        } else {
                            _initialLoadStatus.value = UiResult.Success(false)
                            callback.onResult(emptyList(), 0, 0)
                        }
                        _fetchSpotListStatus.value = UiResult.Success(Unit)
                    },
                    {
                        _fetchSpotListStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                        _initialLoadStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                        Logger.error(Logger.tag(SpotListDataSource::class.java), it.message)
                    }
                )
        )
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<SpotData>
    ) {
        query.limit = params.loadSize.toString()
        // For example, startPosition 30 with loadSize 30 gives offset "30" and limit "30".
        query.offset = params.startPosition.toString()
        disposable.add(
            spotRepository.searchSpots(query)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _fetchSpotListStatus.postValue(UiResult.Idle)
                }
                .subscribe(
                    {
                        _fetchSpotListStatus.value = UiResult.Success(Unit)
                        // Each page is appended as received, so spotList keeps growing with the
                        // pages the callback gets.
                        _spotList.addAll(it)
                        callback.onResult(it)
                    },
                    {
                        _fetchSpotListStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                        Logger.error(Logger.tag(SpotListDataSource::class.java), it.message)
                    }
                )
        )
    }
}
