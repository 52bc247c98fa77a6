/*
 * Shows the user's reservations, optionally narrowed to a plan and a date range, and turns
 * view-model events into screens, dialogs and snackbars. The arguments from newInstance reach the
 * view model in onCreate. onViewCreated then builds the title and empty-state text, refreshes
 * login state, starts the background load service and subscribes to every event stream. While the
 * fragment is resumed, a local broadcast receiver waits for the reservations-loaded signal and
 * then reloads from cache or offers a retry. Child dialogs report back through the listener
 * interfaces implemented here, which forward to the view model, and its one-shot Event2 values
 * drive the next navigation step.
 */
package com.sysazo.travel.ui.reservation.list

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.reservation.HiltReservationListFragmentBase
import app.ui.binding.TextBindings
import app.receiver.injection.LoginLoadStep
import app.common.CheckPlanSnackbar
import app.common.Event2
import app.common.autoCleared
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.entity.plan.PlanDetail
import app.databinding.ReservationListBinding as FragmentReservationListBinding
import com.sysazo.travel.intent.service.LoadMyReservationService
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.reservation.add.AddReservationFragment
import dagger.hilt.android.AndroidEntryPoint
import app.reservation.detail.ReservationDetailFragment
import app.dialog.LoadingDialogFragment
import reservation.addflight.FlightInquiryFragment
import app.util.ClickableLinkMovementMethod
import app.reservation.mail.MailImportResultListFragment
import app.reservation.AddReservationMenuSheet
import app.reservation.FlightTypeDialog
import app.reservation.ReservationTypeDialog
import app.addeventmenu.PlanDetailFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * Acts as the host listener for four child dialogs. Each is shown with childFragmentManager, and
 * its callback lands in one of the override methods below.
 */
