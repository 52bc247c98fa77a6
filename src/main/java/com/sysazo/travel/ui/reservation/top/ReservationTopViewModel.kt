/*
 * Drives the reservation top screen by storing a departure code, an arrival code and a reservation
 * number, then either emitting a reservation-list event or trying to open a flight reservation.
 * Without a session, opening a flight reservation emits a flight-search event and records it as
 * the pending action. With a session, it looks up both airports, requests a detail URL from the
 * reservation repository, and publishes either that URL or a message id. Each request is added to
 * disposables, whose f() is called in onCleared, and sets the loading event to true and then false
 * around the call.
 */
package com.sysazo.travel.ui.reservation.top

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2 as Event
import app.collection.PlanDetailContract as LogoutDelegate
import app.collection.PlanMapContract as DalroRelUserActionLogDelegate
import app.repository.UserSessionApi as AccountRepository
import app.repository.AirportApi as AirportRepository
import app.repository.EventLogRepository
import app.repository.ReservationRepository
import app.util.LoginStateUtils
import app.util.Logger
import app.util.UserActionType
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.ResponseCodeType
import feature.reservation.ReservationTopAction

class ReservationTopViewModel(
    private val accountRepository: AccountRepository,
    private val reservationRepository: ReservationRepository,
    private val airportRepository: AirportRepository,
    private val eventLogRepository: EventLogRepository,
    private val logoutDelegate: LogoutDelegate,
    private val dalroRelUserActionLogDelegate: DalroRelUserActionLogDelegate
) : ViewModel() {

    /**
     * These three fields are set only by setReservationInfo, and openFlightReservation does
     * nothing while either code is null.
     */
    private var departureCode: String? = null
    private var arrivalCode: String? = null
    private var reservationNumber: String? = null

    private val disposables = b_2()

    /**
     * Each public LiveData below is a read-only view of its private mutable twin, so only this
     * class emits values, and every value except the logged-in flag is wrapped in Event.
     */
    private val _reservationList = MutableLiveData<Event<Unit>>()
    val reservationList: LiveData<Event<Unit>> = _reservationList

    private val _flightSearch = MutableLiveData<Event<Unit>>()
    val flightSearch: LiveData<Event<Unit>> = _flightSearch

    private val _uri = MutableLiveData<Event<Uri>>()
    val uri: LiveData<Event<Uri>> = _uri

    private val _url = MutableLiveData<Event<String>>()
    val url: LiveData<Event<String>> = _url

    private val _messageId = MutableLiveData<Event<Int>>()
    val messageId: LiveData<Event<Int>> = _messageId

    private val _loading = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> = _loading

    private val _mypageUrl = MutableLiveData<Event<String>>()
    val mypageUrl: LiveData<Event<String>> = _mypageUrl

    private val _loggedIn = MutableLiveData<Boolean>()
    private val loggedIn: LiveData<Boolean> = _loggedIn

    /**
     * Only openFlightReservation sets this, to SHOW_FLIGHT_SEARCH, and it stays that way until
     * resetShowingScreen sets it back to NONE.
     */
    private var action = ReservationTopAction.NONE
    val pendingAction: ReservationTopAction get() = action

    fun resetShowingScreen() {
        action = ReservationTopAction.NONE
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun clearDalroRelLog() {
        dalroRelUserActionLogDelegate.clearLogs()
    }

    fun openFlightReservation() {
        val departure = departureCode ?: return
        val arrival = arrivalCode ?: return
        // Without a session, no URL is requested: the flight-search event is emitted instead, and
        // pendingAction keeps the choice until it is reset.
        if (!accountRepository.hasSession()) {
            action = ReservationTopAction.SHOW_FLIGHT_SEARCH
            _flightSearch.value = Event(Unit)
            return
        } else {
            // Both airports are resolved from the stored codes before the request is built, and a
            // null FLIGHT route code makes the whole method return without sending any request.
            val departureAirport = airportRepository.fetchAirport(departure).b().node
            val arrivalAirport = airportRepository.fetchAirport(arrival).b().node
            disposables.b(
                reservationRepository.fetchReservationDetailUrl(
                    ReservationType.FLIGHT.routeCode ?: return,
                    departureAirport, arrivalAirport, reservationNumber
                )
                    .m(a_2.a())
                    .f { _loading.value = Event(true) }
                    .d { _loading.value = Event(false) }
                    .r({
                        // On an expired session, the handler closes logoutDelegate and shows the
                        // message for the response code instead of publishing the URL.
                        if (LoginStateUtils.isSessionExpired(it)) {
                            logoutDelegate.close()
                            val code = ResponseCodeType.get(it.code).messageResId
                            _messageId.value = Event(code)
                        } else _url.value = Event(it.url)
                    },
                        {
                            // A failure is turned into a message id through ApiError and logged
                            // under this class's tag.
                            _messageId.value = Event(ApiError(it).errorType.messageId)
                            Logger.error(Logger.getTag(ReservationTopViewModel::class.java), it.message)
                        }
                    )
            )
        }
    }

    fun openMypage() {
        disposables.b(
            reservationRepository.fetchMypageUrl("")
                .m(a_2.a())
                .f { _loading.value = Event(true) }
                .d { _loading.value = Event(false) }
                .r({ _mypageUrl.value = Event(it.url) },
                    {
                        // The failure handling here matches openFlightReservation, but there is no
                        // session-expiry check on the success path.
                        _messageId.value = Event(ApiError(it).errorType.messageId)
                        Logger.error(
                            Logger.getTag(ReservationTopViewModel::class.java), it.message
                        )
                    })
        )
    }

    /**
     * For example, the call ("X", null, "1", false) stores all three values and then calls
     * openFlightReservation, which returns at once because arrivalCode is null, so no event is
     * emitted.
     */
    fun setReservationInfo(
        departureCode: String?, arrivalCode: String?, reservationNumber: String?, showList: Boolean
    ) {
        // The fields are assigned before dispatching because openFlightReservation reads them.
        this.departureCode = departureCode
        this.arrivalCode = arrivalCode
        this.reservationNumber = reservationNumber
        if (showList) {
            openReservationList()
        } else {
            openFlightReservation()
        }
    }

    fun openReservationList() {
        // Besides emitting the list event, this sends a progress event built from the
        // reservation-top category, the tap-list action and the logged-in label resources.
        _reservationList.value = Event(Unit)
        eventLogRepository.sendProgressEvent(
            R.string.td_category_reservation_top,
            R.string.td_action_reservation_top_tap_reservation_list,
            R.string.td_label_logged_in
        )
    }

    fun onMapOptionsClicked() {
        dalroRelUserActionLogDelegate.logUserAction(UserActionType.MAP_OPTIONS)
    }

    fun updateLoggedIn() {
        // The value reflects the session state at the moment of the call, and nothing else in this
        // class updates it.
        _loggedIn.value = accountRepository.hasSession()
    }

}
