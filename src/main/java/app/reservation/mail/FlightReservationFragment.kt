/*
 * Shows one imported flight reservation on a page of the mail import review. The item from the
 * arguments is loaded into the page's view model in onCreate. Search events from that view model
 * carry an arrival or departure type and are turned into a landing request on the parent's view
 * model. onCreateView binds the layout to the page's view model.
 */
package app.reservation.mail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.FlightReservationBinding
import com.sysazo.travel.constants.ArrivalDepartureType
import com.sysazo.travel.data.server.contents.reservation.MailImportResultItem
import com.sysazo.travel.ui.reservation.add.mail.AddReservationFromEmailViewModel
import com.sysazo.travel.ui.reservation.add.mail.FlightReservationViewModel

/**
 * A flight page of the mail import review: shows one imported flight reservation.
 */
class FlightReservationFragment : FlightReservationFragmentBase() {

    /**
     * Scoped to this page; the airport values read below come from it.
     */
    private val viewModel: FlightReservationViewModel by viewModels()

    // The review screen hosting the pager opens the search screens and takes their results.
    private val parentViewModel: AddReservationFromEmailViewModel by viewModels({ requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or item leaves the view model empty, without error.
        arguments?.getParcelable<MailImportResultItem>(ARG_KEY_ITEM)?.let {
            viewModel.loadFromImport(it)
        }
        // Observed with the fragment as owner, so there is one registration per onCreate. Events
        // without unhandled content are ignored.
        viewModel.searchTypeEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { type ->
                // The search starts from the code of the other end's airport.
                val airport = if (type == ArrivalDepartureType.ARRIVAL) {
                    viewModel.departureAirport.value
                } else {
                    viewModel.arrivalAirport.value
                }
                // A null airport or airport detail sends a null code with the type.
                parentViewModel.requestFlightLanding(type, airport?.detail?.code)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FlightReservationBinding.inflate(inflater, container, false)
        // Keeps bound LiveData updating only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    companion object {
        private const val ARG_KEY_ITEM = "arg_key_item"

        /**
         * Only this factory puts the item under ARG_KEY_ITEM.
         */
        fun newInstance(item: MailImportResultItem) = FlightReservationFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_KEY_ITEM, item)
            }
        }
    }
}
