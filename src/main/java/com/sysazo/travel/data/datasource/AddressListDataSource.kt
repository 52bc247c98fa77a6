/*
 * Pages SpotData for the search text in word, fetching each batch through
 * AddressApi.fetchSpotsInArea and reporting progress on two LiveData streams. loadInitial makes
 * the first request and also fills initialLoadStatus, while loadRange updates only
 * fetchAddressSpotListStatus. Each request chain is handed to disposable.b. Results reach the
 * paging callback only from the lambda that receives the list.
 */
package com.sysazo.travel.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.UiResult
import app.repository.AddressApi
import app.util.Logger
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.mocha.SpotData
import f1.b0_2

class AddressListDataSource(
        private val disposable: disposables.b_2,
        private val addressRepository: AddressApi,
        private val word: String
) : b0_2<SpotData>() {

    /**
     * Both loads write this: set to Idle in the f block, then to Success or Error.
     */
    private val _fetchAddressSpotListStatus: MutableLiveData<UiResult<Unit>> = MutableLiveData()
    val fetchAddressSpotListStatus: LiveData<UiResult<Unit>> = _fetchAddressSpotListStatus

    /**
     * True when the first page had items and false when it was null or empty; only loadInitial
     * writes it.
     */
    private val _initialLoadStatus: MutableLiveData<UiResult<Boolean>> = MutableLiveData()
    val initialLoadStatus: LiveData<UiResult<Boolean>> = _initialLoadStatus

    override fun loadInitial(params: b0_2.c_2, callback: b0_2.b_2<SpotData>) {
        disposable.b(addressRepository.fetchSpotsInArea(word, params.b.toString(), params.a.toString())
            .m(bm.a_2.a())
            .f {
                // postValue is used here, while the result lambdas assign value directly, which
                // LiveData allows only on the main thread.
                _fetchAddressSpotListStatus.postValue(UiResult.Idle)
                _initialLoadStatus.postValue(UiResult.Idle)
            }
            .r({
                // A null or empty result still counts as Success(false), not as an error, and is
                // reported to callback.b as an empty list with two zeros.
                if (!it.isNullOrEmpty()) {
                    _initialLoadStatus.value = UiResult.Success(true)
                    callback.a(it, params.a)
                } else {
                    _initialLoadStatus.value = UiResult.Success(false)
                    callback.b(emptyList(), 0, 0)
                }
                _fetchAddressSpotListStatus.value = UiResult.Success(Unit)
            }, {
                // Both streams get the same messageId, and callback is not called on failure.
                _fetchAddressSpotListStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                _initialLoadStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                Logger.error(Logger.tagOf(AddressListDataSource::class.java), it.message)
            }))
    }

    override fun loadRange(params: b0_2.e_2, callback: b0_2.d_2<SpotData>) {
        // When params.a is 0, nothing is fetched and callback is never called for this range.
        if (params.a == 0) return
        disposable.b(addressRepository.fetchSpotsInArea(word, params.b.toString(), params.a.toString())
            .m(bm.a_2.a())
            .f {
                _fetchAddressSpotListStatus.postValue(UiResult.Idle)
            }
            .r({
                _fetchAddressSpotListStatus.value = UiResult.Success(Unit)
                callback.a(it)
            }, {
                _fetchAddressSpotListStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                Logger.error(Logger.tagOf(AddressListDataSource::class.java), it.message)
            }))
    }

}
