/*
 * Builds the on-map control overlay (current-location, compass, pin, layer and shadow-map buttons)
 * and keeps it in step with map state. init copies the manager references out of the MapContext,
 * and initMapParts has to run after it, because every click handler and initial button state reads
 * those managers. changeLayout swaps the inflated parts layout and re-runs initMapParts so the
 * buttons are looked up and bound again. updateParts, updatePosition and setScrollStatus push map
 * state back into the widgets, while the margin setters post their layout changes to the main
 * looper.
 */
package com.sysazo.travel.map.mapparts

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.IntentSender
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import app.dialog.PermissionSettingsDialogFragment
import app.map.overlay.Motion
import app.ui.binding.ViewBindingAdapter
import animation.AnimationConfig
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.OnFailureListener
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.PermissionType
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.dialog.MapDialogType
import com.sysazo.travel.map.manager.ContentsManager
import com.sysazo.travel.map.manager.DialogManager
import com.sysazo.travel.map.manager.MapManager
import com.sysazo.travel.map.manager.MapPartsManager
import com.sysazo.travel.map.manager.MyLocationManager
import com.sysazo.travel.map.manager.ScrollCursorManager
import com.sysazo.travel.map.manager.SettingsManager
import com.sysazo.travel.map.mapparts.layout.map.parts.AbstractMapPartsLayout
import com.sysazo.travel.map.mapparts.widget.map.MapCompass
import com.sysazo.travel.map.mapparts.widget.map.MapCurrentButton
import com.sysazo.travel.map.mapparts.widget.map.MapShadowMapButton
import com.sysazo.travel.map.mapparts.widget.map.PinButton
import com.sysazo.travel.map.state.MapStateController
import permission.PermissionChecker

