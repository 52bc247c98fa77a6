/*
 * Backs a reservation list screen. setArguments stores an optional plan id and date filter, starts
 * loading the plan detail and watches the reservation count, and loadReservations then picks a
 * repository query from those dates. handleReservationList turns each result into loading, list,
 * empty or error states on loadingMessenger. User actions become one-shot Event values on private
 * MutableLiveData exposed read-only. onReservationSelected records the chosen reservation, which
 * addToSchedule later reads together with the plan detail, so selection must come before
 * scheduling.
 */
package com.sysazo.travel.ui.reservation.list

import android.net.Uri
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2 as ReservationType
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.reservation.Reservation
import com.sysazo.travel.ui.reservation.detail.ReservationDetailViewModel
import com.sysazo.travel.ui.widget.LoadingController
import com.sysazo.travel.ui.widget.LoadingLayout
import app.common.Event2 as Event
import java.time.LocalDate
import app.reservation.ReservationListActions
import app.repository.EventSender
import app.repository.PlanRepository
import app.repository.ReservationRepository
import app.repository.UserSessionApi
import app.plan.reservation.PlanUseCase
import app.util.ClickableLinkMovementMethod
import app.util.Logger

class ReservationListViewModel(
    private val planUseCase: PlanUseCase,
    private val planRepository: PlanRepository,
    private val reservationRepository: ReservationRepository,
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventSender
) : ViewModel(), ReservationListActions, ClickableLinkMovementMethod.OnLinkClickListener {

    /**
     * Every subscription created in this class is handed to this object through b, and onCleared
     * calls f on it.
     */
    private val disposables = b_2()

    /**
     * Written by onReservationSelected before its coordinate check, so a reservation rejected for
     * missing coordinates still sets the date that requestAddToPlan reads.
     */
    private var reservationStartDate: LocalDate? = null
    /**
     * Written only after both coordinates are present, so addToSchedule returns early until a
     * usable reservation has been chosen.
     */
    private var selectedReservation: Reservation? = null
    /**
     * Filled in by loadPlanDetail once its request returns. While it is null,
     * onReservationSelected emits a date range instead of adding to a plan.
     */
    private var planDetail: PlanDetail? = null

    var planId: String? = null
        private set

    var startDate: LocalDate? = null
        private set

    var endDate: LocalDate? = null
        private set

    /**
     * Each public event reads from a private MutableLiveData declared next to it. Values are
     * wrapped in Event so an observer can act on each emission once.
     */
    val reloadEvent: LiveData<Event<Unit>> get() = reloadRequest
    private val reloadRequest = MutableLiveData<Event<Unit>>()

    val retryEvent: LiveData<Event<Unit>> get() = retryRequest
    private val retryRequest = MutableLiveData<Event<Unit>>()

    val addReservationMenuEvent: LiveData<Event<ReservationType>> get() = addReservationMenuRequest
    private val addReservationMenuRequest = MutableLiveData<Event<ReservationType>>()

    val flightTravelAddEvent: LiveData<Event<Unit>> get() = flightTravelAddRequest
    private val flightTravelAddRequest = MutableLiveData<Event<Unit>>()

    val reservationIdEvent: LiveData<Event<String>> get() = reservationIdRequest
    private val reservationIdRequest = MutableLiveData<Event<String>>()

    val addToPlanEvent: LiveData<Event<Pair<String, LocalDate>>> get() = addToPlanRequest
    private val addToPlanRequest = MutableLiveData<Event<Pair<String, LocalDate>>>()

    val mypageListEvent: LiveData<Event<Unit>> get() = mypageListRequest
    private val mypageListRequest = MutableLiveData<Event<Unit>>()

    val addReservationEvent: LiveData<Event<Unit>> get() = addReservationRequest
    private val addReservationRequest = MutableLiveData<Event<Unit>>()

    val flightAddEvent: LiveData<Event<Unit>> get() = flightAddRequest
    private val flightAddRequest = MutableLiveData<Event<Unit>>()

    val dateRangeEvent: LiveData<Event<Pair<LocalDate, LocalDate>>> get() = dateRangeRequest
    private val dateRangeRequest = MutableLiveData<Event<Pair<LocalDate, LocalDate>>>()

    val addToPlanResult: LiveData<Event<Boolean>> get() = addToPlanResultRequest
    private val addToPlanResultRequest = MutableLiveData<Event<Boolean>>()

    val planIdEvent: LiveData<Event<String>> get() = planIdRequest
    private val planIdRequest = MutableLiveData<Event<String>>()

    val errorMessageEvent: LiveData<Event<Int>> get() = errorMessageRequest
    private val errorMessageRequest = MutableLiveData<Event<Int>>()

    /**
     * Unlike the events, this holds the latest list as plain state. It is set only in the synced
     * branch of handleReservationList.
     */
    val reservations: LiveData<List<Reservation>> get() = reservationsRequest
    private val reservationsRequest = MutableLiveData<List<Reservation>>()

    /**
     * Set from observeReservationCount: a value of 99 gives false, 100 or more gives true.
     */
    val exceedsLimit: LiveData<Boolean> get() = exceedsLimitRequest
    private val exceedsLimitRequest = MutableLiveData<Boolean>()

    val loginStateEvent: LiveData<Boolean> get() = loginStateRequest
    private val loginStateRequest = MutableLiveData<Boolean>()

    val loadingMessenger = LoadingController()
    val hasCachedReservations: Boolean get() = reservationRepository.isReservationSynced
    /**
     * Reads the repository's auto-import flag, so the loading branch below depends on repository
     * state rather than on this class.
     */
    val isLoading: Boolean get() = reservationRepository.isAutoImportEnabled

    /**
     * The checks run in order. If isLoading is true, the loading view is shown and even a non-null
     * list is dropped. A synced repository publishes the list: an empty list still replaces
     * reservations and shows the empty view. A null list in that branch returns with no state
     * change.
     */
    private fun handleReservationList(reservations: List<Reservation>?) {
        when {
            isLoading -> {
                loadingMessenger.showLoading(R.string.cmn_loading)
            }

            hasCachedReservations -> {
                val list = reservations ?: return
                reservationsRequest.value = list
                if (list.isNotEmpty()) {
                    loadingMessenger.setStatus(LoadingLayout.LoadingState.Hidden)
                } else {
                    val emptyMessageResId = R.string.my_page_reservation_empty_message
                    val emptyImageResId = R.drawable.img_book_nodata
                    loadingMessenger.showEmpty(emptyMessageResId, emptyImageResId)
                }
            }

            else -> {
                // Reached when the repository is neither importing nor synced; the error view's
                // retry action calls retrySearch.
                val tryAgainMessageResId = R.string.no_results_found
                loadingMessenger.showError(tryAgainMessageResId) {
                    retrySearch()
                }
            }
        }
    }

    /**
     * Logs the throwable's message and shows the same retryable error as the unsynced branch.
     */
    private fun handleLoadError(throwable: Throwable) {
        Logger.error(Logger.tag(ReservationListViewModel::class.java), throwable.message)
        loadingMessenger.showError(R.string.no_results_found) {
            retrySearch()
        }
    }

    /**
     * Shows loading and only emits retryEvent; the observer of that event is left to start the
     * actual reload.
     */
    private fun retrySearch() {
        loadingMessenger.showLoading(R.string.cmn_loading)
        retryRequest.value = Event(Unit)
    }

    /**
     * The value from observeLastUpdateTime is treated as a count and compared with 100. Errors are
     * only logged, so exceedsLimit keeps its last value.
     */
    private fun observeReservationCount() {
        val disposable = reservationRepository.observeLastUpdateTime()
            .p(a_2.a())
            .v(
                { count -> exceedsLimitRequest.value = count >= 100 },
                { throwable -> Logger.error(Logger.tag(ReservationListViewModel::class.java), throwable.message) }
            )
        disposables.b(disposable)
    }

    /**
     * Errors are only logged, leaving planDetail null, so selections fall back to the date-range
     * path.
     */
    private fun loadPlanDetail(planId: String) {
        val disposable = planRepository.fetchPlanDetail(planId)
            .m(a_2.a())
            .r(
                { planDetail = it },
                { throwable -> Logger.error(Logger.tag(ReservationDetailViewModel::class.java), throwable.message) }
            )
        disposables.b(disposable)
    }

    private fun loadAllReservations() {
        val disposable = reservationRepository.fetchAllReservations()
            .m(a_2.a())
            .r(
                { reservations -> handleReservationList(reservations) },
                { throwable -> handleLoadError(throwable) }
            )
        disposables.b(disposable)
    }

    private fun loadReservationsBetween(startDate: LocalDate, endDate: LocalDate) {
        val disposable = reservationRepository.fetchReservations(startDate, endDate)
            .m(a_2.a())
            .r(
                { reservations -> handleReservationList(reservations) },
                { throwable -> handleLoadError(throwable) }
            )
        disposables.b(disposable)
    }

    private fun loadReservationsOn(date: LocalDate) {
        val disposable = reservationRepository.fetchReservationsOn(date)
            .m(a_2.a())
            .r(
                { reservations -> handleReservationList(reservations) },
                { throwable -> handleLoadError(throwable) }
            )
        disposables.b(disposable)
    }

    /**
     * Reads the dates stored by setArguments, so it should be called after it. Both dates use the
     * range query. A single date, either start or end, uses the on-date query. No dates load
     * everything.
     */
    fun loadReservations() {
        when {
            startDate != null && endDate != null -> loadReservationsBetween(startDate!!, endDate!!)
            startDate != null -> loadReservationsOn(startDate!!)
            endDate != null -> loadReservationsOn(endDate!!)
            else -> loadAllReservations()
        }
    }

    /**
     * Each call starts another observeReservationCount subscription and may start another
     * plan-detail request.
     */
    fun setArguments(planId: String?, startDate: LocalDate?, endDate: LocalDate?) {
        this.planId = planId
        this.startDate = startDate
        this.endDate = endDate

        val planId = this.planId
        // A null or empty plan id skips the detail load, leaving planDetail as it was.
        if (!planId.isNullOrEmpty()) {
            loadPlanDetail(planId)
        }
        observeReservationCount()
    }

    /**
     * Emits addReservationEvent and logs the add tap. It does not reload the list.
     */
    override fun onRefresh() {
        addReservationRequest.value = Event(Unit)
        eventLogRepository.sendEvent(R.string.td_category_reservation, R.string.td_action_reservation_tap_add)
    }

    /**
     * Only emits reloadEvent; reloading is left to its observer.
     */
    override fun onRetry() {
        reloadRequest.value = Event(Unit)
    }

    override fun onReservationSelected(reservation: Reservation) {
        reservationStartDate = reservation.startDate
        val startCoord = reservation.startCoord
        val endCoord = reservation.endCoord
        // Missing coordinates end the selection with an error message, without storing the
        // reservation or sending a tracking event.
        if (startCoord == null || endCoord == null) {
            errorMessageRequest.value = Event(R.string.reservation_cannot_to_add_to_schedule)
            return
        }

        selectedReservation = reservation
        val planDetail = planDetail
        // With a loaded plan the reservation goes straight to addToSchedule. Otherwise both of its
        // dates are needed for the date-range event, and a missing date returns before the
        // tracking event.
        if (planDetail != null) {
            addToSchedule(planDetail)
        } else {
            val startDate = reservation.startDate ?: return
            val endDate = reservation.endDate ?: return
            dateRangeRequest.value = Event(startDate to endDate)
        }

        val valueResId = ReservationType.findByCode(reservation.type).nameResId
        eventLogRepository.sendProgressEvent(R.string.td_category_reservation, R.string.td_action_reservation_tap_add_to_schedule, valueResId)
    }

    override fun onReservationCancel(reservation: Reservation) {
        // Without a reservation id, neither the id event nor the tracking event is sent.
        val rsvId = reservation.rsvId ?: return
        reservationIdRequest.value = Event(rsvId)

        val valueResId = ReservationType.findByCode(reservation.type).nameResId
        eventLogRepository.sendProgressEvent(R.string.td_category_reservation, R.string.td_action_reservation_tap_list_item, valueResId)
    }

    override fun onLinkClick(textView: TextView?, uri: Uri?) {
        // A null uri becomes the string "null", so it matches no branch and nothing is emitted.
        when (uri.toString()) {
            "show_mypage_reservation_list" -> {
                mypageListRequest.value = Event(Unit)
            }
        }
    }

    fun onAddReservationMenuSelected(type: ReservationType) {
        val valueResId = type.nameResId
        // Flight and the hotel, train and bus types emit different events. Any other type returns
        // before logging.
        when (type) {
            ReservationType.FLIGHT -> flightAddRequest.value = Event(Unit)
            ReservationType.HOTEL, ReservationType.TRAIN, ReservationType.BUS -> addReservationMenuRequest.value = Event(type)
            else -> return
        }
        eventLogRepository.sendProgressEvent(R.string.td_category_add_reservation_menu, R.string.td_action_add_reservation_menu_select, valueResId)
    }

    fun requestAddToPlan(planId: String) {
        // Needs a prior onReservationSelected; without a stored start date no event is emitted.
        val startDate = reservationStartDate ?: return
        val result = planId to startDate
        addToPlanRequest.value = Event(result)
    }

    fun onFlightTypeSelected(isFlightTravel: Boolean) {
        // The chosen branch emits its event and also yields the name resource sent with the
        // tracking event.
        val nameResId = when {
            isFlightTravel -> {
                flightTravelAddRequest.value = Event(Unit)
                R.string.add_reservation_type_name_flight_travel
            }
            else -> {
                addReservationMenuRequest.value = Event(ReservationType.FLIGHT)
                R.string.add_reservation_type_name_flight_other
            }
        }
        eventLogRepository.sendEvent(R.string.td_category_add_reservation_menu_flight, nameResId)
    }

    fun logTrackingEvent(contentResId: Int, nameResId: Int) {
        eventLogRepository.sendEvent(contentResId, nameResId)
    }

    fun refreshLoginState() {
        // Copies the current session state into loginStateEvent on each call.
        val value = accountRepository.hasSession()
        loginStateRequest.value = value
    }

    fun addToSchedule(plan: PlanDetail) {
        // Either a null trip id or no stored selection skips the request entirely.
        val clientVersion = accountRepository.tripId ?: return
        val reservation = selectedReservation ?: return

        // The lambda given to f sets addToPlanResult to true, and the one given to d sets it back
        // to false through resetAddToPlanResult. In r, the first lambda emits the plan id and the
        // second maps the throwable through ApiError to a message resource and logs it.
        val disposable = planUseCase.createReservationPlans(clientVersion, plan, reservation)
            .m(a_2.a())
            .f { addToPlanResultRequest.value = Event(true) }
            .d { resetAddToPlanResult() }
            .r(
                { planIdRequest.value = Event(plan.id) },
                { throwable ->
                    val resId = ApiError(throwable).errorType.messageId
                    errorMessageRequest.value = Event(resId)
                    Logger.error(Logger.tag(ReservationListViewModel::class.java), throwable.message)
                }
            )
        disposables.b(disposable)
    }

    /**
     * Emits false so observers of addToPlanResult see the request as finished.
     */
    private fun resetAddToPlanResult() {
        addToPlanResultRequest.value = Event(false)
    }

    override fun onCleared() {
        super.onCleared()
        // Calls f on the holder of every subscription started by this ViewModel.
        disposables.f()
    }
}
