/*
 * Shows one imported bus reservation on a page of the mail import review. newInstance stores the
 * item in the arguments. onCreate passes it to the page's own view model and forwards that view
 * model's search events to the parent's view model, tagged BUS. onCreateView binds the layout to
 * the same view model.
 */
package app.reservation.mail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.BusReservationBinding
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.server.contents.reservation.MailImportResultItem
import com.sysazo.travel.ui.reservation.add.mail.AddReservationFromEmailViewModel
import com.sysazo.travel.ui.reservation.add.mail.BusReservationViewModel

/**
 * A bus page of the mail import review: shows one imported bus reservation.
 */
class BusReservationFragment : BusReservationFragmentBase() {

    /**
     * Scoped to this page, so each bus page keeps its own state.
     */
    private val viewModel: BusReservationViewModel by viewModels()

    // The review screen hosting the pager opens the search screens and takes their results.
    private val parentViewModel: AddReservationFromEmailViewModel by viewModels({ requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no item, the view model is simply left unbound and no error is
        // raised.
        arguments?.getParcelable<MailImportResultItem>(ARG_KEY_ITEM)?.let {
            viewModel.bindImportResult(it)
        }
        // Observed with the fragment as owner, so it is registered once per onCreate rather than
        // on each new view. Only a non-null result of getContentIfNotHandled starts a search.
        viewModel.searchType.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                parentViewModel.requestSearch(ReservationType2.BUS, it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BusReservationBinding.inflate(inflater, container, false)
        // Lets LiveData used in the layout update the views for as long as the view lifecycle is
        // active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    companion object {
        private const val ARG_KEY_ITEM = "arg_key_item"

        /**
         * The only place that sets the item argument. A page created without this factory shows
         * nothing imported.
         */
        fun newInstance(item: MailImportResultItem) = BusReservationFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_KEY_ITEM, item)
            }
        }
    }
}