class MapPartsViewer(
        mapContext: MapContext,
        private val mActivity: Activity
) : AbstractMapPartsViewer(mapContext) {

    /**
     * Read only in setScrollStatus, to check whether a GPS fix has succeeded.
     */
    private var mMyLocationManager: MyLocationManager? = null

    var mapManager: MapManager? = null
    var settingsManager: SettingsManager? = null
    var contentsManager: ContentsManager? = null

    var dialogManager: DialogManager? = null

    var mapStateListener: MapStateController? = null

    var scrollCursorManager: ScrollCursorManager? = null

    private var mCurrentButton: MapCurrentButton? = null
    private var mCompass: MapCompass? = null
    private var mPinButton: PinButton? = null
    private var mLayerButton: ImageButton? = null
    private var mShadowMapButton: MapShadowMapButton? = null

    /**
     * Until this runs every manager is null, so each ?. call in the click handlers does nothing.
     */
    override fun init() {
        settingsManager = mapContext.settingsManager
        dialogManager = mapContext.dialogManager
        mapManager = mapContext.mapManager
        scrollCursorManager = mapContext.scrollCursorManager
        mapStateListener = mapContext.mapStateController
        contentsManager = mapContext.contentsManager
        mMyLocationManager = mapContext.myLocationManager
    }

    private fun initCurrentButton() {
        // If the layout has no map_current view, the method returns without binding, and
        // mCurrentButton keeps its previous value.
        val button: MapCurrentButton = findViewById(R.id.map_current) ?: return
        mCurrentButton = button
        ViewBindingAdapter.setOnClick(button) {
            //現在地取得許可のチェック
            val hasPermission = PermissionChecker.isGranted(mapContext, ACCESS_FINE_LOCATION)
            if (hasPermission) {
                // Asks Play services whether the device location settings satisfy a default
                // LocationRequest.
                val builder = LocationSettingsRequest.Builder().addLocationRequest(LocationRequest.create())
                val client = LocationServices.getSettingsClient(mActivity)
                val task = client.checkLocationSettings(builder.build())
                task.addOnSuccessListener(mActivity) { response ->
                    val states = response.locationSettingsStates
                    // On success, zoom and tracking are applied again only when GPS hardware is
                    // reported present.
                    if (states?.isGpsPresent == true) {
                        mapManager?.setZoom(15f, false)
                        mapManager?.setTracking(true, false)
                    }
                }
                // A resolvable settings problem opens the system resolution screen under
                // REQUEST_LOCATION, and a toast is shown if that intent cannot be sent; other
                // failures are ignored here.
                task.addOnFailureListener(mActivity, OnFailureListener { e ->
                    if (e is ResolvableApiException) {
                        try {
                            e.startResolutionForResult(mActivity,
                                    REQUEST_LOCATION)
                        } catch (e1: IntentSender.SendIntentException) {
                            Toast.makeText(mapContext, R.string.map_gps_no_fix, Toast.LENGTH_SHORT).show()
                        }

                    }
                })
                // These run as soon as the check starts, without waiting for its result, so zoom
                // 15 and tracking are set whatever the outcome.
                mapManager?.setZoom(15f, false)
                mapManager?.setTracking(true, false)
            } else {
                // Without permission the settings dialog is shown on the map fragment's child
                // fragment manager; if there is no fragment, nothing is shown.
                val fragment = mapContext.mapFragment
                val manager = fragment?.childFragmentManager
                if (manager != null) {
                    PermissionSettingsDialogFragment.newInstance(PermissionType.LOCATION).show(manager, PermissionType.LOCATION.toString())
                }
            }
        }
        // Starts from the current tracking mode, or false when there is no map manager.
        mCurrentButton?.setButtonState(mapManager?.isTrackingMode() ?: false)
    }

    private fun initCompass() {
        mCompass = findViewById(R.id.map_compass) ?: return
        mCompass?.setCompassClickListener(View.OnClickListener {
            // Leaves north-up only when north-up and tracking are both on; any other case, such as
            // north-up without tracking, forces north-up. Either way the new value is saved.
            if (mapManager?.isNorthUp() == true && mapManager?.isTrackingMode() == true) {
                mapManager?.setNorthUp(false, true)
                settingsManager?.saveMapNorthUp(false)
            } else {
                mapManager?.setNorthUp(true, true)
                settingsManager?.saveMapNorthUp(true)
            }

            // Sky view is refreshed after the direction changes, but only when it is enabled.
            if (mapManager?.isSkyViewEnabled() == true) {
                mapContext.mapStateController?.updateSkyView(true)
            }
        })
        mCompass?.setCompassState(mapManager?.isNorthUp() ?: false)
        // The ?: return leaves the method when direction is null, so the tilt step is skipped too.
        mCompass?.setDirection(mapManager?.getDirection() ?: return)
        mCompass?.setTilt(mapManager?.getTilt() ?: return)
    }

    private fun initPinButton() {
        mPinButton = findViewById(R.id.map_pin)
        val button = mPinButton ?: return
        // On a click the map animates to the pin location over 300 ms with an in-out curve, and
        // the offset comes from an integer resource.
        ViewBindingAdapter.setOnClick(button) {
            val motion = Motion.builder()
                    .setOrigin(mPinButton?.location)
                    .setOffset(resources.getInteger(R.integer.map_default_zoom_in_zoom_index).toFloat())
                    .build()
            val config = AnimationConfig(
                    300L,
                    AnimationConfig.InterpolatorType.IN_OUT
            )
            mapManager?.move(motion, config, null)
            mPinButton?.setButtonState(true)
        }
        // The initial state is derived from the map's current center location.
        mPinButton?.setButtonState(mapManager?.getCenterLocation())
    }

    private fun initLayerButton() {
        mLayerButton = findViewById(R.id.map_layer)
        mLayerButton?.let {
            ViewBindingAdapter.setOnClick(it) {
                dialogManager?.showDialog(MapDialogType.MAP_LAYER)
            }
        }
    }

    private fun initShadowMapButton() {
        mShadowMapButton = findViewById(R.id.map_shadow_map)
        // Starts enabled whatever the stored preference is, until updateParts reads the
        // preference.
        mShadowMapButton?.setButtonState(true)
        mShadowMapButton?.let {
            ViewBindingAdapter.setOnClick(it) {
                // Toggles from the stored value: if stored true, the map hides the shadow map and
                // false is saved. updateParts then redraws the button from the new value.
                val isEnableShadowMap = PrefUserSettingsConfig.getIsEnableShadowMap(mapContext)
                if (isEnableShadowMap) mapManager?.hideShadowMap() else mapManager?.enableShadowMap()
                PrefUserSettingsConfig.setIsEnableShadowMap(mapContext, !isEnableShadowMap)
                updateParts()
            }
        }
    }

    override fun initMapParts(mapPartsLayout: AbstractMapPartsLayout?) {
        // The layout root is added before the buttons are looked up by id, so the lookups search
        // the new layout; the layout's own init runs last, after the buttons are bound.
        addView(mapPartsLayout?.rootView)
        initCurrentButton()
        initCompass()
        initPinButton()
        initLayerButton()
        initShadowMapButton()
        mapPartsLayout?.init(this)
    }

    override fun getDefaultMapPartsType() = MapPartsManager.MapPartsType.DEFAULT

    override fun changeLayout(mapPartsType: MapPartsManager.MapPartsType, isForce: Boolean) {
        // Returns when no layout exists yet, so this only replaces a layout and never creates the
        // first one.
        if (this.mapPartsLayout == null) return
        val orientation = mapContext.resources.configuration.orientation
        // Rebuilds when forced, when the type differs, or when the orientation differs. For
        // example, rotating from portrait to landscape with the same type still rebuilds.
        if (isForce
                || this.mapPartsLayout?.mapPartsType != mapPartsType
                || this.mapPartsLayout?.orientation != orientation) {
            //前回と表示が異なる場合に差し替え
            this.mapPartsLayout?.fin()
            removeAllViews()
            mapPartsLayout = inflater.inflate(mapPartsType.layoutId, null) as? AbstractMapPartsLayout
            this.mapPartsLayout?.mapPartsType = mapPartsType
            this.mapPartsLayout?.orientation = orientation
            initMapParts(this.mapPartsLayout)
        }
    }

    /**
     * Stores the pin target, then recomputes the button state from the map center.
     */
    fun setPinButtonLocation(location: NTGeoLocation?) {
        mPinButton?.location = location
        mPinButton?.setButtonState(mapManager?.getCenterLocation())
    }

    /**
     * Null direction, tilt or center skip their widgets. The shadow-map button is refreshed from
     * the preference even without a map manager.
     */
    fun updateParts()
    {
        mapManager?.let {
            it.getDirection()?.apply {
                // Only an exact 0 counts as north-up: a direction of 0.0 marks the compass
                // north-up, and 90 does not.
                val isNorthUp = (this == 0F)
                mCompass?.setCompassState(isNorthUp)
                mCompass?.setDirection(this)
            }
            it.getTilt()?.apply { mCompass?.setTilt(this) }
            it.isTrackingMode().apply { mCurrentButton?.setButtonState(this) }
            it.getCenterLocation()?.apply { mPinButton?.setButtonState(this) }
        }
        val isEnableShadowMap = PrefUserSettingsConfig.getIsEnableShadowMap(mapContext)
        mShadowMapButton?.setButtonState(isEnableShadowMap)
    }

    fun updatePosition()
    {
        // Scroll mode is requested when not tracking, and also when there is no map manager.
        setScrollStatus(mapManager?.isTrackingMode() != true)
    }

    fun setScrollStatus(isScroll: Boolean){
        // Widgets are refreshed first, then the requested value may be overridden.
        updateParts()
        var isScroll = isScroll
        // Scroll status is forced false without location permission or without a successful GPS
        // fix. For example, true with isSuccessGps null becomes false.
        if (PermissionChecker.isGranted(mapContext, ACCESS_FINE_LOCATION)) {
            if (mMyLocationManager?.isSuccessGps != true) {
                isScroll = false
            }
        } else {
            isScroll = false
        }
        mapPartsLayout?.setScrollStatus(isScroll)
    }

    fun isShowSignboardLayout(): Boolean {
        // False when no parts layout is inflated.
        return mapPartsLayout?.isShowSignboardLayout ?: return false
    }

    fun setTopMargin(top: Int) {
        // Posted to the main looper, so it can be called from any thread; the other three margins
        // keep their current values.
        Handler(Looper.getMainLooper()).post {
            layoutParams = (layoutParams as? FrameLayout.LayoutParams)?.apply {
                setMargins(this.leftMargin, top, this.rightMargin, this.bottomMargin)
            }
        }
    }

    fun setBottomMargin(bottom: Int) {
        // Same as setTopMargin, but only the bottom margin changes.
        Handler(Looper.getMainLooper()).post {
            layoutParams = (layoutParams as? FrameLayout.LayoutParams)?.apply {
                setMargins(this.leftMargin, this.topMargin, this.rightMargin, bottom)
            }
        }
    }

    fun setCongestionUsageGuideVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden guide takes no layout space.
        findViewById<ImageView>(R.id.congestion_usage_guide)!!.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Request code for startResolutionForResult; the result comes back to mActivity's
         * onActivityResult.
         */
        private const val REQUEST_LOCATION = 225
    }

}
