/*
 * Holds the editable fields of a bus reservation taken from an email import. bindImportResult
 * copies an item into the field LiveData and signals reservationLoaded. Each later change to a
 * date or to the reservation code signals reservationLoaded again. setCheckInSelected decides
 * which of the two dates setDateTime writes.
 */
package com.sysazo.travel.ui.reservation.add.mail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import com.sysazo.travel.constants.SortCriterion
import com.sysazo.travel.data.server.contents.reservation.MailImportResultItem
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import java.time.LocalDateTime

class BusReservationViewModel : ViewModel() {

    /**
     * These are read-only views over the private MutableLiveData fields. The getters read the
     * backing fields at access time, so declaring those fields after the getters works.
     */
    val reservationLoaded: LiveData<Event2<Unit>>
        get() = mutableReservationLoaded
    private val mutableReservationLoaded = MutableLiveData<Event2<Unit>>()

    val searchType: LiveData<Event2<SortCriterion>>
        get() = mutableSearchType
    private val mutableSearchType = MutableLiveData<Event2<SortCriterion>>()

    val dateMode: LiveData<Event2<Unit>>
        get() = mutableDateMode
    private val mutableDateMode = MutableLiveData<Event2<Unit>>()

    val reset: LiveData<Event2<Unit>>
        get() = mutableReset
    private val mutableReset = MutableLiveData<Event2<Unit>>()

    val name = MutableLiveData<String>()

    val departureNode = MutableLiveData<TransportNodeItem>()

    val arrivalNode = MutableLiveData<TransportNodeItem>()

    val checkInDateTime = MutableLiveData<LocalDateTime>()

    val checkOutDateTime = MutableLiveData<LocalDateTime>()

    val cost = MutableLiveData<String>()

    val note = MutableLiveData<String>()

    val reservationCode = MutableLiveData<String>()

    private var searchType2: SortCriterion? = null

    var isCheckInSelected = true
        private set

    /**
     * note and reservationCode are not touched here and keep their earlier values.
     */
    fun bindImportResult(item: MailImportResultItem) {
        name.value = item.name
        departureNode.value = item.departureNode
        arrivalNode.value = item.arrivalNode
        checkInDateTime.value = item.checkInLocalDateTime
        checkOutDateTime.value = item.checkOutLocalDateTime
        cost.value = item.cost
        mutableReservationLoaded.value = Event2(Unit)
    }

    fun setDateTime(localDateTime: LocalDateTime) {
        // For example, after setCheckInSelected(false), the next picked time goes to
        // checkOutDateTime.
        if (isCheckInSelected) {
            checkInDateTime.value = localDateTime
        } else {
            checkOutDateTime.value = localDateTime
        }
        mutableReservationLoaded.value = Event2(Unit)
    }

    fun setReservationCode(code: String?) {
        reservationCode.value = code
        mutableReservationLoaded.value = Event2(Unit)
    }

    fun setCheckInSelected(selected: Boolean) {
        // Fires dateMode so observers learn that the target date switched between check-in and
        // check-out.
        isCheckInSelected = selected
        mutableDateMode.value = Event2(Unit)
    }

    fun reset() {
        mutableReset.value = Event2(Unit)
    }

    fun setSearchType(searchType: SortCriterion) {
        // Stores the criterion and also emits it through searchType.
        this.searchType2 = searchType
        mutableSearchType.value = Event2(searchType)
    }
}
