/*
 * Holds the form state for editing one train reservation taken from a mail import. bindItem copies
 * an item's name, nodes, check-in and check-out times and cost into LiveData. A departure flag
 * decides whether a picked date-time goes to check-in or check-out. One-shot Event2 emissions tell
 * the view about changed input, a mode switch, a reset request or a new sort criterion. Most
 * fields are exposed as MutableLiveData, so a view can write them directly without raising the
 * input-changed event.
 */
package com.sysazo.travel.ui.reservation.add.mail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.constants.SortCriterion
import com.sysazo.travel.data.server.contents.reservation.MailImportResultItem
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import app.common.Event2
import java.time.LocalDateTime

class TrainReservationViewModel : ViewModel() {

    /**
     * The last criterion given to changeSearchType, null until the first call.
     */
    private var searchType: SortCriterion? = null

    private val _inputChangedEvent = MutableLiveData<Event2<Unit>>()
    val inputChangedEventLive: LiveData<Event2<Unit>> = _inputChangedEvent

    private val _searchTypeEvent = MutableLiveData<Event2<SortCriterion>>()
    val searchTypeLive: LiveData<Event2<SortCriterion>> = _searchTypeEvent

    private val _modeChangedEvent = MutableLiveData<Event2<Unit>>()
    val modeChangedEventLive: LiveData<Event2<Unit>> = _modeChangedEvent

    private val _resetEvent = MutableLiveData<Event2<Unit>>()
    val resetEventLive: LiveData<Event2<Unit>> = _resetEvent

    private val _itemName = MutableLiveData<String>()
    /**
     * The getter hands out the backing MutableLiveData itself, so writes from the view change the
     * same field that bindItem fills.
     */
    val itemNameLive: MutableLiveData<String>
        get() = _itemName

    private val _departureNode = MutableLiveData<TransportNodeItem>()
    val departureNodeLive: MutableLiveData<TransportNodeItem>
        get() = _departureNode

    private val _arrivalNode = MutableLiveData<TransportNodeItem>()
    val arrivalNodeLive: MutableLiveData<TransportNodeItem>
        get() = _arrivalNode

    private val _checkInDateTime = MutableLiveData<LocalDateTime>()
    val checkInDateTimeLive: MutableLiveData<LocalDateTime>
        get() = _checkInDateTime

    private val _checkOutDateTime = MutableLiveData<LocalDateTime>()
    val checkOutDateTimeLive: MutableLiveData<LocalDateTime>
        get() = _checkOutDateTime

    private val _cost = MutableLiveData<String>()
    val costLive: MutableLiveData<String>
        get() = _cost

    /**
     * bindItem does not fill this field, so it keeps whatever was entered.
     */
    val confirmationNumber = MutableLiveData<String>()

    private val _searchKeyword = MutableLiveData<String>()
    val searchKeywordLive: MutableLiveData<String>
        get() = _searchKeyword

    /**
     * Starts true, so picked date-times go to check-in until setDepartureMode(false) is called.
     */
    private var departureMode = true

    val isDepartureMode: Boolean
        get() = departureMode

    /**
     * Copies the item fields without emitting inputChanged, and leaves the confirmation number and
     * search keyword as they were.
     */
    fun bindItem(item: MailImportResultItem) {
        _itemName.value = item.name
        _departureNode.value = item.departureNode
        _arrivalNode.value = item.arrivalNode
        _checkInDateTime.value = item.checkInLocalDateTime
        _checkOutDateTime.value = item.checkOutLocalDateTime
        _cost.value = item.cost
    }

    /**
     * Example: after setDepartureMode(false), a picked time of 10:30 replaces check-out and
     * check-in keeps its value.
     */
    fun updateDateTime(localDateTime: LocalDateTime) {
        if (departureMode) {
            _checkInDateTime.value = localDateTime
        } else {
            _checkOutDateTime.value = localDateTime
        }
        _inputChangedEvent.value = Event2(Unit)
    }

    fun updateSearchKeyword(keyword: String?) {
        // A null keyword is stored as given and still raises the input-changed event.
        _searchKeyword.value = keyword
        _inputChangedEvent.value = Event2(Unit)
    }

    fun setDepartureMode(isDeparture: Boolean) {
        // The event fires even when the mode is already the same value.
        departureMode = isDeparture
        _modeChangedEvent.value = Event2(Unit)
    }

    fun resetInput() {
        // Nothing is cleared here, and observers of this event must reset the fields themselves.
        _resetEvent.value = Event2(Unit)
    }

    fun changeSearchType(searchType: SortCriterion) {
        this.searchType = searchType
        // The event carries the criterion itself, so observers receive the new value.
        _searchTypeEvent.value = Event2(searchType)
    }
}
