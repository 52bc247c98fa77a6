/*
 * Runs the map side of a search-results screen. onCreate copies the search criteria from the
 * arguments into the fragment's view model, starts the first search and registers observers. From
 * then on, the view model's results and one-shot events drive everything: markers and call-outs
 * drawn through MapFragmentHelper, camera fits, screens opened in the activity's main container,
 * snackbars and dialogs. Callbacks from the settings screens, save dialog, alert dialog and map
 * write new criteria into the view model and call search with a location picked by the current
 * SearchRange. The bottom sheet state is stored in the view model and decides the bottom padding
 * of every camera fit.
 */
package app.mapsearch.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.SearchRange
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.map.helper.MapFragmentHelper
import com.sysazo.travel.map.manager.ContentsManager
import com.sysazo.travel.map.marker.MapMarkerType
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.article.ArticleDetailFragment
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.genre.GenreNavigation
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.map.search.MapSearchRangeSettingsFragment
import com.sysazo.travel.ui.map.search.SearchSettingsFragment
import com.sysazo.travel.ui.map.search.MapSearchDistanceSettingsFragment as MapSearchSettingsFragment
import com.sysazo.travel.ui.map.search.result.MapSearchResultViewModel
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment
import com.sysazo.travel.ui.webview.WebViewFragment
import com.trafi.anchorbottomsheetbehavior.AnchorBottomSheetBehavior
import analytics.PageType as AnalyticsPageType
import app.common.CheckPlanSnackbar
import app.common.PinIconResolver
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import app.util.GeoLocationUtils
import app.databinding.MapSearchResultBinding
import app.spotdetail.SpotDetailFragment
import app.addeventmenu.PlanDetailFragment
import dagger.hilt.android.AndroidEntryPoint
import searchui.MapSearchHotelSettingFragment
import searchui.HotelSortBottomSheet
import searchui.SortOrder
import searchui.PriceRange
import java.time.LocalDate
import javax.inject.Inject

