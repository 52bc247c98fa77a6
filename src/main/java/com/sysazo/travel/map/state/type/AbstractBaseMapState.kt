/*
 * Base class for the map screen states: a controller switches between subclasses, which implement
 * `in` and `out` to set up and release the map. Each state reads its managers from the shared
 * MapContext and sends map events to them, such as position fixes, touches, layout changes and
 * tracking changes. Each manager may be null, and every call through `?.` is skipped when its
 * manager is absent. Subclasses move to another state through changeState, which hands the request
 * to the controller.
 */
package com.sysazo.travel.map.state.type

import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.view.KeyEvent
import app.map.overlay.Motion
import callout.TrafficTypes
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.MapDataType
import com.sysazo.travel.map.manager.MapPartsManager
import com.sysazo.travel.map.manager.MyLocationManager
import com.sysazo.travel.map.marker.MapMarkerUtils
import com.sysazo.travel.map.state.IMapStateController

abstract class AbstractBaseMapState(protected val mapContext: MapContext,
                                    private var stateController: IMapStateController) {
    /**
     * Set to true by the subclasses' `in` and back to false by their `out`.
     */
    @JvmField
    protected var isAlive: Boolean = false

    private var mapStateName: String? = null

    /**
     * Each manager is read from mapContext once, when the state is constructed, so a manager
     * replaced on mapContext later is not seen through these fields.
     */
    protected val dialogManager = mapContext.dialogManager
    @JvmField
    protected val settingsManager = mapContext.settingsManager
    @JvmField
    protected val mapManager = mapContext.mapManager
    protected val scrollCursorManager = mapContext.scrollCursorManager
    protected val positioningManager = mapContext.positioningManager
    @JvmField
    protected val myLocationManager = mapContext.myLocationManager
    @JvmField
    protected val markerManager = mapContext.markerManager
    protected val figureManager = mapContext.figureManager
    protected val featureManager = mapContext.featureManager
    @JvmField
    protected val mapPartsManager = mapContext.mapPartsManager
    protected val contentsManager = mapContext.contentsManager
    protected val sensorManager = mapContext.sensorManager
    /**
     * Starts at NORMAL; TrackingMapState compares new layers against it to skip repeated switches.
     */
    protected var mapLayerType: MapDataType.MapLayer = MapDataType.MapLayer.NORMAL
    /**
     * These two are started and stopped by TrackingMapState.changeMapLayerType according to the
     * selected layer.
     */
    protected var congestionManager = mapContext.congestionManager
    protected var typhoonManager = mapContext.typhoonManager

    /**
     * The state does not switch itself; the controller decides, and args defaults to null.
     */
    protected fun changeState(stateName: String?, args: Bundle? = null) {
        stateController.changeState(stateName, args)
    }

    /**
     * Called when the state is entered; subclasses set isAlive here and may queue layout work.
     */
    abstract fun `in`(args: Bundle?): Boolean

    abstract fun out(): Boolean

    open fun onStartTouchScroll(): Boolean {
        contentsManager?.notifyStartMapTouchScroll()

        return false
    }

    /**
     * Any icon state other than GPS_SUCCESS marks GPS as not obtained; TrackingMapState calls this
     * first and then spreads the position further.
     */
    open fun onUpdatePosition(location: Location) {
        val iconUtil = MapMarkerUtils.INSTANCE.getImageIconState(location)
        val isGpsSuccess = iconUtil == MyLocationManager.MyLocationState.GPS_SUCCESS
        myLocationManager?.setIsGpsGot(isGpsSuccess)
    }

    /**
     * Map parts are refreshed before the contents listener receives the origin, speed, offset and
     * acceleration of the motion.
     */
    fun onChangeMapPosition(mapPosition: Motion) {
        mapPartsManager?.updateMapParts()
        contentsManager?.notifyChangeMapPosition(mapPosition.origin, mapPosition.speed, mapPosition.offset, mapPosition.acceleration)
    }

    /**
     * Scrolling is the inverse of tracking: while tracking, both the map parts and the scroll
     * cursor get false.
     */
    fun onTrackingModeStatusChange(isTracking: Boolean) {
        mapPartsManager?.setScrollStatus(!isTracking)
        scrollCursorManager?.setScrollStatus(!isTracking)
    }

    /**
     * These hooks are not open, so every state shares these empty bodies.
     */
    fun onDestroy() {
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun onStart() {
    }

    fun onStop() {
    }

    fun onDispatchKeyEvent(event: KeyEvent?): Boolean {
        return false
    }

    fun onConfigurationChanged(newConfig: Configuration?) {
        mapPartsManager?.onConfigurationChanged(newConfig)
    }

    fun onErrorPosition() {
        myLocationManager?.setIsGpsGot(false)
    }

    /**
     * Returns false after a single tap, while a long press returns true after forwarding its
     * coordinates.
     */
    fun onSingleTap(x: Float, y: Float): Boolean {
        contentsManager?.notifyMapSingleTap()

        return false
    }

    fun onLongPress(x: Float, y: Float): Boolean {
        contentsManager?.notifyMapLongTap(x, y)
        return true
    }

    fun onMapLayoutChanged(width: Int, height: Int) {
        mapContext.contentsManager?.notifyChangeMapLayout()
    }

    fun doGetMapStateName(): String? = mapStateName

    fun changeMapPartsLayout(mapPartsType: MapPartsManager.MapPartsType) {
        mapPartsManager?.changeMapPartsLayout(mapPartsType)
    }

    fun setTracking(isTracking: Boolean, isSkyView: Boolean) {
        setTrackingInternal(isTracking, isSkyView)
    }

    /**
     * The isSkyView argument is passed on as the `animate` parameter of setNorthUpStatusInternal.
     */
    fun setNorthUpStatus(isNorthUp: Boolean, isTracking: Boolean, isSkyView: Boolean) {
        setNorthUpStatusInternal(isNorthUp, isTracking, isSkyView)
    }

    fun updateSkyView(isSkyView: Boolean) {
    }

    open fun changeMapLayerType(mapLayerType: MapDataType.MapLayer) {
    }

    /**
     * Read-only view of mapLayerType for callers outside the class hierarchy.
     */
    val mapLayer get() = mapLayerType

    /**
     * The scroll status comes from the mode that mapManager reports after setTracking, not from
     * the argument; with no mapManager the mode counts as not tracking, so scrolling is set to
     * true.
     */
    protected fun setTrackingInternal(isTracking: Boolean, isSkyView: Boolean) {
        mapManager?.setTracking(isTracking, isSkyView)
        mapPartsManager?.setScrollStatus(!(mapManager?.isTrackingMode() ?: false))
    }

    /**
     * isTracking is not used; only the north-up flag and animate reach mapManager before the parts
     * refresh.
     */
    protected fun setNorthUpStatusInternal(isNorthUp: Boolean, isTracking: Boolean, animate: Boolean) {
        mapManager?.setNorthUp(isNorthUp, animate)
        mapPartsManager?.updateMapParts()
    }

    /**
     * With sky view on, FOLLOW_HEADINGUP gives a tilt of 45 and FOLLOW_NORTHING gives 0, and any
     * other mode returns with the tilt untouched; with sky view off, the tilt is always 0.
     */
    protected fun updateSkyViewInternal(isSkyView: Boolean) {
        val mapManager = this.mapManager ?: return
        val slant: Float
        if (isSkyView) {
            when (mapManager.getTrackingMode()) {
                TrafficTypes.FollowMode.FOLLOW_NORTHING -> {
                    slant = SKY_VIEW_MIN_SLANT.toFloat()
                }
                TrafficTypes.FollowMode.FOLLOW_HEADINGUP -> {
                    slant = SKY_VIEW_MAX_SLANT.toFloat()
                }
                else -> return
            }
        } else {
            slant = SKY_VIEW_MIN_SLANT.toFloat()
        }
        mapManager.setTilt(slant, true)
    }

    companion object {
        protected const val SKY_VIEW_MAX_SLANT = 45
        protected const val SKY_VIEW_MIN_SLANT = 0
    }
}
