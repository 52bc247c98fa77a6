/*
 * Loads the saved spots of one trip, optionally narrowed to one collection, page by page for the
 * paging library, and reports progress through two LiveData streams. Both loadInitial and
 * loadRange ask the repository for a slice by limit and offset and move the result onto the main
 * thread. They then hand it to the paging callback. fetchSavedSpotListStatus follows every
 * request, while initialLoadStatus follows only the first load and tells whether anything was
 * found. Every subscription is added to the disposable passed in by the caller.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.UiResult
import app.repository.SpotApi as SpotRepository
import app.util.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import com.sysazo.travel.data.entity.saved.SavedSpot
import com.sysazo.travel.data.server.ApiError
import disposables.b_2 as CompositeDisposable
import androidx.paging.PositionalDataSource

class SavedSpotListDataSource(
    private val disposable: CompositeDisposable,
    private val spotRepository: SpotRepository,
    private val tripId: String,
    private val collectionId: String? = null
) : PositionalDataSource<SavedSpot>() {

    /**
     * Status of the latest request from either load method: Idle when it starts, then Success, or
     * Error carrying the message id taken from ApiError.
     */
    private val _fetchSavedSpotListStatus = MutableLiveData<UiResult<Unit>>()
    val fetchSavedSpotListStatus: LiveData<UiResult<Unit>>
        get() = _fetchSavedSpotListStatus

    /**
     * Set only by loadInitial: Success(true) means the first page had items, and Success(false)
     * means nothing came back.
     */
    private val _initialLoadStatus = MutableLiveData<UiResult<Boolean>>()
    val initialLoadStatus: LiveData<UiResult<Boolean>>
        get() = _initialLoadStatus

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<SavedSpot>
    ) {
        disposable.add(
            spotRepository.fetchSavedSpotList(
                tripId,
                params.requestedLoadSize.toString(),
                params.requestedStartPosition.toString(),
                collectionId
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The subscribe call runs on whatever thread the paging library used to call
                    // loadInitial, which need not be the main thread, so postValue is used here
                    // instead of setting value directly.
                    _fetchSavedSpotListStatus.postValue(UiResult.Idle)
                    _initialLoadStatus.postValue(UiResult.Idle)
                }
                .subscribe(
                    { spotList ->
                        if (!spotList.isNullOrEmpty()) {
                            _initialLoadStatus.value = UiResult.Success(true)
                            // The position is the requested start, for example 0 for a fresh list;
                            // no total count is passed, so the list size is not declared up front.
                            callback.onResult(spotList, params.requestedStartPosition)
                        } else {
                            _initialLoadStatus.value = UiResult.Success(false)
                            // A total count of 0 declares the whole list empty to the paging
                            // library.
                            callback.onResult(emptyList(), 0, 0)
                        }
                        _fetchSavedSpotListStatus.value = UiResult.Success(Unit)
                    },
                    {
                        // These handlers run on the main thread because of observeOn, so value can
                        // be set directly; the failure goes to both statuses and the log.
                        _fetchSavedSpotListStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                        _initialLoadStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                        Logger.error(Logger.tag(SavedSpotListDataSource::class.java), it.message)
                    }
                )
        )
    }

    /**
     * Fetches later pages: for example, startPosition 20 with loadSize 20 requests limit "20" and
     * offset "20". This method leaves initialLoadStatus untouched.
     */
    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<SavedSpot>
    ) {
        disposable.add(
            spotRepository.fetchSavedSpotList(
                tripId,
                params.loadSize.toString(),
                params.startPosition.toString(),
                collectionId
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _fetchSavedSpotListStatus.postValue(UiResult.Idle)
                }
                .subscribe(
                    {
                        _fetchSavedSpotListStatus.value = UiResult.Success(Unit)
                        callback.onResult(it)
                    },
                    {
                        _fetchSavedSpotListStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                        Logger.error(Logger.tag(SavedSpotListDataSource::class.java), it.message)
                    }
                )
        )
    }
}
