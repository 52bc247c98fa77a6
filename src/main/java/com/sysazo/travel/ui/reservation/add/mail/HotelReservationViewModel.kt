/*
 * Holds the editable fields of a hotel reservation form and passes user actions to the screen as
 * event LiveData, using the same check-in/check-out date handling as the flight form. The private
 * checkInMode flag decides whether setDateTime writes checkInDateTime or checkOutDateTime, so
 * setCheckInMode has to be called before the date is chosen. confirm and search only emit events,
 * and the work they start lives in their observers.
 */
package com.sysazo.travel.ui.reservation.add.mail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import com.sysazo.travel.data.server.contents.reservation.MailImportResultItem
import com.sysazo.travel.data.server.mocha.SpotData
import java.time.LocalDateTime

class HotelReservationViewModel : ViewModel() {

    private val dateChangeTrigger = MutableLiveData<Event2<Unit>>()
    val dateChangeEvent: LiveData<Event2<Unit>> = dateChangeTrigger

    private val searchTrigger = MutableLiveData<Event2<Unit>>()
    val searchEvent: LiveData<Event2<Unit>> = searchTrigger


    private val checkInModeTrigger = MutableLiveData<Event2<Unit>>()
    val checkInModeEvent: LiveData<Event2<Unit>> = checkInModeTrigger


    private val confirmTrigger = MutableLiveData<Event2<Unit>>()
    val confirmEvent: LiveData<Event2<Unit>> = confirmTrigger

    val arrivalSpot = MutableLiveData<SpotData>()

    val checkInDateTime = MutableLiveData<LocalDateTime>()
    val checkOutDateTime = MutableLiveData<LocalDateTime>()

    val reservationName = MutableLiveData<String>()
    val cost = MutableLiveData<String>()
    val notes = MutableLiveData<String>()

    private var checkInMode: Boolean = true

    /**
     * Copies only the spot, both date-times and cost; reservationName and notes keep whatever
     * values they already hold.
     */
    fun loadFromImport(item: MailImportResultItem) {
        arrivalSpot.value = item.arrivalSpot
        checkInDateTime.value = item.checkInLocalDateTime
        checkOutDateTime.value = item.checkOutLocalDateTime
        cost.value = item.cost
    }

    fun isCheckInMode(): Boolean {
        return checkInMode
    }

    /**
     * With checkInMode true, which is the default, a chosen time goes to checkInDateTime;
     * dateChangeEvent fires after the write, so observers read the new value.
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

    fun setCheckInMode(checkInMode: Boolean) {
        this.checkInMode = checkInMode
        checkInModeTrigger.value = Event2(Unit)
    }


    fun confirm() {
        confirmTrigger.value = Event2(Unit)
    }

    fun search() {
        searchTrigger.value = Event2(Unit)
    }
}
