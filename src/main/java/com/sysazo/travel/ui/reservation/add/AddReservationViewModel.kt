/*
 * Backs an add-or-edit reservation form for hotel, train, bus and flight bookings. The screen
 * writes form fields into public LiveData, and MediatorLiveData chains derive dateRangeValid,
 * timeRangeValid, submitEnabled and placesFilled from them. Call initialize first, with an
 * existing reservation or with a booking type and optional date, to seed the fields. Call
 * setReservationKey before submitting, because submitReservation does nothing without that key.
 * Picker results arrive through setSpot, setAirport, setTransportNode, setTransportLink and
 * setFlightCompany and supply names and coordinates, which submitReservation assembles into a
 * Reservation and hands to saveReservation, whose outcome lands in reservationState.
 */
package com.sysazo.travel.ui.reservation.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.constants.ArrivalDepartureType
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.constants.SortCriterion
import com.sysazo.travel.data.entity.flight.Airport
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.reservation.Reservation
import com.sysazo.travel.data.server.contents.reservation.ReservationDetail
import com.sysazo.travel.data.server.mocha.FlightCompany
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.TransportLinkItem
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import app.common.Event2
import app.common.UiResult
import disposables.b_2 as CompositeDisposable
import app.repository.ReservationRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.util.Logger
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/**
 * State is split between LiveData the view binds to and plain fields set by pickers. Only LiveData
 * changes re-run the validators; the plain fields are read only at submit time.
 */
