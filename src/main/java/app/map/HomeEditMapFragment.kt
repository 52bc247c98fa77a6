/*
 * Lets the user choose a home address on the shared map and register or delete it through
 * HomeEditMapViewModel. An address can come from a fragment result posted by the address search
 * screen, as an Address or as a SpotData. It can also come from a lookup of the map position once
 * the map stops moving. The flags ignoreNextPosition, suppressLocation and locationRequested
 * decide when a map position report starts a lookup. View-model results arrive as Event2 values
 * and are turned into text, button state, dialogs and toasts. The map's swept path is turned off
 * while the view exists and turned back on in onDestroy if it had been on.
 */
package app.map

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.PointF
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsLogger
import app.common.Event2
import com.sysazo.travel.ui.util.OneShotLocationPermissionUtils
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers as SchedulerProvider
import app.util.GeoLocationUtils
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.AddEventMenuItem
import com.sysazo.travel.constants.SearchType
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.data.server.contents.StoredAt
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.HomeEditMapBinding as FragmentHomeEditMapBinding
import com.sysazo.travel.map.MapConfig
import com.sysazo.travel.map.helper.MapFragmentHelper
import com.sysazo.travel.map.helper.MapSettingsHelper
import com.sysazo.travel.map.manager.ContentsManager
import com.sysazo.travel.ui.address.AddressSearchFragment
import com.sysazo.travel.ui.map.HomeEditMapViewModel

/**
 * Receives map position reports through MapLayoutChangeEventListener, and the delete
 * confirmation's buttons through AlertDialogListener.
 */
