/*
 * Creates a fresh TransportNodeListDataSource from the same disposable, repository, keyword and
 * type each time Paging calls create, including after the current source is invalidated. It
 * publishes each new source through a LiveData, so a consumer can move its observation to that
 * source's fetch and initial-load status LiveData.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import disposables.b_2
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import app.repository.TransportApi

/**
 * 交通情報 ノードリスト用 DataSource Factory
 *
 * @param transportRepository リポジトリ
 * @param keyword             キーワード
 * @param type                取得種別
 */
class TransportNodeListDataSourceFactory(
        private val disposable: b_2,
        private val transportRepository: TransportApi,
        private val keyword: String,
        private val type: String)
    : DataSource.Factory<Int, TransportNodeItem>() {

    /**
     * The latest source handed to Paging; its status LiveData belong to the list currently shown.
     */
    private val _transportNodeListDataSourceLiveData = MutableLiveData<TransportNodeListDataSource>()
    val transportNodeListDataSourceLiveData: LiveData<TransportNodeListDataSource>
        get() = _transportNodeListDataSourceLiveData

    override fun create(): DataSource<Int, TransportNodeItem> {
        val dataSource = TransportNodeListDataSource(disposable, transportRepository, keyword, type)
        // postValue works from any thread. The value reaches observers asynchronously, after
        // create has returned the source to Paging.
        _transportNodeListDataSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
