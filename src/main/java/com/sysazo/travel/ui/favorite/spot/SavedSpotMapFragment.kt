/*
 * Shows the saved spots as markers on a map found through MapFragmentHelper, with a ViewPager of
 * spot cards over it, for an optional plan id and date taken from the fragment arguments. The view
 * model loads the spots, and SpotListResultHandler copies the result into the view model's list
 * and the adapter before the markers are drawn. Swiping the pager and tapping a marker both write
 * the view model's selected index, and the other side is moved to match. One-shot Event2 values
 * from the view model open a dialog, the spot detail, the schedule activity, the login screen or
 * the plan detail. Markers are removed in onPause and drawn again in onResume, so the shared map
 * holds these markers only while this screen is showing.
 */
package com.sysazo.travel.ui.favorite.spot

import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.base.HiltSpotListFragmentBase
import app.common.CheckPlanSnackbar
import app.common.Event2
import app.common.PinIconResolver
import app.common.UiResult
import app.common.autoCleared
import app.databinding.SavedSpotMapBinding
import app.favorite.list.SpotPagerAdapter
import app.addeventmenu.PlanDetailFragment
import app.spotdetail.SpotDetailFragment
import app.util.GeoLocationUtils
import com.google.android.material.snackbar.Snackbar
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.map.helper.MapFragmentHelper
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject

/**
 * 保存スポットの地図画面。
 */
@AndroidEntryPoint
class SavedSpotMapFragment : HiltSpotListFragmentBase() {

    /**
     * Passing this as the owner scopes the view model to this fragment, so it keeps the plan, spot
     * list and selected index across configuration changes.
     */
    private val viewModel: SavedSpotListMapViewModel by viewModels({ this })
    /**
     * Assigned in onCreateView, and every later read assumes the view has been inflated.
     */
    private var binding: SavedSpotMapBinding by autoCleared()

    @Inject
    lateinit var snackBarCreator: CheckPlanSnackbar

