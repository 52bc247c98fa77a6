/*
 * Shows one imported hotel reservation on a page of the mail import review. It takes the item from
 * the arguments and loads it into its own view model, then binds the layout to that view model.
 * Unlike the bus, train and flight pages, it sends no search requests to a parent view model.
 */
package app.reservation.mail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.HotelReservationBinding
import com.sysazo.travel.data.server.contents.reservation.MailImportResultItem
import com.sysazo.travel.ui.reservation.add.mail.HotelReservationViewModel

/**
 * A hotel page of the mail import review: shows one imported hotel reservation.
 */
class HotelReservationFragment : HotelReservationFragmentBase() {

    /**
     * Scoped to this page.
     */
    private val viewModel: HotelReservationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading runs in onCreate, before the view exists. A missing argument or item leaves the
        // view model unloaded.
        arguments?.getParcelable<MailImportResultItem>(ARG_KEY_ITEM)?.let {
            viewModel.loadFromImport(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = HotelReservationBinding.inflate(inflater, container, false)
        // Keeps LiveData in the layout updating while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    companion object {
        private const val ARG_KEY_ITEM = "arg_key_item"

        /**
         * The key must match the one read in onCreate, so pages should be created here.
         */
        fun newInstance(item: MailImportResultItem) = HotelReservationFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_KEY_ITEM, item)
            }
        }
    }
}
