/*
 * Gives Paging a new TransportLinkListDataSource each time it calls create, built from the same
 * disposable, repository, keyword and typeCode. Paging calls create again after the current source
 * is invalidated. Each new source is published through a LiveData, so a consumer can switch to
 * that source's fetch and initial-load status LiveData.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import disposables.b_2
import com.sysazo.travel.data.server.mocha.TransportLinkItem
import app.repository.TransportApi

/**
 * 交通情報 リンクリスト用 DataSource Factory
 *
 * @param transportRepository リポジトリ
 * @param keyword             キーワード
 * @param typeCode            種別コード
 */
class TransportLinkListDataSourceFactory(
        private val disposable: b_2,
        private val transportRepository: TransportApi,
        private val keyword: String,
        private val typeCode: String)
    : DataSource.Factory<Int, TransportLinkItem>() {
    /**
     * Holds the most recently created source, whose status LiveData reflect the current list.
     */
    private val _transportLinkListDataSourceLiveData = MutableLiveData<TransportLinkListDataSource>()
    val transportLinkListDataSourceLiveData: LiveData<TransportLinkListDataSource>
        get() = _transportLinkListDataSourceLiveData

    override fun create(): DataSource<Int, TransportLinkItem> {
        val dataSource = TransportLinkListDataSource(disposable, transportRepository, keyword, typeCode)
        // postValue lets create run on any thread. Observers get the value later, after the source
        // has already been returned to Paging.
        _transportLinkListDataSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