@AndroidEntryPoint
internal class MapSearchResultFragment :
    HiltMapSearchDialogFragment(),
    GenreNavigation.LabelSelectionListener,
    MapSearchRangeSettingsFragment.SearchRangeListener,
    MapSearchSettingsFragment.Listener,
    ContentsManager.MapLayoutChangeEventListener,
    SelectWhereToSaveDialogFragment.SelectWhereToSaveCallback,
    SearchSettingsFragment.SearchListener,
    ContentsManager.MapControlEventListener,
    AlertDialogFragment.AlertDialogListener {

    /**
     * Assigned in onCreateView. setupBottomSheet, the snackbars and the layout helpers read it, so
     * they need the fragment's view to exist when they run.
     */
    private var binding by autoCleared<MapSearchResultBinding>()

    /**
     * Scoped to this fragment. It holds the search criteria, results, selected spot and article,
     * the tab choice and the bottom sheet state that the map drawing code reads.
     */
    private val viewModel by viewModels<MapSearchResultViewModel>()

    /**
     * Injected by Hilt. It is used only in showAddedSpotSnackBar, when both a plan id and a date
     * came back from the schedule screen.
     */
    @Inject
    lateinit var snackBarCreator: CheckPlanSnackbar

    companion object {
        /**
         * Argument keys. newInstance writes them and onCreate reads them back, so each pair must
         * use the same key and the same value type.
         */
        private const val KEY_SEARCH_RANGE_TYPE = "arg_key_range_type"
        private const val KEY_SEARCH_WORD = "arg_key_word"
        private const val KEY_GENRE_LABEL = "arg_key_genre"
        private const val KEY_ADDRESS_AREA = "arg_key_address_area"
        private const val KEY_CENTER_LOCATION = "arg_key_center_location"
        private const val KEY_PLAN_ID = "arg_key_plan_id"
        private const val KEY_PLAN_DATE = "arg_key_plan_date"
        private const val KEY_COLLECTION_ID = "arg_key_collection_id"
        private const val KEY_SHOWS_ARTICLE_FIRST = "arg_key_shows_article_first"
        private const val KEY_DISTANCE = "arg_key_distance"
        private const val KEY_AREA_CODE = "arg_key_area_code"
        private const val KEY_SPOT_TAG = "arg_key_spot_tag"
        private const val KEY_SPOT_DATA = "arg_key_center_spot"
        private const val KEY_SHOWS_BOTTOM_NAVIGATION_BAR = "arg_key_shows_bottom_navigation_bar"
        private const val KEY_GENRE_ID = "arg_key_genre_id"
        /**
         * newInstance stores this when no distance is given. KEY_DISTANCE therefore always holds
         * an Int, and getInt in onCreate reads 2000 instead of the Bundle default of 0.
         */
        private const val DEFAULT_DISTANCE = 2000

        /**
         * Tags for dialogs shown on childFragmentManager. The loading tag is also used to find the
         * loading dialog again and dismiss it.
         */
        private const val DIALOG_TAG_SELECT_PLAN = "dialog_select_plan"
        private const val DIALOG_TAG_WHERE_TO_SAVE = "dialog_where_to_save"
        private const val DIALOG_TAG_CHANGED_PLAN_DATE = "dialog_changed_plan_date"
        private const val DIALOG_TAG_LOADING = "dialog_tag_loading"

        /**
         * Used by showMapSpotMarkers for NEAR_ME and MAP_AREA searches. An article spot farther
         * than this from the search center, as measured by GeoLocationUtils.distanceMeters, still
         * gets a marker but is left out of the camera fit.
         */
        private const val MAX_SPOT_DISTANCE_IN_LOCATION_SEARCH = 50000
        /**
         * Fractions of screen height. RATIO_36 is the space kept below the map content, and
         * RATIO_45 is the bottom sheet's anchor offset. On a 2000 px tall screen they give 720 px
         * and 900 px.
         */
        private const val RATIO_36 = 0.36
        private const val RATIO_45 = 0.45
        /**
         * Passed to the bottom sheet's setState when the view model has no saved state yet.
         */
        private const val STATE_ANCHORED = 6

        /**
         * The REQUEST_SEARCH_* and REQUEST_SELECT_GENRE codes go with setTargetFragment.
         * REQUEST_TAKE_SCHEDULE and REQUEST_CHANGE_SCHEDULE are the codes matched in
         * onActivityResult.
         */
        private const val REQUEST_SEARCH_ALL = 100
        private const val REQUEST_SELECT_GENRE = 101
        private const val REQUEST_SEARCH_SETTING = 103
        private const val REQUEST_SEARCH_MAP = 104
        private const val REQUEST_TAKE_SCHEDULE = 100
        private const val REQUEST_CHANGE_SCHEDULE = 110

        /**
         * Fragment-result keys. The hotel settings result carries a label list and a PriceRange.
         * The sort result carries a SortOrder under KEY_HOTEL_SEARCH_SORT.
         */
        private const val REQUEST_KEY_HOTEL_SETTING = "REQ_HOTEL_SETTING_KEY"
        private const val SETTING_LABEL_LIST_KEY = "SETTING_LABEL_LIST_KEY"
        private const val SETTING_COST_LIST_KEY = "SETTING_COST_LIST_KEY"
        private const val REQUEST_KEY_HOTEL_SEARCH_SORT = "REQ_HOTEL_SEARCH_SORT"
        private const val TAG_HOTEL_SEARCH_SORT = "HOTEL_SEARCH_SORT_TAG"
        private const val KEY_HOTEL_SEARCH_SORT = "HOTEL_SEARCH_SORT_KEY"

        /**
         * Tag given to the plan detail fragment when it is added. openPlanDetail uses it to find
         * that fragment, and the back-stack pops use it to return past it.
         */
        private const val FRAGMENT_TAG_PLAN_DETAIL = "fragment_tag_plan_detail"
        private const val REQUEST_KEY_SELECT_DATE = "REQUEST_KEY_SELECT_DATE"

        /**
         * Extra names read from the result intent in onActivityResult for the schedule request
         * codes.
         */
        private const val BUNDLE_KEY_PLAN_ID = "bundle_key_plan_id"
        private const val BUNDLE_KEY_PLAN_DATE = "bundle_key_plan_date"
        private const val BUNDLE_KEY_IS_ADD_STAY_SPOT = "bundle_key_is_add_stay_spot"

        /**
         * Packs every parameter into the arguments bundle. Null parameters are stored as null
         * entries, and a null distance becomes DEFAULT_DISTANCE. For example, newInstance(range =
         * SearchRange.NEAR_ME, location = loc) stores distance 2000, both show flags false and
         * null for the other keys.
         */
        fun newInstance(
            range: SearchRange = SearchRange.UNSPECIFIED,
            word: String? = null,
            genreLabel: InterestLabel? = null,
            addressArea: AddressArea? = null,
            location: NTGeoLocation? = null,
            planId: String? = null,
            planDate: LocalDate? = null,
            collectionId: String? = null,
            showsArticleFirst: Boolean = false,
            showsBottomNavigationBar: Boolean = false,
            genreId: String? = null,
            areaCode: String? = null,
            spotTag: String? = null,
            distance: Int? = null,
            centerSpotData: SpotData? = null
        ): MapSearchResultFragment {
            return MapSearchResultFragment().apply {
                arguments = bundleOf(
                    KEY_SEARCH_RANGE_TYPE to range,
                    KEY_SEARCH_WORD to word,
                    KEY_GENRE_LABEL to genreLabel,
                    KEY_ADDRESS_AREA to addressArea,
                    KEY_CENTER_LOCATION to location,
                    KEY_PLAN_ID to planId,
                    KEY_PLAN_DATE to planDate,
                    KEY_COLLECTION_ID to collectionId,
                    KEY_SHOWS_ARTICLE_FIRST to showsArticleFirst,
                    KEY_DISTANCE to (distance ?: DEFAULT_DISTANCE),
                    KEY_AREA_CODE to areaCode,
                    KEY_SPOT_TAG to spotTag,
                    KEY_SPOT_DATA to centerSpotData,
                    KEY_SHOWS_BOTTOM_NAVIGATION_BAR to showsBottomNavigationBar,
                    KEY_GENRE_ID to genreId
                )
            }
        }
    }

    /**
     * Shown on childFragmentManager so the dialog belongs to this fragment. It is triggered by
     * selectPlanEvent.
     */
    private fun showSelectPlanDialog(spotData: SpotData) {
        SelectPlanDialogFragment.newInstance(spotData).show(
            childFragmentManager,
            DIALOG_TAG_SELECT_PLAN
        )
    }

    /**
     * Triggered by whereToSaveEvent. This fragment implements SelectWhereToSaveCallback, and its
     * onSaveConfirmed forwards the choice to viewModel.saveSpot.
     */
    private fun showWhereToSaveDialog(spotData: SpotData) {
        SelectWhereToSaveDialogFragment.newInstance(spotData).show(
            childFragmentManager,
            DIALOG_TAG_WHERE_TO_SAVE
        )
    }

    /**
     * Draws a small marker for each related spot of each article. Tapping one selects that article
     * by its list position. A null or empty list returns before anything is removed, so the
     * markers already on the map stay.
     */
    private fun showArticleSpotMarkers(articles: List<Article>?) {
        if (articles.isNullOrEmpty()) return
        // The old search-result markers are cleared first, so switching tabs or reloading does not
        // stack marker sets.
        removeMapMarkers()

        MapFragmentHelper.find(activity)?.let { helper ->
            var count = 0

            for (article in articles) {
                // The index is taken before the spot check. An article without related spots still
                // uses up its position, which keeps each index equal to the article's place in the
                // list. With articles [A without spots, B], B's markers select index 1.
                val index = count++

                val spotList = article.relation?.spots ?: continue
                // Every spot of one article shares that article's index, so any of its markers
                // selects the same result.
                for (spot in spotList) {
                    helper.addMapSpotSmallMarker(
                        spotData = spot,
                        spotMarkerEventListener = { data ->
                            selectArticleSpot(index, data)
                        }
                    )
                }
            }

            // Once the small markers are drawn, the selected article's spots get regular markers
            // and the camera is fitted to them.
            showMapSpotMarkers()
        }
    }

    /**
     * Marker tap handler. It forwards the article position to viewModel.selectResultAt.
     */
    private fun selectArticleSpot(index: Int, spotData: SpotData) {
        viewModel.selectResultAt(index)
    }

    /**
     * Replaces the COLLECTION_SPOT markers with one "off" pin per spot, chosen by category code.
     * An empty list clears the markers and adds none. A null list or no map helper changes
     * nothing.
     */
    private fun showGallaNoMarkers(spots: List<SpotData>?) {
        val helper = MapFragmentHelper.find(activity)
        if (helper == null || spots == null) {
            return
        }

        MapFragmentHelper.find(activity)?.let { markerHelper ->
            markerHelper.removeMarker(MapMarkerType.COLLECTION_SPOT)
            // Without a context the method returns after the removal, so the map is left with no
            // COLLECTION_SPOT markers.
            val context = context ?: return

            for (spotData in spots) {
                val off =
                    PinIconResolver.getCollectionPinOff(context, spotData.category.code)
                markerHelper.addGallaNoMarker(spotData, off) { data ->
                    selectGallaNo(context, spotData, helper, data)
                }
            }
        }
    }

    /**
     * Tap handler for these markers. It adds the "on" pin for the same category as the selected
     * marker and centers the map on the spot's coordinates.
     */
    private fun selectGallaNo(
        context: Context,
        spotData: SpotData,
        helper: MapFragmentHelper,
        data: SpotData
    ) {
        val on =
            PinIconResolver.getCollectionPinOn(context, spotData.category.code)
        helper.addSelectedSpotPinMarker(spotData, on)
        helper.setMapCenterLocation(
            NTGeoLocation(spotData.coord.lat, spotData.coord.lon),
            true
        )
    }

    /**
     * Shows an error call-out at the long-tap position stored in the view model. It replaces any
     * current add-spot call-out. With no stored position nothing is shown.
     */
    private fun showAddressErrorCallOut(@StringRes msgId: Int) {
        val location = viewModel.longTapLocation() ?: return
        MapFragmentHelper.find(activity)?.let { helper ->
            helper.removeAddSpotCallOutMarker()
            helper.addAddressErrorCallOutSpotMarker(location, msgId)
        }
    }

    /**
     * Turns a reverse-geocoded address into a temporary SpotData: the name goes in the ja field
     * and the long-tap coordinates become the spot's position. That spot is then shown as a
     * call-out. A null or empty name, or a missing long-tap location, shows the "cannot get
     * address" call-out instead.
     */
    private fun handleAddressResult(data: Address?) {
        val name = data?.name?.get()
        val location = viewModel.longTapLocation()
        if (!name.isNullOrEmpty() && location != null) {
            val spotData = SpotData(
                name = MultiLangData(ja = name),
                coord = Coordinate(location.latitude, location.longitude)
            )
            showSpotCallOut(spotData)
            return
        }
        showAddressErrorCallOut(R.string.cannnot_get_address_message)
    }

    /**
     * Draws numbered route pins for the schedule spots in list order, starting at number 0. The
     * context check comes before the removal, so without a context the old SCHEDULE_SPOT markers
     * stay on the map.
     */
    private fun showScheduleSpotMarkers(spotList: List<SpotData>?) {
        val helper = MapFragmentHelper.find(activity)
        if (helper == null || spotList == null) {
            return
        }

        MapFragmentHelper.find(activity)?.let { markerHelper ->
            val context = context ?: return
            markerHelper.removeMarker(MapMarkerType.SCHEDULE_SPOT)

            var index = 0
            for (spot in spotList) {
                // The same number is used for the "off" icon now and for the "on" icon when
                // tapped, so the third spot shows number 2 in both states.
                val number = index++
                val icon = PinIconResolver.getRoutePinIcon(context, number, false)
                markerHelper.addScheduleSpotMarker(spot, icon) { data ->
                    selectScheduleSpot(helper, spot, context, number, data)
                }
            }
        }
    }

    /**
     * Highlights the tapped schedule spot with its numbered "on" icon and centers the map on it.
     */
    private fun selectScheduleSpot(
        helper: MapFragmentHelper,
        spot: SpotData,
        context: Context,
        number: Int,
        data: SpotData
    ) {
        val on = PinIconResolver.getRoutePinIcon(context, number, true)
        helper.addSelectedSpotPinMarker(spot, on)
        helper.setMapCenterLocation(
            NTGeoLocation(spot.coord.lat, spot.coord.lon),
            true
        )
    }

    /**
     * Draws markers for the related spots of the selected article, adds their positions to
     * articleSpotLocations and fits the camera. It does nothing when there is no map helper or no
     * selected article.
     */
    private fun showMapSpotMarkers() {
        val helper = MapFragmentHelper.find(activity) ?: return
        val resultData = viewModel.selectedArticle().value ?: return

        // Only the regular and selected result markers are removed. The MAP_SPOT_SMALL markers
        // from showArticleSpotMarkers stay visible under these.
        helper.removeMarker(MapMarkerType.MAP_SPOT)
        helper.removeMarker(MapMarkerType.SELECTED_MAP_SPOT)

        val spotList = resultData.relation?.spots
        if (spotList != null) {
            var maxDistance = Int.MIN_VALUE
            for (spot in spotList) {
                // A missing context returns in the middle of the loop. The markers added so far
                // stay and moveMapToFitResults is not reached.
                val context = context ?: return
                val off =
                    PinIconResolver.getSearchPinOff(context, spot.category.code)
                // These markers get no tap listener here.
                helper.addSelectableSpotMarker(spot, off, null)

                val location = NTGeoLocation(spot.coord.lat, spot.coord.lon)
                // For location-based ranges, far spots are kept off the fit list. A spot 60 km
                // from the search center is drawn but not added, so the camera frames only the
                // spots within 50 km.
                if (viewModel.searchRange().value == SearchRange.NEAR_ME ||
                    viewModel.searchRange().value == SearchRange.MAP_AREA
                ) {
                    val distance = GeoLocationUtils.distanceMeters(
                        viewModel.searchCenterLocation(),
                        location
                    )
                    if (distance <= MAX_SPOT_DISTANCE_IN_LOCATION_SEARCH) {
                        viewModel.articleSpotLocations().add(location)
                        if (maxDistance < distance) {
                            maxDistance = distance
                        }
                    }
                } else {
                    viewModel.articleSpotLocations().add(location)
                }
            }
        }
        // Uses articleSpotLocations as filled above to choose between a single-point move and a
        // fit of all points.
        moveMapToFitResults()
    }

    /**
     * Swaps the selected-spot marker for the "on" pin of the view model's selected spot. With no
     * selection, the current selected marker is left as it is.
     */
    private fun showSelectedSpotMarker() {
        val selectedSpotData = viewModel.selectedSpot().value ?: return
        MapFragmentHelper.find(activity)?.let { helper ->
            helper.removeSelectedSpotMarker()
            val context = context ?: return
            val on =
                PinIconResolver.getSearchPinOn(context, selectedSpotData.category.code)
            helper.addSelectedSpotPinMarker(selectedSpotData, on)
        }
    }

    /**
     * Only one add-spot call-out exists at a time, because the previous one is removed first. The
     * view model is the call-out's listener, and bc is passed through as iconId.
     */
    private fun showSpotCallOut(data: SpotData, bc: Int? = null) {
        MapFragmentHelper.find(activity)?.let { helper ->
            helper.removeAddSpotCallOutMarker()
            helper.addSpotCallOutSpotMarker(
                location = NTGeoLocation(data.coord.lat, data.coord.lon),
                spotName = data.name.get(),
                listener = viewModel,
                iconId = bc
            )
        }
    }

    /**
     * Spot-tab counterpart of showArticleSpotMarkers. Each spot gets an "off" pin whose tap
     * selects that spot's list position. Each position is also added to spotLocations, which
     * fitMapToSpots frames. A null or empty list returns before any removal.
     */
    private fun showSpotMarkers(spots: List<SpotData>?) {
        if (spots.isNullOrEmpty()) return

        val helper = MapFragmentHelper.find(activity) ?: return
        removeMapMarkers()
        var index = 0
        for (spotData in spots) {
            val number = index++
            val context = context ?: return
            val off = PinIconResolver.getSearchPinOff(context, spotData.category.code)
            helper.addSelectableSpotMarker(spotData, off) { selectedSpotData ->
                selectSpot(number, selectedSpotData)
            }

            val location = NTGeoLocation(spotData.coord.lat, spotData.coord.lon)
            viewModel.spotLocations().add(location)
        }

        // Runs after the plain pins are drawn, so the highlighted pin is added on top of them.
        showSelectedSpotMarker()
        fitMapToSpots()
    }

    /**
     * Marker tap handler. It forwards the spot's list position to viewModel.selectResultAt.
     */
    private fun selectSpot(index: Int, spotData: SpotData) {
        viewModel.selectResultAt(index)
    }

    /**
     * Redraws the result markers for the current tab. In the spot branch showSelectedSpotMarker
     * runs again, because showSpotMarkers returns early on an empty list and would otherwise skip
     * the highlight.
     */
    private fun refreshMarkers() {
        if (viewModel.articleTabSelected().value == true) {
            showArticleSpotMarkers(viewModel.articleList())
        } else {
            showSpotMarkers(viewModel.spotList())
            showSelectedSpotMarker()
        }
    }

    /**
     * Clears only the three search-result marker types. Schedule, collection and call-out markers
     * are left in place.
     */
    private fun removeMapMarkers() {
        MapFragmentHelper.find(activity)?.let { helper ->
            helper.removeMarker(MapMarkerType.MAP_SPOT)
            helper.removeMarker(MapMarkerType.MAP_SPOT_SMALL)
            helper.removeMarker(MapMarkerType.SELECTED_MAP_SPOT)
        }
    }

    /**
     * Moves the camera onto articleSpotLocations. An empty list leaves the camera alone. One point
     * uses mapMove at zoom 15. Two or more points are fitted with padding, with the arguments
     * passed in order left, top, right, bottom.
     */
    private fun moveMapToFitResults() {
        val helper = MapFragmentHelper.find(activity) ?: return
        if (viewModel.articleSpotLocations().isEmpty()) {
            return
        }

        if (viewModel.articleSpotLocations().size == 1) {
            helper.mapMove(viewModel.articleSpotLocations().first(), 15f)
        } else {
            // With defaultMargin 32 and actionbar_height 56, top padding is (56 + 32) * 2 = 176
            // and right padding is 64. Outside the collapsed state, a 2000 px screen gives a
            // bottom padding of 720 + 64 = 784.
            val defaultMargin = resources.getDimensionPixelSize(R.dimen.body_margin_xwide).toFloat()
            val rightMargin = defaultMargin * 2
            val topMargin = (resources.getDimensionPixelSize(R.dimen.actionbar_height) + defaultMargin) * 2

            val bottomMargin: Float = when (viewModel.bottomSheetState.value) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    resources.getDimensionPixelSize(R.dimen.plan_detail_bottom_sheet_collapsed_map_bottom_margin) + defaultMargin
                }
                else -> {
                    (resources.displayMetrics.heightPixels * RATIO_36).toInt() + rightMargin
                }
            }

            helper.showAllLocationsOnMap(
                viewModel.articleSpotLocations(),
                defaultMargin,
                topMargin,
                rightMargin,
                bottomMargin
            )
        }
    }

    /**
     * Called when a search result goes back to Idle. It hides the result sheet, drops the map
     * parts' bottom margin to 0 and sets the scale indicator's vertical offset to minus
     * body_margin_normal.
     */
    private fun resetMapLayout() {
        binding.contentLayout.visibility = View.GONE
        val helper = MapFragmentHelper.find(activity) ?: return

        helper.setMapPartsBottomMargin(0)
        val h = resources.getDimensionPixelSize(R.dimen.body_margin_normal)
        helper.setScaleIndicatorOffset(PointF(0f, (h * -1).toFloat()))
    }

    /**
     * Passes the current plan id and date so the new spot can go into that plan. onActivityResult
     * here handles the schedule request codes.
     */
    private fun openAddToSchedule(spotData: SpotData) {
        val activity = activity ?: return
        val context = context ?: return
        val addIntent = AddToScheduleActivity.newAddSpotIntent(
            context,
            spotData,
            viewModel.planId(),
            viewModel.planDate()
        )
        AddToScheduleActivity.launchForResult(activity, addIntent)
    }

    /**
     * Opens the article screen for the word, keeping the plan context and recording the map as the
     * source page.
     */
    private fun openArticleSearch(word: String) {
        replaceMainFragment(
            ArticleDetailFragment.newInstance(
                word,
                viewModel.planId(),
                viewModel.planDate(),
                transitionFromPage = AnalyticsPageType.PAGE_MAP
            )
        )
    }

    /**
     * The event content is used directly as the URL of a JavaScript-enabled web view titled with
     * the feedback menu label.
     */
    private fun openFeedbackWebView(word: String) {
        val title = getString(R.string.settings_menu_feedback)
        replaceMainFragment(
            WebViewFragment.newInstance(
                title = title,
                isJavaScriptEnabled = true,
                url = word
            )
        )
    }

    /**
     * The target fragment links the selector back to this fragment. This fragment implements
     * LabelSelectionListener, and onLabelPicked stores the label and reruns the search.
     */
    private fun openGenreSelector() {
        val genreNavigationFragment = GenreNavigation.newInstance(
            type = GenreNavigation.Destination.BACK
        ).apply {
            setTargetFragment(this@MapSearchResultFragment, REQUEST_SELECT_GENRE)
        }
        replaceMainFragment(genreNavigationFragment)
    }

    /**
     * The listener is registered before the settings screen opens so it is already in place when
     * that screen sets a result. The androidx setFragmentResultListener extension registers it on
     * this fragment's parent fragment manager.
     */
    private fun openSearchSettings() {
        setFragmentResultListener(REQUEST_KEY_HOTEL_SETTING) { _, bundle ->
            @Suppress("UNCHECKED_CAST")
            val genreLabels = bundle.getSerializable(SETTING_LABEL_LIST_KEY) as? ArrayList<com.sysazo.travel.data.server.mocha.HotelLabelItem>
            // Both values come back through safe casts. A missing entry or one of the wrong type
            // becomes null and clears the stored setting.
            val priceRange = bundle.getSerializable(SETTING_COST_LIST_KEY) as? PriceRange

            viewModel
                .hotelLabels()
                .value = genreLabels?.toList()
            viewModel.hotelPriceRange().value = priceRange
            // Location choice used by every re-search here: NEAR_ME takes the device's last
            // location, MAP_AREA takes the map center, and any other range searches with null.
            // Without a map helper no search runs.
            MapFragmentHelper.find(activity)?.let { helper ->
                val location = when (viewModel.searchRange().value) {
                    SearchRange.NEAR_ME ->
                        helper.getLastLocation()

                    SearchRange.MAP_AREA ->
                        helper.getMapCenterLocation()

                    else -> null
                }
                viewModel.search(location)
            }
        }

        // Opens with the current labels and price range so the user edits the active settings.
        val settingFragment = MapSearchHotelSettingFragment.newInstance(
            viewModel.hotelLabels().value,
            viewModel.hotelPriceRange().value
        )

        replaceMainFragment(settingFragment)
    }

    /**
     * This listener is on childFragmentManager and tied to viewLifecycleOwner, so it is removed
     * when the view is destroyed. The sort sheet is shown on that same manager so its result
     * reaches the listener.
     */
    private fun openSearchSortDialog() {
        childFragmentManager.setFragmentResultListener(
            REQUEST_KEY_HOTEL_SEARCH_SORT,
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onSearchSortResult(requestKey, bundle)
        }

        val sortDialog = HotelSortBottomSheet()
        sortDialog.show(childFragmentManager, TAG_HOTEL_SEARCH_SORT)
    }

    /**
     * A missing bundle entry, or one that is not a SortOrder, is ignored. Otherwise the order is
     * stored and the search reruns with the range-based location.
     */
    private fun onSearchSortResult(requestKey: String, bundle: Bundle) {
        val sortOrder = bundle.getSerializable(KEY_HOTEL_SEARCH_SORT) as? SortOrder ?: return
        viewModel.hotelSortOrder().value = sortOrder
        MapFragmentHelper.find(activity)?.let { helper ->
            val location = when (viewModel.searchRange().value) {
                SearchRange.NEAR_ME ->
                    helper.getLastLocation()

                SearchRange.MAP_AREA ->
                    helper.getMapCenterLocation()

                else -> null
            }
            viewModel.search(location)
        }
    }

    private fun openLoginTop() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    /**
     * Needs a map helper and a current map center, or nothing opens. The settings screen gets the
     * map center and the current plan, point, keyword, address area and distance, with the range
     * reset to UNSPECIFIED. Its result comes back through onSearch.
     */
    private fun openNearbySearch() {
        val helper = MapFragmentHelper.find(activity) ?: return
        val setLocation = helper.getMapCenterLocation() ?: return
        val currentLocation = MapFragmentHelper.find(activity)?.getLastLocation()

        val searchSettingsFragment = SearchSettingsFragment.newInstance(
            setLocation,
            viewModel.planId(),
            viewModel.planDate(),
            viewModel.currentPoint(),
            SearchRange.UNSPECIFIED,
            viewModel.searchWord().value,
            null,
            viewModel.addressArea().value,
            true,
            currentLocation,
            viewModel.distance().value
        )
        searchSettingsFragment
            .setTargetFragment(this, REQUEST_SEARCH_SETTING)

        replaceMainFragment(searchSettingsFragment)
    }

    /**
     * Swaps the activity's main container and adds the transaction to the back stack, so Back
     * returns to this screen. Nothing happens when the fragment is not attached to an activity.
     */
    private fun replaceMainFragment(fragment: BaseFragment) {
        val activity = activity ?: return
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * If no plan detail fragment carries the tag, a new one is pushed for the plan and date.
     * Otherwise the date is sent as a REQUEST_KEY_SELECT_DATE result on the activity's fragment
     * manager, and the back stack is popped inclusively by the plan detail tag.
     */
    private fun openPlanDetail(planId: String, date: LocalDate) {
        val activity = activity ?: return

        val fm = activity.supportFragmentManager
        if (fm.findFragmentByTag(FRAGMENT_TAG_PLAN_DETAIL) == null) {
            fm
                .beginTransaction()
                .replace(
                    R.id.main_container,
                    PlanDetailFragment.newInstance(
                        planId = planId,
                        date = date
                    ),
                    FRAGMENT_TAG_PLAN_DETAIL
                )
                .addToBackStack(null)
                .commit()
        } else {
            fm.setFragmentResult(
                REQUEST_KEY_SELECT_DATE,
                bundleOf(REQUEST_KEY_SELECT_DATE to date)
            )
            fm.popBackStack(FRAGMENT_TAG_PLAN_DETAIL, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * The target fragment request code links the area settings screen back to this fragment.
     * onDistanceSelected and onLocationSelected handle what it sends.
     */
    private fun openMapAreaSearch() {
        val mapAreaFragment = MapSearchSettingsFragment.newInstance().apply {
            setTargetFragment(this@MapSearchResultFragment, REQUEST_SEARCH_MAP)
        }
        replaceMainFragment(mapAreaFragment)
    }

    /**
     * The target fragment links the range settings screen back here. onAddressAreaSelected,
     * onRangeReset and onRangeConfirmed handle its choices.
     */
    private fun openKeywordSearch() {
        val keywordFragment = MapSearchRangeSettingsFragment.newInstance().apply {
            setTargetFragment(this@MapSearchResultFragment, REQUEST_SEARCH_ALL)
        }
        replaceMainFragment(keywordFragment)
    }

    /**
     * The detail screen's type comes from spot.type. currentPoint is passed as the collection id.
     */
    private fun openSpotDetail(spot: SpotData) {
        val spotType = SpotDataType.fromValue(spot.type)

        val spotDetailFragment = SpotDetailFragment.createWithArguments(
            spotType,
            spot.spotTypeCode,
            viewModel.planId(),
            viewModel.planDate(),
            collectionId = viewModel.currentPoint(),
            transitionFromPage = AnalyticsPageType.PAGE_MAP
        )

        replaceMainFragment(spotDetailFragment)
    }

    /**
     * Sets the sheet's anchor offset to 45% of the screen height, so a 2000 px screen anchors at
     * 900. The peek height is action bar height plus normal margin. The state is restored from the
     * view model, or STATE_ANCHORED if none is saved.
     */
    private fun setupBottomSheet() {
        val maxHeaderHeight =
            resources.getDimensionPixelSize(R.dimen.actionbar_height) +
                resources.getDimensionPixelSize(R.dimen.body_margin_normal)
        val peekHeight = (resources.displayMetrics.heightPixels * RATIO_45).toInt()

        AnchorBottomSheetBehavior
            .from(binding.contentLayout)
            ?.apply {
                setAnchorOffset(peekHeight)
                setPeekHeight(maxHeaderHeight)
                setState(viewModel.bottomSheetState.value ?: STATE_ANCHORED)
                addBottomSheetCallback(object : AnchorBottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(view: View, slideOffset: Float) {}

                    override fun onStateChanged(view: View, oldState: Int, newState: Int) {
                        // Storing each new state lets the camera fits and later views reuse it.
                        viewModel.bottomSheetState.value = newState
                        // The callback can outlive the view. The tab icon is only touched while a
                        // view exists, and it is hidden when the sheet is fully expanded.
                        if (this@MapSearchResultFragment.view != null) {
                            binding.tabIcon.visibility =
                                if (newState == BottomSheetBehavior.STATE_EXPANDED) View.GONE else View.VISIBLE
                        }

                        // A state change alters the bottom padding, so the camera is refitted for
                        // whichever tab is active.
                        if (viewModel.articleTabSelected().value == true) {
                            moveMapToFitResults()
                        } else {
                            fitMapToSpots()
                        }
                    }
                })
            }
        // Each tab selection records whether the article tab is active before redrawing, because
        // refreshMarkers branches on that flag.
        val adapter = SearchTabPagerAdapter(this@MapSearchResultFragment)
        binding.pager.adapter = adapter
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.articleTabSelected().value = adapter.isArticleTab(tab.position)
                refreshMarkers()
            }
        })
        // The mediator keeps tabs and pager in step and takes each tab title from the adapter.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = getString(adapter.getTitleRes(position))
        }.attach()
    }

    /**
     * With both a plan id and a date, the injected snackbar offers an action that opens that plan
     * on that date. Otherwise a plain "added" snackbar is shown.
     */
    private fun showAddedSpotSnackBar(planId: String?, date: LocalDate?) {
        if (!planId.isNullOrEmpty() && date != null) {
            snackBarCreator
                .show(binding.snackBarParent) { viewModel.openPlan(planId, date) }
        } else {
            Snackbar.make(binding.snackBarParent, R.string.plan_edit_added_spot, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Fits the camera to spotLocations with equal left and right padding. With xwide 32 and action
     * bar 56, top padding is (56 + 32) * 2 = 176. Bottom padding is the collapsed margin plus 32
     * when collapsed, or 64 + 0.36 × screen height otherwise.
     */
    private fun fitMapToSpots() {
        val helper = MapFragmentHelper.find(activity) ?: return
        val defaultMargin = resources.getDimensionPixelSize(R.dimen.body_margin_xwide).toFloat()
        val leftMargin = defaultMargin
        val topMargin = (resources.getDimensionPixelSize(R.dimen.actionbar_height) + leftMargin) * 2
        val rightMargin = leftMargin
        val bottomMargin: Float =
            when (viewModel.bottomSheetState.value) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    resources.getDimensionPixelSize(R.dimen.plan_detail_bottom_sheet_collapsed_map_bottom_margin) + defaultMargin
                }
                else -> {
                    leftMargin * 2 + (resources.displayMetrics.heightPixels * RATIO_36).toInt()
                }
            }

        // The first branch runs for a NEAR_ME or MAP_AREA search with a known center and at least
        // one spot. The other branch also reports the map's center afterwards to
        // viewModel.updateResultCenter.
        if ((viewModel.searchRange().value == SearchRange.NEAR_ME ||
                viewModel.searchRange().value == SearchRange.MAP_AREA) &&
            viewModel.searchCenterLocation() != null &&
            viewModel.spotLocations().isNotEmpty()
        ) {
            helper.showAllLocationsOnMap(
                wgsLocationList = viewModel.spotLocations(),
                paddingLeft = leftMargin,
                paddingTop = topMargin,
                paddingRight = rightMargin,
                paddingBottom = bottomMargin
            )
        } else {
            helper.showAllLocationsOnMap(
                wgsLocationList = viewModel.spotLocations(),
                paddingLeft = leftMargin,
                paddingTop = topMargin,
                paddingRight = rightMargin,
                paddingBottom = bottomMargin
            )
            viewModel.updateResultCenter(
                helper.getMapCenterLocation()
            )
        }
    }

    /**
     * Shows the result sheet and raises the map parts above it. With a 2000 px screen and xwide
     * 32, the margin is 720 + 64 = 784, or 840 with a 56 px bottom navigation bar added. The scale
     * indicator moves up by that margin plus body_margin_normal.
     */
    private fun applyMapPartsMargin() {
        binding.contentLayout.visibility = View.VISIBLE

        val helper = MapFragmentHelper.find(activity) ?: return
        val ratioBottomMargin =
            (resources.displayMetrics.heightPixels * RATIO_36).toInt()
        val selectableBottomMargin =
            resources.getDimensionPixelSize(R.dimen.body_margin_xwide) * 2

        var mergedBottomMargin = ratioBottomMargin + selectableBottomMargin
        if (viewModel.showsBottomNavigationBar()) {
            mergedBottomMargin += resources.getDimensionPixelSize(R.dimen.actionbar_height)
        }
        helper.setMapPartsBottomMargin(mergedBottomMargin)

        val scaleOffsetY = resources.getDimensionPixelSize(R.dimen.body_margin_normal)
        helper.setScaleIndicatorOffset(
            PointF(
                0f,
                -1 * (mergedBottomMargin + scaleOffsetY).toFloat()
            )
        )
    }

    /**
     * The OK button comes back through onDialogButtonClicked, which matches CHANGED_PLAN_DATE by
     * its ordinal.
     */
    private fun showChangedDateDialog() {
        AlertDialogFragment
            .newInstance(
                AlertType.CHANGED_PLAN_DATE,
                true,
                null
            )
            .setMessageResId(R.string.trip_coediting_changed_date_message)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, DIALOG_TAG_CHANGED_PLAN_DATE)
    }

    /**
     * true shows a new loading dialog under the loading tag. false dismisses the fragment found
     * under that tag, but only if it is a LoadingDialogFragment.
     */
    private fun showLoadingDialog(isShow: Boolean) {
        if (isShow) {
            LoadingDialogFragment.newInstance(getString(R.string.cmn_loading))
                .show(childFragmentManager, DIALOG_TAG_LOADING)
        } else {
            val dialog = childFragmentManager.findFragmentByTag(DIALOG_TAG_LOADING) ?: return
            if (dialog is LoadingDialogFragment) {
                dialog.dismiss()
            }
        }
    }

    /*
     * Listener
     */
    override fun onAddressAreaSelected(addressArea: AddressArea) {
        // Choosing an address area switches to ADDRESS_AREA and searches with a null location.
        viewModel.addressArea().value = addressArea
        viewModel.searchRange().value = SearchRange.ADDRESS_AREA
        viewModel.search(null)
    }

    override fun onDialogCancelled(reqCode: Int, arguments: Bundle?) {
        // 処理なし
    }

    /**
     * Clears the address area and falls back to a map-area search. It uses the map center, or the
     * view model's default location when no map helper or center is available.
     */
    override fun onRangeReset() {
        viewModel.addressArea().value = null
        viewModel.searchRange().value = SearchRange.MAP_AREA

        val helper = MapFragmentHelper.find(activity)
        val location = helper?.getMapCenterLocation() ?: viewModel.defaultSearchLocation()
        viewModel.search(location)
    }

    /**
     * Clears the address area and range and searches with a null location.
     */
    override fun onRangeConfirmed() {
        viewModel.addressArea().value = null
        viewModel.searchRange().value = SearchRange.UNSPECIFIED
        viewModel.search(null)
    }

    /**
     * Converts the screen point to coordinates and asks the view model for that position's
     * address. The answer comes back through the addressResult observer. No helper, or a point
     * that does not map to a location, does nothing.
     */
    fun onMapLongTapAt(posX: Float, posY: Float) {
        val helper = MapFragmentHelper.find(activity) ?: return
        val location = helper.getLocationFromPoint(posX, posY) ?: return

        viewModel.searchAddress(location.latitude, location.longitude)
    }

    /**
     * Stores the distance, then reruns the search with the location picked by the current range.
     */
    override fun onDistanceSelected(value: Int) {
        viewModel.distance().value = value
        MapFragmentHelper.find(activity)?.let { helper ->
            val location = when (viewModel.searchRange().value) {
                SearchRange.NEAR_ME ->
                    helper.getLastLocation()

                SearchRange.MAP_AREA ->
                    helper.getMapCenterLocation()

                else -> null
            }
            viewModel.search(location)
        }
    }

    /**
     * A null label is stored too, which clears the genre filter before the search reruns.
     */
    override fun onLabelPicked(label: InterestLabel?) {
        viewModel.genreLabel().value = label
        MapFragmentHelper.find(activity)?.let { helper ->
            val location = when (viewModel.searchRange().value) {
                SearchRange.NEAR_ME ->
                    helper.getLastLocation()

                SearchRange.MAP_AREA ->
                    helper.getMapCenterLocation()

                else -> null
            }
            viewModel.search(location)
        }
    }

    override fun onSaveConfirmed(
        spotData: SpotData,
        enableCollections: List<Collection>?,
        disableCollections: List<Collection>?,
        awsEvent: Boolean
    ) {
        viewModel.saveSpot(spotData, enableCollections, disableCollections, awsEvent)
    }

    /**
     * Switches to a NEAR_ME search around the chosen location and clears the address area.
     */
    override fun onLocationSelected(location: NTGeoLocation) {
        viewModel.addressArea().value = null
        viewModel.searchRange().value = SearchRange.NEAR_ME
        viewModel.search(location)
    }

    /**
     * Overwrites every criterion with the given values, including nulls, before searching. Nothing
     * from the previous criteria carries over.
     */
    override fun onSearch(
        searchRange: SearchRange?,
        keyword: String?,
        genreLabel: InterestLabel?,
        addressArea: AddressArea?,
        location: NTGeoLocation?,
        distance: Int
    ) {
        viewModel.searchRange().value = searchRange
        viewModel.searchWord().value = keyword
        viewModel.genreLabel().value = genreLabel
        viewModel.addressArea().value = addressArea
        viewModel.distance().value = distance
        viewModel.search(location)
    }

    override fun notifyChangeMapLayout() {
        // 処理なし
    }

    /**
     * Only the new center reaches the view model; tilt, heading and zoom are dropped.
     */
    override fun notifyChangeMapPosition(
        newLocation: NTGeoLocation?,
        tiltInfo: Float,
        headingInfo: Float,
        zoomLevelInfo: Float
    ) {
        viewModel.onMapPositionChanged(newLocation)
    }

    override fun notifyMapLongTap(posX: Float?, posY: Float?) {
        onMapLongTapAt(posX!!, posY!!)
    }

    override fun notifyMapSingleTap() {
        // 処理なし
    }

    /**
     * Hides the add-spot call-out as soon as the user starts dragging the map.
     */
    override fun notifyStartMapTouchScroll() {
        MapFragmentHelper.find(activity)?.hideAddSpotCallOut()
    }

    /**
     * Only the changed-plan-date dialog acts on its button. It pops back past the plan detail
     * entry.
     */
    override fun onDialogButtonClicked(
        messageId: Int,
        requestCode: Int,
        arguments: Bundle?
    ) {
        if (messageId == AlertType.CHANGED_PLAN_DATE.ordinal) {
            val activity = activity ?: return
            activity.supportFragmentManager.popBackStack(
                FRAGMENT_TAG_PLAN_DETAIL,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /*
     * FragmentBase
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // For both schedule request codes, RESULT_OK with an intent stores the stay-spot flag,
        // shows the added snackbar and, for REQUEST_CHANGE_SCHEDULE, reloads the schedule.
        // RESULT_CANCELED pops the plan detail only when a plan-date-changed event is held.
        super.onActivityResult(requestCode, resultCode, intent)

        when (requestCode) {
            REQUEST_TAKE_SCHEDULE, REQUEST_CHANGE_SCHEDULE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val planId = intent?.getStringExtra(BUNDLE_KEY_PLAN_ID)
                        val planDate =
                            intent?.getSerializableExtra(BUNDLE_KEY_PLAN_DATE) as? LocalDate
                        intent?.let {
                            viewModel.setAddStaySpot(
                                it.getBooleanExtra(BUNDLE_KEY_IS_ADD_STAY_SPOT, false)
                            )
                            showAddedSpotSnackBar(planId, planDate)

                            if (requestCode == REQUEST_CHANGE_SCHEDULE) {
                                viewModel.reloadSchedule()
                            }
                        }
                    }

                    Activity.RESULT_CANCELED -> {
                        // This reads the LiveData's current value without consuming the event, so
                        // any event it holds allows the pop.
                        viewModel.planDateChangedEvent().value ?: return
                        val activity = activity ?: return
                        activity.supportFragmentManager.popBackStack(
                            FRAGMENT_TAG_PLAN_DETAIL,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
                }
            }
        }
    }

    /**
     * The order matters: the criteria come from the arguments first, then the initial map center,
     * then initSearch, then the observers. The observers use the fragment itself as lifecycle
     * owner, so they stay active while no view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (arguments?.getSerializable(KEY_SEARCH_RANGE_TYPE) as? SearchRange).also {
            viewModel.searchRange().value = it ?: SearchRange.UNSPECIFIED
        }
        viewModel.searchWord().value = arguments?.getString(KEY_SEARCH_WORD)
        viewModel.genreLabel().value = arguments?.getParcelable(KEY_GENRE_LABEL)
        viewModel.addressArea().value = arguments?.getParcelable(KEY_ADDRESS_AREA)
        // getInt gives 0 for a missing key; newInstance always writes this key.
        viewModel.distance().value = arguments?.getInt(KEY_DISTANCE)
        viewModel.setPlanId(arguments?.getString(KEY_PLAN_ID))
        viewModel.setPlanDate(arguments?.getSerializable(KEY_PLAN_DATE) as? LocalDate)
        viewModel.setCollectionId(arguments?.getString(KEY_COLLECTION_ID))
        viewModel.setSpotTag(arguments?.getString(KEY_SPOT_TAG))
        viewModel.setShowsArticleFirst(arguments?.getBoolean(KEY_SHOWS_ARTICLE_FIRST) ?: false)
        viewModel.setShowsBottomNavigationBar(arguments?.getBoolean(KEY_SHOWS_BOTTOM_NAVIGATION_BAR) ?: false)
        // Passes the stored flag to setShowsBottomNav right away, so the bottom navigation setting
        // is applied before any view is created.
        setShowsBottomNav(viewModel.showsBottomNavigationBar())

        // The initial map center is recorded only when a map helper is found.
        val helper = MapFragmentHelper.find(activity)
        if (helper != null) {
            viewModel.setInitialMapCenter(helper.getMapCenterLocation())
        }

        val location = arguments?.getParcelable<NTGeoLocation>(KEY_CENTER_LOCATION)
        val genreId = arguments?.getString(KEY_GENRE_ID)
        val areaCode = arguments?.getString(KEY_AREA_CODE)
        val centerSpotData = arguments?.getParcelable<SpotData>(KEY_SPOT_DATA)
        // Starts the first search from the passed center location, genre id, area code and center
        // spot.
        viewModel.initSearch(location, genreId, areaCode, centerSpotData)

        // Each login-required event stream opens the login screen. getContent returning null skips
        // the event.
        viewModel.loginRequiredEvent().observe(this) { event ->
            event.getContent() ?: return@observe
            openLoginTop()
        }
        viewModel.spotLoginRequiredEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                openLoginTop()
            }
        )
        viewModel.whereToSaveEvent().observe(
            this,
            Observer { event ->
                val spotData = event.getContent() ?: return@Observer
                showWhereToSaveDialog(spotData)
            }
        )
        // Formats the message with the destination title when there is one. After the snackbar it
        // reloads the collection spots so the pins match the new save.
        viewModel.saveSpotMessageEvent().observe(
            this,
            Observer { event ->
                val messageData = event.getContent() ?: return@Observer
                val destinationTitle = messageData.destinationTitle
                if (destinationTitle != null) {
                    Snackbar.make(
                        binding.snackBarParent,
                        getString(messageData.messageFormat, destinationTitle),
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    Snackbar.make(binding.snackBarParent, messageData.messageFormat, Snackbar.LENGTH_SHORT).show()
                }
                viewModel.loadCollectionSpots()
            }
        )
        // Opens the paid function introduction for the page type carried by the event. Nothing
        // opens without a context.
        viewModel.paidFunctionEvent().observe(
            this,
            Observer { event ->
                val pageType = event.getContent() ?: return@Observer
                val context = context ?: return@Observer
                startActivity(
                    PaidFunctionIntroActivity.createIntent(context, pageType)
                )
            }
        )
        viewModel.selectPlanEvent().observe(
            this,
            Observer { event ->
                val spotData = event.getContent() ?: return@Observer
                showSelectPlanDialog(spotData)
            }
        )
        viewModel.addToScheduleEvent().observe(
            this,
            Observer { event ->
                val spotData = event.getContent() ?: return@Observer
                openAddToSchedule(spotData)
            }
        )
        viewModel.loginRequiredEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                openLoginTop()
            }
        )
        // Idle and any other state are ignored. Success and Error each show their message id in a
        // short snackbar.
        viewModel.saveResult().observe(
            this,
            Observer { result ->
                val messageId = when (result) {
                    is UiResult.Idle -> return@Observer
                    is UiResult.Success -> result.data.messageId
                    is UiResult.Error -> result.messageId
                    else -> return@Observer
                }
                Snackbar.make(binding.snackBarParent, messageId, Snackbar.LENGTH_SHORT).show()
            }
        )
        viewModel.deleteResult().observe(
            this,
            Observer { result ->
                val messageId = when (result) {
                    is UiResult.Idle -> return@Observer
                    is UiResult.Success -> result.data.messageId
                    is UiResult.Error -> result.messageId
                    else -> return@Observer
                }
                Snackbar.make(binding.snackBarParent, messageId, Snackbar.LENGTH_SHORT).show()
            }
        )
        viewModel.actionLoginRequiredEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                openLoginTop()
            }
        )
        viewModel.saveLoginRequiredEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                openLoginTop()
            }
        )
        viewModel.paidFunctionIntroEvent().observe(
            this,
            Observer { event ->
                val pageType = event.getContent() ?: return@Observer
                val context = context ?: return@Observer
                startActivity(
                    PaidFunctionIntroActivity.createIntent(context, pageType)
                )
            }
        )
        // Idle hides the result layout. Success draws spot markers only while the spot tab is
        // active. The margin is applied only once spotSearchLoading is false, so a null flag also
        // skips it.
        viewModel.spotSearchResult().observe(
            this,
            Observer { result ->
                when (result) {
                    is UiResult.Idle -> resetMapLayout()
                    is UiResult.Success -> {
                        if (viewModel.articleTabSelected().value == false) {
                            showSpotMarkers(result.data)
                        }
                        if (viewModel.spotSearchLoading().value == false) {
                            applyMapPartsMargin()
                        }
                    }
                    is UiResult.Error -> {}
                    else -> {}
                }
            }
        )
        // Article counterpart of the spot observer. Markers are drawn only while the article tab
        // is active, and the margin only once article loading is false.
        viewModel.articleSearchResult().observe(
            this,
            Observer { result ->
                when (result) {
                    is UiResult.Idle -> resetMapLayout()
                    is UiResult.Success -> {
                        if (viewModel.articleTabSelected().value == true) {
                            showArticleSpotMarkers(result.data)
                        }
                        if (viewModel.articleSearchLoading().value == false) {
                            applyMapPartsMargin()
                        }
                    }
                    is UiResult.Error -> {}
                    else -> {}
                }
            }
        )
        viewModel.scheduleSpotsResult().observe(
            this,
            Observer { result ->
                when (result) {
                    is UiResult.Success -> {
                        showScheduleSpotMarkers(result.data)
                    }
                    is UiResult.Idle -> {}
                    is UiResult.Error -> {}
                    else -> {}
                }
            }
        )
        // A non-empty route is drawn. A null or empty one clears the map's route.
        viewModel.routeResult().observe(
            this,
            Observer { result ->
                when (result) {
                    is UiResult.Success -> {
                        if (!result.data.isNullOrEmpty()) {
                            MapFragmentHelper.find(activity)?.showRoute(result.data)
                        } else {
                            MapFragmentHelper.find(activity)?.clearRoute()
                        }
                    }
                    is UiResult.Idle -> {}
                    is UiResult.Error -> {}
                    else -> {}
                }
            }
        )
        // Collection spots and saved spots share the COLLECTION_SPOT marker type, so whichever
        // result arrives last replaces the other's pins.
        viewModel.collectionSpotsResult().observe(
            this,
            Observer { result ->
                when (result) {
                    is UiResult.Success -> {
                        showGallaNoMarkers(result.data)
                    }
                    is UiResult.Idle -> {}
                    is UiResult.Error -> {}
                    else -> {}
                }
            }
        )
        viewModel.savedSpotsResult().observe(
            this,
            Observer { result ->
                when (result) {
                    is UiResult.Success -> {
                        showGallaNoMarkers(result.data)
                    }
                    is UiResult.Idle -> {}
                    is UiResult.Error -> {}
                    else -> {}
                }
            }
        )
        // Idle shows the loading text inside the error call-out at the long-tap point, and Error
        // shows the search error there. Success goes to handleAddressResult instead.
        viewModel.addressResult().observe(
            this,
            Observer { result ->
                @StringRes
                val errorMessageId = when (result) {
                    is UiResult.Idle -> R.string.cmn_loading
                    is UiResult.Success -> {
                        handleAddressResult(result.data)
                        return@Observer
                    }
                    is UiResult.Error -> R.string.common_search_error
                    else -> {
                        return@Observer
                    }
                }
                showAddressErrorCallOut(errorMessageId)
            }
        )
        // The navigation events below each open one screen when their content has not been
        // consumed.
        viewModel.spotDetailEvent().observe(
            this,
            Observer { event ->
                val spotData = event.getContent() ?: return@Observer
                openSpotDetail(spotData)
            }
        )
        viewModel.articleEvent().observe(
            this,
            Observer { event ->
                val word = event.getContent() ?: return@Observer
                openArticleSearch(word)
            }
        )
        viewModel.keywordSearchEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                openKeywordSearch()
            }
        )
        viewModel.mapAreaSearchEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                openMapAreaSearch()
            }
        )
        viewModel.genreSelectEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                openGenreSelector()
            }
        )
        viewModel.hotelSettingEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                openSearchSettings()
            }
        )
        viewModel.hotelSortEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                openSearchSortDialog()
            }
        )
        // The event content is a plan id and date pair, split by destructuring.
        viewModel.planDetailEvent().observe(
            this,
            Observer { event ->
                val (planId, date) = event.getContent() ?: return@Observer
                openPlanDetail(planId, date)
            }
        )
        viewModel.nearbySearchEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                openNearbySearch()
            }
        )
        viewModel.feedbackEvent().observe(
            this,
            Observer { event ->
                val url = event.getContent() ?: return@Observer
                openFeedbackWebView(url)
            }
        )
        viewModel.snackbarMessageEvent().observe(
            this,
            Observer { event ->
                val stringId = event.getContent() ?: return@Observer
                Snackbar.make(binding.snackBarParent, stringId, Snackbar.LENGTH_SHORT).show()
            }
        )
        // refreshMarkers redraws the whole set for the current tab. The two selection events below
        // only redraw the highlight or the selected article's spots.
        viewModel.refreshMarkersEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                refreshMarkers()
            }
        )
        viewModel.selectedSpotChangedEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                showSelectedSpotMarker()
            }
        )
        viewModel.selectedArticleChangedEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                showMapSpotMarkers()
            }
        )
        // Answers the view model's request with the map's last known device location, if a map
        // helper is present.
        viewModel.currentLocationRequestEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                MapFragmentHelper.find(activity)?.let { helper ->
                    viewModel.updateCurrentLocation(helper.getLastLocation())
                }
            }
        )
        viewModel.planDateChangedEvent().observe(
            this,
            Observer { event ->
                event.getContent() ?: return@Observer
                showChangedDateDialog()
            }
        )
        // The event content selects show or dismiss for the loading dialog.
        viewModel.loadingEvent().observe(
            this,
            Observer { event ->
                val isShow = event.getContent() ?: return@Observer
                showLoadingDialog(isShow)
            }
        )
    }

    /**
     * Inflates the data-bound layout and hands it the view model.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_map_search_result,
                container,
                false
            )
        // The data binding observes LiveData with the fragment's view as lifecycle owner.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        return binding.root
    }

    /**
     * After super.onDestroy, the view model is told to update its selected spot.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.updateSelectedSpot()
    }

    /**
     * Clears this screen's spot markers and route from the map while the fragment is not in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        MapFragmentHelper.find(activity)?.let { helper ->
            helper.removeSpotMarkers()
            helper.clearRoute()
        }
    }

    /**
     * Puts the map into its search state, passing the bottom navigation flag, then asks the view
     * model to refresh.
     */
    override fun onResume() {
        super.onResume()
        MapFragmentHelper.find(activity)?.startSearchMapState(viewModel.showsBottomNavigationBar())
        viewModel.refresh()
    }

    /**
     * The toolbar gets an empty title. setupBottomSheet must run here, after onCreateView has set
     * the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, "")
        setupBottomSheet()
    }
}
