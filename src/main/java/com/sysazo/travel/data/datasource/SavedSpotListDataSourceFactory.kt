/*
 * Builds a new SavedSpotListDataSource each time the paging library asks, passing the same
 * disposable, repository, trip id and collection id to every instance. It publishes each new
 * instance through savedSpotListDataSourceLiveData so observers can switch to that instance's
 * status LiveData.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.SpotApi as SpotRepository
import com.sysazo.travel.data.entity.saved.SavedSpot
import disposables.b_2 as CompositeDisposable
import androidx.paging.DataSource

class SavedSpotListDataSourceFactory(
    private val disposable: CompositeDisposable,
    private val spotRepository: SpotRepository,
    private val tripId: String,
    private val collectionId: String? = null
) : DataSource.Factory<Int, SavedSpot>() {

    private val _savedSpotListDataSourceLiveData = MutableLiveData<SavedSpotListDataSource>()
    val savedSpotListDataSourceLiveData: LiveData<SavedSpotListDataSource>
        get() = _savedSpotListDataSourceLiveData

    override fun create(): DataSource<Int, SavedSpot> {
        val dataSource = SavedSpotListDataSource(disposable, spotRepository, tripId, collectionId)
        // postValue is used because create may be called off the main thread.
        _savedSpotListDataSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