@AndroidEntryPoint
class ReservationListFragment : HiltReservationListFragmentBase(),
    SelectPlanDialogFragment.PlanSelectionListener, ReservationTypeDialog.OnTypeSelectedListener,
    FlightTypeDialog.FlightTypeListener, AddReservationMenuSheet.MenuListener {
    companion object {
        /**
         * Bundle keys written by newInstance and read back in onCreate. The dates travel as
         * Serializable LocalDate values.
         */
        private const val ARG_PLAN_ID = "args_key_plan_id"
        private const val ARG_START_DATE = "args_key_start_date"
        private const val ARG_END_DATE = "args_key_end_date"

        /**
         * Every parameter is optional and is written to the bundle even when null. onCreate reads
         * nulls back as null, so a call with no arguments gives an unscoped list with the generic
         * profile title.
         */
        fun newInstance(
            planId: String? = null,
            startDate: LocalDate? = null,
            endDate: LocalDate? = null
        ) =
            ReservationListFragment().apply {
                arguments = bundleOf(
                    ARG_PLAN_ID to planId,
                    ARG_START_DATE to startDate,
                    ARG_END_DATE to endDate
                )
            }

        /**
         * Fragment and dialog tags. TAG_FRAGMENT_RESERVATION_LIST serves as the back-stack entry
         * name for the add and mail-import screens rather than as a fragment tag.
         */
        private const val TAG_FRAGMENT_PLAN_DETAIL = "fragment_tag_plan_detail"
        private const val TAG_DIALOG_ADD_MENU = "dialog_tag_add_menu"
        private const val TAG_DIALOG_FLIGHT_MENU = "dialog_tag_flight_menu"
        private const val TAG_DIALOG_ADD_RESERVATION_MENU = "dialog_tag_add_reservation_menu"
        private const val TAG_LOADING_DIALOG = "dialog_tag_loading"
        private const val TAG_DIALOG_SELECT_PLAN = "dialog_tag_select_plan"
        private const val TAG_FRAGMENT_RESERVATION_LIST = "fragment_tag_reservation_list"
        /**
         * Used both as the fragment-result request key and as the bundle key inside that result in
         * showPlanDetail.
         */
        private const val REQUEST_KEY_SELECT_DATE = "REQUEST_KEY_SELECT_DATE"
    }

    private val viewModel by viewModels<ReservationListViewModel>()
    private var binding: FragmentReservationListBinding by autoCleared()

    /**
     * Registered in onResume and unregistered in onPause, so it reacts only while this fragment is
     * in the foreground. With cached data it simply reloads; otherwise it shows an error whose
     * retry action starts the load service again.
     */
    private val localBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                LoginLoadStep.COMPLETE_LOADING_MY_RESERVATIONS.name -> {
                    if (viewModel.hasCachedReservations) {
                        viewModel.loadReservations()
                    } else {
                        // The message action restarts the load service
                        viewModel.loadingMessenger.showError(
                            R.string.no_results_found,
                            retryListener = { startLoadService() }
                        )
                    }
                }
            }
        }
    }

    /**
     * Created as a field initializer because registerForActivityResult must run before the
     * fragment is created. Its result goes to onLoginResult.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onLoginResult)

    /**
     * Injected by Hilt and used only by showSnackBar, whose lambda asks the view model to add the
     * given plan.
     */
    @Inject
    lateinit var snackBarCreator: CheckPlanSnackbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
        // The view model must receive the arguments here, before onViewCreated reads planId and
        // the dates for the title and empty text. This runs again on each recreation with the same
        // bundle.
        arguments?.let {
            viewModel.setArguments(
                it.getString(ARG_PLAN_ID, null),
                it.getSerializable(ARG_START_DATE) as? LocalDate,
                it.getSerializable(ARG_END_DATE) as? LocalDate
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentReservationListBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets the layout's data-bound LiveData expressions follow the view lifecycle instead of
        // the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // titleText is computed once, at this point, from the values set in onCreate.
        setupToolbar(binding.toolbar, titleText)
        setupLimitErrorMessage()
        viewModel.refreshLoginState()
        // Starts the service on every view creation. Its completion broadcast is handled by
        // localBroadcastReceiver once the fragment resumes.
        startLoadService()

        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again on the next onViewCreated.
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment returns to the foreground, because the receiver is not
        // registered while paused.
        viewModel.loadReservations()
        // Registers only while attached to a context. onPause later uses requireContext, on the
        // assumption that the fragment is still attached.
        context?.also {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                localBroadcastReceiver,
                IntentFilter(LoginLoadStep.COMPLETE_LOADING_MY_RESERVATIONS.name)
            )
        }
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
            localBroadcastReceiver
        )
    }

    /**
     * Called by AddReservationMenuSheet. Mail import goes straight to the import list and logs a
     * tracking event; any other choice opens ReservationTypeDialog, whose pick comes back through
     * onTypeSelected.
     */
    override fun onMenuSelected(isMailImport: Boolean) {
        if (isMailImport) {
            showMailImportFragment()
            viewModel.logTrackingEvent(
                R.string.td_category_mail_import,
                R.string.td_action_mail_import_menu_tap
            )
        } else {
            showAddMenu()
        }
    }

    /**
     * The add screen is then opened by onAddReservationEvent when addReservationMenuEvent delivers
     * a type.
     */
    override fun onTypeSelected(reservationType: ReservationType2) {
        viewModel.onAddReservationMenuSelected(reservationType)
    }

    override fun onFlightTypeChosen(isDomestic: Boolean) {
        viewModel.onFlightTypeSelected(isDomestic)
    }

    override fun onPlanDetailSelected(plan: PlanDetail) {
        viewModel.addToSchedule(plan)
    }

    /**
     * true adds a new loading dialog under TAG_LOADING_DIALOG. false looks the dialog up by that
     * tag and dismisses it only when the found fragment really is a LoadingDialogFragment.
     */
    private fun showLoadingDialog(isShow: Boolean) {
        if (isShow) {
            LoadingDialogFragment.newInstance(getString(R.string.cmn_loading))
                .show(childFragmentManager, TAG_LOADING_DIALOG)
        } else {
            childFragmentManager.findFragmentByTag(TAG_LOADING_DIALOG)?.also {
                if (it is LoadingDialogFragment) {
                    it.dismiss()
                }
            }
        }
    }

    /**
     * Picks the toolbar title. A plan id with both dates gives the plan-period title. Only a start
     * date, or only an end date, gives the single-day title with that date as month/day without
     * zero padding. Any other mix, including both dates without a plan, falls back to the profile
     * title.
     */
    private val titleText: String
        get() = viewModel.run {
            // The dates are copied into locals so the null checks smart-cast them inside the when
            // branches.
            val startDate = this.startDate
            val endDate = this.endDate
            when {
                planId != null && startDate != null && endDate != null -> {
                    getString(R.string.reservation_during_plan_period)
                }

                startDate != null && endDate == null -> {
                    getString(
                        R.string.reservation_on_the_day,
                        startDate.format(DateTimeFormatter.ofPattern("M/d"))
                    )
                }

                endDate != null && startDate == null -> {
                    getString(
                        R.string.reservation_on_the_day,
                        endDate.format(DateTimeFormatter.ofPattern("M/d"))
                    )
                }

                else -> {
                    getString(R.string.profile_reservation)
                }
            }
        }

    /**
     * Works on the activity's fragment manager, not the child one, so the new screen replaces this
     * whole fragment in main_container. tag names the back-stack entry and fragmentTag names the
     * fragment. Nothing happens while the fragment is detached.
     */
    private fun replaceMainContainer(fragment: BaseFragment, tag: String? = null, fragmentTag: String? = null) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment, fragmentTag)
            ?.addToBackStack(tag)
            ?.commit()
    }

    private fun launchLogin() {
        loginLauncher.launch(
            LoginTopActivity.createIntent(requireContext())
        )
    }

    /**
     * The first argument is null, and the start date comes from the view model, so a list opened
     * for a single day presets that day.
     */
    private fun showReservationAddFragment(type: ReservationType2) {
        val addFragment =
            AddReservationFragment.newInstance(null, viewModel.startDate, type)
        replaceMainContainer(addFragment, TAG_FRAGMENT_RESERVATION_LIST)
    }

    /**
     * The mail import list gets the same name used for its back-stack entry.
     */
    private fun showMailImportFragment() {
        val fragment =
            MailImportResultListFragment.newInstance(TAG_FRAGMENT_RESERVATION_LIST)
        replaceMainContainer(fragment, TAG_FRAGMENT_RESERVATION_LIST)
    }

    private fun showNewReservationFragment() {
        // Opens a fresh list with no arguments, showing all reservations with the generic title.
        replaceMainContainer(newInstance())
    }

    private fun showDefaultDialog() {
        replaceMainContainer(FlightInquiryFragment.newInstance())
    }

    /**
     * With a plan id, the empty text is HTML containing a link, and ClickableLinkMovementMethod
     * routes link taps to the view model as listener. Without one, it is plain text.
     */
    private fun setupLimitErrorMessage() {
        binding.emptyText.run {
            if (viewModel.planId != null) {
                val html =
                    getString(R.string.reservation_list_limit_message_contains_link)
                with(TextBindings) { bindUriDecodedHtml(html) }
                movementMethod =
                    ClickableLinkMovementMethod().apply {
                        setOnLinkClickListener(viewModel)
                    }
            } else {
                text = getString(R.string.reservation_list_limit_message)
            }
        }
    }

    /**
     * Does nothing when detached. Besides onViewCreated, it is called by the receiver's retry
     * action and by retryEvent.
     */
    private fun startLoadService() {
        context?.also {
            it.startService(
                Intent(it, LoadMyReservationService::class.java)
            )
        }
    }

    /**
     * Each stream delivers Event2 values, and every handler acts only when getIfNotHandled returns
     * a value.
     */
    private fun observeViewModel() {
        viewModel.reloadEvent.observe(viewLifecycleOwner, ::onLoginEvent)
        viewModel.retryEvent.observe(viewLifecycleOwner, ::onLoadServiceEvent)
        viewModel.addReservationMenuEvent.observe(viewLifecycleOwner, ::onAddReservationEvent)
        viewModel.flightTravelAddEvent.observe(viewLifecycleOwner, ::onShowDefaultDialogEvent)
        viewModel.reservationIdEvent.observe(viewLifecycleOwner, ::onShowMessageEvent)
        viewModel.addToPlanEvent.observe(viewLifecycleOwner, ::onShowPlanDetailEvent)
        viewModel.mypageListEvent.observe(viewLifecycleOwner, ::onShowNewReservationEvent)
        viewModel.addReservationEvent.observe(
            viewLifecycleOwner, ::onShowAddReservationMenuEvent
        )
        viewModel.flightAddEvent.observe(viewLifecycleOwner, ::onShowFlightMenuEvent)
        viewModel.dateRangeEvent.observe(viewLifecycleOwner, ::onSelectPlanEvent)
        viewModel.addToPlanResult.observe(viewLifecycleOwner, ::onLoadingEvent)
        viewModel.planIdEvent.observe(viewLifecycleOwner, ::onSnackBarEvent)
        viewModel.errorMessageEvent.observe(viewLifecycleOwner, ::onSnackBarResIdEvent)
    }

    /**
     * The snackbar is attached to contentLayout, and its action requests adding the plan
     * identified by planIdInfo.
     */
    private fun showSnackBar(planIdInfo: String) {
        snackBarCreator.show(binding.contentLayout) {
            viewModel.requestAddToPlan(planIdInfo)
        }
    }

    private fun showAddReservationMenu() {
        AddReservationMenuSheet().show(childFragmentManager, TAG_DIALOG_ADD_RESERVATION_MENU)
    }

    private fun showAddMenu() {
        ReservationTypeDialog.newInstance().show(childFragmentManager, TAG_DIALOG_ADD_MENU)
    }

    private fun showSelectPlanDialog(startDate: LocalDate, endDate: LocalDate) {
        SelectPlanDialogFragment.newInstance(startDate, endDate)
            .show(childFragmentManager, TAG_DIALOG_SELECT_PLAN)
    }

    /**
     * A null activity ends the call without navigating.
     */
    private fun showPlanDetail(planId: String, selectDate: LocalDate?) {
        val fragmentManager = activity?.supportFragmentManager ?: return
        // The lookup is by fragment tag. When no plan detail exists yet, a new one is pushed with
        // TAG_FRAGMENT_PLAN_DETAIL as its fragment tag and the method returns.
        fragmentManager.findFragmentByTag(TAG_FRAGMENT_PLAN_DETAIL) ?: run {
            replaceMainContainer(
                PlanDetailFragment.newInstance(planId, selectDate, false),
                fragmentTag = TAG_FRAGMENT_PLAN_DETAIL
            )
            return
        }
        // The plan detail is already on the back stack: hand it the date and go back to it
        fragmentManager.setFragmentResult(
            REQUEST_KEY_SELECT_DATE,
            bundleOf(REQUEST_KEY_SELECT_DATE to selectDate)
        )
        fragmentManager.popBackStack(TAG_FRAGMENT_PLAN_DETAIL, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Passes the view model's plan id along, so the detail screen knows which plan the list was
     * opened for.
     */
    private fun showPlanOptionFragment(reservationId: String) {
        replaceMainContainer(
            ReservationDetailFragment.newInstance(
                myRsvId = reservationId, planId = viewModel.planId
            )
        )
    }

    private fun showFlightMenu() {
        FlightTypeDialog.newInstance().show(childFragmentManager, TAG_DIALOG_FLIGHT_MENU)
    }

    private fun onSnackBarEvent(event: Event2<String>) {
        event.getIfNotHandled()?.also(::showSnackBar)
    }

    /**
     * Only RESULT_OK refreshes login state. A cancelled login or a null result leaves the state as
     * it was.
     */
    private fun onLoginResult(result: ActivityResult?) {
        if (result?.resultCode == Activity.RESULT_OK) {
            viewModel.refreshLoginState()
        }
    }

    private fun onLoginEvent(event: Event2<Unit>) {
        event.getIfNotHandled()?.also { launchLogin() }
    }
    private fun onAddReservationEvent(event: Event2<ReservationType2>) {
        event.getIfNotHandled()?.also { showReservationAddFragment(it) }
    }

    /**
     * The event carries a string resource id, shown as a short snackbar on contentLayout.
     */
    private fun onSnackBarResIdEvent(event: Event2<Int>) {
        event.getIfNotHandled()?.also {
            Snackbar.make(binding.contentLayout, it, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun onLoadingEvent(event: Event2<Boolean>) {
        event.getIfNotHandled()?.also(::showLoadingDialog)
    }

    /**
     * The pair holds the start and end dates that the plan-selection dialog is limited to.
     */
    private fun onSelectPlanEvent(event: Event2<Pair<LocalDate, LocalDate>>) {
        event.getIfNotHandled()?.also { (startDate, endDate) ->
            showSelectPlanDialog(startDate, endDate)
        }
    }

    private fun onShowFlightMenuEvent(event: Event2<Unit>) {
        event.getIfNotHandled()?.also {
            showFlightMenu()
        }
    }

    private fun onShowAddReservationMenuEvent(event: Event2<Unit>) {
        event.getIfNotHandled()?.also {
            showAddReservationMenu()
        }
    }

    private fun onShowNewReservationEvent(event: Event2<Unit>) {
        event.getIfNotHandled()?.also {
            showNewReservationFragment()
        }
    }

    /**
     * The pair's first value is the plan id and its second value is the date to select in the plan
     * detail.
     */
    private fun onShowPlanDetailEvent(event: Event2<Pair<String, LocalDate>>) {
        event.getIfNotHandled()?.also { (planId, startDate) ->
            showPlanDetail(planId = planId, selectDate = startDate)
        }
    }

    /**
     * The string is a reservation id, and its detail opens within the current plan's context.
     */
    private fun onShowMessageEvent(event: Event2<String>) {
        event.getIfNotHandled()?.also { reservationId ->
            showPlanOptionFragment(reservationId = reservationId)
        }
    }

    private fun onShowDefaultDialogEvent(event: Event2<Unit>) {
        event.getIfNotHandled()?.also {
            showDefaultDialog()
        }
    }

    /**
     * Delivered by retryEvent and restarts the background load.
     */
    private fun onLoadServiceEvent(event: Event2<Unit>) {
        event.getIfNotHandled()?.also {
            startLoadService()
        }
    }
}