class AddReservationViewModel(
    private val reservationRepository: ReservationRepository
) : ViewModel() {

    /**
     * Each repository subscription made by saveReservation is added here and cleared in onCleared.
     */
    private val disposables = CompositeDisposable()

    private val _saveResult = MutableLiveData<UiResult<Reservation>>()
    val saveResult: LiveData<UiResult<Reservation>> = _saveResult

    /**
     * Set to Idle when the save subscription starts. It then becomes Success carrying the
     * submitted reservation, or Error carrying a message resource id from ApiError.
     */
    private val _reservationState = MutableLiveData<UiResult<Reservation>>()
    val reservationState: LiveData<UiResult<Reservation>> = _reservationState

    /**
     * Receives the chosen criterion only for non-flight bookings. For flight bookings,
     * onSearchTypeSelected routes the choice to flightSearchType or nameSearchEvent instead.
     */
    private val _searchType = MutableLiveData<Event2<SortCriterion>>()
    val searchType: LiveData<Event2<SortCriterion>> = _searchType

    private val _flightSearchType = MutableLiveData<Event2<ArrivalDepartureType>>()
    val flightSearchType: LiveData<Event2<ArrivalDepartureType>> = _flightSearchType

    private val _nameSearchEvent = MutableLiveData<Event2<Unit>>()
    val nameSearchEvent: LiveData<Event2<Unit>> = _nameSearchEvent

    private val _flightFormValid = MutableLiveData<Event2<Boolean>>()
    val flightFormValid: LiveData<Event2<Boolean>> = _flightFormValid

    private val _bookingEnabled = MutableLiveData<Event2<Boolean>>()
    val bookingEnabled: LiveData<Event2<Boolean>> = _bookingEnabled

    private val _dismissEvent = MutableLiveData<Event2<Unit>>()
    val dismissEvent: LiveData<Event2<Unit>> = _dismissEvent

    /**
     * Emitted by submitReservation with analytics resource ids right after the save is started,
     * before its result is known.
     */
    private val _messageIdEvent = MutableLiveData<Event2<AnalyticsLogData>>()
    val messageIdEvent: LiveData<Event2<AnalyticsLogData>> = _messageIdEvent

    val hotelAddress = MutableLiveData<String>()

    /**
     * Picked by setAirport for an ARRIVAL search. When set, its coord and detail code override the
     * stored reservation's end values on a flight submit.
     */
    var arrivalAirport: Airport? = null
        private set

    val arrivalPlaceData = MutableLiveData<String>()

    val submitEnabled = MediatorLiveData<Boolean>()

    val dateRangeValid = MediatorLiveData<Boolean>()

    val placesFilled = MediatorLiveData<Boolean>()

    val timeRangeValid = MediatorLiveData<Boolean>()

    /**
     * The reservation being edited, or null for a new one. submitReservation copies its rsvId,
     * provId and isSysazoReserve, and falls back to its coordinates and detail codes when no new
     * pick was made.
     */
    private var reservation: Reservation? = null

    /**
     * Becomes the userId of the submitted reservation. While it is null, submitReservation returns
     * without doing anything.
     */
    private var reservationKey: String? = null

    /**
     * Chosen in initialize. Both null and FLIGHT take the flight branch of submitReservation, but
     * only FLIGHT lets submitEnabled pass with an empty placeName.
     */
    var bookingType: ReservationType2? = null
        private set

    var transportLink: TransportLinkItem? = null
        private set

    /**
     * Hotel pick from setSpot. Its coord fills both the start and end coordinates, and its code
     * fills the detail code.
     */
    private var spot: SpotData? = null

    /**
     * Train or bus stops from setTransportNode, preferred over the stored reservation's start and
     * end coordinates at submit.
     */
    private var departureNode: TransportNodeItem? = null

    private var arrivalNode: TransportNodeItem? = null

    var departureAirport: Airport? = null
        private set

    val confirmationData = MutableLiveData<String>()

    val costData = MutableLiveData<String>()

    val noteData = MutableLiveData<String>()

    /**
     * Written only by the timeRangeValid sources. It is false when a dateRangeValid change finds
     * different start and end dates, and true in every other case those sources reach.
     */
    val sysazoReserveData = MutableLiveData<Boolean>()

    /**
     * Mirrors isSysazoReserve of a loaded reservation. submitReservation reads that flag from
     * reservation instead of from here.
     */
    private val _sysazoReserve = MutableLiveData<Boolean>()

    val sysazoReserve: LiveData<Boolean> = _sysazoReserve

    val departurePlaceData = MutableLiveData<String>()
    val placeName = MutableLiveData<String>()
    val startDate = MutableLiveData<LocalDate>()
    val endDate = MutableLiveData<LocalDate>()
    val startTime = MutableLiveData<OffsetDateTime>()
    val endTime = MutableLiveData<OffsetDateTime>()
    val hotelPhoneData = MutableLiveData<String>()
    val trainNameData = MutableLiveData<String>()
    val flightNoData = MutableLiveData<String>()

    /**
     * MediatorLiveData sources run only while the mediator has an active observer, so the derived
     * flags stay unset until the view observes them. Each source reads the other fields' current
     * values at the moment it fires.
     */
    init {
        // Valid when the start date is not after the end date and the span is under one whole
        // month. Neither source evaluates until both dates are set.
        dateRangeValid.run {
            addSource(startDate) { startDate ->
                endDate.value?.let { endDate ->
                    value = !startDate.isAfter(endDate)
                    // MONTHS.between counts whole months. An end one day short of a full month
                    // gives 0 and stays valid, while a full month or more forces false even though
                    // the order check passed.
                    if (ChronoUnit.MONTHS.between(startDate, endDate) >= 1){
                        value = false
                    }
                }
            }
            addSource(endDate) { endDate ->
                startDate.value?.let { startDate ->
                    value = !endDate.isBefore(startDate)
                    if (ChronoUnit.MONTHS.between(startDate, endDate) >= 1){
                        value = false
                    }
                }
            }
        }
        // Time order matters only when both dates are equal. Across different dates, each source
        // below applies its own rule.
        timeRangeValid.run {
            // Fires when date validity changes. On a single day the start time must be strictly
            // earlier than the end time, so 09:00 to 09:00 fails. On different days the date
            // result is copied through unchanged.
            addSource(dateRangeValid) { valid ->
                startTime.value?.let { startTime ->
                    endTime.value?.let { endTime ->
                        startDate.value?.let { startDate ->
                            endDate.value?.let { endDate ->
                                val start = LocalTime.of(startTime.hour, startTime.minute)
                                val end = LocalTime.of(endTime.hour, endTime.minute)
                                if (startDate == endDate) {
                                    sysazoReserveData.value = true
                                    value = !start.isAfter(end) && start != end
                                } else {
                                    sysazoReserveData.value = false
                                    value = valid
                                }
                            }
                        }
                    }
                }
            }
            // The local names are swapped here: start holds the end time and end holds the start
            // time, so the check still means the start must be strictly earlier than the end. When
            // startDate is before endDate, the result is true without consulting dateRangeValid.
            addSource(startTime) { startTime ->
                endTime.value?.let { endTime ->
                    startDate.value?.let { startDate ->
                        endDate.value?.let { endDate ->
                            val start = LocalTime.of(endTime.hour, endTime.minute)
                            val end = LocalTime.of(startTime.hour, startTime.minute)
                            value = if (startDate < endDate) {
                                true
                            } else {
                                !end.isAfter(start) &&
                                    dateRangeValid.value == true &&
                                    end != start
                            }
                            sysazoReserveData.value = true
                        }
                    }
                }
            }
            // Same rule as the startTime source, with the names in their natural order. Both time
            // sources set sysazoReserveData to true whatever the dates.
            addSource(endTime) { endTime ->
                startTime.value?.let { startTime ->
                    startDate.value?.let { startDate ->
                        endDate.value?.let { endDate ->
                            val start = LocalTime.of(startTime.hour, startTime.minute)
                            val end = LocalTime.of(endTime.hour, endTime.minute)
                            value = if (startDate < endDate) {
                                true
                            } else {
                                !end.isBefore(start) &&
                                    dateRangeValid.value == true &&
                                    start != end
                            }
                            sysazoReserveData.value = true
                        }
                    }
                }
            }
        }
        // Submit needs a place name (except for flights), valid dates and times, a confirmation
        // number of at most 32 characters and a cost of at most 8 characters. Each source
        // recomputes the full conjunction using its own fresh value.
        submitEnabled.run {
            // bookingType is not a source, so it is read as it stands whenever another field
            // changes. initialize sets it before writing any field.
            addSource(placeName) { placeName ->
                value = (!placeName.isNullOrEmpty()
                        || bookingType == ReservationType2.FLIGHT
                            ) &&
                    dateRangeValid.value == true &&
                    timeRangeValid.value == true &&
                    confirmationData.value.orEmpty().length < 33 &&
                    costData.value.orEmpty().length < 9
            }
            addSource(dateRangeValid) { valid ->
                value = valid &&
                    (!placeName.value.isNullOrEmpty()
                        || bookingType == ReservationType2.FLIGHT
                            ) &&
                    timeRangeValid.value == true &&
                    confirmationData.value.orEmpty().length < 33 &&
                    costData.value.orEmpty().length < 9
            }
            addSource(timeRangeValid) { valid ->
                value = valid &&
                    (!placeName.value.isNullOrEmpty()
                        || bookingType == ReservationType2.FLIGHT
                            ) &&
                    dateRangeValid.value == true &&
                    confirmationData.value.orEmpty().length < 33 &&
                    costData.value.orEmpty().length < 9
            }
            // The length limits count characters, not digits. A 33-character confirmation, or a
            // 9-character cost such as 123456789, disables submit.
            addSource(confirmationData) { number ->
                value = number.orEmpty().length < 33 &&
                    (!placeName.value.isNullOrEmpty()
                        || bookingType == ReservationType2.FLIGHT
                            ) &&
                    dateRangeValid.value == true &&
                    timeRangeValid.value == true &&
                    costData.value.orEmpty().length < 9
            }
            addSource(costData) { cost ->
                value = cost.orEmpty().length < 9 &&
                    (!placeName.value.isNullOrEmpty()
                        || bookingType == ReservationType2.FLIGHT
                            ) &&
                    dateRangeValid.value == true &&
                    timeRangeValid.value == true &&
                    confirmationData.value.orEmpty().length < 33
            }
        }
        // True only when both names are non-empty. A change to either name re-evaluates using the
        // other's current value.
        placesFilled.run {
            addSource(departurePlaceData) { departure ->
                value = !departure.isNullOrEmpty() && !arrivalPlaceData.value.isNullOrEmpty()
            }
            addSource(arrivalPlaceData) { arrival ->
                value = !arrival.isNullOrEmpty() && !departurePlaceData.value.isNullOrEmpty()
            }
        }
    }

    /**
     * Seeds the form when the screen opens. An existing reservation wins: its fields are loaded
     * and date is ignored, though type is still stored. Otherwise dates and times default from
     * date, or from today when date is null.
     */
    fun initialize(reservation: Reservation?, type: ReservationType2?, date: LocalDate?) {

        this.reservation = reservation
        bookingType = type
        if (reservation != null) {
            loadReservation(reservation)
            return
        }

        // The start date is written first. The dateRangeValid sources wait for the second date, so
        // the range is judged once endDate is set.
        if (date != null) {
            startDate.value = date
            // Hotel default: check-in at 15:00 on date and check-out at 10:00 the next day, at
            // offset +09:00.
            if (ReservationType2.HOTEL == bookingType) {
                endDate.value = date.plusDays(1)
                startTime.value = OffsetDateTime.of(
                    date,
                    LocalTime.of(15, 0),
                    ZoneOffset.of("+09:00")
                )
                endTime.value = OffsetDateTime.of(
                    endDate.value,
                    LocalTime.of(10, 0),
                    ZoneOffset.of("+09:00")
                )
            } else {
                // Other types get a same-day window from the current time to one hour later.
                endDate.value = date
                startTime.value = OffsetDateTime.of(
                    date,
                    LocalTime.now(),
                    ZoneOffset.of("+09:00")
                )
                endTime.value = OffsetDateTime.of(
                    endDate.value,
                    LocalTime.now().plusHours(1),
                    ZoneOffset.of("+09:00")
                )
                // If now plus one hour crosses midnight, say 23:30 to 00:30, the end lands earlier
                // on the same day. Only endDate moves to the next day; the endTime value keeps its
                // date, which submitReservation ignores because it reads only hour and minute.
                if (startTime.value?.isAfter(endTime.value) == true) {
                    endDate.run {
                        value = value?.plusDays(1)
                    }
                }
            }
        }

        if (date == null) {
            startDate.value = LocalDate.now()
            if (ReservationType2.HOTEL == bookingType) {
                endDate.value = LocalDate.now().plusDays(1)
                // Unlike the dated branch, these use the device's current offset and keep the
                // current seconds. Only hour and minute are read later on submit.
                startTime.value = OffsetDateTime.now().withHour(15).withMinute(0)
                endTime.value = OffsetDateTime.now().plusDays(1).withHour(10).withMinute(0)
            } else {
                endDate.value = LocalDate.now()
                startTime.value = OffsetDateTime.of(
                    startDate.value,
                    LocalTime.now(),
                    ZoneOffset.of("+09:00")
                )
                endTime.value = OffsetDateTime.of(
                    endDate.value,
                    LocalTime.now().plusHours(1),
                    ZoneOffset.of("+09:00")
                )
                // Same midnight roll-over as in the dated branch.
                if (startTime.value?.isAfter(endTime.value) == true) {
                    endDate.run {
                        value = value?.plusDays(1)
                    }
                }
            }
        }
    }

    /**
     * Runs the repository call on the io scheduler and delivers its result on the main thread. On
     * error, the message is logged and ApiError maps the throwable to an error type whose
     * messageId is published. On success, the reservation passed in is published.
     */
    private fun saveReservation(reservation: Reservation) {
        disposables.add(
            reservationRepository
                .cancelReservation(reservation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _reservationState.value = UiResult.Idle }
                .subscribe(
                    { _reservationState.value = UiResult.Success(reservation) },
                    {
                        Logger.error(
                            Logger.tag(AddReservationViewModel::class.java),
                            it.message
                        )

                        val apiError = ApiError(it)
                        _reservationState.value = UiResult.Error(
                            apiError.errorType.messageId
                        )
                    }
                )
        )
    }

    /**
     * Routes a picker choice. For flights, NAME opens the name search, DEPARTURE maps to
     * departure, and every other criterion, ARRIVAL included, maps to arrival. Other booking types
     * forward the criterion unchanged.
     */
    fun onSearchTypeSelected(searchType: SortCriterion) {
        when {
            ReservationType2.FLIGHT == bookingType && SortCriterion.NAME == searchType -> _nameSearchEvent.value = Event2(Unit)
            ReservationType2.FLIGHT == bookingType -> {
                _flightSearchType.value = Event2(
                    when (searchType) {
                        SortCriterion.DEPARTURE -> ArrivalDepartureType.DEPARTURE
                        else -> ArrivalDepartureType.ARRIVAL
                    }
                )
            }
            else -> _searchType.value = Event2(searchType)
        }
    }

    /**
     * Builds and saves a reservation from the current form. Any missing required value ends the
     * method early with no event and no error. This covers the reservation key, either time, and
     * each per-type field followed by return below.
     */
    fun submitReservation() {
        val file = reservationKey ?: return
        // the seconds are fixed at 30
        val startTime = this.startTime.value?.run {
            OffsetDateTime.of(
                startDate.value,
                LocalTime.of(hour, minute, 30),
                ZoneOffset.of("+09:00")
            ).toString()
        } ?: return

        // The end is rebuilt on endDate, not on endTime's own date. A midnight roll-over made in
        // initialize therefore shows up here as a next-day end.
        val endTime = this.endTime.value?.run {
            OffsetDateTime.of(
                endDate.value,
                LocalTime.of(hour, minute, 30),
                ZoneOffset.of("+09:00")
            ).toString()
        } ?: return

        // A null or empty cost becomes 0. The eight-character limit in submitEnabled keeps a digit
        // string at most 99999999, within Int range.
        val cost = costData.value?.takeIf { it.isNotEmpty() }?.toInt() ?: 0

        // These come only from the reservation being edited, and are null or false for a new one.
        val rsvId = reservation?.rsvId
        val provId = reservation?.provId
        val isSysazoReserve = reservation?.isSysazoReserve == true
        val confirmation = confirmationData.value
        val note = noteData.value

        // Any type other than HOTEL, TRAIN or BUS, null included, is saved as FLIGHT.
        val value = when (bookingType) {
            ReservationType2.HOTEL -> {
                // Hotel start and end coordinates are the same point: the picked spot's coord, or
                // else the stored startCoord. The stored endCoord is never used. Address and phone
                // are required, so a spot lacking them blocks submit.
                Reservation(
                    rsvId = rsvId,
                    type = ReservationType2.HOTEL.code,
                    userId = file,
                    startTime = startTime,
                    startName = placeName.value ?: return,
                    endTime = endTime,
                    startCoord = this.spot?.coord ?: reservation?.startCoord ?: return,
                    endCoord = this.spot?.coord ?: (reservation?.startCoord ?: return),
                    cfmNo = confirmation,
                    cost = cost,
                    costCode = "jpy",
                    note = note,
                    provId = provId,
                    isSysazoReserve = isSysazoReserve,
                    detail = ReservationDetail(
                        code = this.spot?.code ?: reservation?.detail?.code ?: return,
                        address = hotelAddress.value ?: return,
                        phone = hotelPhoneData.value ?: return
                    )
                )
            }
            // The train line name comes from placeName and is required, while the train name may
            // be null. Stops come from the picked nodes, or else the stored coordinates.
            ReservationType2.TRAIN -> {
                Reservation(
                    rsvId = rsvId,
                    type = ReservationType2.TRAIN.code,
                    userId = file,
                    startTime = startTime,
                    startName = departurePlaceData.value ?: return,
                    endTime = endTime,
                    endName = arrivalPlaceData.value ?: return,
                    startCoord = departureNode?.coord ?: reservation?.startCoord ?: return,
                    endCoord = arrivalNode?.coord ?: reservation?.endCoord ?: return,
                    cfmNo = confirmation,
                    cost = cost,
                    costCode = "jpy",
                    note = note,
                    provId = provId,
                    isSysazoReserve = isSysazoReserve,
                    detail = ReservationDetail(
                        lineName = placeName.value ?: return,
                        trainName = trainNameData.value
                    )
                )
            }
            // Bus uses placeName as busName and follows the same stop rules as train.
            ReservationType2.BUS -> {
                Reservation(
                    rsvId = rsvId,
                    type = ReservationType2.BUS.code,
                    userId = file,
                    startTime = startTime,
                    startName = departurePlaceData.value ?: return,
                    endTime = endTime,
                    endName = arrivalPlaceData.value ?: return,
                    startCoord = departureNode?.coord ?: reservation?.startCoord ?: return,
                    endCoord = arrivalNode?.coord ?: reservation?.endCoord ?: return,
                    cfmNo = confirmation,
                    cost = cost,
                    costCode = "jpy",
                    note = note,
                    provId = provId,
                    isSysazoReserve = isSysazoReserve,
                    detail = ReservationDetail(
                        busName = placeName.value ?: return
                    )
                )
            }
            else -> {
                // Flight requires departure and arrival names and coordinates. Airport codes,
                // airline name and flight number may all be null, and the codes fall back to the
                // stored detail.
                Reservation(
                    rsvId = rsvId,
                    type = ReservationType2.FLIGHT.code,
                    userId = file,
                    startTime = startTime,
                    startName = departurePlaceData.value ?: return,
                    endTime = endTime,
                    endName = arrivalPlaceData.value ?: return,
                    startCoord = departureAirport?.coord ?: reservation?.startCoord ?: return,
                    endCoord = arrivalAirport?.coord ?: reservation?.endCoord ?: return,
                    cfmNo = confirmation,
                    cost = cost,
                    costCode = "jpy",
                    note = note,
                    provId = provId,
                    isSysazoReserve = isSysazoReserve,
                    detail = ReservationDetail(
                        startCode = departureAirport?.detail?.code ?: reservation?.detail?.startCode,
                        endCode = arrivalAirport?.detail?.code ?: reservation?.detail?.endCode,
                        corpName = placeName.value,
                        flightNo = flightNoData.value
                    )
                )
            }
        }

        // The calendar dates travel alongside the ISO time strings, whose own date parts were
        // built from these same values.
        value.startDate = startDate.value
        value.endDate = endDate.value

        saveReservation(value)

        // Sent right after saveReservation subscribes, so it is logged for every submit that gets
        // this far, whatever the save result. Its value is null when bookingType is null.
        _messageIdEvent.value = Event2(
            AnalyticsLogData(
                R.string.fa_event_add_reserve,
                R.string.fa_key_reserve_type,
                bookingType?.nameResId
            )
        )
    }

    fun enableBooking() {
        _bookingEnabled.value = Event2(true)
    }

    fun disableBooking() {
        _bookingEnabled.value = Event2(false)
    }

    fun enableFlightForm() {
        _flightFormValid.value = Event2(true)
    }

    fun disableFlightForm() {
        _flightFormValid.value = Event2(false)
    }

    /**
     * Any criterion other than ARRIVAL fills the departure side. The name goes into LiveData and
     * re-runs placesFilled, while the airport object only feeds coordinates and codes at submit.
     */
    fun setAirport(airport: Airport, searchType: SortCriterion) {
        if (searchType == SortCriterion.ARRIVAL) {
            arrivalPlaceData.value = airport.detail?.name
            arrivalAirport = airport
        } else {
            departurePlaceData.value = airport.detail?.name
            departureAirport = airport
        }
    }

    /**
     * The airline name goes into placeName, which becomes corpName on a flight submit and re-runs
     * submitEnabled.
     */
    fun setFlightCompany(flightCompany: FlightCompany) {
        placeName.value = flightCompany.name
    }

    /**
     * Clears the subscriptions held in disposables when the ViewModel is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun setKeyword(keyword: String) {
        placeName.value = keyword
    }

    /**
     * Hotel pick: sets name, address and phone together, and keeps the spot for its coord and
     * code. A null addressName leaves hotelAddress null, which later stops submitReservation.
     */
    fun setSpot(spot: SpotData) {
        this.spot = spot
        placeName.value = spot.name.get()
        hotelAddress.value = spot.addressName?.get()
        hotelPhoneData.value = spot.phone
    }

    /**
     * Only the name reaches the form. The link object is exposed through transportLink and is not
     * read by submitReservation.
     */
    fun setTransportLink(transportLink: TransportLinkItem) {
        placeName.value = transportLink.name?.get()
        this.transportLink = transportLink
    }

    /**
     * Same side rule as setAirport: ARRIVAL fills the arrival side and anything else the departure
     * side. The node's coord is read at submit.
     */
    fun setTransportNode(transportNode: TransportNodeItem, searchType: SortCriterion) {
        if (searchType == SortCriterion.ARRIVAL) {
            arrivalPlaceData.value = transportNode.name.get()
            arrivalNode = transportNode
        } else {
            departurePlaceData.value = transportNode.name.get()
            departureNode = transportNode
        }
    }

    /**
     * Must be called with a non-null key before submitReservation can do anything.
     */
    fun setReservationKey(reservationKey: String?) {
        this.reservationKey = reservationKey
    }

    /**
     * Fills the type-specific fields first, then the shared dates, times and extras. An unknown
     * type code fills no type fields. A null startDate or endDate returns early, leaving times,
     * confirmation, cost, note and the sysazo flag unset and this.reservation unchanged.
     */
    fun loadReservation(reservation: Reservation) {
        when (ReservationType2.fromCode(reservation.type)) {
            ReservationType2.HOTEL -> {
                placeName.value = reservation.startName
                hotelAddress.value = reservation.detail?.address
                hotelPhoneData.value = reservation.detail?.phone
            }
            ReservationType2.TRAIN -> {
                placeName.value = reservation.detail?.lineName
                trainNameData.value = reservation.detail?.trainName
                departurePlaceData.value = reservation.startName
                arrivalPlaceData.value = reservation.endName
            }
            ReservationType2.BUS -> {
                placeName.value = reservation.detail?.busName
                departurePlaceData.value = reservation.startName
                arrivalPlaceData.value = reservation.endName
            }
            ReservationType2.FLIGHT -> {
                placeName.value = reservation.detail?.corpName
                flightNoData.value = reservation.detail?.flightNo
                departurePlaceData.value = reservation.startName
                arrivalPlaceData.value = reservation.endName
            }
            else -> {
            }
        }
        // Dates are set before times, so the time sources find both dates present when they fire.
        startDate.value = reservation.startDate ?: return
        endDate.value = reservation.endDate ?: return
        // Stored times must be ISO offset date-time strings, as submitReservation writes them.
        // OffsetDateTime.parse throws on anything else.
        startTime.value = OffsetDateTime.parse(reservation.startTime)
        endTime.value = OffsetDateTime.parse(reservation.endTime)
        confirmationData.value = reservation.cfmNo
        // Cost is turned into text so the length check in submitEnabled also applies to loaded
        // values.
        costData.value = reservation.cost.toString()
        noteData.value = reservation.note
        _sysazoReserve.value = reservation.isSysazoReserve
        this.reservation = reservation
    }

    fun setNote(note: String?) {
        noteData.value = note
    }

    fun dismiss() {
        _dismissEvent.value = Event2(Unit)
    }

    /**
     * Analytics payload of string resource ids: the event name, the parameter key, and the booking
     * type's name resource as the value.
     */
    data class AnalyticsLogData(
        val event: Int,
        val key: Int,
        val value: Int?
    )

    companion object
}
