/*
 * Loads transport node items page by page for Paging's PositionalDataSource by calling
 * TransportApi.fetchTransportNodes. Every request carries the fixed keyword and type, plus a start
 * position and a size sent as strings. loadInitial handles the first page and reports two things:
 * the request status and whether the result had items. loadRange appends further pages and reports
 * only the request status. Both statuses are LiveData that observers reach through the instance
 * the factory publishes.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.response.TransportNodeResponse
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import com.sysazo.travel.ui.transport.TransportLinkListViewModel
import app.common.UiResult
import app.repository.TransportApi
import app.util.Logger

/**
 * 交通情報 ノードリスト用 DataSource
 *
 * @param transportRepository リポジトリ
 * @param keyword             キーワード
 * @param type                取得種別
 */
class TransportNodeListDataSource(
        private val disposable: b_2,
        private val transportRepository: TransportApi,
        private val keyword: String,
        private val type: String)
    : PositionalDataSource<TransportNodeItem>() {

    /**
     * Status of every load: Idle from the block given to f, Success(Unit) after a handled
     * response, and Error carrying a message id when the list is absent or the call fails.
     */
    private val _fetchTransportNodeListStatus = MutableLiveData<UiResult<Unit>>()
    val fetchTransportNodeListStatus: LiveData<UiResult<Unit>>
        get() = _fetchTransportNodeListStatus

    /**
     * Set only by the first page. Success(true) means items were found and Success(false) means
     * none were, kept apart from Error so an empty search differs from a failure.
     */
    private val _initialLoadStatus = MutableLiveData<UiResult<Boolean>>()
    val initialLoadStatus: LiveData<UiResult<Boolean>>
        get() = _initialLoadStatus

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<TransportNodeItem>) {
        // Numbers become strings for the API: requestedStartPosition 0 and requestedLoadSize 20
        // are sent as "0" and "20".
        disposable.b(transportRepository.fetchTransportNodes(keyword, type, params.requestedStartPosition.toString(), params.requestedLoadSize.toString())
                .m(a_2.a())
                .f {
                    // Uses postValue, unlike the handlers, so this block works on whichever thread
                    // runs it.
                    _fetchTransportNodeListStatus.postValue(UiResult.Idle)
                    _initialLoadStatus.postValue(UiResult.Idle)
                }
                .r({ response: TransportNodeResponse ->
                    response.items.let {
                        if (!it.isNullOrEmpty()) {
                            // Setting value directly is synchronous and allowed by LiveData only
                            // on the main thread.
                            _initialLoadStatus.value = UiResult.Success(true)
                            // With no total count given, Paging keeps the list open-ended and
                            // requests more through loadRange.
                            callback.onResult(it, params.requestedStartPosition)
                        } else {
                            _initialLoadStatus.value = UiResult.Success(false)
                            // Position 0 with total 0 tells Paging the list is empty when the
                            // first page is null or has no items.
                            callback.onResult(emptyList(), 0, 0)
                        }
                        _fetchTransportNodeListStatus.value = UiResult.Success(Unit)
                    }
                }, { throwable: Throwable ->
                    _fetchTransportNodeListStatus.value = UiResult.Error(ApiError(throwable).errorType.messageId)
                    // The same message id goes to both statuses, so the initial-load observer sees
                    // an error rather than an empty result.
                    _initialLoadStatus.value = UiResult.Error(ApiError(throwable).errorType.messageId)
                    Logger.error(Logger.getTag(TransportLinkListViewModel::class.java), throwable.message)
                })
        )
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<TransportNodeItem>) {
        // Zero requested items ends the call before any request, with no status change.
        if (params.loadSize == 0) return
        disposable.b(transportRepository.fetchTransportNodes(keyword, type, params.startPosition.toString(), params.loadSize.toString())
                .m(a_2.a())
                .f { _fetchTransportNodeListStatus.postValue(UiResult.Idle) }
                .r({ response: TransportNodeResponse ->
                    response.items?.let {
                        // An empty but non-null list is still success. A null list is reported
                        // with the common server error message instead.
                        _fetchTransportNodeListStatus.value = UiResult.Success(Unit)
                        callback.onResult(it)
                    } ?: run { _fetchTransportNodeListStatus.value = UiResult.Error(R.string.cmn_server_error_message) }
                }, { throwable: Throwable ->
                    _fetchTransportNodeListStatus.value = UiResult.Error(ApiError(throwable).errorType.messageId)
                    Logger.error(Logger.getTag(TransportLinkListViewModel::class.java), throwable.message)
                })
        )
    }
}
