/*
 * Runs the map top screen: it turns factory arguments into MapTopViewModel state in onCreate,
 * observes the view model's one-shot events to open dialogs, activities and other fragments, and
 * in onViewCreated observes data states to draw markers and routes and to move the camera. Every
 * map call goes through MapFragmentHelper.find(activity) and is skipped when that returns null.
 * ContentsManager callbacks pass taps and camera moves back into the view model, whose long-tap
 * result returns through onLongTapState as a callout. onCreate must fill the view model before
 * onViewCreated and onResume read getSpot(), because both choose their layout and camera path by
 * whether a center spot exists.
 */
package app.map

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsLogger
import app.common.CheckPlanSnackbar
import app.common.PinIconResolver
import app.common.UiResult
import app.common.autoCleared
import app.common.hideKeyboard as handleFragmentEvent
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.favorite.list.SpotPagerAdapter
import app.genre.GenreAdapter as InterestLabelAdapter
import app.mapsearch.result.MapSearchResultFragment as InterestSearchDetailFragment
import app.util.GeoLocationUtils
import callout.TrafficTypes
import com.google.android.material.snackbar.Snackbar
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.InterestCategory
import com.sysazo.travel.constants.SearchRange
import com.sysazo.travel.constants.StopType
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import app.databinding.MapTopBinding as FragmentMapTopBinding
import com.sysazo.travel.map.MapConfig
import com.sysazo.travel.map.helper.MapFragmentHelper
import com.sysazo.travel.map.manager.ContentsManager
import com.sysazo.travel.map.marker.MapMarkerType
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.genre.GenreNavigation
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.map.MapTopViewModel
import com.sysazo.travel.ui.map.search.SearchSettingsFragment
import app.addeventmenu.PlanDetailFragment
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment
import java.time.LocalDate

/**
 * Acts as the callback target for the where-to-save dialog, the alert dialog and the map's control
 * and layout events, so results from those components come back into this fragment and its view
 * model.
 */
