/*
 * Creates a new SpotListDataSource each time the paging library asks, and hands every instance the
 * same SpotSearchQuery object, so all of them edit its limit and offset. It publishes each
 * instance through spotListDataSourceLiveData so that its statuses, spotList and log action can be
 * observed.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.SpotRepository
import com.sysazo.travel.data.query.spot.SpotSearchQuery
import com.sysazo.travel.data.server.mocha.SpotData
import disposables.b_2 as CompositeDisposable
import androidx.paging.DataSource

class SpotListDataSourceFactory(
    private val disposable: CompositeDisposable,
    private val spotRepository: SpotRepository,
    private val query: SpotSearchQuery
) : DataSource.Factory<Int, SpotData>() {

    private val _spotListDataSourceLiveData = MutableLiveData<SpotListDataSource>()
    val spotListDataSourceLiveData: LiveData<SpotListDataSource>
        get() = _spotListDataSourceLiveData

    override fun create(): DataSource<Int, SpotData> {
        val dataSource = SpotListDataSource(disposable, spotRepository, query)
        _spotListDataSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
