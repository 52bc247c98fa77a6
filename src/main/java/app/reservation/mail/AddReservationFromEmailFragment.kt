/*
 * Shows the reservations parsed from imported mail as pages, one per item, and lets the user
 * correct a page's airport, transport node or spot, delete a page, or save them all. The view
 * model owns the item list and `selectedIndex`. Each selection callback writes into the item at
 * `selectedIndex` and then calls `setupPager`, which rebuilds the pages and recomputes
 * `saveEnabled`. Search screens replace `main_container` and report back through the listener
 * interfaces this class implements. Save progress arrives through `saveResult`: a loading dialog
 * while idle, popping the back stack on success, and a snackbar on error.
 */
package app.reservation.mail

import reservation.addflight.AirportSearchFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.constants.ArrivalDepartureType
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.constants.SortCriterion
import com.sysazo.travel.data.entity.flight.Airport
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig
import com.sysazo.travel.data.server.contents.reservation.MailImportResultItem
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import com.sysazo.travel.ui.reservation.add.mail.AddReservationFromEmailViewModel
import app.common.UiResult
import app.common.autoCleared
import app.databinding.AddReservationFromEmailBinding
import app.dialog.LoadingDialogFragment
import extension.setVisible
import app.favorite.list.SpotListFragment
import app.reservation.search.ReservationSearchFragment
import transport.list.TransportNodeListFragment

