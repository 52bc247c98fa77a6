/*
 * Backs the reservation detail screen by fetching one reservation and, when a plan id is given,
 * that plan as well, then turning taps into Event2-wrapped LiveData values that the screen
 * observes. The current reservation lives in the reservation LiveData and the plan in planDetail.
 * Actions read these first and do nothing, or take a fallback path, when they are missing.
 * Repository and use-case calls map their results and failures to loading-state changes, progress
 * events or error message resource ids. Most taps also send a progress event tagged with the
 * reservation type's name resource. load must run before the actions have anything to act on.
 */
package com.sysazo.travel.ui.reservation.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import callback.ReservationDetailCallbacks
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.contents.reservation.Reservation
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingState
import app.common.Event2
import app.repository.EventSender
import app.repository.PlanRepository
import app.repository.ReservationRepository
import app.repository.UserSessionApi
import app.plan.reservation.PlanUseCase
import app.util.Logger
import java.time.LocalDate

/**
 * 予約詳細画面のViewModel
 */
class ReservationDetailViewModel(
        private val planUseCase: PlanUseCase,
        private val planRepository: PlanRepository,
        private val reservationRepository: ReservationRepository,
        private val accountRepository: UserSessionApi,
        private val eventLogRepository: EventSender,
) : ReservationDetailCallbacks, ViewModel() {

    /**
     * Filled only when the plan fetch in loadPlanDetail completes, so it stays null if no plan id
     * was given, the fetch failed or it has not finished yet. addToSchedule then takes the
     * date-range path instead of adding directly.
     */
    private var planDetail: PlanDetail? = null
    /**
     * Set by load: true only when a non-empty reservationId was passed, even if that fetch later
     * fails.
     */
    private var reservationIdPresent = false
    private val disposables = b_2()

    /**
     * Each screen action has its own Event2 stream; the view observes these to navigate, dial,
     * show dialogs or show errors.
     */
    private val _editReservation = MutableLiveData<Event2<Reservation>>()
    val editReservation: LiveData<Event2<Reservation>> = _editReservation
    private val _selectedPlanDate = MutableLiveData<Event2<Pair<String, LocalDate>>>()
    val selectedPlanDate: LiveData<Event2<Pair<String, LocalDate>>> = _selectedPlanDate
    private val _mapSpot = MutableLiveData<Event2<Pair<SpotData, String?>>>()
    val mapSpot: LiveData<Event2<Pair<SpotData, String?>>> = _mapSpot
    private val _dialPhone = MutableLiveData<Event2<String>>()
    val dialPhone: LiveData<Event2<String>> = _dialPhone
    private val _inquiry = MutableLiveData<Event2<Pair<String, String>>>()
    val inquiry: LiveData<Event2<Pair<String, String>>> = _inquiry
    private val _reservationDeleted = MutableLiveData<Event2<Unit>>()
    val reservationDeleted: LiveData<Event2<Unit>> = _reservationDeleted
    /**
     * The pair type is nullable, but the only value set here is the non-null start-to-end pair
     * from addToSchedule.
     */
    private val _dateRange = MutableLiveData<Event2<Pair<LocalDate, LocalDate>?>>()
    val dateRange: LiveData<Event2<Pair<LocalDate, LocalDate>?>> = _dateRange
    private val _confirmDelete = MutableLiveData<Event2<String?>>()
    val confirmDelete: LiveData<Event2<String?>> = _confirmDelete
    private val _progressVisible = MutableLiveData<Event2<Boolean>>()
    val progressVisible: LiveData<Event2<Boolean>> = _progressVisible
    private val _addedPlanId = MutableLiveData<Event2<String>>()
    val addedPlanId: LiveData<Event2<String>> = _addedPlanId
    private val _errorMessage = MutableLiveData<Event2<Int>>()
    val errorMessage: LiveData<Event2<Int>> = _errorMessage

    /**
     * Unlike the other streams this holds plain state, not an Event2, so observers always see the
     * latest loaded or injected reservation.
     */
    private val _reservation = MutableLiveData<Reservation>()
    val reservation: LiveData<Reservation> = _reservation
    /**
     * Driven by the load functions: Loading when the fetch starts, Hidden on success, and
     * showError on failure.
     */
    val loadingState = LoadingState()

    /** プランを読み込む. */
    private fun loadPlanDetail(planId: String) {
        disposables.b(
                planRepository.fetchPlanDetail(planId)
                        .m(a_2.a())
                        .r({
                            // Only stores the plan; nothing is emitted, so a screen that needs the
                            // plan reads it later through addToSchedule or onAddressClick.
                            planDetail = it
                        }, {
                            Logger.error(Logger.tag(ReservationDetailViewModel::class.java), it.message)
                        })
        )
    }

    /** 予約を読み込む. */
    private fun loadReservation(reservationId: String) {
        disposables.b(
                reservationRepository.fetchReservation(reservationId)
                        .m(a_2.a())
                        .f { _ -> loadingState.setStatus(LoadingLayout.LoadingState.Loading()) }
                        .r({
                            // The reservation is published before the loading layer is hidden, so
                            // content is ready when the overlay disappears.
                            _reservation.value = it
                            loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
                        }, {
                            val error = ApiError(it).errorType
                            // The lambda repeats the same fetch with the same id, so a failed load
                            // can be tried again from the error view.
                            loadingState.showError(error.messageId) {
                                loadReservation(reservationId)
                            }
                            Logger.error(Logger.tag(ReservationDetailViewModel::class.java), it.message)
                        })
        )
    }

    /** 予約を読み込む RSV IDで. */
    private fun loadReservationByRsvId(rsvId: String) {
        disposables.b(
                reservationRepository.fetchReservationsByUser(rsvId)
                        .m(a_2.a())
                        .f { _ -> loadingState.setStatus(LoadingLayout.LoadingState.Loading()) }
                        .r({
                            // The lookup returns a list, and only its first element is used.
                            val reservation = it.firstOrNull()
                            if (reservation != null) {
                                _reservation.value = reservation
                                loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
                            } else {
                                // An empty list is shown as an error with no lambda passed, unlike
                                // the network-error branch below, which can repeat the fetch.
                                loadingState.showError(R.string.reservation_detail_empty_error)
                            }
                        }, {
                            val error = ApiError(it).errorType
                            loadingState.showError(error.messageId) {
                                loadReservationByRsvId(rsvId)
                            }
                            Logger.error(Logger.tag(ReservationDetailViewModel::class.java), it.message)
                        })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Runs when the ViewModel is cleared, after all fetches and actions were registered
        // through disposables.b.
        disposables.f()
    }

    /**
     * Returns false when no reservation is loaded yet.
     */
    fun isTransportReservation() = reservation.value?.let {
        ReservationType.listTransportTypes().contains(ReservationType.findByCode(it.type))
    } ?: false

    fun hasReservationId() = reservationIdPresent

    /**
     * Three outcomes: if either coordinate is missing an error message is shown; if a plan is
     * loaded the reservation is added to it directly; otherwise the start and end dates are
     * emitted so the view can ask for a plan. For example, with both coordinates set, planDetail
     * null and dates from one day to three days later, dateRange receives that pair.
     */
    fun addToSchedule() {
        val reservation = reservation.value ?: return
        val plan = planDetail
        if (reservation.startCoord == null || reservation.endCoord == null) {
            // 予約に座標が設定されていないと追加できない
            _errorMessage.value = Event2(R.string.reservation_cannot_to_add_to_schedule)
        } else if (plan != null) {
            addReservationToPlan(plan)
        } else {
            // A missing start or end date returns here, before the progress event below is sent.
            val startDate = reservation.startDate ?: return
            val endDate = reservation.endDate ?: return
            _dateRange.value = Event2(startDate to endDate)
        }
        eventLogRepository.sendProgressEvent(
                R.string.td_category_reservation_detail,
                R.string.td_action_reservation_detail_tap_add_to_schedule,
                ReservationType.findByCode(reservation.type).nameResId
        )
    }

    /** 選択されたプランと予約の開始日を通知する. */
    fun onPlanSelected(planId: String) {
        // Does nothing when no reservation is loaded or it has no start date.
        val startDate = reservation.value?.startDate ?: return
        _selectedPlanDate.value = Event2(planId to startDate)
    }

    fun onEdit() {
        val reservation = reservation.value ?: return
        // Only flight, hotel, bus and train reservations can be edited. Other types return before
        // the progress event is logged.
        when (ReservationType.findByCode(reservation.type)) {
            ReservationType.FLIGHT,
            ReservationType.HOTEL,
            ReservationType.BUS,
            ReservationType.TRAIN ->
                _editReservation.value = Event2(reservation)
            else -> return
        }
        eventLogRepository.sendProgressEvent(
                R.string.td_category_reservation_detail,
                R.string.td_action_reservation_detail_tap_edit,
                ReservationType.findByCode(reservation.type).nameResId
        )
    }

    /**
     * A null argument leaves the current reservation unchanged. A fetch started by load that
     * finishes later will overwrite the value set here.
     */
    fun setReservation(reservation: Reservation?) {
        reservation ?: return
        _reservation.value = reservation
    }

    fun addReservationToPlan(plan: PlanDetail) {
        // The account's tripId is passed as the user id, and nothing happens without it.
        val userId = accountRepository.tripId ?: return
        val reservation = reservation.value ?: return
        disposables.b(
                planUseCase.createReservationPlans(userId, plan, reservation)
                        .m(a_2.a())
                        .f { _progressVisible.value = Event2(true) }
                        .d { _progressVisible.value = Event2(false) }
                        .r(
                                {
                                    // A null result counts as a failure. On success the event
                                    // carries the selected plan's id, not anything from the
                                    // result.
                                    if (it != null) {
                                        _addedPlanId.value = Event2(plan.id)
                                    } else {
                                        _errorMessage.value = Event2(R.string.cmn_server_error_message)
                                    }
                                },
                                {
                                    _errorMessage.value = Event2(ApiError(it).errorType.messageId)
                                    Logger.error(Logger.tag(ReservationDetailViewModel::class.java), it.message)
                                }
                        )
        )
    }

    fun deleteReservation() {
        // The tripId and the reservation's rsvId are both required. A reservation without an rsvId
        // cannot be deleted from here, and the call returns silently.
        val userId = accountRepository.tripId ?: return
        val reservation = reservation.value ?: return
        val rsvId = reservation.rsvId ?: return
        disposables.b(
                reservationRepository.deleteReservation(userId, rsvId)
                        .m(a_2.a())
                        .f { _progressVisible.value = Event2(true) }
                        .d { _progressVisible.value = Event2(false) }
                        .r(
                                {
                                    // Only a Unit event is emitted; the reservation LiveData keeps
                                    // the deleted reservation.
                                    _reservationDeleted.value = Event2(Unit)
                                },
                                {
                                    _errorMessage.value = Event2(ApiError(it).errorType.messageId)
                                    Logger.error(Logger.tag(ReservationDetailViewModel::class.java), it.message)
                                }
                        )
        )
    }

    /**
     * The plan load is independent of the reservation load. A non-empty reservationId wins over
     * rsvId, and rsvId is used whenever it is non-null. For example, load("", "p1", "R9") fetches
     * plan p1, sets reservationIdPresent to false and looks the reservation up by R9.
     */
    fun load(reservationId: String?, planId: String?, rsvId: String?) {
        if (!planId.isNullOrEmpty()) {
            loadPlanDetail(planId)
        }
        reservationIdPresent = !reservationId.isNullOrEmpty()
        if (!reservationId.isNullOrEmpty()) {
            loadReservation(reservationId)
        } else if (rsvId != null) {
            loadReservationByRsvId(rsvId)
        }
    }

    /**
     * 削除ボタンクリック時の処理
     */
    override fun onDeleteClick() {
        // The confirmation and its progress event happen only when a reservation is loaded and has
        // a startName. That name is passed to the dialog.
        reservation.value?.let {
            it.startName?.let { name ->
                _confirmDelete.value = Event2(name)
                eventLogRepository.sendProgressEvent(
                        R.string.td_category_reservation_detail,
                        R.string.td_action_reservation_detail_tap_delete,
                        ReservationType.findByCode(reservation.value?.type).nameResId
                )
            }
        }
    }

    /**
     * 住所クリック時の処理
     */
    override fun onAddressClick() {
        // Both the name and the address are wrapped as the ja value of MultiLangData.
        val name = MultiLangData(ja = reservation.value?.startName)
        val address = MultiLangData(ja = reservation.value?.detail?.address)
        // Nothing is emitted without a start coordinate. The plan id paired with the spot is null
        // when no plan is loaded.
        reservation.value?.startCoord?.let {
            _mapSpot.value = Event2(
                    SpotData(name = name, addressName = address, coord = it) to planDetail?.id
            )
            eventLogRepository.sendProgressEvent(
                    R.string.td_category_reservation_detail,
                    R.string.td_action_reservation_detail_tap_address,
                    ReservationType.findByCode(reservation.value?.type).nameResId
            )
        }
    }

    /**
     * 電話クリック時の処理
     */
    override fun onTelClick() {
        // Dialing and its progress event happen only when the reservation detail has a phone
        // number.
        reservation.value?.detail?.phone?.let {
            _dialPhone.value = Event2(it)
            eventLogRepository.sendProgressEvent(
                    R.string.td_category_reservation_detail,
                    R.string.td_action_reservation_detail_tap_tel,
                    ReservationType.findByCode(reservation.value?.type).nameResId
            )
        }
    }

    /**
     * 問い合わせクリック時の処理
     */
    override fun onInquiryClick() {
        // The inquiry needs both a confirmation number and a route code for the reservation's
        // type. If either is missing, nothing is emitted or logged.
        val reservation = reservation.value ?: return
        val cfmNo = reservation.cfmNo ?: return
        val code = ReservationType.findByCode(reservation.type).routeCode ?: return
        _inquiry.value = Event2(cfmNo to code)
        eventLogRepository.sendProgressEvent(
                R.string.td_category_reservation_detail,
                R.string.td_action_reservation_detail_tap_inquiry,
                ReservationType.findByCode(reservation.type).nameResId
        )
    }
}
