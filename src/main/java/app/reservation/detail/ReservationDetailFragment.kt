/*
 * Shows one reservation's details and turns events from ReservationDetailViewModel into
 * navigation, dialogs, snackbars and a dial intent. The ids passed to newInstance are read in
 * onCreate and handed to viewModel.load, and the inflated layout binds directly to the view model.
 * Once the view exists, observeViewModel routes each event stream to one of four things: a screen
 * replacing the activity's main_container, a child dialog, a snackbar or a back-stack pop. The
 * user's answers come back through the plan-selection and alert-dialog callbacks, which call the
 * view model again, and an edited reservation from another screen arrives through a fragment
 * result listener.
 */
package app.reservation.detail

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.common.CheckPlanSnackbar
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertDialogFragment.AlertDialogListener
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import app.addeventmenu.PlanDetailFragment
import app.map.MapTopFragment
import app.reservation.inquiry.ReservationInquiryFragment
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.server.contents.reservation.Reservation
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.ReservationDetailBinding as FragmentReservationDetailBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment.PlanSelectionListener
import com.sysazo.travel.ui.reservation.add.AddReservationFragment
import com.sysazo.travel.ui.reservation.detail.ReservationDetailViewModel
import java.time.LocalDate
import javax.inject.Inject

class ReservationDetailFragment :
    ReservationBaseFragment(),
    PlanSelectionListener,
    AlertDialogListener {
    companion object {
        /**
         * Any of the three ids may be null. Each is stored under its own argument key, and
         * onCreate reads the same keys back.
         */
        fun newInstance(
            myRsvId: String?,
            planId: String? = null,
            rsvId: String? = null
        ): ReservationDetailFragment {
            return ReservationDetailFragment().apply {
                arguments = bundleOf(
                    "arg_key_my_rsv_id" to myRsvId,
                    "arg_key_plan_id" to planId,
                    "arg_key_rsv_id" to rsvId
                )
            }
        }
    }

    @Inject
    lateinit var snackBarCreator: CheckPlanSnackbar

    /**
     * Set in onCreateView. The observers below read it, and because they are bound to
     * viewLifecycleOwner they only run while this view exists.
     */
    private var binding by autoCleared<FragmentReservationDetailBinding>()

    private val viewModel by viewModels<ReservationDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
        val myRsvId = arguments?.getString("arg_key_my_rsv_id")
        val planId = arguments?.getString("arg_key_plan_id")
        val rsvId = arguments?.getString("arg_key_rsv_id")
        // Loading happens in onCreate rather than onCreateView, so coming back from a replaced
        // screen, which recreates only the view, does not start a new load.
        viewModel.load(myRsvId, planId, rsvId)

        // The key must match the one the edit screen sets. If the bundle holds no Reservation, the
        // safe cast yields null, and that null is still passed to setReservation.
        setFragmentResultListener("REQUEST_KEY_EDIT_RESERVATION") { _, bundle ->
            val reservation = bundle.getSerializable("BUNDLE_KEY_RESERVATION") as? Reservation
            viewModel.setReservation(reservation)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The edit item appears only for transport reservations that have an id. The reservation
        // observer calls invalidateOptionsMenu, so this check runs again whenever the data
        // changes.
        if (viewModel.isTransportReservation() && viewModel.hasReservationId()) {
            inflater.inflate(R.menu.menu_reservation_detail, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_reservation_detail,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar starts with an empty title and gets its real title when a reservation is
        // observed.
        setupToolbar(binding.toolbar, "")
        observeViewModel()
    }

    private fun observeViewModel() {
        // The title comes from the type code through ReservationType2.fromCode. A null reservation
        // keeps the current title but still refreshes the menu.
        viewModel.reservation.observe(viewLifecycleOwner) {
            it?.let {
                setupToolbar(
                    binding.toolbar,
                    getString(ReservationType2.fromCode(it.type).titleResId)
                )
            }
            activity?.invalidateOptionsMenu()
        }

        viewModel.editReservation.observe(viewLifecycleOwner) {
            // Each stream below delivers a wrapper, and the action runs only when its content is
            // non-null.
            it.content?.let { rsv -> showAddScreen(rsv) }
        }

        viewModel.selectedPlanDate.observe(viewLifecycleOwner) {
            it.content?.let { pair ->
                showPlanDetail(pair.first, pair.second)
            }
        }

        viewModel.mapSpot.observe(viewLifecycleOwner) {
            // The second value of the pair is passed to the map screen as planId.
            it.content?.let { pair ->
                showSpotScreen(pair.first, pair.second)
            }
        }

        viewModel.dialPhone.observe(viewLifecycleOwner) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            it.content?.let { phone ->
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
            }
        }

        viewModel.inquiry.observe(viewLifecycleOwner) {
            // The pair holds a spot id and a reservation id, both of which go to
            // ReservationInquiryFragment.
            it.content?.let { pair ->
                showMapScreen(pair.first, pair.second)
            }
        }

        viewModel.reservationDeleted.observe(viewLifecycleOwner) {
            it.content?.let {
                // After a delete, this screen is popped off the activity back stack.
                activity?.supportFragmentManager?.popBackStack()
            }
        }

        viewModel.dateRange.observe(viewLifecycleOwner) {
            it.content?.let { pair ->
                showPlanSelector(pair.first, pair.second)
            }
        }

        viewModel.confirmDelete.observe(viewLifecycleOwner) {
            it.content?.let { message ->
                showDeleteConfirm(message)
            }
        }

        viewModel.progressVisible.observe(viewLifecycleOwner) {
            it.content?.let { isLoading ->
                showLoading(isLoading)
            }
        }

        // The content of addedPlanId is shown as the snackbar message, and the snackbar block
        // hands that same string back to the view model.
        viewModel.addedPlanId.observe(viewLifecycleOwner) {
            it.content?.let { message ->
                showSnackBar(message)
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            it.content?.let { resId ->
                Snackbar.make(binding.rootLayout, resId, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the edit item is handled here. The view model answers through editReservation,
            // which opens the add screen with the current reservation.
            R.id.menu_edit_reservation -> {
                viewModel.onEdit()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun showSnackBar(message: String) {
        val root = binding.rootLayout
        // The block passed to the creator calls onPlanSelected with the string received from
        // addedPlanId.
        snackBarCreator.show(root) {
            viewModel.onPlanSelected(message)
        }
    }

    private fun showAddScreen(rsv: Reservation) {
        // The reservation and its type, resolved from the code, go to the add screen. Passing null
        // as the second argument leaves that slot empty.
        replaceMainContent(
            AddReservationFragment.newInstance(
                rsv,
                null,
                ReservationType2.fromCode(rsv.type)
            )
        )
    }

    private fun showPlanDetail(planId: String, selectDate: LocalDate) {
        val fm = activity?.supportFragmentManager ?: return
        // The lookup uses the tag that replaceMainContent gives the plan detail screen. If no such
        // screen exists, a new one is pushed; otherwise the existing one receives the date as a
        // fragment result under REQUEST_KEY_SELECT_DATE.
        if (fm.findFragmentByTag("fragment_tag_plan_detail") == null) {
            replaceMainContent(PlanDetailFragment.newInstance(planId, selectDate), "fragment_tag_plan_detail")
        } else {
            fm.setFragmentResult(
                "REQUEST_KEY_SELECT_DATE",
                bundleOf("REQUEST_KEY_SELECT_DATE" to selectDate)
            )
            fm.popBackStack("fragment_tag_plan_detail", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun showSpotScreen(spot: SpotData, reservationId: String?) {
        replaceMainContent(MapTopFragment.newInstanceForSpot(spot, planId = reservationId))
    }

    private fun showMapScreen(spotId: String, reservationId: String) {
        replaceMainContent(ReservationInquiryFragment.newInstance(spotId, reservationId))
    }

    private fun showPlanSelector(startDate: LocalDate, endDate: LocalDate) {
        val dialog = SelectPlanDialogFragment.newInstance(startDate, endDate)
        // The dialog lives in childFragmentManager. This fragment implements
        // PlanSelectionListener, and onPlanDetailSelected forwards the chosen plan to
        // addReservationToPlan.
        dialog.show(childFragmentManager, "DIALOG_TAG_SELECT_PLAN")
    }

    private fun showDeleteConfirm(message: String) {
        // The reservation label is inserted into the alert string. onDialogButtonClicked acts only
        // when the requestCode equals DELETE_RESERVATION's ordinal.
        AlertDialogFragment.newInstance(AlertType.DELETE_RESERVATION, false, Bundle())
            .setMessage(getString(R.string.plan_spot_delete_alert, message))
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_delete)
            .setPositiveButtonColorResId(ContextCompat.getColor(requireContext(), android.R.color.holo_red_light))
            .show(childFragmentManager, "DIALOG_TAG_DELETE_CONFIRM")
    }

    /**
     * true adds a loading dialog under DIALOG_TAG_LOADING, and false dismisses the one found by
     * that tag. If none is found, nothing happens.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            LoadingDialogFragment.newInstance(getString(R.string.cmn_loading))
                .show(childFragmentManager, "DIALOG_TAG_LOADING")
        } else {
            (childFragmentManager
                .findFragmentByTag("DIALOG_TAG_LOADING") as? LoadingDialogFragment)
                ?.dismiss()
                ?: return
        }
    }

    /**
     * The activity manager swaps main_container and records an unnamed back-stack entry, so Back
     * returns here. If the fragment has no activity, the call does nothing. The optional tag lets
     * showPlanDetail find the screen later.
     */
    private fun replaceMainContent(fragment: BaseFragment, tag: String? = null) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment, tag)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Called with the plan picked in the dialog opened by showPlanSelector.
     */
    override fun onPlanDetailSelected(plan: PlanDetail) {
        viewModel.addReservationToPlan(plan)
    }

    override fun onDialogButtonClicked(requestCode: Int, which: Int, data: Bundle) {
        // Only the positive button of the delete alert deletes. Any other button, or a cancel
        // through onDialogCancelled, leaves the reservation alone.
        if (requestCode == AlertType.DELETE_RESERVATION.ordinal && which == DialogInterface.BUTTON_POSITIVE) {
            viewModel.deleteReservation()
        }
    }

    override fun onDialogCancelled(requestCode: Int, data: Bundle) {
        // nop
    }
}
