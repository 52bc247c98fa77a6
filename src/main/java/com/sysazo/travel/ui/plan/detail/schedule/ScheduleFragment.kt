/*
 * Shows one day of a plan's schedule as a list, and turns view-model signals into screens, dialogs
 * and status changes. onCreate reads the arguments from newInstance to initialize
 * ScheduleViewModel. It also subscribes to the view model's one-shot ConsumableEvent signals,
 * which the on...Request handlers route to helpers that replace the activity's main container.
 * onViewCreated wires the sort button, keeps the list's scroll and selection in step with the
 * parent-scoped PlanDetailViewModel, and observes the load and save states that drive the
 * ErrorView and the adapter. Dialog answers come back through the listener interfaces and go to
 * the view model, and an OK activity result reloads the schedule.
 */
package com.sysazo.travel.ui.plan.detail.schedule

import app.analytics.AnalyticsLogger
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.setCategoryIcon
import app.ui.binding.setCategoryText
import app.ui.binding.TextViewFormatter.setFareTotal
import app.ui.binding.TextViewFormatter.setScheduleCost
import app.util.BrowserLauncher as UriOpener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.sysazo.travel.R
import com.sysazo.travel.constants.AddEventMenuItem
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.constants.InterestCategory
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.contents.plan.Poi
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import app.databinding.ScheduleBinding as FragmentScheduleBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.address.AddressSearchFragment
import com.sysazo.travel.ui.plan.album.SpotAlbumFragment
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.GallaNoListForPlanFragment
import com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.SelectCollectionDialog
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteDetailPagerFragment
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveTypeBottomSheetFragment
import com.sysazo.travel.ui.plan.detail.schedule.poi.EditPoiEventFragment
import com.sysazo.travel.ui.reservation.list.ReservationListFragment
import com.sysazo.travel.ui.webview.WebViewActivity
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.ErrorView
import app.dialog.LayoutState
import app.dialog.LoadingDialogFragment
import app.favorite.list.FavoriteListFragment
import app.plan.dialog.HiltScheduleDetailFragment
import java.time.LocalDate
import app.map.HomeEditMapFragment
import app.map.MapTopFragment
import app.addeventmenu.AddEventMenuBottomSheet
import app.addeventmenu.PlanDetailFragment
import app.reservation.detail.ReservationDetailFragment
import app.plan.changedate.SpotDeleteFragment
import app.plan.changedate.ChangeSpotOrderFragment
import app.plan.changedate.ChangeDateOrderFragment
import app.spotdetail.SpotDetailFragment
import app.common.Event2 as ConsumableEvent
import app.common.UiResult
import app.common.autoCleared

/**
 * Implements three listener interfaces so that the child alert dialogs, the collection picker and
 * the add-event bottom sheet, all shown on childFragmentManager, can report their choices back to
 * this fragment.
 */
