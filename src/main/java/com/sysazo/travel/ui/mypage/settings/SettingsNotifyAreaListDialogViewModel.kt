/*
 * Holds the loaded area list and the area chosen in the dialog, starting from values read from the
 * account repository. Loading starts once, at construction. A selection updates areaCode and
 * areaName and then emits doneEvent so the dialog can redraw.
 */
package com.sysazo.travel.ui.mypage.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Address
import app.common.Event2
import app.common.UiResult
import app.repository.AddressApi
import app.repository.UserSessionApi

class SettingsNotifyAreaListDialogViewModel constructor(
    private val addressRepository: AddressApi,
    accountRepository: UserSessionApi,
) : ViewModel(), AreaListAdapter.AreaSelectionListener {

    private val disposables = cm.b_2()

    private val mutableAddressList = MutableLiveData<UiResult<List<Address>>>()
    val addressList: LiveData<UiResult<List<Address>>> = mutableAddressList

    private val mutableDoneEvent = MutableLiveData<Event2<Unit>>()
    val doneEvent: LiveData<Event2<Unit>> = mutableDoneEvent

    var areaCode = accountRepository.userId
        private set
    var areaName = accountRepository.refreshToken
        private set

    init {
        loadAddresses()
    }

    private fun loadAddresses() {
        disposables.b(addressRepository.fetchAddressList(null)
            .m(bm.a_2.a())
            .r(
                { addressList ->
                    val items = addressList.items ?: return@r
                    mutableAddressList.value = UiResult.Success(items)
                },
                { e ->
                    val errorType = ApiError(e).errorType
                    // Only the message id from ApiError's classification reaches the UI.
                    mutableAddressList.value = UiResult.Error(messageId = errorType.messageId)
                }
            ))
    }

    override fun onAreaSelected(address: Address) {
        // The code comes from the first entry of the address's own list, so an empty or missing
        // list gives a null code.
        areaCode = address.address?.firstOrNull()?.code
        areaName = address.name?.get()
        mutableDoneEvent.value = Event2(Unit)
    }

    override fun onClearSelection() {
        // Both are cleared to null, which the adapter shows as the recommend row being checked.
        areaCode = null
        areaName = null
        mutableDoneEvent.value = Event2(Unit)
    }

}
