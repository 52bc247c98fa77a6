/*
 * Runs the screen for adding or editing a reservation. It reads an optional existing reservation,
 * start date and reservation type from its arguments and passes them to AddReservationViewModel.
 * After that it mostly reacts to LiveData that the view model emits. Loading and saving states
 * show and dismiss one tagged loading dialog, and a successful save publishes the reservation as a
 * fragment result and pops the back stack. Other events open date and time pickers, a notes
 * dialog, or full-screen search fragments; the listener methods pass each picked value back into
 * the view model, while date checks become snackbars and analytics events go to Firebase
 * Analytics.
 */
package com.sysazo.travel.ui.reservation.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.common.Event2
import app.common.EventHelper
import app.common.UiResult
import app.common.autoCleared
import app.databinding.AddReservationBinding as FragmentAddReservationBinding
import app.favorite.list.SpotListFragment
import app.reservation.AddReservationHiltFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.sysazo.travel.R
import com.sysazo.travel.constants.ArrivalDepartureType
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.constants.SortCriterion
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig
import com.sysazo.travel.data.server.contents.reservation.Reservation
import com.sysazo.travel.data.server.mocha.FlightCompany
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.TransportLinkItem
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import com.sysazo.travel.data.entity.flight.Airport
import com.sysazo.travel.ui.reservation.add.flight.FlightCompanyListFragment
import com.sysazo.travel.ui.transport.TransportLinkListFragment
import reservation.addflight.AirportSearchFragment
import app.reservation.search.ReservationSearchFragment
import app.dialog.EditNotesDialogFragment
import app.dialog.LoadingDialogFragment
import transport.list.TransportNodeListFragment
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar

class AddReservationFragment : AddReservationHiltFragment(), SpotListFragment.ParentCallback,
    TransportLinkListFragment.TransportLinkSelectionListener,
    TransportNodeListFragment.OnNodeChosenListener,
    ReservationSearchFragment.OnKeywordSelectedListener,
    FlightCompanyListFragment.OnFlightCompanySelectedListener,
    AirportSearchFragment.AirportSelectionListener,
    EditNotesDialogFragment.EditNotesListener {

    /**
     * Assigned in onCreateView; the snackbar handlers read binding.container, so they depend on
     * the view existing when their events arrive.
     */
    var binding by autoCleared<FragmentAddReservationBinding>()
    private val viewModel: AddReservationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(false)

        // Keys match the ones written by newInstance; the as? casts turn a missing or differently
        // typed argument into null, so any of the three may reach initialize as null.
        val reservation = arguments?.getSerializable("arg_key_reservation") as? Reservation
        val date = arguments?.getSerializable("arg_key_start_date") as? LocalDate
        val reservationType = arguments?.getSerializable("arg_key_reservation_type") as? ReservationType2
        viewModel.initialize(reservation, reservationType, date)

        // If context is null, onCreate returns here and none of the observers below are
        // registered; otherwise the trip id from preferences becomes the reservation key.
        viewModel.setReservationKey(PrefUserAccountConfig.getUserTripId(context ?: return))

        // observe load result
        viewModel.saveResult.observe(this) {
            // Idle shows a loading dialog with the cmn_loading text, Success hands the loaded data
            // to loadReservation, and Error only closes the dialog without any message.
            when (it) {
                is UiResult.Idle -> {
                    // show loading dialog
                    showLoadingDialog(getString(R.string.cmn_loading))
                }
                is UiResult.Success -> {
                    // dismiss loading dialog
                    dismissLoadingDialog()

                    // load reservation data
                    viewModel.loadReservation(it.data)
                }
                is UiResult.Error -> {
                    // dismiss loading dialog
                    dismissLoadingDialog()
                }
            }
        }

        // observe save reservation state
        viewModel.reservationState.observe(this) {
            // On Success the reservation is published under REQUEST_KEY_EDIT_RESERVATION with
            // bundle key BUNDLE_KEY_RESERVATION before popping the back stack, so the previous
            // screen can read it once it is shown again; on Error the user stays here and sees the
            // message resource in a snackbar.
            when (it) {
                is UiResult.Idle -> {
                    // show loading dialog
                    showLoadingDialog(getString(R.string.cmn_saving))
                }
                is UiResult.Success -> {
                    // dismiss loading dialog
                    dismissLoadingDialog()

                    // set fragment result
                    setFragmentResult("REQUEST_KEY_EDIT_RESERVATION", bundleOf("BUNDLE_KEY_RESERVATION" to it.data))

                    // back to previous fragment
                    activity?.supportFragmentManager?.popBackStack()
                }
                is UiResult.Error -> {
                    // dismiss loading dialog
                    dismissLoadingDialog()

                    // show save result error
                    Snackbar.make(binding.container, it.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // observe search type event
        viewModel.searchType.observe(this) { handleSearchTypeEvent(it) }

        // observe flight company search event
        viewModel.nameSearchEvent.observe(this) { handleFlightSearchEvent(it) }

        // observe airport search event
        viewModel.flightSearchType.observe(this) { handleAirportEvent(it) }

        // observe date picker event
        viewModel.flightFormValid.observe(this) { handleDatePickerEvent(it) }

        // observe time picker event
        viewModel.bookingEnabled.observe(this) { handleTimePickerEvent(it) }

        // observe notes event
        viewModel.dismissEvent.observe(this) { handleNotesEvent(it) }

        // observe date range checker
        viewModel.dateRangeValid.observe(this) { showDateRangeError(it) }

        // observe date order checker
        viewModel.timeRangeValid.observe(this) { showDateOrderError(it) }

        // observe message id event
        viewModel.messageIdEvent.observe(this) { handleAnalyticsEvent(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_reservation, container, false)
        // Using the view lifecycle lets layout expressions that observe view model LiveData update
        // while the view exists and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar
        // Only HOTEL, TRAIN and BUS have their own titles; any other value, including null, gets
        // the airplane title.
        val titleRes = when (viewModel.bookingType) {
            ReservationType2.HOTEL -> R.string.reservation_detail_hotel_title
            ReservationType2.TRAIN -> R.string.reservation_detail_train_title
            ReservationType2.BUS -> R.string.reservation_detail_bus_title
            else -> R.string.reservation_detail_airplane_title
        }
        setupToolbar(toolbar, getString(titleRes))
    }

    private fun handleAnalyticsEvent(event: Event2<AddReservationViewModel.AnalyticsLogData>) {
        // Events without content are ignored; the value is a string resource id resolved here, so
        // the view model passes ids rather than text.
        val data = event.content ?: return
        // log analytics event
        logAnalyticsEvent(data.event, data.key, data.value?.let { getString(it) })
    }

    private fun handleSearchTypeEvent(event: Event2<SortCriterion>) {
        val content = event.content ?: return
        showSearchDialog(content)
    }

    private fun handleFlightSearchEvent(event: Event2<Unit>) {
        event.content ?: return
        showFlightSearch()
    }

    private fun handleAirportEvent(event: Event2<ArrivalDepartureType>) {
        val type = event.content ?: return
        // The code passed is that of the opposite end: searching for ARRIVAL sends the departure
        // airport's code, and any other type sends the arrival airport's code. It is null when
        // that airport or its detail is not set.
        val airport = if (type == ArrivalDepartureType.ARRIVAL) viewModel.departureAirport else viewModel.arrivalAirport
        val airportCode = airport?.detail?.code
        showTransportSearch(type, airportCode)
    }

    private fun handleDatePickerEvent(event: Event2<Boolean>) {
        val isStart = event.content ?: return
        showDatePicker(isStart)
    }

    private fun handleTimePickerEvent(event: Event2<Boolean>) {
        val isStart = event.content ?: return
        showTimePicker(isStart)
    }

    private fun handleNotesEvent(event: Event2<Unit>) {
        event.content ?: return
        showNotesDialog()
    }

    private fun showTransportSearch(direction: ArrivalDepartureType, airportCode: String?) {
        // show airport search fragment
        val fragment = AirportSearchFragment.newInstance(direction, airportCode, true)
        // Request code 100 is the same for every search screen opened from this fragment.
        fragment.setTargetFragment(this, 100)

        // Replaces the activity's main_container and adds to the back stack, so Back returns to
        // this screen; the ?. chain means nothing happens when there is no activity.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)?.addToBackStack(null)?.commit()
    }

    private fun showFlightSearch() {
        // show flight company search fragment
        val fragment = FlightCompanyListFragment.newInstance()
        fragment.setTargetFragment(this, 100)
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)?.addToBackStack(null)?.commit()
    }

    private fun showDatePicker(isStart: Boolean) {
        EventHelper.hideKeyboard(this)

        // get parameters
        val dateLiveData = if (isStart) viewModel.startDate else viewModel.endDate
        // The picker opens only when the chosen LiveData already holds a date and a context is
        // available.
        val date = dateLiveData.value ?: return
        val context = context ?: return

        // show date picker dialog
        DatePickerDialog(
            context,
            object : DatePickerDialog.OnDateSetListener {
                // Delegates to the private onDateSet with isStart captured, so a single handler
                // serves both the start and the end date.
                override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                    onDateSet(isStart, view, year, monthOfYear, dayOfMonth)
                }
            },
            date.year,
            date.monthValue - 1,
            date.dayOfMonth
        ).apply {
            // The minimum is the current moment, so days before today cannot be picked.
            datePicker.minDate = Calendar.getInstance().timeInMillis
            setTitle("")
            show()
        }
    }

    private fun onDateSet(isStart: Boolean, view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // set date value
        val dateLiveData = if (isStart) viewModel.startDate else viewModel.endDate
        // Adds one back to the picker's month, so index 2 becomes March again, and writes the
        // result straight into the start or end LiveData.
        dateLiveData.value = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
    }

    private fun showNotesDialog() {
        // The current note text prefills the dialog; the saved text comes back through
        // onNotesSaved.
        EditNotesDialogFragment.newInstance(viewModel.noteData.value, 300)
            .show(childFragmentManager, "dialog_tag_edit_notes")
    }

    private fun showSearchDialog(sort: SortCriterion) {
        // show reservation search fragment
        val fragment = ReservationSearchFragment.newInstance(viewModel.bookingType, sort, viewModel.transportLink)
        fragment.setTargetFragment(this, 100)
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)?.addToBackStack(null)?.commit()
    }

    private fun showDateRangeError(valid: Boolean) {
        // check event
        if (valid) return

        // get value
        val months = ChronoUnit.MONTHS.between(viewModel.startDate.value, viewModel.endDate.value)

        // get context & resources
        val resources = context?.resources ?: return

        // get error message
        val message = when {
            // The month-span message takes precedence over both type-specific messages.
            months >= 1 -> resources.getString(R.string.reservation_detail_date_between_error_message)
            viewModel.bookingType == ReservationType2.HOTEL -> resources.getString(R.string.reservation_detail_hotel_date_error_message)
            else -> resources.getString(R.string.reservation_detail_move_date_error_message)
        } ?: return

        // show error message
        Snackbar.make(binding.container, message, Snackbar.LENGTH_SHORT).show()
    }

    private fun showDateOrderError(valid: Boolean) {
        // check event
        if (valid || viewModel.sysazoReserveData.value != true) return

        // get context & resources
        val resources = context?.resources ?: return

        // get error message
        val message = when (viewModel.bookingType) {
            // HOTEL gets the hotel message; every other booking type gets the move message.
            ReservationType2.HOTEL -> resources.getString(R.string.reservation_detail_hotel_date_error_message)
            else -> resources.getString(R.string.reservation_detail_move_date_error_message)
        } ?: return

        // show error message
        Snackbar.make(binding.container, message, Snackbar.LENGTH_SHORT).show()
    }

    private fun logAnalyticsEvent(messageEvent: Int, messageKey: Int?, messageValue: String?) {
        // get context
        val context = context ?: return

        // log event
        FirebaseAnalytics.getInstance(context).logEvent(getString(messageEvent), Bundle().apply {
            // A parameter is added only when a key id is given; its value may still be null.
            if (messageKey != null) {
                putString(getString(messageKey), messageValue)
            }
        })
    }

    override fun onKeywordSelected(keyword: String) = viewModel.setKeyword(keyword)

    override fun onFlightCompanySelected(flightCompany: FlightCompany) = viewModel.setFlightCompany(flightCompany)

    override fun onTransportLinkSelected(transportLink: TransportLinkItem) =
        viewModel.setTransportLink(transportLink)

    override fun onNodeChosen(transportNode: TransportNodeItem, searchType: SortCriterion) {
        viewModel.setTransportNode(transportNode, searchType)
    }

    private fun showLoadingDialog(message: String) {
        // Uses the same tag that dismissLoadingDialog looks up.
        LoadingDialogFragment.newInstance(message).show(childFragmentManager, "dialog_tag_loading")
    }

    override fun onNotesSaved(notes: String?) = viewModel.setNote(notes)

    private fun dismissLoadingDialog() {
        // Finds the dialog by the tag used in showLoadingDialog; if none is found, nothing
        // happens.
        val dialog = childFragmentManager.findFragmentByTag("dialog_tag_loading") as? LoadingDialogFragment
        dialog?.dismiss()
    }

    override fun onAirportSelected(selectedAirport: Airport, searchType: SortCriterion) {
        selectedAirport ?: return
        searchType ?: return
        // Passes the airport together with the search criterion, so the view model can tell which
        // end of the flight it belongs to.
        viewModel.setAirport(selectedAirport, searchType)
    }

    companion object {
        /**
         * Every argument defaults to null and is stored under the key that onCreate reads back.
         */
        fun newInstance(
            reservation: Reservation? = null,
            startDate: LocalDate? = null,
            reservationType: ReservationType2? = null
        ): AddReservationFragment {
            val bundle = Bundle().apply {
                putSerializable("arg_key_reservation", reservation)
                putSerializable("arg_key_start_date", startDate)
                putSerializable("arg_key_reservation_type", reservationType)
            }
            return AddReservationFragment().apply { arguments = bundle }
        }
    }

    private fun showTimePicker(isStart: Boolean) {
        // get parameters
        val dateTimeLiveData = if (isStart) viewModel.startTime else viewModel.endTime
        // As with the date picker, the dialog opens only when the chosen time LiveData already has
        // a value.
        val time = dateTimeLiveData.value ?: return

        // show time picker dialog
        TimePickerDialog(
            context,
            { timePicker, hour, minute ->
                onTimeSet(
                    isStart,
                    timePicker,
                    hour,
                    minute
                )
            },
            time.hour,
            time.minute,
            true
        ).show()
    }

    private fun onTimeSet(
        isStart: Boolean,
        timePicker: android.widget.TimePicker?,
        hour: Int,
        minute: Int
    ) {
        // Keeps the date part and replaces only the hour and minute; if the LiveData became null
        // in the meantime, null is written back.
        val dateTimeLiveData = if (isStart) viewModel.startTime else viewModel.endTime
        val date = dateTimeLiveData.value
        dateTimeLiveData.value = date?.withHour(hour)?.withMinute(minute)
    }

    override fun onSearchResult(element: Pair<SpotData, List<SpotData>>) {

    }

    override fun onSpotSelected(spotData: SpotData) {
        spotData ?: return
        // Only this spot callback passes its value on to the view model.
        viewModel.setSpot(spotData)
    }

    override fun onSpotListReady(spotList: List<SpotData>) {
    }

    override fun onSpotsSaved(spotList: List<SpotData>) {

    }
}
