/*
 * Pages ValroZo search results for the Paging library using one ValroZoSearchQuery whose limit and
 * offset are overwritten before every request. loadInitial sets the first window and reports both
 * a fetch status and whether any items came back. loadRange fetches later windows and reports only
 * the fetch status. Because the query is changed in place, any holder of that object sees the last
 * window that was requested.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import bm.a_2
import disposables.b_2
import com.sysazo.travel.data.query.valrozo.ValroZoSearchQuery
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import app.common.UiResult
import app.repository.ValroZoApi
import app.util.Logger

class ValroZoListDataSource(
    private val disposable: b_2,
    private val valroZoRepository: ValroZoApi,
    private val query: ValroZoSearchQuery
) : PositionalDataSource<ValroZo>() {

    private val _fetchValroZoListStatus: MutableLiveData<UiResult<Unit>> = MutableLiveData()
    val fetchValroZoListStatus: LiveData<UiResult<Unit>> = _fetchValroZoListStatus

    /**
     * Success(true) for a non-empty first page, Success(false) for a null or empty one, and Error
     * with the ApiError message id on failure.
     */
    private val _initialLoadStatus: MutableLiveData<UiResult<Boolean>> = MutableLiveData()
    val initialLoadStatus: LiveData<UiResult<Boolean>> = _initialLoadStatus

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ValroZo>) {
        // Example: requestedLoadSize 20 and requestedStartPosition 0 set limit "20" and offset "0"
        // on the query before the call.
        query.limit = params.requestedLoadSize.toString()
        query.offset = params.requestedStartPosition.toString()
        disposable.b(
            valroZoRepository.searchModelPlans(query)
                .m(a_2.a())
                .f {
                    _fetchValroZoListStatus.postValue(UiResult.Idle)
                    _initialLoadStatus.postValue(UiResult.Idle)
                }
                .r(
                    {
                        when {
                            !it.isNullOrEmpty() -> {
                                _initialLoadStatus.value = UiResult.Success(true)

                                // No total count is given, so the Paging library keeps requesting
                                // ranges after this page until one comes back empty.
                                callback.onResult(it, params.requestedStartPosition)
                            }
                            else -> {
                                _initialLoadStatus.value = UiResult.Success(false)

                                // Position 0 with total count 0 marks the result as empty, so no
                                // loadRange follows for this source.
                                callback.onResult(emptyList(), 0, 0)
                            }
                        }

                        _fetchValroZoListStatus.value = UiResult.Success(Unit)
                    },
                    {
                        _fetchValroZoListStatus.value =
                            UiResult.Error(ApiError(it).errorType.messageId)

                        // On failure the callback is not called, and both status streams carry the
                        // same message id.
                        _initialLoadStatus.value = UiResult.Error(ApiError(it).errorType.messageId)

                        Logger.error(
                            Logger.getTag(ValroZoListDataSource::class.java),
                            it.message
                        )
                    }
                )
        )
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ValroZo>) {
        // A range starting at position 0 returns here with no request and no callback, so the
        // query keeps its previous limit and offset.
        if (params.startPosition == 0) return

        // Example: startPosition 20 and loadSize 20 set limit "20" and offset "20".
        query.limit = params.loadSize.toString()
        query.offset = params.startPosition.toString()
        disposable.b(
            valroZoRepository.searchModelPlans(query)
                .m(a_2.a())
                .f { _fetchValroZoListStatus.postValue(UiResult.Idle) }
                .r(
                    { modelPlans ->
                        _fetchValroZoListStatus.value = UiResult.Success(Unit)

                        // A null result leaves the callback uncalled; an empty list is passed on
                        // and ends paging.
                        modelPlans?.let { callback.onResult(it) }
                    },
                    {
                        _fetchValroZoListStatus.value = UiResult.Error(ApiError(it).errorType.messageId)

                        Logger.error(Logger.getTag(ValroZoListDataSource::class.java), it.message)
                    }
                )
        )
    }
}
