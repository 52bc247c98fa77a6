/*
 * Keeps the state of a screen that reviews reservations read from an email before they are saved.
 * loadImportResults fills importResults and replaceImportResult swaps the entry at selectedIndex;
 * both recompute saveEnabled through isValidImport. saveMailImports converts the items and saves
 * them, and reports the outcome through saveResult. Search, landing and dismiss requests go out to
 * observers as Event2 values.
 */
package com.sysazo.travel.ui.reservation.add.mail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import app.common.UiResult
import app.repository.EventLogRepository
import app.repository.ReservationRepository
import app.rx.b_2
import com.sysazo.travel.R
import com.sysazo.travel.constants.ArrivalDepartureType
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.constants.SortCriterion
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.reservation.MailImportResultItem
import com.sysazo.travel.data.server.contents.reservation.Reservation
import com.sysazo.travel.ui.widget.LoadingState
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class AddReservationFromEmailViewModel(
        private val reservationRepository: ReservationRepository,
        private val eventLogRepository: EventLogRepository
) : ViewModel() {

    private val mutableSaveResult = MutableLiveData<UiResult<Unit>>()
    val saveResult = mutableSaveResult as LiveData<UiResult<Unit>>

    private val mutableSearchRequest = MutableLiveData<Event2<Pair<ReservationType2, SortCriterion>>>()
    val searchRequest = mutableSearchRequest as LiveData<Event2<Pair<ReservationType2, SortCriterion>>>

    private val mutableLandingRequest = MutableLiveData<Event2<Pair<ArrivalDepartureType, String?>>>()
    val landingRequest = mutableLandingRequest as LiveData<Event2<Pair<ArrivalDepartureType, String?>>>

    private val mutableDismiss = MutableLiveData<Event2<Unit>>()
    val dismiss = mutableDismiss as LiveData<Event2<Unit>>

    /**
     * This is the index that replaceImportResult overwrites. It must point inside importResults,
     * or removeAt throws.
     */
    var selectedIndex: Int = 0

    /**
     * saveMailImports does nothing while this is null.
     */
    var mailAddress: String? = null

    var importResults = mutableListOf<MailImportResultItem>()
        private set

    var fragmentTag: String = ""
        private set

    val loadingState = LoadingState()

    val saveEnabled = MutableLiveData(true)

    val multipleImport = MutableLiveData(false)

    fun saveMailImports() {
        val mailAddress = this.mailAddress ?: return
        // Each item becomes a Reservation for mailAddress. Its start and end dates are cut to the
        // date part of the item's check-in and check-out times.
        importResults.map { it.convertToReservation(mailAddress).also { reservation ->
            reservation.startDate = it.checkInLocalDateTime?.toLocalDate()
            reservation.endDate = it.checkOutLocalDateTime?.toLocalDate()
        }}.also {
            saveReservations(it)
            // Logs one progress event per reservation, tagged by its type. These events go out
            // right after the save is launched, not after it finishes.
            it.forEach {
                val reservationType = ReservationType2.fromType(it.type)
                eventLogRepository.sendProgressEvent(R.string.td_category_mail_import, R.string.td_action_mail_import_save_reservation, reservationType.nameResId)
            }
        }
    }

    private fun saveReservations(reservations: List<Reservation>) {
        // The result is reset before the coroutine runs, so observers see Idle before they see
        // Success or Error.
        mutableSaveResult.value = UiResult.Idle
        viewModelScope.launch {
            runCatching {
                reservations.map { async {
                    // A failed save yields null and is dropped from the result list
                    runCatching {
                        b_2.a(reservationRepository.cancelReservation(it))
                    }.getOrNull()
                } }.awaitAll().filterNotNull()
            }.onSuccess {
                // Success needs at least one saved reservation. For example, three items with two
                // failures still give Success. If all of them fail, or the list is empty, the
                // result is the server error message.
                mutableSaveResult.value = if (it.isNotEmpty()) UiResult.Success(Unit) else UiResult.Error(R.string.cmn_server_error_message)
            }.onFailure {
                // This path runs only when something outside the per-item runCatching throws. The
                // message comes from ApiError's error type.
                mutableSaveResult.value = UiResult.Error(ApiError(it).errorType.messageId)
            }
        }
    }

    fun loadImportResults(importResultList: List<MailImportResultItem>, fragmentTag: String) {
        importResults = importResultList.toMutableList()
        this.fragmentTag = fragmentTag
        multipleImport.value = importResults.size > 1
        saveEnabled.value = isValidImport()
    }

    fun requestFlightLanding(flightLandingType: ArrivalDepartureType, flightDateTimeCode: String?) {
        mutableLandingRequest.value = Event2(flightLandingType to flightDateTimeCode)
    }

    fun requestSearch(reservationType: ReservationType2, searchType: SortCriterion) {
        mutableSearchRequest.value = Event2(reservationType to searchType)
    }

    fun requestDismiss() {
        mutableDismiss.value = Event2(Unit)
    }

    /**
     * Returns true only if every item passes, so an empty list returns true. An item fails if
     * either time is missing or its name is an empty string; a null name passes. It also fails if
     * the confirmation number has 33 or more characters, the cost has 9 or more, check-in comes
     * after check-out, or the stay spans a whole month. For example, 10 Jan to 10 Feb counts as 1
     * month and fails, while 10 Jan to 9 Feb counts as 0. Train and bus items also need both
     * nodes, flights need both airports, and any other type needs an arrival spot.
     */
    fun isValidImport(): Boolean {
        for (result in importResults) {
            val checkInDate = result.checkInLocalDateTime ?: return false
            val checkOutDate = result.checkOutLocalDateTime ?: return false
            val monthBetween = ChronoUnit.MONTHS.between(checkInDate, checkOutDate)
            if (result.name?.isEmpty() == true) return false
            if ((result.confirmNumber?.length ?: 0) >= 33) return false
            if ((result.cost?.length ?: 0) >= 9) return false
            if (checkInDate.isAfter(checkOutDate) || monthBetween >= 1) return false

            when (ReservationType2.fromType(result.dataClassification)) {
                ReservationType2.TRAIN, ReservationType2.BUS -> if (result.departureNode == null || result.arrivalNode == null) return false
                ReservationType2.FLIGHT -> if (result.departureAirport == null || result.arrivalAirport == null) return false
                else -> if (result.arrivalSpot == null) return false
            }
        }
        return true
    }

    fun replaceImportResult(mailImportResultItem: MailImportResultItem) {
        // Removing and then re-inserting at selectedIndex replaces the item in place and keeps the
        // order of the other items.
        importResults = importResults.apply {
            removeAt(selectedIndex)
            add(selectedIndex, mailImportResultItem)
        }
        saveEnabled.value = isValidImport()
    }
}
