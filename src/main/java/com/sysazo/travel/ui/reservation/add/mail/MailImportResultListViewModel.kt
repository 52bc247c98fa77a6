/*
 * Holds the state for a screen that lists reservations imported from forwarded mail for the
 * current trip. initialize reads the trip id from the session and stores it, then fetches the
 * forwarding address, which it builds as local+alias@domain. The import button and reload both run
 * the list fetch. That fetch looks up departure and arrival airports for flight items, then counts
 * results by status into three counters. Every fetch first posts Idle, then Success or an Error
 * carrying a message id from ApiError. initialize must set tripId before any list fetch.
 */
package com.sysazo.travel.ui.reservation.add.mail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.reservation.MailImportResult
import com.sysazo.travel.data.server.contents.reservation.MailImportResultItem
import app.common.UiResult
import app.rx.a
import app.rx.d
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.AirportApi as AirportRepository
import app.repository.EventLogRepository
import app.repository.ReservationRepository
import app.repository.UserSessionApi
import vm.a_2

class MailImportResultListViewModel(
    private val accountRepository: UserSessionApi,
    private val reservationRepository: ReservationRepository,
    private val airportRepository: AirportRepository,
    private val eventLogRepository: EventLogRepository,
) : ViewModel() {

    /**
     * Set only by initialize, so reading it before a successful initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tripId: String
    lateinit var fragmentTag: String
    /**
     * These three counters match the exact, case-sensitive status strings "OK", "being" and
     * "error", and a result with any other status adds to none of them. Only a non-empty list
     * fetch rewrites them, so an empty response leaves the previous counts in place.
     */
    var okCount: Int = 0
    var beingCount: Int = 0
    var errorCount: Int = 0

    private val _forwardingAddressState = MutableLiveData<UiResult<Unit>>()
    val forwardingAddressStateLive: LiveData<UiResult<Unit>> = _forwardingAddressState
    private val _MailListState = MutableLiveData<UiResult<Unit>>()
    val MailListStateLive: LiveData<UiResult<Unit>> = _MailListState

    /**
     * Replaced only when the fetched list is non-empty, so an empty response keeps the earlier
     * results while isEmptyList turns true.
     */
    var mailImportResults = emptyList<MailImportResult>()
    var forwardingAddressText: MutableLiveData<String> = MutableLiveData<String>("")
        private set
    var isFetchingAddress: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
        private set
    var isEmptyList = MutableLiveData(false)
        private set

    /**
     * If getTripId() returns null, this returns early: tripId and fragmentTag stay unset and
     * no address fetch starts, so a later list fetch would throw on reading tripId.
     */
    fun initialize(fragmentTag: String) {
        accountRepository.getTripId()?.let {
            tripId = it
            this.fragmentTag = fragmentTag
        } ?: return
        fetchForwardingAddress()
    }

    private fun fetchForwardingAddress() {
        // Idle is posted synchronously before the coroutine starts, so observers see the reset
        // before any result arrives.
        _forwardingAddressState.value = UiResult.Idle
        viewModelScope.launch {
            runCatching {
                reservationRepository.fetchMailImportAddress(tripId)
            }.onSuccess { mailImportAddress ->
                forwardingAddressText.value = "${mailImportAddress.local}+${mailImportAddress.alias}@${mailImportAddress.domain}"
                _forwardingAddressState.value = UiResult.Success(Unit)
            }.onFailure { t ->
                _forwardingAddressState.value = UiResult.Error(ApiError(t).errorType.messageId)
            }
        }
    }

    private fun fetchMailImportResultList() {
        _MailListState.value = UiResult.Idle
        viewModelScope.launch {
            runCatching {
                reservationRepository.fetchMailList(tripId)
            }.onSuccess { res ->
                if (res.items.isEmpty()) {
                    isEmptyList.value = true
                    _MailListState.value = UiResult.Success(Unit)
                    return@onSuccess
                }
                // Each result is copied with its item list replaced by the airport-filled one, and
                // the lookups run one result after another.
                mailImportResults = res.items.map {
                    val items = createMailImportResultList(it.items)
                    it.copy(items = items)
                }

                // Example: statuses OK, OK, error and being give okCount 2, errorCount 1 and
                // beingCount 1.
                okCount = res.items.count { it.status == "OK" }
                beingCount = res.items.count { it.status == "being" }
                errorCount = mailImportResults.count { it.status == "error" }

                isFetchingAddress.value = true
                isEmptyList.value = false
                _MailListState.value = UiResult.Success(Unit)
            }.onFailure { t ->
                _MailListState.value = UiResult.Error(ApiError(t).errorType.messageId)
            }
        }
    }

    // Fills in departure and arrival airports of flight items.
    private suspend fun createMailImportResultList(items: List<MailImportResultItem>) = withContext(a_2.c().d()) {
        // Each item is changed in place and the same object is returned, so the response's own
        // items also carry the airports.
        items.map { item ->
            if (item.dataClassification == ReservationType2.FLIGHT.code) {
                // The arrival lookup is nested in the departure one, so a missing departure node
                // or id also skips the arrival airport.
                item.departureNode?.id?.let {
                    // A failed lookup propagates out of withContext into the caller's runCatching
                    // and turns the whole list into an Error state.
                    item.departureAirport = airportRepository.fetchAirport(it).a()
                    item.arrivalNode?.id?.let {
                        item.arrivalAirport = airportRepository.fetchAirport(it).a()
                    }
                }
            }
            item
        }
    }

    fun onImportClicked() {
        // The fetch only launches a coroutine, so the event is sent straight away without waiting
        // for the result.
        fetchMailImportResultList()
        trackEvent(R.string.td_category_mail_import, R.string.td_action_mail_import_confirm_button_tap)
    }

    fun reloadMailList() {
        // The same fetch as an import tap, but it sends no tracking event.
        fetchMailImportResultList()
    }

    /**
     * label defaults to null for events that have none.
     */
    fun trackEvent(categoryId: Int, actionId: Int, label: String? = null) {
        eventLogRepository.sendEvent(categoryId, actionId, label)
    }
}