class MapTopFragment : HomeEditMapFragmentBase(), SelectWhereToSaveDialogFragment.SelectWhereToSaveCallback,
    ContentsManager.MapControlEventListener, AlertDialogFragment.AlertDialogListener,
    ContentsManager.MapLayoutChangeEventListener {
    companion object {
        /**
         * Creates the fragment with no arguments, so getSpot() is null and the map takes the
         * tracking and address-driven camera paths, not the single-spot pager.
         */
        fun newInstance() = MapTopFragment()

        /**
         * Creates the fragment for one spot, which shows in the bottom pager and fixes the camera
         * on it. Each key written here must match the key onCreate reads back.
         */
        fun newInstanceForSpot(
            centerSpot: SpotData, transportNodes: List<TransportNodeItem>? = null,
            planId: String? = null, planDate: LocalDate? = null, collectionId: String? = null
        ): MapTopFragment =
            MapTopFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg_key_center_spot", centerSpot)
                    // The list is stored only when non-null. Without it, getTransportNodes()
                    // yields nothing and addTransportNodeMarkers returns before drawing.
                    if (transportNodes != null) {
                        putParcelableArrayList("arg_key_transport_node_list", ArrayList(transportNodes))
                    }
                    putString("arg_key_plan_id", planId)
                    // A null date is stored as a null Serializable, and onCreate's as? LocalDate
                    // then reads it back as null.
                    putSerializable("arg_key_plan_date", planDate)
                    putString("arg_key_collection_id", collectionId)
                }
            }

        fun newInstanceForCollection(collectionId: String) =
            MapTopFragment().apply {
                arguments = bundleOf("arg_key_collection_id" to collectionId)
            }

        /**
         * Creates the fragment for editing a plan. The optional interest label becomes the view
         * model's search category, which showScheduleSpotMarkers uses once to open a label search
         * and then clears.
         */
        fun newInstanceForPlan(
            areas: List<AddressArea>?, planId: String, planDate: LocalDate,
            interestLabel: InterestCategory? = null
        ): MapTopFragment =
            MapTopFragment().apply {
                arguments = Bundle().apply {
                    if (areas != null) {
                        putParcelableArrayList("arg_key_area_list", ArrayList(areas))
                    }
                    putString("arg_key_plan_id", planId)
                    putSerializable("arg_key_plan_date", planDate)
                    putSerializable("arg_key_pre_fetch_interest_label", interestLabel)
                }
            }
    }

    /**
     * The view model is scoped to this fragment, so its state survives configuration changes and
     * is shared with the adapters built here.
     */
    private val viewModel: MapTopViewModel by viewModels()
    private var binding by autoCleared<FragmentMapTopBinding>()
    /**
     * Must be assigned before showAddSpotFeedback reaches its plan branch. Reading a lateinit
     * property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var snackBarCreator: CheckPlanSnackbar

    override fun onDialogCancelled(requestCode: Int, args: Bundle?) = Unit
    /**
     * Only the CHANGED_PLAN_DATE alert is acted on, matched by its ordinal. Any button on it pops
     * the activity's back stack, which leaves this screen.
     */
    override fun onDialogButtonClicked(requestCode: Int, button: Int, args: Bundle?) {
        if (requestCode == AlertType.CHANGED_PLAN_DATE.ordinal) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onSaveConfirmed(
        spot: SpotData,
        delete: List<Collection>?,
        add: List<Collection>?,
        updateDefID: Boolean
    ) {
        viewModel.updateSpotCollections(spot, delete, add, updateDefID)
    }

    /**
     * The map belongs to the activity, so spot markers and the drawn route are removed here. This
     * keeps them from showing through while another screen uses the same map.
     */
    override fun onPause() {
        super.onPause()
        MapFragmentHelper.find(activity)?.removeSpotMarkers()
        MapFragmentHelper.find(activity)?.clearRoute()
    }

    override fun notifyStartMapTouchScroll() {
        MapFragmentHelper.find(activity)?.hideAddSpotCallOut()
    }

    override fun notifyMapSingleTap() {
        MapFragmentHelper.find(activity)?.hideAddSpotCallOut()
    }

    override fun notifyChangeMapLayout() = Unit

    override fun notifyMapLongTap(x: Float?, y: Float?) {
        onMapLongTapAt(x!!, y!!)
    }

    fun onMapLongTapAt(x: Float, y: Float) {
        // Converts the screen point to a map coordinate. When the helper or the location is
        // missing, no long tap is reported. The view model's answer arrives later through
        // onLongTapState.
        MapFragmentHelper.find(activity)?.getLocationFromPoint(x, y)?.let {
            viewModel.onLongTap(it.latitude, it.longitude)
        }
    }

    override fun notifyChangeMapPosition(
        centerLocation: NTGeoLocation?,
        zoom: Float,
        northAngle: Float,
        slopeAngle: Float
    ) {
        // Only the center is passed on. Zoom and the two angles are not used by this screen.
        viewModel.setCurrentLocation(centerLocation)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request codes 100 or 110 with RESULT_OK. Plan id and date may be missing,
        // and showAddSpotFeedback then shows the plain snackbar. A null intent skips both the
        // co-editing flag and the feedback.
        if ((requestCode == 100 || requestCode == 110) && resultCode == Activity.RESULT_OK) {
            val planId = data?.getStringExtra("bundle_key_plan_id")
            val date = data?.getSerializableExtra("bundle_key_plan_date") as? LocalDate
            //コエディチされているのかどうかチェックする
            data?.let {
                // A missing extra counts as false.
                viewModel.setCoediting(it.getBooleanExtra("bundle_key_is_add_stay_spot", false))
                showAddSpotFeedback(planId, date)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The route is treated as selected only when nothing sits on the activity's back stack.
        // The same flag is later passed to startSearchMapState in onResume.
        viewModel.setRouteSelected(requireActivity().supportFragmentManager.backStackEntryCount == 0)
        updateMenuData(viewModel.isRouteSelected())

        val planId = arguments?.getString("arg_key_plan_id")
        val date = arguments?.getSerializable("arg_key_plan_date") as? LocalDate
        val areas = arguments?.getParcelableArrayList<AddressArea>("arg_key_area_list")
        val collectionId = arguments?.getString("arg_key_collection_id")

        with(viewModel) {
            // Each argument may be absent, depending on which factory built the fragment. For
            // example, newInstanceForCollection leaves the spot, transport nodes and search
            // category null.
            setSpot(arguments?.getParcelable("arg_key_center_spot"))
            setTransportNodes(arguments?.getParcelableArrayList("arg_key_transport_node_list"))
            setSearchCategory(
                arguments?.getSerializable("arg_key_pre_fetch_interest_label") as? InterestCategory)
            // Seeds the view model with the map's current center when the map is already
            // available.
            MapFragmentHelper.find(activity)?.let {
                setCurrentLocationOnly(it.getMapCenterLocation())
            }
        }

        viewModel.updatePlanArgs(planId, date, areas, collectionId)

        // Each event observer acts only on a non-null result of getContentIfNotHandled. The
        // observers use this fragment as lifecycle owner, so they are registered once per fragment
        // instance, not once per view.
        viewModel.spotAddState().observe(this) {
            it.getContentIfNotHandled()?.run { openLogin() }
        }
        viewModel.spotListState.observe(this) {
            it.getContentIfNotHandled()?.run { openLogin() }
        }
        viewModel.spotCollectionsState.observe(this) {
            it.getContentIfNotHandled()?.run { showWhereToSaveDialog(this) }
        }
        viewModel.spotFavoriteState.observe(this) {
            it.getContentIfNotHandled()?.run {
                // With a destination title, messageFormat is used as a format string resource that
                // takes the title. Without one, the same resource id is shown as is.
                val arg = destinationTitle
                if (arg != null) {
                    Snackbar.make(
                        binding.rootLayout,
                        getString(messageFormat, arg),
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    Snackbar.make(binding.rootLayout, messageFormat, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        viewModel.spotBillingState.observe(this) {
            it.getContentIfNotHandled()?.run {
                // Without a context no intent can be built, so the billing intro is skipped.
                val c = context ?: return@run
                startActivity(PaidFunctionIntroActivity.createIntent(c, this))
            }
        }

        viewModel.spotDetailState().observe(this) {
            it.getContentIfNotHandled()?.let { spot -> showSelectPlanDialog(spot) }
        }
        viewModel.spotRemoveState().observe(this) {
            it.getContentIfNotHandled()?.let { spot -> openAddToSchedule(spot) }
        }
        viewModel.spotAddState().observe(this) {
            it.getContentIfNotHandled()?.run { openLogin() }
        }
        viewModel.spotDetail.observe(this) {
            // The event's content is not used. Any non-null value triggers handleFragmentEvent.
            if (it.getContentIfNotHandled() != null) {
                handleFragmentEvent()
            }
        }
        viewModel.spotFavoriteCallout.observe(this) {
            // The event carries a pair of label and location. Either may be null, and
            // openInterestLabelDetail then falls back to the map center.
            it.getContentIfNotHandled()?.let { (interest, location) ->
                openInterestLabelDetail(interest, location)
            }
        }
        viewModel.selectTransit.observe(this) {
            it.getContentIfNotHandled()?.run { openGenreResults() }
        }
        viewModel.spotSearch.observe(this) {
            if (it.getContentIfNotHandled() != null) {
                openMapSearch()
            }
        }
        viewModel.planIdToOpen.observe(this) {
            it.getContentIfNotHandled()?.let { (planId, planDate) ->
                openPlanDetail(planId, planDate)
            }
        }
        viewModel.refreshSpot.observe(this) {
            // The emitted value is not inspected. Every emission pops the back stack.
            activity?.supportFragmentManager?.popBackStack()
        }
        viewModel.planDateChanged.observe(this) {
            it.getContentIfNotHandled()?.run { showChangedPlanDateDialog() }
        }

        viewModel.onLocationChanged.observe(this) {
            // A null result falls back to true, so the image shows. Only an explicit false hides
            // it.
            binding.imageView.visibility =
                if (it.getContentIfNotHandled() ?: true) View.VISIBLE else View.GONE
        }

        // Maps the long-tap lookup to a callout. Idle shows a loading text through the error-style
        // callout, Success shows the address, and Error shows a search failure. All three need the
        // long-tap location that showAddressErrorCallout and showAddressSpotCallout read.
        viewModel.onLongTapState.observe(this) {
            when (it) {
                is UiResult.Idle -> showAddressErrorCallout(R.string.cmn_loading)
                is UiResult.Success -> showAddressSpotCallout(it.data)
                is UiResult.Error -> showAddressErrorCallout(R.string.common_search_error)
            }
        }

        AnalyticsLogger.logEvent(context, R.string.fa_event_show_map)
    }

    private fun openInterestLabelDetail(
        keyword: InterestLabel?,
        location: NTGeoLocation?
    ) {
        // An explicit location wins. Otherwise the current map center is used, which may also be
        // null.
        val center = location ?: MapFragmentHelper.find(activity)?.getMapCenterLocation()
        val fragment = InterestSearchDetailFragment.newInstance(
            range = SearchRange.MAP_AREA,
            genreLabel = keyword,
            location = center,
            planId = viewModel.getPlanId(),
            planDate = viewModel.getDate(),
            collectionId = viewModel.getCollectionId(),
            centerSpotData = viewModel.getSpot()
        )
        // Replaces the main container and adds to the back stack, so going back returns to this
        // map screen. The same pattern is used by openMapSearch and openGenreResults.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)?.addToBackStack(null)?.commit()
    }

    private fun openMapSearch() {
        // Both the helper and a map center are required. If either is missing, the search settings
        // screen is not opened.
        val helper = MapFragmentHelper.find(activity) ?: return
        val center = helper.getMapCenterLocation() ?: return
        val fragment = SearchSettingsFragment.newInstance(
            center,
            viewModel.getPlanId(),
            viewModel.getDate(),
            viewModel.getCollectionId(),
            nearMeLocation = helper.getLastLocation(),
            selectedSpotData = viewModel.getSpot()
        )
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)?.addToBackStack(null)?.commit()
    }

    private fun openPlanDetail(planId: String, date: LocalDate?) {
        val manager = activity?.supportFragmentManager ?: return
        // The tag check decides between two paths. When no plan detail fragment is found, a new
        // one is pushed. When one exists, the date is sent to it as a fragment result and the back
        // stack is popped down to it.
        val fragment = manager.findFragmentByTag("fragment_tag_plan_detail")
        if (fragment == null) {
            manager.beginTransaction().replace(
                R.id.main_container,
                PlanDetailFragment.newInstance(planId, date),
                "fragment_tag_plan_detail"
            )
                .addToBackStack(null).commit()
        } else {
            // The result key and the bundle key are the same string, and the date may be null.
            manager.setFragmentResult(
                "REQUEST_KEY_SELECT_DATE",
                bundleOf("REQUEST_KEY_SELECT_DATE" to date)
            )
            manager.popBackStack("fragment_tag_plan_detail", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun openGenreResults() {
        //移動先
        val location =
            viewModel.getSpot()?.coord?.let {
                NTGeoLocation(
                    it.lat,
                    it.lon
                )
            } ?: MapFragmentHelper.find(activity)?.getMapCenterLocation()
        val fragment = GenreNavigation.newInstance(
            GenreNavigation.Destination.GENRE_RESULT_MAP,
            currentLocation = location,
            forSpot = true,
            hasUnspecifiedCell = true
        )
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)?.addToBackStack(null)?.commit()
    }

    private fun openAddToSchedule(it: SpotData) {
        // Both activity and context are required. If either is missing, the add-to-schedule screen
        // is not launched.
        val activity = activity ?: return
        val context = context ?: return
        AddToScheduleActivity.launchForResult(
            activity,
            AddToScheduleActivity
                .newAddSpotIntent(
                    context,
                    it,
                    viewModel.getPlanId(),
                    viewModel.getDate()
                )
        )
    }

    private fun openLogin() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, because the fragment framework attaches the
        // returned root itself.
        val binding = DataBindingUtil.inflate<FragmentMapTopBinding>(
            inflater,
            R.layout.fragment_map_top,
            container,
            false
        )
        this.binding = binding
        // Bound LiveData follows the view's lifecycle, so bindings stop updating once the view is
        // destroyed.
        this.binding.setLifecycleOwner(viewLifecycleOwner)
        this.binding.setViewModel(viewModel)
        return this.binding.root
    }

    override fun onResume() {
        super.onResume()
        val helper = MapFragmentHelper.find(activity)
        if (helper != null) {
            // The map's search state follows the route flag computed in onCreate.
            helper.startSearchMapState(viewModel.isRouteSelected())
            if (viewModel.getSpot() != null) {
                // 画面下部に埋め込まれている SPOT Pagerの分を移動距離に加味
                val bottomSpace = resources.getDimensionPixelSize(R.dimen.map_spot_pager_item_height)
                val notBottomSpace =
                    resources.getDimensionPixelSize(R.dimen.body_margin_normal)
                helper.setMapPartsBottomMargin(bottomSpace)
                helper.setScaleIndicatorOffset(PointF(0f, ((bottomSpace + notBottomSpace) * -1f)))
            }
        }
        // Runs after the map is configured, whether or not a helper was found.
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, "")

        // The spot path shows the single spot in the pager, frames the camera on it and draws
        // transport stops. Without a spot, the camera is driven by the address and nearby-location
        // observers below.
        viewModel.getSpot()?.let {
            with(binding.viewPager) {
                adapter = SpotPagerAdapter(viewModel).apply { setSpots(listOf(it)) }
            }
            setupMapLocation()
            addTransportNodeMarkers()
        }

        viewModel.spotsState.observe(viewLifecycleOwner) {
            if (it is UiResult.Success) {
                // Each spot's coordinate becomes a location for camera framing, then the same
                // spots are drawn as numbered schedule markers.
                onNearbyLocationsChanged(it.data?.map { p -> NTGeoLocation(p.coord.lat, p.coord.lon) }
                    ?.let { it1 -> ArrayList(it1) })
                showScheduleSpotMarkers(it.data)
            }
        }

        viewModel.obmeNix.observe(viewLifecycleOwner) {
            // A null or already-consumed event makes showScheduleSpotMarkers return at once, so
            // neither markers nor transport stops are redrawn.
            showScheduleSpotMarkers(it.getContentIfNotHandled())
        }

        viewModel.shape.observe(viewLifecycleOwner) {
            if (it is UiResult.Success) {
                val routes = it.data
                // A null or empty route list clears any drawn route. A non-empty list is drawn.
                if (!routes.isNullOrEmpty()) MapFragmentHelper.find(activity)
                    ?.showRoute(routes) else MapFragmentHelper.find(activity)?.clearRoute()
            }
        }

        this.viewModel.onAddressLoaded.observe(viewLifecycleOwner) {
            if (it is UiResult.Success) {
                moveToAddress(it.data)
            }
        }

        viewModel.labelsState.observe(viewLifecycleOwner) {
            if (it is UiResult.Success) {
                // The adapter is rebuilt on every success from the view model's current labels,
                // not from the emitted data.
                binding.recyclerView.adapter =
                    InterestLabelAdapter(viewModel.getInterestLabels(), viewModel)
            }
        }

        this.viewModel.collectionSpotsState.observe(viewLifecycleOwner) { result ->
            if (result is UiResult.Success) {
                // Collection spots frame the camera, replace the collection markers, and then get
                // transport stops drawn on top.
                onNearbyLocationsChanged(result.data?.map { NTGeoLocation(it.coord.lat, it.coord.lon) }
                    ?.let { ArrayList(it) })
                showGallaNoMarkers(result.data)
                addTransportNodeMarkers()
            }
        }

        viewModel.collectionRefresh.observe(viewLifecycleOwner) {
            if (it is UiResult.Success) {
                // Only the markers are redrawn here. The camera is not moved.
                showGallaNoMarkers(it.data)
            }
        }
    }

    private fun moveToAddress(address: Address) {
        // A center spot owns the camera, so address results are ignored while one is set.
        if (viewModel.getSpot() != null) {
            return
        }
        (MapFragmentHelper.find(activity) ?: return).apply {
            val lat = address.coord?.lat
            val lon = address.coord?.lon
            val zoom: Float
            // Both latitude and longitude must be present. For example, an address with both goes
            // to zoom 10. Otherwise the default center is used at zoom 15.
            if (lat != null && lon != null) {
                setMapCenterLocation(NTGeoLocation(lat, lon), false)
                zoom = 10f
            } else {
                setMapCenterLocation(MapConfig.getConfig().defaultCenterLocation, false)
                zoom = 15f
            }
            setMapZoom(zoom, false)
        }
    }

    @SuppressLint("CheckResult")
    private fun setupMapLocation() {
        val helper = MapFragmentHelper.find(activity) ?: return
        // With a spot coordinate, the camera frames the spot's locations. When the spot or its
        // coordinate is null, tracking starts at zoom 15, and a location check is run. A null or
        // false result switches to FOLLOW mode and recenters on the default location. A null
        // context returns before that check starts.
        viewModel.getSpot()?.coord?.run {
            showLocationsOnMap(viewModel.getSpotLocations())
        } ?: apply {
            helper.setTrackingMode(true, false)
            helper.setMapZoom(15f, false)
            GeoLocationUtils.isJapanObservable(context ?: return)
                .m(bm.a_2.a())
                .p { result, _ ->
                    if (result == null || result == false) {
                        helper.apply {
                            setTrackingMode(TrafficTypes.FollowMode.FOLLOW)
                            setMapCenterLocation(
                                MapConfig.getConfig().defaultCenterLocation,
                                false
                            )
                        }
                    }
                }
        }
    }

    private fun addTransportNodeMarkers() {
        val helper = MapFragmentHelper.find(activity) ?: return
        val nodes = viewModel.getTransportNodes() ?: return

        nodes.forEach { item ->
            val keys = item.types ?: return@forEach
            val key = keys.firstOrNull { StopType.fromKey(it) != null }
            val stop = StopType.fromKey(key)
            val spot = item.convertToSpotData()
            helper.addSelectableSpotMarker(
                spotData = spot,
                imageId = stop?.pinOffRes ?: -1,
                overlayInterface = {
                    helper.removeSelectedSpotMarker()
                    helper.addSelectedSpotPinMarker(
                        spot,
                        stop?.pinOnRes ?: -1
                    )
                }
            )
        }
    }

    private fun onNearbyLocationsChanged(locations: ArrayList<NTGeoLocation>?) {
        // Nothing happens for null or empty input, or while a center spot controls the camera.
        if (locations.isNullOrEmpty() || viewModel.getSpot() != null) return
        MapFragmentHelper.find(activity)?.run {
            // For one location, the map centers on it at zoom 15 and stores it as the previous
            // location. For two or more, showLocationsOnMap fits them all within the screen
            // padding.
            if (locations.size == 1) {
                setMapZoom(15f, false)
                setMapCenterLocation(locations.single(), false)
                viewModel.setPreviousLocation(locations.single())
            } else {
                showLocationsOnMap(locations)
            }
        }
    }

    private fun showAddSpotFeedback(planId: String?, planDate: LocalDate?) {
        // Without both a plan id and a date, a plain long snackbar is shown. Otherwise
        // snackBarCreator shows one whose action calls onPlanSelected with that plan.
        if (planId.isNullOrEmpty() || planDate == null) {
            Snackbar.make(binding.rootLayout, R.string.plan_edit_added_spot, Snackbar.LENGTH_LONG).show()
        } else {
            binding.root.let {
                snackBarCreator.show(it) {
                    viewModel.onPlanSelected(planId, planDate)
                }
            }
        }
    }

    private fun showGallaNoMarkers(labels: List<SpotData>?) {
        val helper = MapFragmentHelper.find(activity) ?: return
        labels ?: return
        MapFragmentHelper.find(activity)?.run {
            // Old collection markers are removed first, so repeated results replace markers
            // instead of stacking them. If the context is gone, the removal still happens but no
            // markers are added.
            removeMarker(MapMarkerType.COLLECTION_SPOT)
            val ctx = this@MapTopFragment.context ?: return
            labels.forEach { spot ->
                addGallaNoMarker(
                    spot,
                    imageId = PinIconResolver.getCollectionPinOff(ctx, spot.category.code)
                ) {
                    // A tap shows the selected pin for the spot's category and animates the map to
                    // the spot.
                    helper.addSelectedSpotPinMarker(
                        spot,
                        PinIconResolver.getCollectionPinOn(ctx, spot.category.code)
                    )
                    helper.setMapCenterLocation(
                        NTGeoLocation(spot.coord.lat, spot.coord.lon),
                        true
                    )
                }
            }
        }
    }

    private fun showScheduleSpotMarkers(
        spots: List<SpotData>?
    ) {
        val helper = MapFragmentHelper.find(activity) ?: return
        spots ?: return
        MapFragmentHelper.find(activity)?.run {
            val ctx = this@MapTopFragment.context ?: return
            // The index i gives each spot a numbered route pin. The same index with true gives the
            // selected version on tap, so the first spot uses index 0 for both icons.
            removeMarker(MapMarkerType.SCHEDULE_SPOT)
            spots.forEachIndexed { i, spot ->
                addScheduleSpotMarker(
                    spot, imageId =
                    PinIconResolver.getRoutePinIcon(ctx, i, false)
                ) {
                    helper.addSelectedSpotPinMarker(
                        spot,
                        PinIconResolver.getRoutePinIcon(ctx, i, true)
                    )
                    helper.apply {
                        setMapCenterLocation(
                            NTGeoLocation(spot.coord.lat, spot.coord.lon),
                            true
                        )
                    }
                }
            }
            // A pending search category from newInstanceForPlan opens a label search around the
            // last spot. It is then cleared, so later results don't open it again.
            if (viewModel.getSearchCategory() != null && spots.isNotEmpty()) {
                val last = spots.last()
                openInterestLabelDetail(
                    viewModel.getSearchCategory()?.findLabel(viewModel.getInterestLabels()), NTGeoLocation(
                        last.coord.lat,
                        last.coord.lon
                    )
                )
                viewModel.setSearchCategory(null)
            }
        }
        // Reached only when the helper and the spot list exist. A missing context returns from the
        // whole method first, and transport stops are then not drawn.
        addTransportNodeMarkers()
    }

    /**
     * ロングタップした位置から座標でコールアウトを出す
     */
    private fun showAddSpotCallOut(
        spot: SpotData,
        order: Int? = null
    ) {
        // The previous callout is removed before the new one is added, so only one add-spot
        // callout is shown at a time.
        val helper = MapFragmentHelper.find(activity) ?: return
        helper.run {
            removeAddSpotCallOutMarker()
            addSpotCallOutSpotMarker(
                NTGeoLocation(spot.coord.lat, spot.coord.lon),
                spot.name.get(),
                viewModel,
                order
            )
        }
    }

    private fun showAddressSpotCallout(address: Address?) {
        val name = address?.name?.get()
        val point = viewModel.getLongTapLocation()
        // An empty name or a missing long-tap point leads to the "cannot get address" callout.
        // Otherwise the callout uses the long-tap coordinate, not the address's own coordinate,
        // with the name set as the ja value.
        if (name.isNullOrEmpty() || point == null) {
            showAddressErrorCallout(R.string.cannnot_get_address_message)
        } else {
            showAddSpotCallOut(
                SpotData(
                    name = MultiLangData(ja = name),
                    coord = Coordinate(
                        lat = point.latitude,
                        lon = point.longitude
                    )
                )
            )
        }
    }

    private fun showLocationsOnMap(locations: List<NTGeoLocation>) {
        val helper = MapFragmentHelper.find(activity) ?: return
        val spot = viewModel.getSpot()
        // Padding is derived from one margin. For example, with a 24 px margin and a 56 px action
        // bar: side is 48, top is (56+24)*2 = 160, and bottom is pager height plus 48 with a spot,
        // or 24 without.
        val base = resources.getDimensionPixelSize(R.dimen.body_margin_xwide).toFloat()
        val side = base * 2f
        val top = (resources.getDimensionPixelSize(R.dimen.actionbar_height) + base) * 2f
        val bottom: Float = if (spot != null) {
            resources.getDimensionPixelSize(R.dimen.map_spot_pager_item_height) + side
        } else {
            base
        }
        // With a spot, the camera keeps the spot fixed while fitting the locations, and the spot
        // becomes the previous location. Without one, all locations are fitted and the resulting
        // map center is stored.
        viewModel.setPreviousLocation(if (spot != null) {
            helper.showLocationOnMapCenterFixed(
                NTGeoLocation(spot.coord.lat, spot.coord.lon),
                locations,
                base,
                top,
                side,
                bottom,
                false
            )
            NTGeoLocation(spot.coord.lat, spot.coord.lon)
        } else {
            helper.showAllLocationsOnMap(locations, base, top, side, bottom, false)
            helper.getMapCenterLocation()
        })
    }

    private fun showAddressErrorCallout(message: Int) {
        // Needs the long-tap location. Without it, no error callout is shown, and any existing
        // callout stays.
        val point = viewModel.getLongTapLocation() ?: return
        MapFragmentHelper.find(activity)?.run {
            removeAddSpotCallOutMarker()
            addAddressErrorCallOutSpotMarker(point, message)
        }
    }

    private fun showWhereToSaveDialog(spot: SpotData) {
        // Shown in the child fragment manager. The choice comes back through onSaveConfirmed.
        SelectWhereToSaveDialogFragment.newInstance(spot)
            .show(childFragmentManager, "dialog_where_to_save")
    }

    private fun showSelectPlanDialog(spot: SpotData) {
        SelectPlanDialogFragment.newInstance(spot).show(childFragmentManager, "dialog_select_plan")
    }

    private fun showChangedPlanDateDialog() {
        // Built with the CHANGED_PLAN_DATE type, whose button press onDialogButtonClicked handles
        // by popping the back stack.
        AlertDialogFragment.newInstance(AlertType.CHANGED_PLAN_DATE, true, null)
            .setMessageResId(R.string.trip_coediting_changed_date_message)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, "dialog_changed_plan_date")
    }
}