    /**
     * Both add-spot request codes are handled the same way, and results other than RESULT_OK are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_ADD_SPOT, REQUEST_CODE_ADD_SPOT_LEGACY -> {
                if (resultCode == Activity.RESULT_OK) {
                    // If data is null, both the id and the date come out null, so
                    // showAddedSnackBar falls back to the plain "added" message.
                    val planId = data?.getStringExtra("bundle_key_plan_id")
                    val planDate = data?.getSerializableExtra("bundle_key_plan_date") as? LocalDate
                    showAddedSnackBar(planId, planDate)
                }
            }
            else -> {
                // do nothing.
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewModelのロード.
        val editingPlanId: String? = arguments?.getString(ARG_KEY_EDITING_PLAN_ID)
        // A missing or non-LocalDate argument becomes null, and the view model receives it as it
        // is.
        val selectedDate = arguments?.getSerializable(ARG_KEY_SELECTED_DATE) as? LocalDate
        viewModel.loadPlan(editingPlanId, selectedDate)

        // These observers are registered in onCreate, so they use the fragment's own lifecycle
        // rather than the view's. Each handler reads contentIfNotHandled, so an event is acted on
        // once even if it is delivered again.
        viewModel.spotDetailState().observe(this) { onAddToPlanRequested(it) }
        // Events from spotRemoveState launch the add-to-schedule activity, whose result comes back
        // through onActivityResult.
        viewModel.spotRemoveState().observe(this) { onAddToScheduleRequested(it) }
        // Events from spotAddState only open the login screen, and the spot they carry is not
        // used.
        viewModel.spotAddState().observe(this) { onLoginRequested(it) }
        viewModel.spotSelection.observe(this) { onSpotDetailRequested(it) }
        viewModel.planAddResult.observe(this) { onPlanDateSelected(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.saved_spot_list_map, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SavedSpotMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The list screen sits below this one on the activity back stack, so popping returns
            // to it.
            R.id.menu_list -> {
                // リスト画面に戻る.
                activity?.supportFragmentManager?.popBackStack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        /*
         * スポット一覧マップから抜けるため、
         * スポットのマーカーを削除する.
         */
        removeSpotMarkers()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so the map state and markers are restored
        // after returning from detail screens.
        showSavedSpotList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.favorite_spots))
        val adapter = SpotPagerAdapter(
            viewModel,
            null,
            false,
            true
        )
        // Observed with viewLifecycleOwner, so the handler, which holds this adapter and the
        // binding, stops receiving results when the view is destroyed.
        viewModel.spotListStatus.observe(viewLifecycleOwner, SpotListResultHandler(adapter))

        binding.pagerContent.viewPager.adapter = adapter
        binding.pagerContent.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // nop
            }

            override fun onPageSelected(position: Int) {
                // The index is stored before the map is touched, so a later showSpotsOnMap
                // highlights the same spot.
                viewModel.setSelectedIndex(position)
                if (viewModel.getSpots().isNotEmpty()) {
                    val spot = viewModel.getSpots()[position]
                    // The previous highlight is cleared before the new pin is added, and the
                    // camera is animated to the spot. Nothing happens if no map helper is found.
                    MapFragmentHelper.find(activity)?.apply {
                        removeSelectedSpotMarker()
                        addSelectedSpotPinMarker(spot)
                        setMapCenterLocation(NTGeoLocation(spot.coord.lat, spot.coord.lon), true)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // nop
            }
        })
    }

    private fun showSelectPlanDialog(spotData: SpotData) {
        SelectPlanDialogFragment.newInstance(spotData).show(childFragmentManager, "dialog_select_plan")
    }

    private fun syncPagerPosition() {
        // The pager moves only when the index fits the list; for example, with 3 spots an index of
        // 3 is skipped.
        if (viewModel.getSpots().isNotEmpty() && viewModel.getSpots().size > viewModel.getSelectedIndex()) {
            binding.pagerContent.viewPager.setCurrentItem(viewModel.getSelectedIndex())
        }
    }

    private fun showSpotsOnMap(zoomView: Boolean) {
        // The map helper is searched for only after this check, so an empty list never touches it.
        if (viewModel.getSpots().isEmpty()) return // 地図上に出すスポットがない場合はnop

        val helper = MapFragmentHelper.find(activity) ?: return
        if (viewModel.getSpots().size == 1) {
            // スポットが1つの場合は単独表示.
            val viewLocation = viewModel.getSpots().firstOrNull()?.let { NTGeoLocation(it.coord.lat, it.coord.lon) }
            // 距離が10000未満の場合のみアニメ実行.
            val isAnimDialogShow = GeoLocationUtils.distanceMeters(NTGeoLocation(), viewLocation) < 10000
            helper.setMapCenterLocation(viewLocation, isAnimDialogShow)
            val spot = viewModel.getSpots().firstOrNull() ?: return
            helper.addSelectedSpotPinMarker(spot)
        } else {
            // スポットが複数の場合は画面内に収める.
            val locations = ArrayList<NTGeoLocation>()
            // Each spot adds its location to the bounds list and gets a tappable category pin
            // whose tap goes to onSpotSelected.
            viewModel.getSpots().forEach { spotData ->
                locations.add(NTGeoLocation(spotData.coord.lat, spotData.coord.lon))
                val pinIcon = PinIconResolver.getSearchPinOff(requireContext(), spotData.category.code)
                helper.addSelectableSpotMarker(spotData, pinIcon) { onSpotSelected(it) }
            }
            // The currently selected spot also gets the highlighted pin over its normal marker.
            helper.addSelectedSpotPinMarker(viewModel.getSpots()[viewModel.getSelectedIndex()])
            // Only a fresh list result passes true, while a resume passes false so the camera
            // stays where it was.
            if (zoomView) {
                val padding = resources.getDimensionPixelSize(R.dimen.body_margin_xwide).toFloat()
                helper.showAllLocationsOnMap(
                    locations,
                    padding, // left
                    padding + resources.getDimensionPixelSize(R.dimen.actionbar_height) * 2, // top
                    padding, // right
                    padding + resources.getDimensionPixelSize(R.dimen.map_spot_pager_item_height) // bottom
                )
            }
        }
    }

    private fun removeSpotMarkers() {
        MapFragmentHelper.find(activity)?.removeSpotMarkers()
    }

    private fun showSavedSpotList() {
        binding.pagerContent.viewPager.visibility = View.VISIBLE
        val helper = MapFragmentHelper.find(activity)
        helper?.apply {
            // The map is switched to this screen's mode before the margins are set, then markers
            // are drawn and the pager is aligned.
            startSavedSpotListState()

            val mapBottomMargin = resources.getDimensionPixelSize(R.dimen.map_spot_pager_item_height)
            setMapPartsBottomMargin(mapBottomMargin)

            // A negative y offset raises the scale indicator above the pager; for example, 200 px
            // cards plus a 16 px margin give -216.
            val indicatorOffset = -(mapBottomMargin + resources.getDimensionPixelSize(R.dimen.body_margin_normal))
            setScaleIndicatorOffset(PointF(0f, indicatorOffset.toFloat()))
        }
        showSpotsOnMap(false)
        syncPagerPosition()
    }

    private fun showAddedSnackBar(planId: String?, planDate: LocalDate?) {
        // The plan-aware snackbar is shown only when both a non-empty plan id and a date came
        // back. Its action calls addSpotWithPlanDate with those values.
        if (!planId.isNullOrEmpty() && planDate != null) {
            // プランIDがある場合、計画に追加した場合のリアクション表示を行う.
            snackBarCreator.show(binding.mapContainer) {
                viewModel.addSpotWithPlanDate(planId, planDate)
            }
        } else {
            // プランIDがない場合、スポット追加のリアクション表示を行う.
            Snackbar.make(binding.mapContainer, R.string.plan_edit_added_spot, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun onAddToPlanRequested(event: Event2<SpotData>) {
        event.contentIfNotHandled?.let { showSelectPlanDialog(it) }
    }

    private fun onAddToScheduleRequested(event: Event2<SpotData>) {
        event.contentIfNotHandled?.let { openAddToSchedule(it) }
    }

    private fun onLoginRequested(event: Event2<SpotData>) {
        event.contentIfNotHandled?.let { openLoginTop() }
    }

    /**
     * スポットをタップした場合の処理.
     */
    private fun onSpotSelected(spotData: SpotData) {
        // The index is found with indexOf, so the tapped spot must match an element of the view
        // model's list by equality.
        viewModel.setSelectedIndex(viewModel.getSpots().indexOf(spotData))
        syncPagerPosition()
    }

    /**
     * スポット詳細情報の表示.
     */
    private fun onSpotDetailRequested(event: Event2<SpotData>) {
        event.contentIfNotHandled?.let { openSpotDetail(it) }
    }

    /**
     * 計画追加後、選択された計画と日付で計画詳細を表示する.
     */
    private fun onPlanDateSelected(planAddResultEvent: Event2<Pair<String, LocalDate>>) {
        // The pair carries the plan id first and the date second.
        planAddResultEvent.contentIfNotHandled?.apply {
            showPlanDetail(first, second)
        }
    }

    private fun openSpotDetail(spotData: SpotData) {
        // The pager is aligned first, so it shows this spot when the user comes back from the
        // detail screen.
        viewModel.setSelectedIndex(viewModel.getSpots().indexOf(spotData))
        syncPagerPosition()

        val spotDetailFragment =
            if (spotData.spotType == SpotDataType.ERROR || spotData.spotType == SpotDataType.NODE) {
                SpotDetailFragment.newInstanceForSpot(
                    spotData,
                    viewModel.getPlanId(),
                    viewModel.getDate()
                )
            } else {
                viewModel.logSpotRemoval(spotData.spotTypeCode)
                SpotDetailFragment.createWithArguments(
                    spotData.spotType,
                    spotData.spotTypeCode,
                    viewModel.getPlanId(),
                    viewModel.getDate(),
                )
            }
        // Replacing the main container triggers onPause here, which removes the markers.
        // addToBackStack lets Back return to this screen.
        activity?.supportFragmentManager?.let {
            it.beginTransaction()
                .replace(R.id.main_container, spotDetailFragment)
                .addToBackStack(null)
                .commit()
        }
    }

    private fun openAddToSchedule(spotData: SpotData) {
        // Returns without launching if the fragment is no longer attached.
        val parent = activity ?: return
        val context = context ?: return
        AddToScheduleActivity.launchForResult(parent, AddToScheduleActivity.newAddSpotIntent(context, spotData, viewModel.getPlanId(), viewModel.getDate()))
    }

    private fun openLoginTop() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    private fun showPlanDetail(planId: String, date: LocalDate) {
        val activity = activity ?: return
        val targetTag = "fragment_tag_plan_detail"
        val fragmentManager = activity.supportFragmentManager
        // With no plan detail tagged yet, a new one is pushed. Otherwise the date is sent as a
        // fragment result under REQUEST_KEY_SELECT_DATE, and the back stack is popped inclusively
        // by that tag.
        if (fragmentManager.findFragmentByTag(targetTag) == null) {
            fragmentManager.beginTransaction()
                .replace(R.id.main_container, PlanDetailFragment.newInstance(planId, date), targetTag)
                .addToBackStack(null)
                .commit()
        } else {
            val dateKey = "REQUEST_KEY_SELECT_DATE"
            fragmentManager.setFragmentResult(dateKey, bundleOf(dateKey to date))
            fragmentManager.popBackStack(targetTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Implements the function type so it can be passed straight to observe. Being inner gives it
     * access to the view model and the binding.
     */
    private inner class SpotListResultHandler(
        private val adapter: SpotPagerAdapter
    ) : (UiResult<List<SpotData>>) -> Unit {
        override fun invoke(result: UiResult<List<SpotData>>) {
            when (result) {
                is UiResult.Idle -> {
                    // nop
                }
                is UiResult.Success -> {
                    val spots = result.data
                    // A null or empty list only shows the "not found" message and leaves the
                    // earlier pager and markers as they were.
                    if (spots != null && spots.isNotEmpty()) {
                        // viewModel.spots is replaced in place and is the list used for index
                        // lookups, so it must be filled before the pager moves or showSpotsOnMap reads it.
                        viewModel.getSpots().clear()
                        viewModel.getSpots().addAll(spots)
                        adapter.setSpots(spots)
                        // An index of 0 is skipped, and smoothScroll is false so a restored
                        // selection appears at once.
                        if (viewModel.getSelectedIndex() != 0) {
                            binding.pagerContent.viewPager.setCurrentItem(viewModel.getSelectedIndex(), false)
                        }
                        // Old markers are cleared before drawing so a repeated result does not add
                        // duplicates, and true fits every spot in view.
                        removeSpotMarkers()
                        showSpotsOnMap(true)
                    } else {
                        Snackbar.make(binding.mapContainer, R.string.plan_not_found_data_spot, Snackbar.LENGTH_SHORT).show()
                    }
                }
                is UiResult.Error -> {
                    // The error carries a string resource id, which is shown directly.
                    Snackbar.make(binding.mapContainer, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        private const val ARG_KEY_EDITING_PLAN_ID = "arg_key_editing_plan_id"
        private const val ARG_KEY_SELECTED_DATE = "arg_key_selected_date"

        /**
         * Results arriving with either of these codes are handled the same way in
         * onActivityResult.
         */
        private const val REQUEST_CODE_ADD_SPOT = 100
        private const val REQUEST_CODE_ADD_SPOT_LEGACY = 110

        /**
         * 保存スポットの地図画面を生成
         */
        fun newInstance(planId: String?, date: LocalDate?) =
            SavedSpotMapFragment().apply {
                // Both values may be null. onCreate reads them back and passes them to loadPlan.
                arguments = Bundle().apply {
                    putString(ARG_KEY_EDITING_PLAN_ID, planId)
                    putSerializable(ARG_KEY_SELECTED_DATE, date)
                }
            }
    }
}