class HomeEditMapFragment : MapFragmentBase(), ContentsManager.MapLayoutChangeEventListener,
    AlertDialogFragment.AlertDialogListener {

    companion object {
        /**
         * The optional menu item is stored under the argument key that onCreate reads back into
         * viewModel.mapTarget.
         */
        fun create(addType: AddEventMenuItem? = null) =
            HomeEditMapFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arg_key_plan_add_type", addType)
                }
            }
    }

    /**
     * autoCleared ties the binding to the view, so it is only usable between onCreateView and the
     * view's destruction.
     */
    private var binding by autoCleared<FragmentHomeEditMapBinding>()

    private val viewModel: HomeEditMapViewModel by viewModels()

    /**
     * When set, the next map position report is consumed without starting an address lookup; it is
     * set after each programmatic move to a chosen address.
     */
    private var ignoreNextPosition = false
    /**
     * True once a lookup was started for the current resting position, so repeated reports of that
     * same position do not start it again.
     */
    private var locationRequested = false
    /**
     * Remembers that swept path was on before this screen turned it off, so onDestroy can turn it
     * back on.
     */
    private var sweptPathWasEnabled = false
    /**
     * Set by a consumed report; while the map stays at that position, no lookup is started.
     */
    private var suppressLocation = false
    /**
     * Last reported position, compared with the next report to detect that the map has stopped
     * moving.
     */
    private var lastLatitude: Double? = null
    private var lastLongitude: Double? = null

    /**
     * Coordinate most recently registered; a lookup that returns the same coordinate leaves the
     * register button disabled.
     */
    private var registeredCoordinate: Coordinate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback goes through handleLocationUpdate, which centers the map only while no
        // address has been chosen.
        viewModel.oneShotLocationPermissionUtils = OneShotLocationPermissionUtils(this) { location ->
            handleLocationUpdate(location)
        }

        // A null or missing argument leaves mapTarget null, and then handleLocationUpdate shows no
        // "not home" toast.
        viewModel.mapTarget = arguments?.getSerializable("arg_key_plan_add_type") as AddEventMenuItem?

        setFragmentResultListener("request_key_register_address") { _, bundle ->
            val address = bundle.getSerializable("request_key_register_address") as? Address
            // A missing or wrongly typed payload gives a null address; the text is then cleared,
            // the map goes to the default center and registering is still enabled.
            viewModel.address = address

            binding.addressText.text = address?.name?.ja
            moveMapToSpot(address?.spotData)
            setRegisterButtonEnabled(true)
            // Consumes the position report that follows the move above, so a lookup does not
            // replace the address that was just picked.
            ignoreNextPosition = true
        }
        setFragmentResultListener("request_key_register_do_search_address") { _, bundle ->
            val spot = bundle.getParcelable<Parcelable>("request_key_register_do_search_address") as? SpotData

            // Only the address code, name and coordinate are carried over from the spot; every
            // other Address field is null.
            val address = Address(spot?.addressCode, null, spot?.name, null, null, spot?.coord, null, null)

            viewModel.address = address

            binding.addressText.text = spot?.name?.ja
            moveMapToSpot(spot)
            setRegisterButtonEnabled(true)
            ignoreNextPosition = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentHomeEditMapBinding>(inflater, R.layout.fragment_home_edit_map, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@HomeEditMapFragment.viewModel
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only restores the setting when onViewCreated turned it off.
        if (sweptPathWasEnabled) {
            MapSettingsHelper.find(activity)?.setMapSweptPathEnabled(true)
        }
    }

    override fun onResume() {
        super.onResume()
        MapFragmentHelper.find(activity)?.apply {
            startHomeEditMapState(false)
            // The scale indicator sits above the bottom bar and its margin; for example, a 56px
            // bar and a 16px margin give an offset of (0, -72).
            val toolbarHeight = resources.getDimensionPixelSize(R.dimen.map_edit_home_item_height)
            val margin = resources.getDimensionPixelSize(R.dimen.body_margin_normal)
            setMapPartsBottomMargin(toolbarHeight)
            setScaleIndicatorOffset(PointF(0f, -1 * (toolbarHeight + margin).toFloat()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.home_edit_map_tool))

        MapFragmentHelper.find(activity)?.removeLocationLogClusterMarkerCondition()

        // The OR keeps an earlier true value when the view is recreated after coming back from
        // address search; by then this screen has already turned swept path off, so
        // isSweptPathEnabled would read false.
        sweptPathWasEnabled = sweptPathWasEnabled || (MapSettingsHelper.find(activity)?.isSweptPathEnabled ?: false)
        if (sweptPathWasEnabled) {
            MapSettingsHelper.find(activity)?.setMapSweptPathEnabled(false)
        }

        setRegisterButtonEnabled(false)
        viewModel.refreshMyArea()

        // With a stored home, the map starts at it at zoom 15, and the name is shown in both text
        // fields.
        if (viewModel.myArea != null) {
            // If the stored home has no coordinate, the map is not moved to it.
            val latitude = viewModel.myArea?.address?.coord?.lat
            val longitude = viewModel.myArea?.address?.coord?.lon
            val address = viewModel.myArea?.address?.name?.ja

            if (latitude != null && longitude != null) {
                MapFragmentHelper.find(activity)?.setMapCenterLocation(NTGeoLocation(latitude, longitude), false)
                MapFragmentHelper.find(activity)?.setMapZoom(15f, false)
            }

            binding.addressText.text = address
            binding.zipText.text = address
            updateDeleteLabelVisibility()
            // Prevents the centering above from starting a lookup of the stored home's own
            // position.
            ignoreNextPosition = true
        } else {
            // With no stored home, the device location is requested once, and the map either
            // tracks the user or shows an address already picked in this view model.
            viewModel.startOneShotLocation()

            binding.zipText.text = getString(R.string.home_edit_map_not_home)
            updateDeleteLabelVisibility()
            // An address picked earlier in this view model, such as one kept across the trip to
            // address search, is shown and can be registered right away without tracking.
            if (viewModel.address == null) {
                startLocationTracking()
            } else {
                binding.addressText.text = viewModel.address?.name?.ja
                setRegisterButtonEnabled(true)
            }
        }

        observeViewModel()

        binding.bottomLayout.setOnClickListener(::onFirstButtonClick)
        binding.cardView.setOnClickListener(::onSecondButtonClick)
    }

    private fun replaceWithAddressSearch() {
        // Adding to the back stack lets Back return here; this view is then rebuilt while the
        // fragment, its result listeners and the view model remain.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, AddressSearchFragment.newInstanceForSearchType(SearchType.HOME))
            ?.addToBackStack("fragment_tag_home_edit_map")
            ?.commit()
    }

    private fun setRegisterButtonEnabled(enabled: Boolean) {
        binding.titleText.isEnabled = enabled
        // The drawable is set again on each call; the enabled state clears the tint so the
        // drawable's own colors show, and the disabled state tints it with a fixed color.
        binding.titleText.background = ResourcesCompat.getDrawable(resources, R.drawable.button_theme, null)
        if (enabled) {
            binding.titleText.backgroundTintList = null
        } else {
            binding.titleText.backgroundTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(resources, R.color.transparent_usuzumi_twenty, null)
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun startLocationTracking() {
        // Does nothing when no map helper is found for the activity.
        val mapHelper = MapFragmentHelper.find(activity) ?: return

        mapHelper.setTrackingMode(true, false)
        mapHelper.setMapZoom(15f, false)

        // With the two-argument subscribe, the second argument is the error, so an error gives a
        // null value and is handled like a location outside Japan: tracking stops and the map goes
        // to the configured default center.
        GeoLocationUtils.isJapanObservable(requireContext())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe { isJapan, _ ->
                if (isJapan == null || !isJapan) {
                    mapHelper.setTrackingMode(false, false)
                    mapHelper.setMapCenterLocation(MapConfig.getConfig().defaultCenterLocation, false)
                }
                val addressCoord = viewModel.address?.coord
                val latitude = addressCoord?.lat
                val longitude = addressCoord?.lon
                // An address already in the view model wins over both tracking and the default
                // center.
                if (latitude != null && longitude != null) {
                    mapHelper.setMapCenterLocation(NTGeoLocation(latitude, longitude), false)
                }
            }
    }

    /**
     * A spot without a full coordinate sends the map to the configured default center; either way
     * the zoom is set to 15.
     */
    private fun moveMapToSpot(spot: SpotData?) {
        MapFragmentHelper.find(activity)?.apply {
            val latitude = spot?.coord?.lat
            val longitude = spot?.coord?.lon
            if (latitude != null && longitude != null) {
                setMapCenterLocation(NTGeoLocation(latitude, longitude), false)
            } else {
                setMapCenterLocation(MapConfig.getConfig().defaultCenterLocation, false)
            }
            setMapZoom(15f, false)
        }
    }

    private fun showDeleteHomeDialog() {
        // The DELETE_HOME type is what onDialogButtonClicked checks, through its ordinal, before
        // deleting.
        AlertDialogFragment.newInstance(AlertType.DELETE_HOME, false, null)?.apply {
            setMessageResId(R.string.home_edit_map_confirm_delete_home_dialog)
            setPositiveButtonResId(R.string.cmn_ok)
            setNegativeButtonResId(R.string.cmn_cancel)
        }?.show(childFragmentManager, "dialog_tag_confirm_delete")
    }

    private fun showLoadingDialog(message: String) {
        LoadingDialogFragment.newInstance(message).show(childFragmentManager, "tag_loading_dialog")
    }

    private fun updateDeleteLabelVisibility() {
        // The label is shown only when a home exists and its storedAt equals TRAVEL_PLAN's value.
        binding.detailText.visibility = if ((viewModel.myArea != null) && (StoredAt.TRAVEL_PLAN.value == viewModel.myArea?.storedAt)) View.VISIBLE else View.GONE
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG)
            .apply {
                // The vertical offset matches the height used for the map parts' bottom margin in
                // onResume.
                setGravity(Gravity.BOTTOM, 0, resources.getDimensionPixelSize(R.dimen.map_edit_home_item_height))
                show()
            }
    }

    private fun dismissLoadingDialog() {
        // Uses the same tag as showLoadingDialog, and does nothing if there is no such dialog or
        // it has another type.
        val dialog = childFragmentManager.findFragmentByTag("tag_loading_dialog") ?: return
        if (dialog is LoadingDialogFragment) {
            dialog.dismiss()
        }
    }

    private fun handleLocationUpdate(location: NTGeoLocation?) {
        // The location is ignored once an address has been chosen, so it never moves the map away
        // from that address.
        if (location != null && viewModel.address == null) {
            MapFragmentHelper.find(activity)?.apply {
                setMapCenterLocation(NTGeoLocation(location.latitude, location.longitude), false)
                setMapZoom(15f, false)
            }
        }

        // Clearing mapTarget makes the toast appear only on the first location update.
        if (viewModel.mapTarget == AddEventMenuItem.ADD_HOME) {
            showToast(getString(R.string.home_edit_map_notify_not_home))
            viewModel.mapTarget = null
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            // Each observer is bound to viewLifecycleOwner, so it is dropped with the view and
            // added again when onViewCreated runs after a return from address search.
            addressState.observe(viewLifecycleOwner, this@HomeEditMapFragment::onSearchResult)
            setHomeResult.observe(viewLifecycleOwner, this@HomeEditMapFragment::onRegisterHomeResult)
            removeHomeResult.observe(viewLifecycleOwner, this@HomeEditMapFragment::onDeleteHomeResult)
            voidState.observe(viewLifecycleOwner, this@HomeEditMapFragment::onAddressSearchRequested)
            resetState.observe(viewLifecycleOwner, this@HomeEditMapFragment::showNotHomeText)
            saveTravelPlanResult.observe(viewLifecycleOwner, this@HomeEditMapFragment::updateAddressName)
            closeState.observe(viewLifecycleOwner, this@HomeEditMapFragment::onDeleteHomeRequested)
        }
    }

    override fun notifyChangeMapLayout() {
        // do nothing
    }

    /**
     * A lookup starts only when the same position is reported twice in a row, meaning the map has
     * stopped. For example, reports A, B, B, B show loading for A and for the first B, start one
     * lookup on the second B, and do nothing on the third.
     */
    override fun notifyChangeMapPosition(position: NTGeoLocation?, zoom: Float, direction: Float, heading: Float) {
        position ?: return

        val mapHelper = MapFragmentHelper.find(activity) ?: return

        // Any position report ends tracking mode, so a map the user has moved no longer follows
        // the device.
        if (mapHelper.isTrackingMode()) {
            mapHelper.setTrackingMode(false, false)
        }

        // The stored position is updated before the ignore check below, so the consumed report
        // still counts as the baseline for the next comparison.
        val samePosition = (position.latitude == lastLatitude) && (position.longitude == lastLongitude)
        lastLatitude = position.latitude
        lastLongitude = position.longitude

        // Consumes this report, and also the same-position reports that follow, until the map
        // moves somewhere else.
        if (ignoreNextPosition) {
            ignoreNextPosition = false
            suppressLocation = true
            return
        }

        // On the first report the stored values are null, so it never counts as the same position.
        if (samePosition) {
            if (suppressLocation) {
                return
            }

            if (!locationRequested) {
                // Starts the lookup; onSearchResult handles the view model's addressState events.
                viewModel.onMapLongTap(position.latitude, position.longitude)
                locationRequested = true
            }
            return
        }

        // Movement to a new position clears both flags, so the next time the map stops, a lookup
        // can run again.
        locationRequested = false
        suppressLocation = false

        binding.addressText.text = getString(R.string.cmn_loading)
        setRegisterButtonEnabled(false)
    }

    private fun onDeleteHomeRequested(event: Event2<Unit>) {
        // A null from getContent means there is nothing to handle, so the handler returns; every
        // event observer here follows the same pattern.
        event.getContent() ?: return
        showDeleteHomeDialog()
    }

    private fun onFirstButtonClick(view: View?) {
        // Consumes the tap without any action
    }

    private fun onSecondButtonClick(view: View?) {
        // Consumes the tap without any action
    }

    private fun updateAddressName(event: Event2<Unit>) {
        event.getContent() ?: return
        binding.zipText.text = viewModel.address?.name?.ja
    }

    private fun onSearchResult(event: Event2<UiResult<Address?>>) {
        val r = event.getContent() ?: return
        when (r) {
            is UiResult.Idle -> Unit
            is UiResult.Success -> {
                val address = r.data
                binding.addressText.text = address?.name?.ja

                // The looked-up address takes the view model's coordinate before it is stored as
                // the address to register.
                address?.coord = viewModel.coordinate
                viewModel.address = r.data

                if (r.data == null) {
                    binding.addressText.text = getString(R.string.common_search_error)
                    setRegisterButtonEnabled(false)
                } else {
                    // Registering again is allowed only when the coordinate differs from the one
                    // last registered.
                    setRegisterButtonEnabled(viewModel.coordinate != registeredCoordinate)
                }
            }
            is UiResult.Error -> {
                binding.addressText.text = getString(R.string.common_search_error)
                setRegisterButtonEnabled(false)
            }
        }
    }

    private fun onRegisterHomeResult(event: Event2<UiResult<Unit>>) {
        val r = event.getContent() ?: return
        when (r) {
            is UiResult.Idle -> showLoadingDialog(getString(R.string.home_edit_map_register_loading))
            is UiResult.Success -> {
                // Recorded before the travel-plan save, so a later lookup of the same coordinate
                // keeps the register button disabled.
                registeredCoordinate = viewModel.coordinate

                // Its completion comes back through saveTravelPlanResult, which handles it in
                // updateAddressName by updating zipText.
                viewModel.saveToTravelPlan()

                dismissLoadingDialog()
                showToast(getString(R.string.home_edit_map_register_success))
                updateDeleteLabelVisibility()
                setRegisterButtonEnabled(false)

                AnalyticsLogger.logEvent(context, R.string.fa_event_tap_register_home)
            }
            is UiResult.Error -> {
                dismissLoadingDialog()
                showToast(getString(R.string.home_edit_map_register_error))
            }
        }
    }

    private fun onDeleteHomeResult(event: Event2<UiResult<Unit>>) {
        val r = event.getContent() ?: return
        when (r) {
            is UiResult.Idle -> {
                showLoadingDialog(getString(R.string.home_edit_map_delete_loading))
            }
            is UiResult.Success -> {
                // After a delete, registeredCoordinate is cleared and the button is enabled, so
                // any address, including the deleted one, can be registered again.
                viewModel.resetAccount()

                dismissLoadingDialog()
                showToast(getString(R.string.home_edit_map_delete_success))
                updateDeleteLabelVisibility()

                registeredCoordinate = null
                setRegisterButtonEnabled(true)

                AnalyticsLogger.logEvent(context, R.string.fa_event_tap_delete_home)
            }
            is UiResult.Error -> {
                dismissLoadingDialog()
                showToast(getString(R.string.home_edit_map_delete_error))
            }
        }
    }

    private fun onAddressSearchRequested(event: Event2<Unit>) {
        event.getContent() ?: return
        replaceWithAddressSearch()
    }

    private fun showNotHomeText(event: Event2<Unit>) {
        event.getContent() ?: return
        binding.zipText.text = getString(R.string.home_edit_map_not_home)
    }

    override fun onDialogButtonClicked(requestCode: Int, resultCode: Int, data: Bundle?) {
        // The view model deletes the home only when the confirmation has the DELETE_HOME request
        // code and an OK result; a cancel does nothing.
        if (requestCode == AlertType.DELETE_HOME.ordinal && resultCode == Activity.RESULT_OK) {
            viewModel.removeHome()
        }
    }

    override fun onDialogCancelled(requestCode: Int, data: Bundle?) {
        // do nothing
    }
}
