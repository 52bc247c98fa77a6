/*
 * Shows a route between two spots on the activity's shared map, with a header naming both ends and
 * an icon for the travel mode. newInstance packs the plan id, both spots, the mode, the search
 * condition and a taxi flag into arguments, and onCreate copies them into the view model and
 * starts the search. onViewCreated prepares the map and header, then reacts to results: Success
 * draws the route, Idle shows a loading dialog, and Error shows a dialog whose answer pops the
 * back stack. onDestroyView removes the route and markers from the map.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import app.plan.move.RouteMapFragmentBase
import app.common.UiResult
import app.common.autoCleared
import com.sysazo.travel.R
import com.sysazo.travel.constants.RouteTransportMode
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.RouteMapBinding as FragmentRouteMapBinding
import com.sysazo.travel.map.helper.MapFragmentHelper
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment

class ScheduleMoveRouteFragment :
    RouteMapFragmentBase(),
    AlertDialogFragment.AlertDialogListener {

    /**
     * Scoped to this fragment, so it keeps the copied arguments and search state for as long as
     * the fragment does.
     */
    private val viewModel: RouteMapViewModel by viewModels()

    var binding: FragmentRouteMapBinding by autoCleared()

    // region Override

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)

        // Every argument is read with a null-safe call, so a fragment built without newInstance
        // gets null fields and a false taxi flag instead of crashing.
        viewModel.planId = arguments?.getString(ARG_KEY_PLAN_ID)
        viewModel.startSpot = arguments?.getParcelable(ARG_KEY_START)
        viewModel.endSpot = arguments?.getParcelable(ARG_KEY_GOAL)
        viewModel.setTravelMode(arguments?.getString(ARG_KEY_MOVE_TYPE))
        viewModel.departureId = arguments?.getString(ARG_KEY_START_TIME)
        viewModel.arrivalId = arguments?.getString(ARG_KEY_SEARCH_TYPE)
        viewModel.searchCondition = arguments?.getParcelable(ARG_KEY_CONDITION)
        // The taxi flag is stored as isRouteSearched, and onViewCreated reads it only to pick the
        // taxi icon.
        viewModel.isRouteSearched = arguments?.getBoolean(ARG_KEY_IS_TAXI) ?: false
        // The search starts before any view exists; its result reaches the screen only through the
        // observer registered in onViewCreated.
        viewModel.search()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRouteMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map lives in the activity and outlives this view, so the route and markers added in
        // onViewCreated are removed here.
        MapFragmentHelper.find(activity)?.apply {
            clearRoute()
            removeRoutePointMarkers()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MapFragmentHelper.find(activity)?.apply {
            // Markers are added only when both spots are present; if either one is missing, the
            // route state is still entered but no markers are drawn.
            startRouteState()
            viewModel.startSpot?.let { startSpot ->
                viewModel.endSpot?.let { endSpot ->
                    addRoutePointMarkers(startSpot, endSpot)
                }
            }
        }

        setupToolbar(binding.toolbar, null)

        binding.departureName.text = viewModel.startSpot?.name?.get()
        binding.arrivalName.text = viewModel.endSpot?.name?.get()

        // Walk and bicycle are checked before the taxi flag, so the taxi icon appears only for
        // other modes. For example, WALK with isTaxi true shows the walk icon, and any other mode
        // with isTaxi false shows the car icon.
        val vehicleIconResId = when {
            viewModel.getTravelMode() == RouteTransportMode.WALK -> R.drawable.route_ic_vehicle_walk_72
            viewModel.getTravelMode() == RouteTransportMode.BICYCLE -> R.drawable.route_ic_vehicle_bycycle_72
            viewModel.isRouteSearched -> R.drawable.route_ic_vehicle_taxi_72
            else -> R.drawable.route_ic_vehicle_car_72
        }
        binding.moveIcon.setImageResource(vehicleIconResId)

        // Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
        // registers a fresh observer and does not add a duplicate.
        viewModel.resultEventView.observe(viewLifecycleOwner) { view ->
            when (view) {
                is UiResult.Success -> showRouteOnMap(view.data)
                is UiResult.Idle -> showLoadingDialog()
                is UiResult.Error -> showErrorDialog(view.messageId)
            }
        }
    }

    // Leaves the screen once the loading-failed dialog has been answered
    override fun onDialogButtonClicked(requestCode: Int, which: Int, argBundle: Bundle?) {
        // Only the request code used by showErrorDialog is handled, and any button on that dialog
        // leaves the screen.
        when (requestCode) {
            AlertType.LOADING_FAILED.ordinal -> {
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun onDialogCancelled(requestCode: Int, argBundle: Bundle?) = Unit

    // endregion Override

    private fun showRouteOnMap(route: String?) {
        if (route == null) return

        MapFragmentHelper.find(activity)?.apply {
            // The top padding adds the action bar height so that the route is not hidden under the
            // toolbar. For example, a 16px margin and a 56px bar give a top of 72 and 16 on the
            // other sides.
            val padding = resources.getDimensionPixelSize(R.dimen.body_margin_xwide).toFloat()
            val paddingTop = padding + resources.getDimensionPixelSize(R.dimen.actionbar_height)
            val bounds = showRoute(route)
            showAllLocationsOnMap(bounds, padding, paddingTop, padding, padding)
        }
    }

    private fun showErrorDialog(@StringRes messageResId: Int) {
        // This request code ties the dialog's answer to the back-stack pop in
        // onDialogButtonClicked.
        val requestCode = AlertType.LOADING_FAILED
        val dialog = AlertDialogFragment.newInstance(requestCode, true, null)
        dialog.setMessageResId(messageResId)
        dialog.setPositiveButtonResId(R.string.cmn_ok)
        dialog.show(childFragmentManager, DIALOG_TAG_ERROR_BACK)
    }

    private fun showLoadingDialog() {
        val dialog = LoadingDialogFragment.newInstance(getString(R.string.cmn_loading))
        dialog.show(childFragmentManager, DIALOG_TAG_LOADING)
    }

    companion object {

        const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        const val ARG_KEY_START = "arg_key_start"
        const val ARG_KEY_GOAL = "arg_key_goal"
        const val ARG_KEY_MOVE_TYPE = "arg_key_move_type"
        const val ARG_KEY_START_TIME = "arg_key_start_time"
        const val ARG_KEY_SEARCH_TYPE = "arg_key_search_type"
        const val ARG_KEY_CONDITION = "arg_key_condition"
        private const val ARG_KEY_IS_TAXI = "arg_key_is_taxi"

        private const val DIALOG_TAG_ERROR_BACK = "dialog_tag_error_back"
        private const val DIALOG_TAG_LOADING = "dialog_tag_loading"

        fun newInstance(
            planId: String?,
            start: SpotData,
            goal: SpotData,
            moveType: String,
            startTime: String?,
            searchType: String,
            condition: RouteSearchCondition,
            isTaxi: Boolean
        ): ScheduleMoveRouteFragment {
            return ScheduleMoveRouteFragment().apply {
                // These keys must match the ones read in onCreate. The taxi key is private, so the
                // flag can be set only through this method.
                arguments = Bundle().apply {
                    putString(ARG_KEY_PLAN_ID, planId)
                    putParcelable(ARG_KEY_START, start)
                    putParcelable(ARG_KEY_GOAL, goal)
                    putString(ARG_KEY_MOVE_TYPE, moveType)
                    putString(ARG_KEY_START_TIME, startTime)
                    putString(ARG_KEY_SEARCH_TYPE, searchType)
                    putParcelable(ARG_KEY_CONDITION, condition)
                    putBoolean(ARG_KEY_IS_TAXI, isTaxi)
                }
            }
        }
    }
}
