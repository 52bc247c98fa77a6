/*
 * Exposes the reservation list on the my-page screen and turns taps on that list into screen
 * signals and analytics events. Each public handler checks its input, posts to a private
 * MutableLiveData that the view reads through a read-only getter, and then logs to
 * eventLogRepository. Adding a reservation to a plan needs onReservationSelected first, since it
 * stores the reservation and start date that onAddToPlan and addReservationToPlan read later.
 * Repository streams are observed on the main thread, and disposables holds their subscriptions
 * until onCleared.
 */
package com.sysazo.travel.ui.mypage.reservation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.reservation.Reservation
import com.sysazo.travel.ui.widget.LoadingController
import com.sysazo.travel.ui.widget.LoadingLayout
import app.common.Event2 as Event
import disposables.b_2 as CompositeDisposable
import java.time.LocalDate
import app.plan.reservation.PlanUseCase
import app.repository.EventLogRepository as EventSender
import app.repository.ReservationRepository
import app.repository.UserSessionApi
import app.reservation.ReservationListActions
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.Logger

class MyPageReservationListViewModel(
    private val planUseCase: PlanUseCase,
    private val accountRepository: UserSessionApi,
    private val reservationRepository: ReservationRepository,
    private val eventLogRepository: EventSender
) : ViewModel(), ReservationListActions {

    /**
     * Holds every subscription made by observeThreshold, addReservationToPlan and
     * loadReservations, so all of them can be released together in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each signal below pairs a private writable holder with a public read-only getter, so only
     * this class can post values.
     */
    private val mutableRetry = MutableLiveData<Event<Unit>>()
    val retry: LiveData<Event<Unit>> get() = mutableRetry

    private val mutableSignIn = MutableLiveData<Event<Unit>>()
    val signIn: LiveData<Event<Unit>> get() = mutableSignIn

    private val mutableAddReservationType = MutableLiveData<Event<ReservationType2>>()
    val addReservationType: LiveData<Event<ReservationType2>> get() = mutableAddReservationType

    private val mutableFlightTravel = MutableLiveData<Event<Unit>>()
    val flightTravel: LiveData<Event<Unit>> get() = mutableFlightTravel

    private val mutableReservationId = MutableLiveData<Event<String>>()
    val reservationId: LiveData<Event<String>> get() = mutableReservationId

    private val mutablePlanWithDate = MutableLiveData<Event<Pair<String, LocalDate>>>()
    val planWithDate: LiveData<Event<Pair<String, LocalDate>>> get() = mutablePlanWithDate

    private val mutableAddReservation = MutableLiveData<Event<Unit>>()
    val addReservation: LiveData<Event<Unit>> get() = mutableAddReservation

    private val mutableFlightAdd = MutableLiveData<Event<Unit>>()
    val flightAdd: LiveData<Event<Unit>> get() = mutableFlightAdd

    private val mutableScheduleDateRange = MutableLiveData<Event<Pair<LocalDate, LocalDate>>>()
    val scheduleDateRange: LiveData<Event<Pair<LocalDate, LocalDate>>> get() = mutableScheduleDateRange

    private val mutableLoading = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> get() = mutableLoading

    private val mutablePlanId = MutableLiveData<Event<String>>()
    val planId: LiveData<Event<String>> get() = mutablePlanId

    private val mutableMessageId = MutableLiveData<Event<Int>>()
    val messageId2: LiveData<Event<Int>> get() = mutableMessageId

    /**
     * Keeps the last list that was posted, so refreshReservations can show it again without a new
     * fetch.
     */
    private val mutableReservations = MutableLiveData<List<Reservation>>()
    val reservations: LiveData<List<Reservation>> get() = mutableReservations

    private val mutableSignInStatus = MutableLiveData<Boolean>()
    val signInStatus: LiveData<Boolean> get() = mutableSignInStatus

    private val mutableThreshold = MutableLiveData<Boolean>()
    val threshold: LiveData<Boolean> get() = mutableThreshold

    val loadingLayoutController = LoadingController()

    /**
     * Both fields are set by onReservationSelected. They stay null until then, and the plan
     * methods return early while they are null.
     */
    private var selectedStartDate: LocalDate? = null
    private var selectedReservation: Reservation? = null

    /**
     * Starts the threshold subscription as soon as the instance is built, so the view can read
     * threshold without calling anything first.
     */
    init {
        observeThreshold()
    }

    private fun observeThreshold() {
        disposables.add(
            reservationRepository.observeLastUpdateTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The check is inclusive: a value of 99 posts false and a value of 100 posts
                    // true.
                    mutableThreshold.value = it >= 100L
                }, {
                    Logger.error(Logger.getTag(MyPageReservationListViewModel::class.java), it.message)
                })
        )
    }

    /**
     * Does not reload anything itself. It only posts a signIn signal and logs a sign-in tap.
     */
    override fun onRetry() {
        mutableSignIn.value = Event(Unit)
        eventLogRepository.sendEvent(
            R.string.td_category_my_page_top,
            R.string.td_action_my_page_top_tap_reservation_sign_in
        )
    }

    /**
     * Posts addReservation so the view can open the add menu, then logs the add tap.
     */
    override fun onRefresh() {
        mutableAddReservation.value = Event(Unit)
        eventLogRepository.sendEvent(R.string.td_category_reservation, R.string.td_action_reservation_tap_add)
    }

    /**
     * FLIGHT uses its own flightAdd signal. HOTEL, TRAIN and BUS all post their type on
     * addReservationType. Any other type returns before the event is logged.
     */
    fun onAddReservationTypeSelected(type: ReservationType2) {
        when (type) {
            ReservationType2.FLIGHT -> {
                mutableFlightAdd.value = Event(Unit)
            }
            ReservationType2.HOTEL -> {
                mutableAddReservationType.value = Event(type)
            }
            ReservationType2.TRAIN -> {
                mutableAddReservationType.value = Event(type)
            }
            ReservationType2.BUS -> {
                mutableAddReservationType.value = Event(type)
            }
            else -> return
        }
        eventLogRepository.sendProgressEvent(
            R.string.td_category_add_reservation_menu,
            R.string.td_action_add_reservation_menu_select,
            type.nameResId
        )
    }

    /**
     * The start date is stored before the coordinate check, so a reservation rejected for missing
     * coordinates still replaces the date that onAddToPlan will use.
     */
    override fun onReservationSelected(reservation: Reservation) {
        selectedStartDate = reservation.startDate
        if (reservation.startCoord == null || reservation.endCoord == null) {
            mutableMessageId.value = Event(R.string.reservation_cannot_to_add_to_schedule)
            return
        }
        selectedReservation = reservation
        // If either date is null, the elvis returns here. The reservation is still kept, but no
        // date range is posted and no event is logged.
        mutableScheduleDateRange.value = Event(
            (reservation.startDate ?: return) to (reservation.endDate ?: return)
        )
        eventLogRepository.sendProgressEvent(
            R.string.td_category_reservation,
            R.string.td_action_reservation_tap_add_to_schedule,
            ReservationType2.from(reservation.type).nameResId
        )
    }

    /**
     * Does nothing until a reservation with a start date has been selected. Otherwise it posts the
     * plan id with that date.
     */
    fun onAddToPlan(planId: String) {
        mutablePlanWithDate.value = Event(planId to (selectedStartDate ?: return))
    }

    /**
     * A reservation with a null rsvId returns before anything is posted or logged.
     */
    override fun onReservationCancel(reservation: Reservation) {
        mutableReservationId.value = Event(reservation.rsvId ?: return)
        eventLogRepository.sendProgressEvent(
            R.string.td_category_reservation,
            R.string.td_action_reservation_tap_list_item,
            ReservationType2.from(reservation.type).nameResId
        )
    }

    /**
     * Picks a signal and a label for the log together. Travel flights post flightTravel, and other
     * flights go through addReservationType as FLIGHT.
     */
    fun onFlightMenuSelected(isFlightTravel: Boolean) {
        val resId = if (isFlightTravel) {
            mutableFlightTravel.value = Event(Unit)
            R.string.add_reservation_type_name_flight_travel
        } else {
            mutableAddReservationType.value = Event(ReservationType2.FLIGHT)
            R.string.add_reservation_type_name_flight_other
        }
        eventLogRepository.sendEvent(R.string.td_category_add_reservation_menu_flight, resId)
    }

    /**
     * Returns without subscribing if getTripId gives null or no reservation has been selected. The
     * loading signal goes true on subscribe and false in doFinally, on success and on error alike.
     */
    fun addReservationToPlan(plan: PlanDetail) {
        val version = accountRepository.getTripId() ?: return
        disposables.add(
            planUseCase
                .createReservationPlans(version, plan, selectedReservation ?: return)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mutableLoading.value = Event(true) }
                .doFinally { mutableLoading.value = Event(false) }
                .subscribe({
                    mutablePlanId.value = Event(plan.id)
                }, {
                    // Turns the failure into an ApiError and posts that error type's message id
                    // for the view to show.
                    mutableMessageId.value = Event(ApiError(it).errorType.messageId)
                    Logger.error(Logger.getTag(MyPageReservationListViewModel::class.java), it.message)
                })
        )
    }

    /**
     * Sends a successful fetch through updateReservations, so the auto-import and sync checks
     * still apply. A failure shows an error whose retry action switches back to loading and posts
     * retry.
     */
    fun loadReservations() {
        disposables.add(
            reservationRepository.fetchAllReservations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateReservations(it)
                }, {
                    Logger.error(Logger.getTag(MyPageReservationListViewModel::class.java), it.message)
                    loadingLayoutController.showError(R.string.no_results_found) {
                        loadingLayoutController.showLoading(R.string.cmn_loading)
                        mutableRetry.value = Event(Unit)
                    }
                })
        )
    }

    /**
     * Updates the sign-in status and replays the cached list through the same checks, without
     * calling the repository for a new fetch.
     */
    fun refreshReservations() {
        mutableSignInStatus.value = accountRepository.hasSession()
        updateReservations(mutableReservations.value)
    }

    fun logEvent(categoryResId: Int, actionResId: Int) {
        eventLogRepository.sendEvent(categoryResId, actionResId)
    }

    fun isSynced(): Boolean = reservationRepository.isReservationSynced

    private fun isAutoImportActive(): Boolean = reservationRepository.isAutoImportEnabled

    /**
     * While auto-import is enabled the loading state wins over everything else. Otherwise an
     * unsynced repository shows the retry error. A synced repository with a null list changes
     * nothing, an empty list shows the empty state, and any other list hides the loading layout.
     */
    private fun updateReservations(reservations: List<Reservation>?) {
        if (isAutoImportActive()) {
            loadingLayoutController.showLoading(R.string.cmn_loading)
            return
        }
        if (isSynced()) {
            // A null list returns before anything is posted, so the list already shown stays as it
            // is.
            reservations ?: return
            mutableReservations.value = reservations
            if (reservations.isNotEmpty()) {
                loadingLayoutController.setStatus(LoadingLayout.LoadingState.Hidden)
            } else {
                loadingLayoutController.showEmpty(
                    R.string.my_page_reservation_empty_message,
                    R.drawable.img_book_nodata
                )
            }
        } else {
            loadingLayoutController.showError(R.string.no_results_found) {
                loadingLayoutController.showLoading(R.string.cmn_loading)
                mutableRetry.value = Event(Unit)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Calls clear on the container, so subscriptions do not go on posting to this instance
        // after the ViewModel is gone.
        disposables.clear()
    }

}
