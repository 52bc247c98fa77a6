/*
 * Backs an address list: init stores the keyword and screen type, then loads addresses into
 * addressList as a UiResult. Tapping an address re-queries with its code. A non-empty result
 * confirms the address through addressEventLive, and an empty one falls back according to
 * searchType. Results are sent as one-shot Event values on separate LiveData streams, and each
 * request is passed to disposables, which onCleared also uses. init must run before
 * emitKeywordEvent or onAddressSelected, because searchType is lateinit.
 */
package com.sysazo.travel.ui.address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2 as Event
import app.common.UiResult
import app.repository.AddressApi
import app.repository.EventSender
import app.util.Logger
import com.sysazo.travel.R
import com.sysazo.travel.constants.SearchType as StartupScreenType
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Address
import java.time.LocalDate

class AddressListViewModel(
    private val addressRepository: AddressApi,
    private val eventLogRepository: EventSender
) : ViewModel(), AddressAdapter.OnAddressClickListener {

    var keyword: String? = null
    /**
     * This is set only by init. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var searchType: StartupScreenType
    var queryCode: String? = null
    var queryName: String? = null
    var date: LocalDate? = null
    /**
     * No method in this class assigns it. emitKeywordEvent forwards its current value, null
     * included, on the HOME path.
     */
    var selectedAddress: Address? = null

    private val disposables = cm.b_2()

    /**
     * 住所リスト APIの結果
     */
    private val _addressList = MutableLiveData<UiResult<List<Address>>>()
    val addressList: LiveData<UiResult<List<Address>>> = _addressList

    private val _keywordEvent = MutableLiveData<Event<String>>()
    val keywordEventLive: LiveData<Event<String>> = _keywordEvent

    private val _addressEvent = MutableLiveData<Event<Address>>()
    val addressEventLive: LiveData<Event<Address>> = _addressEvent

    private val _loadingState = MutableLiveData<UiResult<Unit>>()
    val loadingStateLive: LiveData<UiResult<Unit>> = _loadingState

    private val _fallbackAddressEvent = MutableLiveData<Event<Address>>()
    val fallbackAddressEventLive: LiveData<Event<Address>> = _fallbackAddressEvent

    private val _homeAddressEvent = MutableLiveData<Event<Address?>>()
    val homeAddressEventLive: LiveData<Event<Address?>> = _homeAddressEvent

    private fun loadAddressList() {
        // 住所リストの取得
        disposables.b(addressRepository.fetchAddressList(keyword)
            .m(bm.a_2.a())
            .f { _addressList.value = UiResult.Idle }
            .r({ result ->
                if (result.items.isNullOrEmpty()) {
                    // A null or empty list is reported as an error with the generic server
                    // message, never as Success(emptyList). For example, items = [] yields
                    // Error(cmn_server_error_message).
                    _addressList.value = UiResult.Error(R.string.cmn_server_error_message)
                } else {
                    _addressList.value = UiResult.Success(result.items.orEmpty())
                }
            }) { e ->
                _addressList.value = UiResult.Error(ApiError(e).errorType.messageId)
                // On failure, the UI gets the message id chosen by ApiError's error type, and the
                // throwable's message is logged.
                Logger.error(Logger.tag(AddressListViewModel::class.java), e.message)
            })
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    /**
     * Each call overwrites both fields and issues a new request, so calling it twice starts two
     * loads.
     */
    fun init(keyword: String?, searchType: StartupScreenType) {
        this.keyword = keyword
        this.searchType = searchType
        loadAddressList()
    }

    fun emitKeywordEvent() {
        // With no keyword, nothing is emitted, even on the HOME path, which does not otherwise use
        // the keyword.
        val keyword = keyword ?: return

        when (searchType) {
            StartupScreenType.HOME -> {
                _homeAddressEvent.value = Event(selectedAddress)
            }

            else -> {
                _keywordEvent.value = Event(keyword)
            }
        }
    }

    fun deleteAddress(id: String) {
        // This only forwards the id to sendErrorEvent and leaves addressList unchanged.
        eventLogRepository.sendErrorEvent(id)
    }

    override fun onAddressSelected(address: Address) {
        // An address without a code is ignored: no request is made and no event fires.
        val displayName = address.code ?: return
        // addressの持っているcodeをもう一度APIに送り、その検索結果が存在するかチェックし
        // 存在するものは正しい住所とみなしフロントに通知
        disposables.b(addressRepository.fetchAddressList(displayName)
            .m(bm.a_2.a())
            .f { _loadingState.value = UiResult.Idle }
            .r({ result ->
                _loadingState.value = UiResult.Success(Unit)
                // An empty re-query means the address could not be confirmed. HOME screens get the
                // tapped address as a fallback, and other screens get its code as the keyword.
                if (result.items.isNullOrEmpty()) {
                    when (searchType) {
                        StartupScreenType.HOME -> {
                            _fallbackAddressEvent.value = Event(address)
                        }

                        else -> {
                            _keywordEvent.value = Event(displayName)
                        }
                    }
                } else {
                    // A non-empty result confirms the tapped address itself, not an item from the
                    // result.
                    _addressEvent.value = Event(address)
                }
            }) { e ->
                _loadingState.value = UiResult.Error(ApiError(e).errorType.messageId)
                // On failure only loadingState changes, and no address or keyword event is
                // emitted.
                Logger.error(Logger.tag(AddressListViewModel::class.java), e.message)
            })
    }
}
