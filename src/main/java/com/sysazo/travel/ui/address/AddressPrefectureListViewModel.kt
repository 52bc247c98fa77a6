/*
 * Loads the prefecture list once, when the ViewModel is created, and publishes it as a UiResult:
 * Idle on subscribe, then either Success with region-grouped rows or Error with a string resource
 * id. The repository call runs on the io scheduler, and because there is no observeOn its
 * callbacks post their results from that thread. buildPrefectureListItems turns the flat address
 * list into region header and prefecture rows. onAddressSelected reports a tapped prefecture
 * through selectedAddressLiveData, and the request is held in disposableContainer, which onCleared
 * clears.
 */
package com.sysazo.travel.ui.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import app.common.UiResult
import app.repository.AddressApi
import app.util.Logger
import io.reactivex.schedulers.Schedulers
import com.sysazo.travel.R
import com.sysazo.travel.constants.SearchType as StartupScreenType
import com.sysazo.travel.data.local.AddressPrefectureListItem
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.ui.address.PrefectureListAdapter.AddressPrefectureViewModel
import disposables.b_2 as CompositeDisposable
import java.time.LocalDate

class AddressPrefectureListViewModel(
    private val addressRepository: AddressApi
) : ViewModel(), AddressPrefectureViewModel {

    var searchKeyword: String? = null
    var date: LocalDate? = null
    var searchType: StartupScreenType? = null

    private val _prefectureList: MutableLiveData<UiResult<List<AddressPrefectureListItem>>> = MutableLiveData()
    val prefectureListLiveData: LiveData<UiResult<List<AddressPrefectureListItem>>> = _prefectureList

    private val _selectedAddress: MutableLiveData<Event2<Address>> = MutableLiveData()
    val selectedAddressLiveData: LiveData<Event2<Address>> = _selectedAddress

    private val disposableContainer = CompositeDisposable()

    /**
     * Loading starts in init and loadPrefectures is private, so each ViewModel instance fetches
     * the list exactly once and no caller has to trigger it.
     */
    init {
        loadPrefectures()
    }

    private fun loadPrefectures() {
        val disposable = addressRepository.fetchAddressList(null)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { _prefectureList.setValue(UiResult.Idle) }
            .subscribe(
                { response ->
                    val items = response.items
                    // A null or empty item list is reported as a server error rather than as an
                    // empty Success, and the lambda returns before Success is posted.
                    val prefectureListItems = if (items.isNullOrEmpty()) {
                        _prefectureList.postValue(UiResult.Error(R.string.cmn_server_error_message))
                        return@subscribe
                    } else {
                        buildPrefectureListItems(response.items ?: return@subscribe)
                    }
                    _prefectureList.postValue(UiResult.Success(prefectureListItems))
                },
                { throwable ->
                    val errorType = ApiError(throwable).errorType
                    // postValue is needed because this callback runs on an io thread; ApiError
                    // maps the throwable to an error type whose messageId becomes the shown
                    // message.
                    _prefectureList.postValue(UiResult.Error(errorType.messageId))
                    Logger.error(Logger.getTag(AddressPrefectureListViewModel::class.java), throwable.message)
                }
            )
        disposableContainer.add(disposable)
    }

    // Adds a region header before each run of prefectures that share the same region.
    private fun buildPrefectureListItems(addressList: List<Address>): List<AddressPrefectureListItem> {
        val result = ArrayList<AddressPrefectureListItem>()
        // The first header takes the first address's first area name, and it is added even when
        // that name is null.
        result.add(
            AddressPrefectureListItem(
                AddressPrefectureListItem.Type.REGION,
                addressList.firstOrNull()?.area?.firstOrNull()?.name
            )
        )
        for ((index, addressPrefecture) in addressList.withIndex()) {
            val currentRegionName = addressPrefecture.area?.firstOrNull()?.name
            // Each item is compared with the one after it, so a header is emitted after the last
            // prefecture of each run: for areas A, A, B the rows are REGION A, P1, P2, REGION B,
            // P3.
            val nextRegionName = addressList.getOrNull(index + 1)?.area?.firstOrNull()?.name
            if (currentRegionName == nextRegionName) {
                result.add(
                    AddressPrefectureListItem(
                        AddressPrefectureListItem.Type.PREFECTURE,
                        addressPrefecture.name?.get(),
                        addressPrefecture
                    )
                )
            } else {
                result.add(
                    AddressPrefectureListItem(
                        AddressPrefectureListItem.Type.PREFECTURE,
                        addressPrefecture.name?.get(),
                        addressPrefecture
                    )
                )
                // A null next name means either the last item or a next item with no area; no
                // header is added then, so such items sit under the previous header.
                if (nextRegionName != null) {
                    result.add(
                        AddressPrefectureListItem(
                            AddressPrefectureListItem.Type.REGION,
                            nextRegionName
                        )
                    )
                }
            }
        }
        return result
    }

    override fun onCleared() {
        super.onCleared()
        disposableContainer.clear()
    }

    override fun onAddressSelected(address: Address) {
        // Uses setValue, so callers must be on the main thread; each selection is wrapped in a new
        // Event2.
        _selectedAddress.value = Event2(address)
    }
}