class AddReservationFromEmailFragment : AddReservationFromEmailFragmentBase(),
    SpotListFragment.ParentCallback,
    AirportSearchFragment.AirportSelectionListener,
    TransportNodeListFragment.OnNodeChosenListener,
    DeleteConfirmDialog.Listener {

    /**
     * Scoped to this fragment, so the item list, `selectedIndex` and `fragmentTag` persist while
     * the user is on pushed search screens and the view is recreated.
     */
    private val viewModel by viewModels<AddReservationFromEmailViewModel>()
    private var binding by autoCleared<AddReservationFromEmailBinding>()
    /**
     * Kept so `setupPager` can unregister the previous callback; without this, every rebuild would
     * add another listener on the same pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
        // The view model is loaded only when the argument list is present; the tag is kept for
        // popping the back stack after a successful save.
        arguments?.getParcelableArrayList<MailImportResultItem>(KEY_IMPORT_RESULT_LIST)?.apply {
            val fragmentTag = arguments?.getString(KEY_FRAGMENT_TAG).orEmpty()
            viewModel.loadImportResults(this, fragmentTag)
            // `mailAddress` is set only while a context is attached.
            context?.let {
                viewModel.mailAddress = PrefUserAccountConfig.getUserTripId(it)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddReservationFromEmailBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@AddReservationFromEmailFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.reservation_mail_import_check))
        setupPager()
        // `Idle` is treated as "save in progress"; both the success and error branches first
        // dismiss the dialog shown for it.
        viewModel.saveResult.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Idle -> showLoadingDialog(getString(R.string.cmn_saving))
                is UiResult.Success -> {
                    hideLoadingDialog()
                    // `POP_BACK_STACK_INCLUSIVE` also removes the entry named by the tag, so the
                    // screen that opened this import is closed as well.
                    activity?.supportFragmentManager?.popBackStack(viewModel.fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                is UiResult.Error -> {
                    hideLoadingDialog()
                    Snackbar.make(binding.contentView, it.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
        // Events yield their content once, so re-observing after view recreation does not reopen a
        // search. The pair holds the reservation type and the departure/arrival criterion.
        viewModel.searchRequest.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                showTransportSearch(it.first, it.second)
            }
        }
        viewModel.landingRequest.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                showAirportSearch(it.first, it.second)
            }
        }
        viewModel.dismiss.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                showDeleteConfirm()
            }
        }
        // Set only once here; after deletions, `multipleImport` is updated instead.
        binding.mailsImportText.setVisible(viewModel.importResults.size > 1)
    }

    override fun onSpotsSaved(spotList: List<SpotData>) {
        // Do nothing.
    }

    override fun onSpotSelected(data: SpotData) {
        if (data == null) {
            return
        }
        // The spot goes to the page that was current when the search opened. Rebuilding the pager
        // makes the pages show the new value.
        viewModel.importResults[viewModel.selectedIndex].arrivalSpot = data
        setupPager()
    }

    override fun onSpotListReady(spotList: List<SpotData>) = Unit

    override fun onSearchResult(element: Pair<SpotData, List<SpotData>>) {
        // Do nothing.
    }

    override fun onDeleteConfirmed() {
        // Removes the current page's item; once the list is empty there is nothing left to save,
        // so the screen closes.
        viewModel.importResults.removeAt(viewModel.selectedIndex)
        // True only while two or more items remain.
        viewModel.multipleImport.value = 1 < viewModel.importResults.size
        if (viewModel.importResults.isEmpty()) {
            activity?.supportFragmentManager?.popBackStack()
        } else {
            setupPager()
        }
    }

    override fun onAirportSelected(airport: Airport, searchType: SortCriterion) {
        if (airport == null) {
            return
        }
        if (searchType == null) {
            return
        }
        // Any criterion other than `DEPARTURE` updates the arrival side.
        if (searchType == SortCriterion.DEPARTURE) {
            viewModel.importResults[viewModel.selectedIndex].departureAirport = airport
        } else {
            viewModel.importResults[viewModel.selectedIndex].arrivalAirport = airport
        }
        setupPager()
    }

    override fun onNodeChosen(transportNode: TransportNodeItem, searchType: SortCriterion) {
        if (searchType == SortCriterion.DEPARTURE) {
            viewModel.importResults[viewModel.selectedIndex].departureNode = transportNode
        } else {
            viewModel.importResults[viewModel.selectedIndex].arrivalNode = transportNode
        }
        setupPager()
    }

    /**
     * Builds a new adapter on each call. Its item ids include the list's hash code, so when that
     * hash changes, fresh page fragments are created instead of stale ones being reused.
     */
    private fun setupPager() {
        val adapter = ImportResultPagerAdapter(this, viewModel.importResults)
        binding.pager.adapter = adapter
        pageChangeCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.selectedIndex = position
                // The back button is hidden on the first page and next on the last. With 3 items
                // at position 2, the label gets 3 and 3, and next is hidden.
                binding.backPageButton.visibility = if (position == 0) View.GONE else View.VISIBLE
                binding.nextPageButton.visibility = when {
                    position == viewModel.importResults.size - 1 -> View.GONE
                    else -> View.VISIBLE
                }
                binding.label.text = getString(
                    R.string.reservation_mail_page_position,
                    position + 1,
                    viewModel.importResults.size
                )
            }
        }
        pageChangeCallback = callback
        binding.pager.registerOnPageChangeCallback(callback)
        // Returns to the page the user was on before the rebuild.
        binding.pager.setCurrentItem(viewModel.selectedIndex, true)
        binding.mailsImportText.text = getString(
            R.string.reservation_mail_import_number,
            viewModel.importResults.size
        )
        binding.backPageButton.setOnClickListener {
            // Relies on `selectedIndex` being kept in sync by the page callback above.
            binding.pager.setCurrentItem(viewModel.selectedIndex - 1)
        }
        binding.nextPageButton.setOnClickListener {
            binding.pager.setCurrentItem(viewModel.selectedIndex + 1)
        }
        // Recomputed after every change, because item edits and deletions can change whether the
        // import is valid.
        viewModel.saveEnabled.value = viewModel.isValidImport()
    }

    private fun showAirportSearch(airportType: ArrivalDepartureType, spotName: String?) {
        val listFragment = AirportSearchFragment.newInstance(airportType, spotName, true)
        // Both searches share one request code; their results come back through the listener
        // interfaces, not this code.
        listFragment.setTargetFragment(this, REQUEST_CODE_SEARCH)
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, listFragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun showTransportSearch(
        reservationType: ReservationType2,
        searchType: SortCriterion
    ) {
        val searchFragment =
            ReservationSearchFragment.newInstance(reservationType, searchType, null)
        searchFragment.setTargetFragment(this, REQUEST_CODE_SEARCH)
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, searchFragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun showDeleteConfirm() {
        // Passes a 1-based page number for the message.
        val dialog = DeleteConfirmDialog.newInstance(viewModel.selectedIndex + 1)
        dialog.show(childFragmentManager, DIALOG_TAG_DELETE_CONFIRM)
    }

    @Suppress("SameParameterValue")
    private fun showLoadingDialog(message: String) {
        val dialog = LoadingDialogFragment.newInstance(message)
        dialog.show(childFragmentManager, DIALOG_TAG_LOADING)
    }

    /**
     * Looks the dialog up by tag, so nothing happens if no loading dialog is showing.
     */
    private fun hideLoadingDialog() {
        (childFragmentManager.findFragmentByTag(DIALOG_TAG_LOADING) as? LoadingDialogFragment)
            ?.dismiss()
    }

    companion object {
        private const val KEY_IMPORT_RESULT_LIST = "arg_key_import_result_list"
        private const val KEY_FRAGMENT_TAG = "arg_key_fragment_tag"
        private const val DIALOG_TAG_LOADING = "dialog_tag_loading"
        private const val DIALOG_TAG_DELETE_CONFIRM = "dialog_tag_delete_confirm"
        private const val REQUEST_CODE_SEARCH = 100

        /**
         * The list is wrapped in an `ArrayList` because `putParcelableArrayList` requires one.
         */
        fun newInstance(importResultList: List<MailImportResultItem>, fragmentTag: String) =
            AddReservationFromEmailFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_IMPORT_RESULT_LIST, ArrayList(importResultList))
                    putString(KEY_FRAGMENT_TAG, fragmentTag)
                }
            }
    }
}
