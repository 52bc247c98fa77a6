/*
 * Builds a fresh ValroZoListDataSource each time the Paging library asks for one, and publishes
 * the newest instance through LiveData so observers can follow its status streams. Every source
 * gets this factory's single query object, so each source writes its limit and offset into that
 * same object.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import disposables.b_2
import com.sysazo.travel.data.query.valrozo.ValroZoSearchQuery
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import app.repository.ValroZoApi

class ValroZoListDataSourceFactory(
    private val disposable: b_2,
    private val valroZoRepository: ValroZoApi,
    private val query: ValroZoSearchQuery
) : DataSource.Factory<Int, ValroZo>() {

    private val _valroZoListDataSourceLiveData =
        MutableLiveData<ValroZoListDataSource>()

    val valroZoListDataSourceLiveData: LiveData<ValroZoListDataSource> = _valroZoListDataSourceLiveData

    override fun create(): DataSource<Int, ValroZo> {
        val valroZoListDataSource = ValroZoListDataSource(disposable, valroZoRepository, query)

        // postValue works from any thread; only the latest of several quick posts reaches
        // observers.
        _valroZoListDataSourceLiveData.postValue(valroZoListDataSource)

        return valroZoListDataSource
    }
}
