/*
 * Holds the editable fields of a flight reservation form that is seeded from a mail import result.
 * It signals the screen through event LiveData. Each trigger is a private MutableLiveData exposed
 * only as read-only LiveData, so observers can react but only this class emits. After
 * loadFromImport, the screen edits fields, and setCheckInMode picks which date-time field the next
 * setDateTime call writes.
 */
package com.sysazo.travel.ui.reservation.add.mail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import com.sysazo.travel.constants.ArrivalDepartureType
import com.sysazo.travel.data.entity.flight.Airport
import com.sysazo.travel.data.server.contents.reservation.MailImportResultItem
import com.sysazo.travel.ui.widget.LoadingState
import java.time.LocalDateTime

class FlightReservationViewModel : ViewModel() {

    private val dateChangeTrigger = MutableLiveData<Event2<Unit>>()
    val dateChangeEvent: LiveData<Event2<Unit>> = dateChangeTrigger

    private val searchTypeTrigger = MutableLiveData<Event2<ArrivalDepartureType>>()
    val searchTypeEvent: LiveData<Event2<ArrivalDepartureType>> = searchTypeTrigger

    private val checkInModeTrigger = MutableLiveData<Event2<Unit>>()
    val checkInModeEvent: LiveData<Event2<Unit>> = checkInModeTrigger

    private val searchTrigger = MutableLiveData<Event2<Unit>>()
    val searchEvent: LiveData<Event2<Unit>> = searchTrigger

    private val progressController = LoadingState()

    val itemName = MutableLiveData<String>()
    val departureAirport = MutableLiveData<Airport>()
    val arrivalAirport = MutableLiveData<Airport>()
    val checkInDateTime = MutableLiveData<LocalDateTime>()
    val checkOutDateTime = MutableLiveData<LocalDateTime>()
    val cost = MutableLiveData<String>()
    val confirmNumber = MutableLiveData<String>()
    val notes = MutableLiveData<String>()

    /**
     * Starts true, so a setDateTime call made before any setCheckInMode writes the check-in time.
     */
    private var checkInMode: Boolean = true

    /**
     * Overwrites all eight form fields with the import values, replacing any earlier edits; like
     * every LiveData value setter here, it must run on the main thread.
     */
    fun loadFromImport(item: MailImportResultItem) {
        itemName.value = item.name
        departureAirport.value = item.departureAirport
        arrivalAirport.value = item.arrivalAirport
        checkInDateTime.value = item.checkInLocalDateTime
        checkOutDateTime.value = item.checkOutLocalDateTime
        confirmNumber.value = item.confirmNumber
        cost.value = item.cost
        notes.value = item.notes
    }

    fun isCheckInMode(): Boolean {
        return checkInMode
    }

    /**
     * Writes the time for the current mode: after setCheckInMode(false), setDateTime(t) sets
     * checkOutDateTime to t and leaves checkInDateTime unchanged; dateChangeEvent fires in either
     * mode.
     */
    fun setDateTime(localDateTime: LocalDateTime) {
        (if (checkInMode) {
            checkInDateTime
        } else {
            checkOutDateTime
        }).value = localDateTime

        dateChangeTrigger.value = Event2(Unit)
    }

    fun setNotes(notes: String?) {
        this.notes.value = notes
        dateChangeTrigger.value = Event2(Unit)
    }

    /**
     * Emits checkInModeEvent on every call, even when the mode does not change.
     */
    fun setCheckInMode(checkInMode: Boolean) {
        this.checkInMode = checkInMode
        checkInModeTrigger.value = Event2(Unit)
    }

    fun search() {
        searchTrigger.value = Event2(Unit)
    }

    /**
     * The requested direction travels inside the event, so observers of searchTypeEvent learn
     * which airport the search is for.
     */
    fun requestSearchType(searchType: ArrivalDepartureType) {
        searchTypeTrigger.value = Event2(searchType)
    }
}
