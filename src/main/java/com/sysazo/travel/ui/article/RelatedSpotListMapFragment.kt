/*
 * Shows a fixed list of spots, handed in through arguments, either as a list or as selectable
 * markers on the activity's map, switched from the options menu. onCreate copies the arguments
 * into the view model and wires its one-shot events to the plan dialog, the add-to-schedule
 * activity, login and plan detail. showMode redraws the chosen mode on each resume and each menu
 * switch, and onPause removes the markers. A result for request 110 ends in a snackbar.
 */
package com.sysazo.travel.ui.article

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.addeventmenu.PlanDetailFragment
import app.article.ArticleDetailFragmentBase
import app.common.CheckPlanSnackbar
import app.common.PinIconResolver
import app.common.autoCleared
import app.spotdetail.SpotDetailFragment
import com.google.android.material.snackbar.Snackbar
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.map.helper.MapFragmentHelper
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import java.time.LocalDate
import javax.inject.Inject
import app.databinding.FragmentSpotListMapBinding

/**
 * The spots of an article, as a list or as markers on the map.
 */
@Suppress("DEPRECATION")
class RelatedSpotListMapFragment : ArticleDetailFragmentBase(), RelatedSpotAdapter.OnSpotClickListener {

    companion object {
        private const val ARG_KEY_SPOTS = "arg_key_spots"
        private const val ARG_KEY_RECOMMENDED = "arg_key_recommended"
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_PLAN_DATE = "arg_key_plan_date"

        /**
         * The list is copied into an ArrayList because the bundle stores parcelable array lists.
         * planDate goes in as a Serializable and may be null.
         */
        fun newInstance(
            spots: List<SpotData>,
            isRecommendedSpot: Boolean,
            planId: String?,
            planDate: LocalDate?
        ) = RelatedSpotListMapFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_KEY_SPOTS, ArrayList(spots))
                putBoolean(ARG_KEY_RECOMMENDED, isRecommendedSpot)
                putString(ARG_KEY_PLAN_ID, planId)
                putSerializable(ARG_KEY_PLAN_DATE, planDate)
            }
        }
    }

    @Inject
    lateinit var snackBarCreator: CheckPlanSnackbar

    private val viewModel: RelatedSpotListMapViewModel by viewModels()
    private var binding: FragmentSpotListMapBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Arguments are copied into the view model on each onCreate, including after recreation.
        viewModel.spotList = arguments?.getParcelableArrayList<SpotData>(ARG_KEY_SPOTS).orEmpty()
        // spotCount is taken once, from the list size at this point.
        viewModel.spotCount = viewModel.spotList.size
        viewModel.planId = arguments?.getString(ARG_KEY_PLAN_ID)
        viewModel.date = arguments?.getSerializable(ARG_KEY_PLAN_DATE) as? LocalDate

        // Both spot selection and the spot detail event below open the plan selection dialog.
        viewModel.spotSelectedLiveData.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showSelectPlanDialog(it) }
        }
        viewModel.spotDetailState().observe(this) { event ->
            event.getContentIfNotHandled()?.let { showSelectPlanDialog(it) }
        }
        // The event's spot is sent to AddToScheduleActivity with the current plan ID and date.
        // Nothing happens once the fragment is detached.
        viewModel.spotRemoveState().observe(this) { event ->
            val spot = event.getContentIfNotHandled() ?: return@observe
            val activity = activity ?: return@observe
            AddToScheduleActivity.launchForResult(
                activity,
                AddToScheduleActivity.newAddSpotIntent(activity, spot, viewModel.planId, viewModel.date)
            )
        }
        // The content is only checked for presence, so any such event sends the user to the login
        // screen.
        viewModel.spotAddState().observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            startActivity(Intent(context, LoginTopActivity::class.java))
        }
        // Destructures the plan ID and date and opens that plan's detail.
        viewModel.addToPlanResultLiveData.observe(this) { event ->
            val (planId, date) = event.getContentIfNotHandled() ?: return@observe
            show(PlanDetailFragment.newInstance(planId, date))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSpotListMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recommended flag only picks the toolbar title.
        val recommended = arguments?.getBoolean(ARG_KEY_RECOMMENDED, false) ?: false
        setupToolbar(
            binding.toolbar,
            getString(if (recommended) R.string.article_recommended_spots else R.string.article_related_spots)
        )
        // The adapter gets the list read in onCreate and this fragment as its click listener, so
        // taps reach onSpotClick.
        binding.recyclerView.adapter = RelatedSpotAdapter(viewModel.spotList, true, this, null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateSavedStates()
        // Runs on every resume, so the current mode is redrawn after returning from another
        // screen.
        showMode()
    }

    override fun onPause() {
        super.onPause()
        // The map outlives this screen, so its markers go with it.
        MapFragmentHelper.find(activity)?.removeSpotMarkers()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Which menu file is used depends on the current mode. After a switch,
        // invalidateOptionsMenu rebuilds the menu with the other toggle.
        inflater.inflate(if (viewModel.isMapVisible) R.menu.saved_spot_list_map else R.menu.saved_spot_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_list, R.id.menu_map -> {
                // One branch handles both items; the tapped item's ID alone decides the new mode.
                viewModel.isMapVisible = item.itemId == R.id.menu_map
                showMode()
                activity?.invalidateOptionsMenu()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 110 with RESULT_OK is handled. A cancel or any other request does
        // nothing.
        if (requestCode != 110 || resultCode != Activity.RESULT_OK) return
        val planId = data?.getStringExtra("bundle_key_plan_id")
        // A missing or wrongly typed date becomes null through the safe cast, which leads to the
        // plain snackbar below.
        val planDate = data?.getSerializableExtra("bundle_key_plan_date") as? LocalDate
        // With a plan and a date the snackbar opens that plan; otherwise it only confirms.
        if (planId.isNullOrEmpty() || planDate == null) {
            Snackbar.make(binding.root, R.string.plan_edit_added_spot, Snackbar.LENGTH_LONG).show()
        } else {
            // The lambda handed to the snackbar calls addSpotToPlan with the returned plan and
            // date.
            snackBarCreator.show(binding.root) { viewModel.addSpotToPlan(planId, planDate) }
        }
    }

    override fun onSpotClick(spot: SpotData?) {
        // Also reached from the map markers added in showMode.
        spot ?: return
        // The view is logged only when the spot has a code, but the detail screen opens either
        // way.
        spot.code?.let { viewModel.logPlanView(it) }
        show(SpotDetailFragment.newInstanceForSpot(spot, viewModel.planId, viewModel.date))
    }

    /** The list covers the map, which shows through once the list is hidden. */
    private fun showMode() {
        // Visibility is set before the helper lookup, so switching hides or shows the list even
        // when no map helper is found.
        binding.recyclerView.isVisible = !viewModel.isMapVisible
        val helper = MapFragmentHelper.find(activity) ?: return
        // Old markers are removed on every call, so list mode and an empty list leave the map
        // without spot markers.
        helper.removeSpotMarkers()
        if (!viewModel.isMapVisible || viewModel.spotList.isEmpty()) return
        // One location per spot, in list order, for framing all spots on the map.
        val locations = viewModel.spotList.map { NTGeoLocation(it.coord.lat, it.coord.lon) }
        viewModel.spotList.forEach { spot ->
            val pin = PinIconResolver.getSearchPinOff(requireContext(), spot.category.code)
            helper.addSelectableSpotMarker(spot, pin) { onSpotClick(it) }
        }
        // Each side gets the same margin, and the action bar height is added to the second value.
        // For example, a 24 px margin and a 56 px bar give 24, 80, 24, 24.
        val padding = resources.getDimensionPixelSize(R.dimen.body_margin_xwide).toFloat()
        helper.showAllLocationsOnMap(
            locations,
            padding,
            padding + resources.getDimensionPixelSize(R.dimen.actionbar_height),
            padding,
            padding
        )
    }

    private fun showSelectPlanDialog(spot: SpotData) {
        // Shown in the child fragment manager under a fixed tag.
        SelectPlanDialogFragment.newInstance(spot).show(childFragmentManager, "dialog_select_plan")
    }

    private fun show(fragment: Fragment) {
        // Replaces the screen in main_container and adds the change to the back stack, so back
        // returns to this list. Nothing happens once the fragment is detached from its activity.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }
}
