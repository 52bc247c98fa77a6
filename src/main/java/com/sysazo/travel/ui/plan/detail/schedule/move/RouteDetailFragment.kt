/*
 * Shows one route's details in a RecyclerView and turns view-model events into UI actions: a
 * taxi-fare dialog, a web page, a per-section route screen, a swap to CongestionDegreeFragment, or
 * an external navigation launch. newInstance writes the arguments, onCreate copies them into the
 * view model, and onViewCreated subscribes observers and builds RouteDetailAdapter from that
 * state. Before leaving for a web page or a section screen, the scroll position is stored in the
 * view model, and onResume restores it once.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsLogger
import app.common.Event2 as Event
import app.common.autoCleared
import app.databinding.RouteDetailBinding as FragmentRouteDetailBinding
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.plan.move.RouteDetailFragmentBase
import app.util.NavigationLauncher
import com.sysazo.travel.R
import com.sysazo.travel.constants.OtherApp
import com.sysazo.travel.constants.TransportationType
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import com.sysazo.travel.data.server.mocha.Route
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.webview.WebViewActivity

class RouteDetailFragment : RouteDetailFragmentBase() {

    /**
     * Set in onCreateView; every use here runs from view-lifecycle observers or view callbacks,
     * while the view exists.
     */
    private var binding by autoCleared<FragmentRouteDetailBinding>()
    private val viewModel by viewModels<RouteDetailViewModel>()

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view; this runs from
     * onViewCreated, after binding is inflated.
     */
    private fun observeViewModel() {
        viewModel.confirmEventView.observe(viewLifecycleOwner) { handleTaxiFareEvent(it) }
        viewModel.selectedIndexView.observe(viewLifecycleOwner) { handleScrollEvent(it) }
        viewModel.keywordEventView.observe(viewLifecycleOwner) { handleUrlEvent(it) }
        viewModel.closeEventView.observe(viewLifecycleOwner) { handleMoveEvent(it) }
        viewModel.typeEventView.observe(viewLifecycleOwner) { handleNavigationEvent(it) }
    }

    private fun handleTaxiFareEvent(event: Event<Unit>) {
        // Returns early when contentIfNotHandled yields null, so the dialog opens only for content
        // not yet taken.
        event.contentIfNotHandled ?: return
        showAboutTaxiFareDialog()
    }

    private fun handleScrollEvent(event: Event<Int>) {
        val index = event.contentIfNotHandled ?: return
        openSectionDetail(index)
    }

    private fun handleUrlEvent(event: Event<String>) {
        val url = event.contentIfNotHandled ?: return
        openWebView(url)
    }

    private fun handleMoveEvent(event: Event<Unit>) {
        event.contentIfNotHandled ?: return
        replaceMainContent()
    }

    private fun handleNavigationEvent(event: Event<OtherApp>) {
        val type = event.contentIfNotHandled ?: return
        startNavigation(type)
    }

    private fun openWebView(url: String) {
        // Saved before the activity starts, so onResume can return the list to the same place
        // afterwards.
        saveScrollPosition()
        startActivity(WebViewActivity.newIntent(context, url, null))
    }

    private fun replaceMainContent() {
        // Returns without navigating when the fragment has no activity.
        val fragmentManager = activity?.supportFragmentManager ?: return
        fragmentManager.beginTransaction()
            .replace(R.id.main_container, CongestionDegreeFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    private fun startNavigation(other: OtherApp) {
        // Goal and start may be null and are passed on unchanged.
        val goal = viewModel.route?.summary?.goal?.spotData
        val start = viewModel.route?.summary?.start?.spotData
        when (other) {
            OtherApp.SYSAZO -> NavigationLauncher.launchSysazoRoute(requireActivity(), goal, start)
            OtherApp.DRIVE -> NavigationLauncher.launchDriveRoute(requireActivity(), goal, start)
            OtherApp.CAR -> NavigationLauncher.launchCarRoute(requireActivity(), goal, start)
            OtherApp.BICYCLE -> NavigationLauncher.launchBicycleRoute(requireActivity(), goal, start)
            else -> {}
        }
        // Logged for every OtherApp value, including ones that launched nothing.
        AnalyticsLogger.logEvent(context, R.string.fa_event_tap_navigation_button)
    }

    private fun openSectionDetail(index: Int) {
        saveScrollPosition()
        val route = viewModel.route ?: return
        // Needs both neighbours, so with 5 sections only indices 1 to 3 open a screen; 0 and 4
        // return after the scroll position is saved.
        val currentSection = route.sections?.getOrNull(index) ?: return
        val preSection = route.sections?.getOrNull(index - 1) ?: return
        val nextSection = route.sections?.getOrNull(index + 1) ?: return
        // The neighbouring sections become the SpotData endpoints handed to the section screen.
        val preSpot = SpotData(
            nodeId = preSection.nodeId,
            name = MultiLangData(preSection.name),
            coord = preSection.coord,
            roadType = preSection.roadType
        )
        val nextSpot = SpotData(
            nodeId = nextSection.nodeId,
            name = MultiLangData(nextSection.name),
            coord = nextSection.coord,
            roadType = nextSection.roadType
        )
        val fragmentManager = activity?.supportFragmentManager ?: return
        // The `?: return` inside the arguments ends the method before commit when move, title or
        // searchCondition is null.
        fragmentManager.beginTransaction()
            .replace(
                R.id.main_container, ScheduleMoveRouteFragment.newInstance(
                    viewModel.planId,
                    preSpot,
                    nextSpot,
                    currentSection.move ?: return,
                    currentSection.fromTime,
                    viewModel.title ?: return,
                    viewModel.searchCondition ?: return,
                    viewModel.moveType?.isTaxi == true
                )
            )
            .addToBackStack(null)
            .commit()
    }

    private fun saveScrollPosition() {
        // startIndex changes only for a LinearLayoutManager; otherwise it keeps its earlier value.
        when (val layoutManager = binding.recyclerView.layoutManager) {
            is LinearLayoutManager -> viewModel.startIndex = layoutManager.findFirstVisibleItemPosition()
            else -> {}
        }
        // Stores the pixel top of the first attached child, e.g. -40 when the list is scrolled
        // 40px into that row; onResume uses it as the scroll offset.
        viewModel.endIndex = binding.recyclerView.getChildAt(0).top
    }

    private fun showAboutTaxiFareDialog() {
        // The tag is the name the child fragment manager records for this dialog.
        AlertDialogFragment.newInstance(AlertType.ABOUT_TAXI_FARE, false, null).apply {
            setTitleResId(R.string.about_taxi_fare)
            setMessageResId(R.string.about_taxi_fare_message)
            setPositiveButtonResId(R.string.cmn_ok)
        }.show(childFragmentManager, "dialog_tag_about_taxi_fare")
    }

    // region : LifeCycles

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys match the ones newInstance writes.
        viewModel.planId = arguments?.getString("arg_key_plan_id")
        viewModel.route = arguments?.getSerializable("arg_key_route") as? Route
        viewModel.moveType = arguments?.getSerializable("arg_key_move_type") as? TransportationType
        // The searchType given to newInstance ends up as viewModel.title, which openSectionDetail
        // requires.
        viewModel.title = arguments?.getString("arg_key_search_type")
        viewModel.searchCondition = arguments?.getParcelable("arg_key_condition")
        // The readonly flag from newInstance, stored under this key, becomes isMoveMode; it is
        // false when absent.
        viewModel.isMoveMode = arguments?.getBoolean("arg_key_show_induction", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRouteDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Int.MIN_VALUE in both fields means nothing was saved; resetting after one restore keeps
        // later resumes from jumping back.
        if (viewModel.startIndex != Int.MIN_VALUE || viewModel.endIndex != Int.MIN_VALUE) {
            (binding.recyclerView.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(viewModel.startIndex, viewModel.endIndex)
            viewModel.startIndex = Int.MIN_VALUE
            viewModel.endIndex = Int.MIN_VALUE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // With no route the adapter stays null and the list shows nothing.
        binding.recyclerView.adapter = viewModel.route?.let { route ->
            RouteDetailAdapter(
                requireContext(),
                viewModel,
                route,
                null,
                viewModel.searchCondition?.fareDisplayType,
                viewModel.searchCondition?.useEtc,
                viewModel.moveType,
                viewModel.isMoveMode
            )
        }
        // setHasFixedSize(false) lets the RecyclerView re-measure itself when its item count
        // changes.
        binding.recyclerView.run {
            isVerticalScrollBarEnabled = true
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
        }
    }

    // endregion

    companion object {
        fun newInstance(
            planId: String,
            route: Route,
            moveType: TransportationType,
            searchType: String?,
            condition: RouteSearchCondition,
            readonly: Boolean
        ): RouteDetailFragment = RouteDetailFragment().apply {
            // Fragment arguments are kept when the fragment is re-created, so onCreate can rebuild
            // the view-model state from them.
            arguments = Bundle().apply {
                putString("arg_key_plan_id", planId)
                putSerializable("arg_key_route", route)
                putSerializable("arg_key_move_type", moveType)
                putString("arg_key_search_type", searchType)
                putParcelable("arg_key_condition", condition)
                putBoolean("arg_key_show_induction", readonly)
            }
        }
    }
}
