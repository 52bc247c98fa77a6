/*
 * Shows the results of importing reservations from forwarded mail and lets the user copy the
 * forwarding address. onCreate passes the fragment-tag argument to the view model and observes two
 * state streams. Each stream shows a loading dialog while idle, dismisses it on success or error,
 * and shows a snackbar on error. A successful mail-list load turns OK results into rows through
 * buildItems and refreshes the count texts. Tapping a row opens AddReservationFromEmailFragment
 * with that result's items and records a tracking event.
 */
package app.reservation.mail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.common.UiResult
import app.common.autoCleared
import app.dialog.LoadingDialogFragment
import app.ui.binding.visible
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.server.contents.reservation.MailImportResultItem
import app.databinding.MailImportResultBinding as FragmentMailImportResultListBinding
import com.sysazo.travel.ui.reservation.add.mail.MailImportResultListViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class MailImportResultListFragment : MailImportResultListFragmentBase() {

    companion object {
        private const val ARG_KEY_FRAGMENT_TAG = "arg_key_fragment_tag"

        /**
         * The tag travels in the arguments bundle. onCreate reads it back for the view model, and
         * showResultFragment hands it on to the next screen.
         */
        fun newInstance(fragmentTag: String): MailImportResultListFragment {
            val args = Bundle().apply {
                putString(ARG_KEY_FRAGMENT_TAG, fragmentTag)
            }
            val fragment = MailImportResultListFragment().apply {
                arguments = args
            }
            return fragment
        }
    }

    private val viewModel: MailImportResultListViewModel by viewModels()

    /**
     * Assigned in onCreateView; every later read of binding depends on that having run.
     */
    var binding: FragmentMailImportResultListBinding by autoCleared()

    /**
     * One adapter lives as long as the fragment and is attached to each new list view in
     * onCreateView. buildItems replaces its contents.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
        arguments?.let {
            viewModel.initialize(it.getString(ARG_KEY_FRAGMENT_TAG) ?: "")
        }

        // Both observers share one dialog tag. A success or error from either stream dismisses the
        // dialog found under that tag, even while the other stream is still idle.
        viewModel.forwardingAddressStateLive.observe(this) {
            when (it) {
                is UiResult.Idle -> showLoadingDialog(getString(R.string.cmn_loading))
                is UiResult.Success -> {
                    dismissLoadingDialog()
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(
                        binding.footerContainer,
                        it.messageId,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }

        viewModel.MailListStateLive.observe(this) {
            when (it) {
                is UiResult.Idle -> showLoadingDialog(getString(R.string.cmn_loading))
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    // Rows and count messages are refreshed only after a successful load. An error
                    // leaves the previous rows in place.
                    buildItems()
                    updateMessages()
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(
                        binding.footerContainer,
                        it.messageId,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_mail_import_result_list,
            container,
            false
        )
        // Lets binding expressions in the layout observe the view model's LiveData while the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.resultList.adapter = adapter

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Counts are redrawn on every return to the fragment, not only when a new list result
        // arrives.
        updateMessages()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.reservation_mail_forwarding))

        binding.statusText.setOnClickListener {
            copyForwardingAddress(it)
        }

        binding.resultList.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
    }

    private fun copyForwardingAddress(v: View) {
        val clipboard =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // If no ClipboardManager is obtained, nothing is copied, but the toast below still appears
        // on older SDK levels.
        val clipData = ClipData.newPlainText("", viewModel.forwardingAddressText.value)
        clipboard?.setPrimaryClip(clipData)

        // The confirmation toast appears only on SDK level 31 and below.
        if (Build.VERSION.SDK_INT <= 31) {
            Toast.makeText(
                context,
                getString(R.string.reservation_mail_forwarding_copy_message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showResultFragment(results: List<MailImportResultItem>) {

        // The result screen replaces main_container's content and is added to the back stack, so
        // Back returns to this list. With no activity, nothing happens.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(
                R.id.main_container,
                AddReservationFromEmailFragment.newInstance(
                    importResultList = results,
                    fragmentTag = viewModel.fragmentTag
                )
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun showLoadingDialog(message: String) {
        LoadingDialogFragment.newInstance(message = message)
            .show(childFragmentManager, "dialog_tag_loading")
    }

    private fun dismissLoadingDialog() {
        // Does nothing when no fragment is found under the tag, so a dismiss before any show, or a
        // second dismiss, has no effect.
        val dialog = childFragmentManager.findFragmentByTag("dialog_tag_loading") ?: return
        if (dialog is LoadingDialogFragment) {
            dialog.dismiss()
        }
    }

    private fun updateMessages() {
        binding.detailText.text =
            getString(R.string.reservation_mail_import_result_message, viewModel.okCount)

        binding.titleText.apply {
            // The analyzing and error lines are hidden when their count is zero. The OK-count line
            // is always shown, even for zero.
            visible = viewModel.beingCount > 0
            text =
                getString(R.string.reservation_mail_import_analyzing_message, viewModel.beingCount)
        }

        binding.errorText.apply {
            visible = viewModel.errorCount > 0
            text = getString(R.string.reservation_mail_import_error_message, viewModel.errorCount)
        }
    }

    private fun buildItems() {
        val items = viewModel.mailImportResults.mapNotNull {
            // Only results with status OK become rows; any other status is dropped.
            if (it.status != "OK") return@mapNotNull null

            val rank = ReservationType2.findByCode(it.items.firstOrNull()?.dataClassification)

            // Hotel results take their title from the first item's arrival spot. Other results
            // take it from their route. A missing name becomes a generic label.
            val title = if (it.items.firstOrNull()?.dataClassification == "hotel") {
                it.items.firstOrNull()?.arrivalSpot?.name?.get() ?: getString(R.string.cmn_stay_spot_name)
            } else {
                // With two or more items, only the first two legs appear: items A→B, B→C and C→D
                // give "A→B , B→C". With no items, both ends fall back to the departure and
                // arrival labels.
                if (it.items.size <= 1) {
                    val departureTitle = it.items
                        .firstOrNull()?.departureNode?.name?.get() ?: getString(R.string.cmn_departure_spot)
                    val arrivalTitle = it.items
                        .firstOrNull()?.arrivalNode?.name?.get() ?: getString(R.string.cmn_arrival_spot)
                    "$departureTitle→$arrivalTitle"
                } else {
                    val departureTitle1 = it.items
                        .firstOrNull()?.departureNode?.name?.get() ?: getString(R.string.cmn_departure_spot)
                    val arrivalTitle1 = it.items
                        .firstOrNull()?.arrivalNode?.name?.get() ?: getString(R.string.cmn_arrival_spot)

                    val departureTitle2 = it.items[1]
                        .departureNode?.name?.get() ?: getString(R.string.cmn_departure_spot)
                    val arrivalTitle2 = it.items[1]
                        .arrivalNode?.name?.get() ?: getString(R.string.cmn_arrival_spot)
                    "$departureTitle1→$arrivalTitle1 , $departureTitle2→$arrivalTitle2"
                }
            }

            ImportedReservationItem(
                iconRes = rank.iconResId,
                title = title,
                checkInTime = it.items.firstOrNull()?.checkInLocalDateTime
            ) {
                // Opens the result screen with all of this result's items. It then logs a tap
                // event labelled with the localized name of the first item's reservation type.
                showResultFragment(it.items)

                val categoryName = getString(
                    ReservationType2.findByCode(it.items.firstOrNull()?.dataClassification).nameResId
                )
                viewModel.trackEvent(
                    R.string.td_category_mail_import,
                    R.string.td_action_mail_import_add_button_tap,
                    categoryName
                )
            }
        }
        // update diffs the new list against the current rows using ImportedReservationItem's title
        // and check-in time comparison.
        adapter.update(items)
    }
}
