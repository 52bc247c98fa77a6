/*
 * Builds a new AddressListDataSource on each create() call, all sharing the same disposable,
 * repository and search word. Each new instance is published through LiveData so observers can
 * reach the status streams of the current one.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.AddressApi
import disposables.b_2
import com.sysazo.travel.data.server.mocha.SpotData
import f1.c_2

class AddressListDataSourceFactory(
        private val disposable: b_2,
        private val addressRepository: AddressApi,
        private val word: String,
) : c_2.c_3<Int, SpotData>() {

    private val _addressListDataSourceLiveData: MutableLiveData<AddressListDataSource> =
            MutableLiveData()
    val addressListDataSourceLiveData: LiveData<AddressListDataSource> =
            _addressListDataSourceLiveData

    override fun create(): c_2<Int, SpotData> =
            AddressListDataSource(disposable, addressRepository, word).also {
                // postValue works from any thread, and if several instances are posted before
                // dispatch, observers see only the last.
                _addressListDataSourceLiveData.postValue(it)
            }
}