class ScheduleFragment : HiltScheduleDetailFragment(),
    AlertDialogFragment.AlertDialogListener,
    SelectCollectionDialog.CollectionSelectionListener,
    AddEventMenuBottomSheet.OnEventTypeSelectedListener {

    companion object {
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_PLAN_DATE = "arg_key_date"
        private const val ARG_KEY_IS_NON_EDITABLE = "arg_key_is_non_editable"
        private const val ARG_KEY_IS_SORT_DATE = "arg_key_is_sort_date"
        private const val ARG_KEY_PLAN_AREA_LIST = "arg_key_plan_area_list"
        /**
         * Bundle key that carries the event index into the delete confirmation dialogs and is read
         * back in onDialogButtonClicked.
         */
        private const val BUNDLE_KEY_DELETE_VENT_INDEX = "bundle_key_delete_vent_index"
        /**
         * Back stack name used by most navigation transactions here, so returning from a pushed
         * screen lands back on the plan detail.
         */
        private const val FRAGMENT_TAG_PLAN_DETAIL = "fragment_tag_plan_detail"
        private const val BOTTOM_SHEET_DIALOG_TAG_ADD_MENU = "bottom_sheet_dialog_tag_add_menu"
        private const val BOTTOM_SHEET_SELECT_MOVE_TYPE = "bottom_sheet_tag_select_move_type"
        private const val DIALOG_TAG_SELECT_COLLECTION = "dialog_tag_select_collection"
        private const val DIALOG_TAG_CONFIRM_DELETE_MOVE_RSV = "dialog_tag_confirm_delete_move_rsv"
        private const val DIALOG_TAG_DELETE_CONFIRM_POI = "dialog_tag_delete_confirm_poi"
        private const val DIALOG_TAG_ERROR_BACK = "dialog_tag_error_back"
        private const val DIALOG_TAG_LOADING = "dialog_tag_loading"
        private const val DIALOG_TAG_NO_COLLECTION = "dialog_tag_no_collection"

        /**
         * Packs the day's identity and flags into arguments for onCreate to read. The area list is
         * stored only when non-null, so onCreate then reads null for addressAreas. The date goes
         * in as a Serializable and is cast back to LocalDate. If that cast fails, initialization
         * is skipped.
         */
        fun newInstance(
            planId: String,
            date: LocalDate,
            addressAreaList: List<AddressArea>?,
            isNonEditable: Boolean,
            isSortDate: Boolean
        ): ScheduleFragment {
            val bundle = Bundle()
            bundle.putString(ARG_KEY_PLAN_ID, planId)
            bundle.putSerializable(ARG_KEY_PLAN_DATE, date)
            bundle.putBoolean(ARG_KEY_IS_NON_EDITABLE, isNonEditable)
            bundle.putBoolean(ARG_KEY_IS_SORT_DATE, isSortDate)
            if (addressAreaList != null) {
                bundle.putParcelableArrayList(ARG_KEY_PLAN_AREA_LIST, ArrayList(addressAreaList))
            }
            val fragment = ScheduleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so each day page has its own schedule state.
     */
    private val viewModel by viewModels<ScheduleViewModel>()

    /**
     * Scoped to the parent fragment, so every day page created under the same parent shares this
     * instance and its poiCount, spotCount and scroll signals.
     */
    private val planDetailViewModel by viewModels<PlanDetailViewModel>({ requireParentFragment() })

    /**
     * Assigned in onCreateView. Only view-time code (observers tied to viewLifecycleOwner and
     * click handlers) reads it.
     */
    var binding by autoCleared<FragmentScheduleBinding>()

    /**
     * Null until onCreateView, so the safe calls below skip status updates that arrive before a
     * view exists.
     */
    private var statusLayout: ErrorView? = null

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment reaches the created state. Results arrive in handleActivityResult.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * Any launched activity that returns RESULT_OK triggers a fresh loadSchedule. A cancel, or a
     * null result, leaves the list as it is.
     */
    private fun handleActivityResult(result: ActivityResult?) {
        if (result?.resultCode == Activity.RESULT_OK) {
            viewModel.loadSchedule()
        }
    }

    /**
     * Builds one adapter per view using the editable and home-area values read at this moment,
     * then observes five state streams. Load errors keep the list visible when a schedule is
     * already cached. Save errors restore the adapter from viewModel.schedule and set isActive
     * back to true. Snackbars appear only while this page is resumed.
     */
    private fun observeViewModels() {
        val adapter = ScheduleAdapter(
            viewModel,
            viewModel.isEditable,
            viewModel.hasHomeArea,
            viewModel.homeArea?.address
        )
        binding.recyclerView.adapter = adapter
        viewModel.scheduleResultLive.observe(viewLifecycleOwner) { uiResult ->
            when (uiResult) {
                is UiResult.Idle -> {
                    statusLayout?.showMessage(R.string.cmn_loading)
                    statusLayout?.setLayoutState(LayoutState.LayoutStatus.PROGRESS)
                }
                is UiResult.Success -> {
                    statusLayout?.setLayoutState(LayoutState.LayoutStatus.NORMAL)
                    adapter.setSchedule(uiResult.data)
                    binding.actionButton.setCategoryText(uiResult.data.config?.planMove)
                    binding.actionButton.setCategoryIcon(uiResult.data.config?.planMove)
                    binding.subtitleText.setFareTotal(uiResult.data)
                    binding.titleText.setScheduleCost(uiResult.data)
                    // The parent is told which date to highlight only when it is a
                    // PlanDetailFragment. Under any other parent this step is skipped.
                    val plan = parentFragment
                    if (plan is PlanDetailFragment) {
                        plan.updateSelectedSpot(viewModel.date)
                    }
                }
                is UiResult.Error -> {
                    // With nothing cached, the error layout shows its reload action. Otherwise the
                    // last good list stays on screen.
                    if (viewModel.schedule == null) {
                        statusLayout?.setLayoutState(LayoutState.LayoutStatus.ERROR)
                    } else {
                        statusLayout?.setLayoutState(LayoutState.LayoutStatus.NORMAL)
                    }
                }
            }
        }
        viewModel.scheduleLoadState.observe(viewLifecycleOwner) { uiResult ->
            when (uiResult) {
                is UiResult.Idle -> {
                    statusLayout?.showMessage(R.string.cmn_loading)
                    statusLayout?.setLayoutState(LayoutState.LayoutStatus.PROGRESS)
                }
                is UiResult.Success -> {
                    statusLayout?.setLayoutState(LayoutState.LayoutStatus.NORMAL)
                }
                is UiResult.Error -> {
                    // A refresh failure over existing data shows a snackbar. A failure with no
                    // data shows the full error layout instead.
                    if (viewModel.schedule != null) {
                        statusLayout?.setLayoutState(LayoutState.LayoutStatus.NORMAL)
                        showSnackbar(uiResult.messageId)
                    } else {
                        statusLayout?.setLayoutState(LayoutState.LayoutStatus.ERROR)
                    }
                }
            }
        }
        viewModel.saveResult.observe(viewLifecycleOwner) { uiResult ->
            when (uiResult) {
                is UiResult.Idle -> {
                    statusLayout?.showMessage(R.string.cmn_loading)
                    statusLayout?.setLayoutState(LayoutState.LayoutStatus.PROGRESS)
                    // isActive is false while the save is in flight. It becomes true again on an
                    // error with a cached schedule, or on a scheduleSaveState success.
                    viewModel.isActive = false
                }
                is UiResult.Error -> {
                    val schedule = viewModel.schedule
                    if (schedule == null) {
                        statusLayout?.setLayoutState(LayoutState.LayoutStatus.ERROR)
                    } else {
                        // Re-sends the cached schedule to the adapter so that local edits the save
                        // did not persist are replaced by the last known state.
                        adapter.setSchedule(schedule)
                        statusLayout?.setLayoutState(LayoutState.LayoutStatus.NORMAL)
                        viewModel.isActive = true
                    }
                    // Only the resumed page shows the message, so day pages that are loaded but
                    // not in front stay quiet. The message is also suppressed when the schedule's
                    // isResearch flag is true.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        if (viewModel.schedule?.flag?.isResearch != true) {
                            showSnackbar(uiResult.messageId)
                        }
                    }
                }
                else -> {}
            }
        }
        viewModel.scheduleState.observe(viewLifecycleOwner) { uiResult ->
            when (uiResult) {
                is UiResult.Idle -> {
                    statusLayout?.showMessage(R.string.cmn_loading)
                    statusLayout?.setLayoutState(LayoutState.LayoutStatus.PROGRESS)
                    viewModel.isActive = false
                }
                is UiResult.Error -> {
                    val schedule = viewModel.schedule
                    if (schedule == null) {
                        statusLayout?.setLayoutState(LayoutState.LayoutStatus.ERROR)
                    } else {
                        adapter.setSchedule(schedule)
                        statusLayout?.setLayoutState(LayoutState.LayoutStatus.NORMAL)
                        viewModel.isActive = true
                    }
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        if (viewModel.schedule?.flag?.isResearch != true) {
                            showSnackbar(uiResult.messageId)
                        }
                    }
                }
                else -> {}
            }
        }
        // Differs from the streams above: it shows the saving text rather than the loading text,
        // and its error path does not touch the adapter or isActive.
        viewModel.scheduleSaveState.observe(viewLifecycleOwner) { uiResult ->
            when (uiResult) {
                is UiResult.Idle -> {
                    statusLayout?.showMessage(R.string.cmn_saving)
                    statusLayout?.setLayoutState(LayoutState.LayoutStatus.PROGRESS)
                }
                is UiResult.Success -> {
                    statusLayout?.setLayoutState(LayoutState.LayoutStatus.NORMAL)
                    viewModel.isActive = true
                }
                is UiResult.Error -> {
                    if (viewModel.schedule == null) {
                        statusLayout?.setLayoutState(LayoutState.LayoutStatus.ERROR)
                    } else {
                        statusLayout?.setLayoutState(LayoutState.LayoutStatus.NORMAL)
                    }
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        showSnackbar(uiResult.messageId)
                    }
                }
            }
        }
    }

    /**
     * Offers every AddEventMenuItem value. The user's choice comes back through
     * onEventTypeSelected.
     */
    private fun showAddMenu() {
        AddEventMenuBottomSheet(AddEventMenuItem.values().asList())
            .show(childFragmentManager, BOTTOM_SHEET_DIALOG_TAG_ADD_MENU)
    }

    private fun showCollectionSelect() {
        SelectCollectionDialog.newInstance()
            .show(childFragmentManager, DIALOG_TAG_SELECT_COLLECTION)
    }

    /**
     * The event index travels in the dialog's arguments, and onDialogButtonClicked reads it back
     * under BUNDLE_KEY_DELETE_VENT_INDEX.
     */
    private fun showDeleteMoveReservationDialog(index: Int) {
        val arguments = Bundle()
        arguments.putInt(BUNDLE_KEY_DELETE_VENT_INDEX, index)
        AlertDialogFragment.newInstance(AlertType.DELETE_SCHEDULE_MOVE_RESERVATION, false, arguments)
            .setMessageResId(R.string.plan_delete_reservation)
            .setPositiveButtonResId(R.string.cmn_ok)
            .setNegativeButtonResId(R.string.cmn_cancel)
            .show(childFragmentManager, DIALOG_TAG_CONFIRM_DELETE_MOVE_RSV)
    }

    /**
     * The index comes from indexOf on the current events, which compares by equality. Nothing is
     * shown when no schedule or events are loaded. If the fragment has no context, the inner
     * return leaves the whole method before the dialog is shown.
     */
    private fun showDeleteSpotDialog(event: Event) {
        viewModel.schedule?.events?.indexOf(event)?.let { index ->
            val arguments = Bundle()
            arguments.putInt(BUNDLE_KEY_DELETE_VENT_INDEX, index)
            AlertDialogFragment.newInstance(AlertType.DELETE_SCHEDULE_SPOT, false, arguments)
                .setMessage(getString(R.string.plan_spot_delete_alert, event.poi?.name?.get()))
                .setNegativeButtonResId(R.string.cmn_cancel)
                .setPositiveButtonResId(R.string.cmn_delete)
                .setPositiveButtonColorResId(ContextCompat.getColor(context ?: return, android.R.color.holo_red_light))
                .show(childFragmentManager, DIALOG_TAG_DELETE_CONFIRM_POI)
        }
    }

    /**
     * Uses the LOADING_FAILED type, whose button press pops the activity back stack in
     * onDialogButtonClicked.
     */
    private fun showErrorDialog(message: Int) {
        AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)
            .setMessageResId(message)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, DIALOG_TAG_ERROR_BACK)
    }

    /**
     * Sets isHome on the address's spot data and then opens AddToScheduleActivity for this plan
     * and date. An OK result reloads the schedule through handleActivityResult. A null address
     * does nothing.
     */
    private fun addHomeSpot(address: Address?) {
        if (address == null) return
        val spot = address.spotData.apply {
            isHome = true
        }
        activityLauncher.launch(
            AddToScheduleActivity.newAddSpotIntent(requireContext(), spot, viewModel.planId, viewModel.date)
        )
    }

    /**
     * Showing always adds a new LoadingDialogFragment under DIALOG_TAG_LOADING. Hiding dismisses
     * the fragment found under that tag, and does nothing when none is found or when it is another
     * type.
     */
    private fun showLoadingDialog(show: Boolean) {
        if (show) {
            LoadingDialogFragment.newInstance(getString(R.string.cmn_loading)).show(
                childFragmentManager,
                DIALOG_TAG_LOADING
            )
        } else {
            val fragmentByTag = childFragmentManager.findFragmentByTag(DIALOG_TAG_LOADING)
                ?: return
            if (fragmentByTag is LoadingDialogFragment) {
                fragmentByTag.dismiss()
            }
        }
    }

    /**
     * Replaces the activity's main container, not this fragment's children, so the search takes
     * the whole screen and back returns to the plan.
     */
    private fun openAddressSearch() {
        activity?.supportFragmentManager?.beginTransaction()?.replace(
            R.id.main_container,
            AddressSearchFragment.newInstanceForPlan(viewModel.planId, planDetailViewModel.startDate)
        )?.addToBackStack(FRAGMENT_TAG_PLAN_DETAIL)?.commit()
    }

    /**
     * Passes the view model as the listener, so the chosen move type goes straight to
     * ScheduleViewModel without passing through this fragment.
     */
    private fun showMoveTypeDialog(type: MoveType) {
        MoveTypeBottomSheetFragment(
            MoveTypeBottomSheetFragment.SheetType.SCHEDULE,
            searchCondition = viewModel.schedule?.config?.condition,
            currentMoveType = type,
            listener = viewModel
        ).show(childFragmentManager, BOTTOM_SHEET_SELECT_MOVE_TYPE)
    }

    private fun openAlbum(albumIndex: Int?) {
        if (albumIndex != null) {
            replaceMainFragment(SpotAlbumFragment.newInstance(viewModel.planId, viewModel.date, albumIndex))
        }
    }

    /**
     * Non-paid memberships get a default RouteSearchCondition. Other plans reuse the schedule's
     * saved condition, which may be null if no schedule is loaded.
     */
    private fun showBetweenSpotMoveDialog() {
        val routeSearchCondition =
            if (viewModel.membershipPlan.isNonPaid) {
                RouteSearchCondition()
            } else {
                viewModel.schedule?.config?.condition
            }
        MoveTypeBottomSheetFragment(
            MoveTypeBottomSheetFragment.SheetType.BETWEEN_SPOT,
            searchCondition = routeSearchCondition,
            listener = viewModel
        ).show(childFragmentManager, BOTTOM_SHEET_SELECT_MOVE_TYPE)
    }

    override fun onEventTypeSelected(type: AddEventMenuItem) {
        viewModel.showAddEventMenu(type)
    }

    override fun onCollectionSelected(selection: Collection) {
        openCollectionEdit(selection)
    }

    /**
     * The dialog has only a close button, and onDialogButtonClicked has no branch for
     * NO_COLLECTION, so closing it triggers nothing.
     */
    override fun onCollectionsEmpty() {
        AlertDialogFragment.newInstance(AlertType.NO_COLLECTION, false, null)
            .setMessageResId(R.string.select_collection_empty_message)
            .setNegativeButtonResId(R.string.cmn_close)
            .show(childFragmentManager, DIALOG_TAG_NO_COLLECTION)
    }

    override fun onDialogCancelled(requestCode: Int, bundle: Bundle?) {}

    /**
     * requestCode is matched against AlertType ordinals. The delete branches act only on the
     * positive button. Bundle.getInt returns 0 for a missing key, and a null bundle yields null.
     * Any button on the LOADING_FAILED dialog pops the activity back stack.
     */
    override fun onDialogButtonClicked(requestCode: Int, resultCode: Int, bundle: Bundle?) {
        when (requestCode) {
            AlertType.DELETE_SCHEDULE_MOVE_RESERVATION.ordinal -> {
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.onEventReservationDeleted(bundle?.getInt(BUNDLE_KEY_DELETE_VENT_INDEX))
                }
            }
            AlertType.DELETE_SCHEDULE_SPOT.ordinal -> {
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.onEventDeleted(bundle?.getInt(BUNDLE_KEY_DELETE_VENT_INDEX))
                }
            }
            AlertType.LOADING_FAILED.ordinal -> {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * Opens the collection's item list for adding to this plan, passing the collection id and
     * title along with the plan id and start date.
     */
    private fun openCollectionEdit(value: Collection) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(
                R.id.main_container, GallaNoListForPlanFragment.newInstance(value.collectionId, value.title, viewModel.planId, planDetailViewModel.startDate)
            )?.addToBackStack(FRAGMENT_TAG_PLAN_DETAIL)?.commit()
    }

    /**
     * Pushes the snackbar 250 pixels higher by adding to its bottom margin. The cast requires the
     * snackbar view's layout params to be CoordinatorLayout.LayoutParams.
     */
    private fun showSnackbar(message: Int) {
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
        val view = snackbar.view
        val params = view.layoutParams as CoordinatorLayout.LayoutParams
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            params.bottomMargin.plus(250)
        )
        view.layoutParams = params
        snackbar.show()
    }

    /**
     * A null index, which is what an already-handled request gives, opens nothing.
     */
    private fun openPoiDetail(poiCode: Int?) {
        if (poiCode != null) {
            replaceMainFragment(EditPoiEventFragment.newInstance(viewModel.planId, viewModel.date, poiCode, viewModel.poiEditFlag, viewModel.isEditable), FRAGMENT_TAG_PLAN_DETAIL)
        }
    }

    private fun openFavoriteSearch() {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, FavoriteListFragment.newInstance(viewModel.planId, planDetailViewModel.startDate))
            ?.addToBackStack(FRAGMENT_TAG_PLAN_DETAIL)?.commit()
    }

    /**
     * If startDate is null, the return inside the argument list leaves the method and the begun
     * transaction is never committed, so nothing opens. openSpotSearch behaves the same way.
     */
    private fun openHotelSearch() {
        activity?.supportFragmentManager?.beginTransaction()?.replace(
            R.id.main_container,
            MapTopFragment.newInstanceForPlan(
                viewModel.addressAreas,
                viewModel.planId,
                planDetailViewModel.startDate ?: return,
                InterestCategory.HOTEL
            )
        )?.addToBackStack(FRAGMENT_TAG_PLAN_DETAIL)?.commit()
    }

    /**
     * With the default null tag, the back stack entry has no name. Back still returns here, but
     * popping by FRAGMENT_TAG_PLAN_DETAIL will not match this entry.
     */
    private fun replaceMainFragment(fragment: BaseFragment, tag: String? = null) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(
                R.id.main_container,
                fragment
            )
            ?.addToBackStack(tag)?.commit()
    }

    private fun showAddHomeDialog() {
        val fragment = HomeEditMapFragment.create(AddEventMenuItem.ADD_HOME)
        replaceMainFragment(fragment)
    }

    /**
     * The two callers set exactly one argument: reservationIdResult supplies the keyword, and
     * rsvIdFallbackResult supplies the event code.
     */
    private fun openKeywordSearch(keyword: String? = null, eventCode: String? = null) {
        val fragment = ReservationDetailFragment.newInstance(keyword, viewModel.planId, eventCode)
        replaceMainFragment(fragment)
    }

    private fun openReservationList() {
        val fragment = ReservationListFragment.newInstance(
            viewModel.planId,
            planDetailViewModel.startDate
        )
        replaceMainFragment(fragment, FRAGMENT_TAG_PLAN_DETAIL)
    }

    /**
     * Uses the view model's selected event index and move type. When the event has no move,
     * routeIndex is 1. The last argument is true when the schedule is not editable.
     */
    private fun openMoveEdit(event: Event) {
        val fragment = RouteDetailPagerFragment.newInstance(
            viewModel.planId,
            viewModel.date,
            viewModel.selectedEventIndex,
            viewModel.selectedMoveType,
            event.move?.searchType,
            event.move?.routeIndex ?: 1,
            !viewModel.isEditable
        )
        replaceMainFragment(fragment)
    }

    private fun openDateSortDialog() {
        val fragment = ChangeDateOrderFragment.newInstance(viewModel.planId)
        replaceMainFragment(fragment)
    }

    /**
     * Opens nothing until a schedule is loaded, because the sort screen needs the current
     * schedule.
     */
    private fun openSpotSortDialog() {
        viewModel.schedule?.let { schedule ->
            val fragment =
                ChangeSpotOrderFragment.newInstance(viewModel.planId, viewModel.date, schedule)
            replaceMainFragment(fragment)
        }
    }

    /**
     * Despite its name, this opens SpotDeleteFragment with the current schedule and the chosen
     * event. onEventSelected calls it when the day has more than one event.
     */
    private fun openEventAddDialog(event: Event) {
        viewModel.schedule?.let { schedule ->
            val fragment =
                SpotDeleteFragment.newInstance(viewModel.planId, viewModel.date, schedule, event)
            replaceMainFragment(fragment)
        }
    }

    /**
     * ERROR, NODE and ADDRESS spots open from their own spot data. Every other type opens by spot
     * type and code, with a missing code sent as an empty string. In that second path, the same
     * code is then stored in the view model through setPoiCode.
     */
    private fun openPoiEdit(poi: Poi?) {
        poi ?: return
        if (poi.spotType == SpotDataType.ERROR ||
            poi.spotType == SpotDataType.NODE ||
            poi.spotType == SpotDataType.ADDRESS
        ) {
            replaceMainFragment(
                SpotDetailFragment.newInstanceForSpot(
                    poi.getSpotData(),
                    viewModel.planId,
                    viewModel.date,
                    viewModel.isEditable,
                    isFromSchedule = true
                ),
                FRAGMENT_TAG_PLAN_DETAIL
            )
        } else {
            val fragment = SpotDetailFragment.createWithArguments(
                poi.spotType,
                poi.code ?: "",
                viewModel.planId,
                viewModel.date,
                null,
                null,
                viewModel.isEditable,
                false,
                true
            )
            replaceMainFragment(fragment, FRAGMENT_TAG_PLAN_DETAIL)
            viewModel.setPoiCode(poi.code ?: "")
        }
    }

    private fun openSpotSearch() {
        activity?.supportFragmentManager?.beginTransaction()?.replace(
            R.id.main_container,
            MapTopFragment.newInstanceForPlan(
                viewModel.addressAreas,
                viewModel.planId,
                planDetailViewModel.startDate ?: return
            )
        )?.addToBackStack(FRAGMENT_TAG_PLAN_DETAIL)?.commit()
    }

    /**
     * Resolves the event name, and the optional parameter key, from string resources. The
     * parameter value may be null. Nothing is logged while the fragment has no context.
     */
    private fun trackEvent(eventNameResId: Int, paramKeyResId: Int? = null, paramValue: String? = null) {
        context?.let { context ->
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            paramKeyResId?.let {
                bundle.putString(getString(it), paramValue)
            }
            firebaseAnalytics.logEvent(getString(eventNameResId), bundle)
        }
    }

    /**
     * Sets bottom padding from poiCount. When it equals 6, the padding is 40 percent of the screen
     * height (2000 px gives 800) and sheet dragging is turned off. Any other value uses the
     * schedule_bottom_margin dimension.
     */
    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        planDetailViewModel.poiCount.observe(viewLifecycleOwner) {
            val bottomSpace = when (it) {
                6 -> {
                    val screenHeight = resources.displayMetrics.heightPixels
                    val bottom = (screenHeight * 0.4).toInt()
                    viewModel.setSheetDraggable(false)
                    bottom
                }
                else -> {
                    resources.getDimension(R.dimen.schedule_bottom_margin).toInt()
                }
            }
            recyclerView.setPadding(0, 0, 0, bottomSpace)
        }
        // A null spotCount selects index 0.
        planDetailViewModel.spotCount.observe(viewLifecycleOwner) {
            (recyclerView.adapter as? ScheduleAdapter)?.setSelectedIndex(it ?: 0)
        }
        // Sets the auto-scrolling flag first, so the idle callback that ends this programmatic
        // scroll only clears the flag instead of recomputing the selection. Spot index i maps to
        // list position i * 2 + 1, so spot 2 scrolls to position 5.
        planDetailViewModel.scrollSpotIndex.observe(viewLifecycleOwner) {
            viewModel.setAutoScrolling(true)
            (recyclerView.adapter as? ScheduleAdapter)?.setSelectedIndex(it)
            // Scrolls slowly and stops with the target at the top of the list
            val smoothScroller = object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START

                // Returns milliseconds per pixel. At 480 dpi this is 30 / 480 = 0.0625 ms per
                // pixel.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                    30f / displayMetrics.densityDpi
            }
            smoothScroller.targetPosition = it * 2 + 1
            (recyclerView.layoutManager as? LinearLayoutManager)?.startSmoothScroll(smoothScroller)
        }
        planDetailViewModel.spotList.observe(viewLifecycleOwner) {
            (recyclerView.adapter as? ScheduleAdapter)?.setSpots(it)
        }
        // Keeps the shared spotCount in step with manual scrolling. On idle after a user scroll,
        // and only while poiCount is 6, it derives a spot index from the visible positions.
        // Writing that index to spotCount feeds back into the adapter's selection through the
        // observer above. setLastIndex runs only on the two idle branches.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lm = recyclerView.layoutManager as? LinearLayoutManager
                lm?.let {
                    val firstIndex = it.findFirstVisibleItemPosition()
                    val lastIndex = it.findLastVisibleItemPosition()
                    // isForward means the first visible position lies beyond the selected index.
                    // isReachedEnd means the last visible position equals the number of events.
                    val isSameIndex = viewModel.selectedIndex == firstIndex
                    val isForward = (viewModel.selectedIndex - firstIndex < 0)
                    val isEven = firstIndex.rem(2) == 0
                    val isReachedEnd = viewModel.schedule?.events?.let { e ->
                        lastIndex == e.size
                    } ?: false
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        !viewModel.isAutoScrolling() &&
                        planDetailViewModel.poiCount.value == 6
                    ) {
                        val isSwipe = (isSameIndex && isReachedEnd) || (isForward && isReachedEnd)
                        // Moving forward, the spot is the first visible position halved, with odd
                        // positions rounded down: 4 gives 2, and 5 gives 2. Otherwise it comes
                        // from the last visible position: 6 gives 2, and 7 gives 3. Position 0
                        // always gives 0.
                        var selectedPosition = if (isForward && isEven) {
                            (firstIndex / 2)
                        } else if (isForward && !isEven) {
                            ((firstIndex - 1) / 2)
                        } else when {
                            isSameIndex -> {
                                // Keeps the current shared value, which can be null.
                                planDetailViewModel.spotCount.value
                            }
                            firstIndex == 0 -> {
                                0
                            }
                            lastIndex.rem(2) == 0 -> {
                                (lastIndex - 2) / 2
                            }
                            else -> {
                                (lastIndex - 1) / 2
                            }
                        }
                        // At the end of the list, the last visible position wins: position 9 gives
                        // spot 4.
                        selectedPosition = if (isSwipe) {
                            (lastIndex - 1) / 2
                        } else {
                            selectedPosition
                        }
                        planDetailViewModel.spotCount.value = selectedPosition
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE && viewModel.isAutoScrolling()) {
                        viewModel.setAutoScrolling(false)
                    } else {
                        return
                    }
                    viewModel.setLastIndex(firstIndex)
                }
            }

            // Turns sheet dragging back on when the list is pulled down at its top and poiCount is
            // 3.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as? LinearLayoutManager
                lm?.let {
                    val firstIndex = it.findFirstVisibleItemPosition()
                    if (dy < 0 && firstIndex == 0 && planDetailViewModel.poiCount.value == 3) {
                        viewModel.setSheetDraggable(true)
                    }
                }
            }
        })
        // A request that has already been handled is ignored; otherwise its value is passed to the
        // binding's setExpanded.
        viewModel.visibilityRequest.observe(viewLifecycleOwner) {
            binding.setExpanded(it.getContentIfNotHandled() ?: return@observe)
        }
    }

    /**
     * The menu is built on each tap. It only opens once a schedule with an events list is loaded.
     * Spot sort is shown for more than one event, and date sort is shown when isSortDate is true.
     * The tap is logged even when no menu opens.
     */
    private fun setupSortButton() {
        binding.closeButton.setOnClickListener { view ->
            val popupMenu = PopupMenu(context, view, Gravity.CENTER)
            popupMenu.inflate(R.menu.menu_schedule_sort)
            val spotSortItem = popupMenu.menu.findItem(R.id.spot_sort)
            viewModel.schedule?.events?.let { events ->
                spotSortItem.isVisible = events.size > 1
                popupMenu.menu.findItem(R.id.date_sort).isVisible = viewModel.isSortDate()
                popupMenu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.spot_sort -> openSpotSortDialog()
                        R.id.date_sort -> openDateSortDialog()
                        else -> return@setOnMenuItemClickListener false
                    }
                    true
                }
                popupMenu.show()
            }
            AnalyticsLogger.logEvent(view.context, R.string.fa_event_tap_sort_button)
        }
    }

    /**
     * Nothing is initialized without a plan id and a LocalDate date. Bundle.getBoolean returns
     * false for a missing key, so the ?: fallbacks apply only when arguments itself is null. The
     * observers here use the fragment's own lifecycle, so they are registered once per fragment
     * and not again each time the view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(ARG_KEY_PLAN_ID)?.let {
            val date = (arguments?.getSerializable(ARG_KEY_PLAN_DATE) as? LocalDate) ?: return
            viewModel.initialize(it, date)
            viewModel.addressAreas = arguments?.getParcelableArrayList<AddressArea>(ARG_KEY_PLAN_AREA_LIST)
            viewModel.isEditable = !(arguments?.getBoolean(ARG_KEY_IS_NON_EDITABLE) ?: false)
            viewModel.setSortDate(arguments?.getBoolean(ARG_KEY_IS_SORT_DATE) ?: true)
            observeScheduleEvents()
            planDetailViewModel.isSortDateEnabled.observe(this) { b ->
                viewModel.setSortDateEnabled(b)
            }
        }
    }

    /**
     * Wraps the recycler view in an ErrorView whose reload action reruns loadSchedule. Setting
     * lifecycleOwner lets LiveData used in the layout's bindings update the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScheduleBinding.inflate(inflater, container, false)
        statusLayout = ErrorView(binding.root, binding.recyclerView).apply {
            setAction(R.string.common_reload) { viewModel.loadSchedule() }
        }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    /**
     * setupRecyclerView reaches the adapter through safe casts, and observeViewModels is what
     * creates and attaches that adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSortButton()
        setupRecyclerView()
        observeViewModels()
    }

    /**
     * Routes each one-shot request to its handler. The handlers return early when
     * getContentIfNotHandled gives null. addSpotClick is observed on the shared parent-scoped
     * model, so every day page receives it and onAddEventDialogRequest filters by date.
     */
    private fun observeScheduleEvents() {
        viewModel.run {
            sortPoiMenuEvent.observe(this@ScheduleFragment, ::onSortPoiMenuRequest)
            sortDateMenuEvent.observe(this@ScheduleFragment, ::onSortDateMenuRequest)
            poiDetailRequest.observe(this@ScheduleFragment) {
                openPoiEdit(it.getContentIfNotHandled() ?: return@observe)
            }
            reservationIdResult.observe(this@ScheduleFragment) {
                openKeywordSearch(keyword = it.getContentIfNotHandled() ?: return@observe)
            }
            rsvIdFallbackResult.observe(this@ScheduleFragment) {
                openKeywordSearch(eventCode = it.getContentIfNotHandled() ?: return@observe)
            }
            carRentalUrlResult.observe(this@ScheduleFragment) {
                val context = context ?: return@observe
                UriOpener.openUri(context, Uri.parse(it.getContentIfNotHandled() ?: return@observe))
            }
            editIndexRequest.observe(this@ScheduleFragment, ::onPoiIndexSelected)
            eventFocusRequest.observe(this@ScheduleFragment) {
                openMoveEdit(it.getContentIfNotHandled() ?: return@observe)
            }
            flightUrlResult.observe(this@ScheduleFragment, ::onWebBookingRequest)
            moveTypeRequest.observe(this@ScheduleFragment, ::onMoveTypeSelected)
            eventIndexRequest.observe(this@ScheduleFragment, ::onDeleteMoveReservationRequest)
            eventDeleteRequest.observe(this@ScheduleFragment, ::onEventSelected)
            collectionRequest.observe(this@ScheduleFragment, ::onCollectionRequest)
            spotSearchRequest.observe(this@ScheduleFragment, ::onSpotSearchRequest)
            hotelSearchRequest.observe(this@ScheduleFragment, ::onScheduleAddressRequest)
            addressSearchRequest.observe(this@ScheduleFragment, ::onAddressSearchRequest)
            favoritesRequest.observe(this@ScheduleFragment, ::onFavoriteRequest)
            addReservationRequest.observe(this@ScheduleFragment, ::onReservationRequest)
            homeAddressRequest.observe(this@ScheduleFragment, ::onHomeRequest)
            addHomeRequest.observe(this@ScheduleFragment, ::onNoHomeRequest)
            albumIndexRequest.observe(this@ScheduleFragment, ::onAlbumRequest)
        }
        planDetailViewModel.addSpotClick.observe(this@ScheduleFragment, ::onAddEventDialogRequest)
        viewModel.run {
            errorMessageResult.observe(this@ScheduleFragment, ::onSnackbarRequest)
            loadingState.observe(this@ScheduleFragment, ::onLoadingRequest)
        }
        viewModel.serverErrorResult.observe(this@ScheduleFragment) {
            it.getContentIfNotHandled()?.run { onErrorDialogRequest(this) }
        }
        viewModel.routeCalcRequest.observe(this@ScheduleFragment, ::onBetweenSpotMoveRequest)
    }

    /**
     * A day with exactly one event asks to confirm deleting that spot. Any other count opens
     * SpotDeleteFragment for the chosen event.
     */
    private fun onEventSelected(consumable: ConsumableEvent<Event>) {
        val event = consumable.getContentIfNotHandled() ?: return
        val singleSpot = viewModel.schedule?.events?.size == 1
        if (singleSpot) {
            showDeleteSpotDialog(event)
        } else {
            openEventAddDialog(event)
        }
    }

    private fun onCollectionRequest(consumable: ConsumableEvent<Unit>) {
        consumable.getContentIfNotHandled() ?: return
        showCollectionSelect()
    }

    private fun onSpotSearchRequest(consumable: ConsumableEvent<Unit>) {
        consumable.getContentIfNotHandled() ?: return
        openSpotSearch()
        trackEvent(R.string.fa_event_tap_add_event_dialog_spot_search)
    }

    private fun onScheduleAddressRequest(consumable: ConsumableEvent<Unit>) {
        consumable.getContentIfNotHandled() ?: return
        openHotelSearch()
    }

    private fun onAddressSearchRequest(consumable: ConsumableEvent<Unit>) {
        consumable.getContentIfNotHandled() ?: return
        openAddressSearch()
        trackEvent(R.string.fa_event_tap_add_event_dialog_address_search)
    }

    private fun onFavoriteRequest(consumable: ConsumableEvent<Unit>) {
        consumable.getContentIfNotHandled() ?: return
        openFavoriteSearch()
        trackEvent(R.string.fa_event_tap_add_event_dialog_favorite)
    }

    private fun onReservationRequest(consumable: ConsumableEvent<Unit>) {
        consumable.getContentIfNotHandled() ?: return
        openReservationList()
        trackEvent(R.string.fa_event_tap_add_event_dialog_reservation)
    }

    /**
     * A null address counts as no content, so neither the launch nor the analytics event happens.
     */
    private fun onHomeRequest(consumable: ConsumableEvent<Address?>) {
        val address = consumable.getContentIfNotHandled() ?: return
        addHomeSpot(address)
        trackEvent(R.string.fa_event_tap_add_event_dialog_home)
    }

    private fun onNoHomeRequest(consumable: ConsumableEvent<Unit>) {
        consumable.getContentIfNotHandled() ?: return
        showAddHomeDialog()
        trackEvent(R.string.fa_event_tap_add_event_dialog_home_no_home)
    }

    private fun onAlbumRequest(consumable: ConsumableEvent<Int>) {
        consumable.getContentIfNotHandled()?.let {
            openAlbum(it)
        }
    }

    /**
     * The date check runs before the event is read, so a page for another day leaves the event
     * unconsumed for the matching page.
     */
    private fun onAddEventDialogRequest(consumable: ConsumableEvent<Unit>) {
        // Every loaded day page observes the button; the page of the day shown answers it.
        if (viewModel.date != planDetailViewModel.startDate) return
        consumable.getContentIfNotHandled() ?: return
        showAddMenu()
        trackEvent(R.string.fa_event_show_add_event_dialog)
    }

    private fun onSnackbarRequest(consumable: ConsumableEvent<Int>) {
        consumable.getContentIfNotHandled()?.let {
            showSnackbar(it)
        }
    }

    private fun onLoadingRequest(consumable: ConsumableEvent<Boolean>) {
        consumable.getContentIfNotHandled()?.let {
            showLoadingDialog(it)
        }
    }

    private fun onBetweenSpotMoveRequest(consumable: ConsumableEvent<Unit>) {
        consumable.getContentIfNotHandled() ?: return
        showBetweenSpotMoveDialog()
    }

    private fun onSortPoiMenuRequest(consumable: ConsumableEvent<Unit>) {
        consumable.getContentIfNotHandled() ?: return
        openSpotSortDialog()
        trackEvent(R.string.fa_event_tap_sort_poi_menu)
    }

    private fun onSortDateMenuRequest(consumable: ConsumableEvent<Unit>) {
        consumable.getContentIfNotHandled() ?: return
        openDateSortDialog()
        trackEvent(R.string.fa_event_tap_sort_date_menu)
    }

    /**
     * The out projection lets this handler accept events carrying any MoveType subtype.
     */
    private fun onMoveTypeSelected(consumable: ConsumableEvent<out MoveType>) {
        val type = consumable.getContentIfNotHandled() ?: return
        showMoveTypeDialog(type)
    }

    /**
     * A handled event yields null, which openPoiDetail ignores.
     */
    private fun onPoiIndexSelected(consumable: ConsumableEvent<Int>) {
        openPoiDetail(consumable.getContentIfNotHandled())
    }

    private fun onDeleteMoveReservationRequest(consumable: ConsumableEvent<Int>) {
        consumable.getContentIfNotHandled()?.let {
            showDeleteMoveReservationDialog(it)
        }
    }

    private fun onErrorDialogRequest(@StringRes message: Int) {
        showErrorDialog(message)
    }

    /**
     * Opens the URL in WebViewActivity, titled with the booking tab label. A null or
     * already-handled URL opens nothing.
     */
    private fun onWebBookingRequest(consumable: ConsumableEvent<String?>) {
        val url = consumable.getContentIfNotHandled() ?: return
        val intent = WebViewActivity.newIntent(context, url, getString(R.string.bottom_tab_title_book))
        startActivity(intent)
    }
}
