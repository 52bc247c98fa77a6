/*
 * Wraps a MapFacade obtained from the map fragment. init builds map options, asks the fragment to
 * initialize the map, then binds a parts container view and configures the facade, wiring its
 * move, mode, gesture and scroll callbacks to the MapStateController. Most public methods forward
 * to the stored facade and do nothing, or return null, zero or false, while it is null. The class
 * keeps its own tracking flag and rotate mode, which setTracking and setNorthUp combine into a
 * follow mode. init has to run before the forwarding calls have any effect; restore re-runs only
 * the component setup.
 */
package com.sysazo.travel.map.manager

import android.graphics.PointF
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.map.MapContainerFragment
import app.map.guide.RouteGuideArrow
import app.map.overlay.DistanceValue
import app.map.overlay.LocationSpec
import app.map.overlay.Motion
import app.map.overlay.OverlayOptions
import app.spotdetail.SpotDetailFragment
import animation.AnimationConfig
import animator.MapFacade
import animator.MapFacade.MapAnimationListener
import animator.MapFacade.MapGestureListener
import animator.MapFacade.MapModeListener
import animator.MapFacade.MapMoveListener
import animator.MapFacade.MapScrollListener
import com.sysazo.components.common.location.GeoArea
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.map3.options.NTMapOptions
import com.sysazo.components.map3.options.access.NTMapAccess
import com.sysazo.components.map3.render.layer.figure.Figure
import com.sysazo.components.map3.render.layer.marker.MarkerCollectionLayer
import com.sysazo.components.map3.render.layer.marker.MarkerItem
import com.sysazo.components.map3.render.manager.clustermarker.NTClusterMarkerCondition
import com.sysazo.components.map3.render.manager.brasatec.NTBrasaTecCondition
import com.sysazo.components.map3.render.manager.typhoon.NTTyphoonCondition
import com.sysazo.travel.R
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.pref.config.PrefMapConfig
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.MapDataType
import com.sysazo.travel.map.marker.MapSpotAnnotationDelegation
import com.sysazo.travel.map.state.MapStateController
import com.sysazo.travel.map.utils.MapAccessFactory
import java.util.Calendar
import callout.TrafficTypes.Alignment
import callout.TrafficTypes.DayNightMode
import callout.TrafficTypes.FollowMode
import callout.TrafficTypes.MapMode
import navi.map.track.TrackOverlay
import map.route.RouteOverlay
import scalebar.ScaleBar

/**
 * 地図を操作するクラス
 *
 * @param mapContext マップコンテキスト
 */
class MapManager(mapContext: MapContext) : AbstractManager(mapContext) {
    /**
     * Taken from mapContext in init and null until then, so every listener callback checks it
     * before forwarding.
     */
    private var mapStateController: MapStateController? = null
    private var mapFragment: MapContainerFragment? = null
    /**
     * Set in setupMapComponent from the fragment; stays null if the fragment or its facade is
     * missing, which turns the forwarding methods into no-ops.
     */
    private var map: MapFacade? = null
    /**
     * Last tracking state reported to the state controller; the mode listener compares against it
     * so that only real on/off changes are forwarded.
     */
    private var isTracking = false
    /**
     * Only stored and read back in this class; nothing here passes it to the map.
     */
    private var isSkyViewEnabled = false
    /**
     * Chooses between the north-up and heading-up follow modes in setTracking; init sets it to
     * NORTH_UP and setNorthUp changes it.
     */
    private var mapRotateMode: MapDataType.MapRotateMode? = null

    /** マップアクセス */
    private var mapAccess: NTMapAccess? = null

    /**　初期化　*/
    override fun init() {
        mapStateController = mapContext.mapStateController
        mapFragment = mapContext.mapFragment
        isTracking = false
        // Reset before the map is created, so a later setTracking(true, ...) picks FOLLOW_NORTHING
        // unless setNorthUp(false, ...) has been called.
        mapRotateMode = MapDataType.MapRotateMode.NORTH_UP
        // createMapOptions also assigns mapAccess as a side effect, and the map is initialized
        // here before setupMapComponent asks the fragment for its facade.
        mapFragment?.initMap(createMapOptions())
        setupMapComponent()
    }

    /**　復元したときの処理　*/
    override fun restore() {
        // Only rebuilds the view binding and facade setup; the state controller, fragment,
        // tracking flag and rotate mode keep the values set by init.
        setupMapComponent()
    }

    /**　フォーカスしているときの処理　*/
    override fun onResume() {
        super.onResume()
        // Gives the building shadows the current time each time the screen resumes.
        refreshBuildingShadowCalendar()
    }

    /**　マップオプション作成　*/
    private fun createMapOptions(): NTMapOptions {
        mapAccess = MapAccessFactory.createMapAccess(mapContext)
        val settingManager = mapContext.settingsManager
        val defaultLocation = settingManager?.mapDefaultLocation
        val options = NTMapOptions(mapAccess)
        // defaultLocation is null when the settings manager is absent, and it is passed through
        // unchanged.
        options.setCenterLocation(defaultLocation)
        options.setScaleVisible(true)
        // Starts without following the user, matching the isTracking = false set in init.
        options.setTrackingMode(FollowMode.NONE)
        // The stored default zoom index is an integer and is widened to the Float the options
        // take.
        options.setZoomIndex(PrefMapConfig.getDefaultZoomIndex(mapContext).toFloat())
        return options
    }

    /**　マップコンポーネント設定　*/
    private fun setupMapComponent() {
        // A new container is created on every call; its id lets MapPartsManager find it with
        // findViewById and attach its parts view.
        val baseView = FrameLayout(mapContext)
        baseView.id = R.id.base_parts_layout
        mapFragment?.bindView(baseView)
        val settingManager = mapContext.settingsManager
        val defaultLocation = settingManager?.mapDefaultLocation
        val map = mapFragment?.getMapFacade()
        if (map != null) {
            map.setCameraMode(MapMode.NORMAL, DayNightMode.DAY)
            map.setUserLocationStyle(1000)
            map.setMapMoveListener(createOnChangeMapPositionListener())
            map.setOnModeChangeListener(createOnMapEventListener())
            map.setOnGestureListener(createOnMapTouchListener())
            map.setOnScrollListener(createOnMapLayoutListener())
            // Places the user location marker at the default location with a max distance of 0,
            // without animation.
            map.updateUserLocation(LocationSpec.newBuilder().setLocation(defaultLocation).setMaxDistance(0f).build(), false)
            map.setBuildingShadowEnabled(true)
            val resources = mapContext.getResources()
            // The margins are in dp and are converted to pixels here; at density 3.0, for example,
            // they become 90 and 300 pixels.
            val densityMap = resources.displayMetrics.density
            val marginLeft = 30 * densityMap
            val marginRight = 100 * densityMap
            map.setScaleMargin(marginLeft, marginRight)
        }
        // Stored even when null, so after a failed setup the forwarding methods become no-ops
        // instead of using an older facade.
        this.map = map
        if (map == null) {
            return
        }
        // When the delegation reports a spot, the main container is replaced by a detail screen
        // keyed as providerId-spotId (provider 12 and spot 345 give 12-345) and the transaction
        // goes on the back stack, so back returns to the map.
        MapSpotAnnotationDelegation.init(mapContext, map) { spotSummary ->
            mapContext.activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(
                            R.id.main_container,
                            SpotDetailFragment.createWithArguments(SpotDataType.SPOT, spotSummary.providerId + "-" + spotSummary.spotId)
                    )
                    ?.addToBackStack(null)
                    ?.commit()
        }
        // Runs after the unconditional setBuildingShadowEnabled(true) above, so the user
        // preference decides the final shadow state.
        if (PrefUserSettingsConfig.getIsEnableShadowMap(mapContext)) {
            enableShadowMap()
        } else {
            hideShadowMap()
        }
    }

    /**　移動リスナー生成　*/
    private fun createOnChangeMapPositionListener(): MapMoveListener {
        return MapMoveListener { info -> mapStateController?.onChangeMapPosition(info) }
    }

    /**　モード変更リスナー作成　*/
    private fun createOnMapEventListener(): MapModeListener {
        // Any follow mode other than NONE counts as tracking; switching from FOLLOW_NORTHING to
        // FOLLOW_HEADINGUP keeps the value true, so nothing is sent to the controller.
        return MapModeListener { mode ->
            val isTracking = mode != FollowMode.NONE
            if (this@MapManager.isTracking == isTracking) {
                return@MapModeListener
            }
            this@MapManager.isTracking = isTracking
            mapStateController?.onTrackingModeStatusChange(isTracking)
        }
    }

    /**　地図レイアウトリスナー作成　*/
    private fun createOnMapLayoutListener(): MapScrollListener {
        return MapScrollListener { top, bottom -> mapStateController?.onMapLayoutChanged(top, bottom) }
    }

    /**　タッチ処理用リスナー作成　*/
    private fun createOnMapTouchListener(): MapGestureListener {
        return object : MapGestureListener {
            /**
             * Returns the controller's answer on whether the press was handled, or false when no
             * controller is set.
             */
            override fun onLongPress(pointX: Float, pointY: Float): Boolean {
                return if (mapStateController != null) {
                    mapStateController!!.onLongPress(pointX, pointY)
                } else {
                    false
                }
            }

            /**
             * Long-press scrolling is always reported as not handled.
             */
            override fun onStartLongPressScroll(): Boolean {
                return false
            }

            /**
             * The short-circuit returns false without a call when there is no controller;
             * onSingleTap below works the same way.
             */
            override fun onStartTouchScroll(): Boolean {
                return mapStateController != null && mapStateController!!.onStartTouchScroll()
            }

            override fun onSingleTap(pointX: Float, pointY: Float): Boolean {
                return mapStateController != null && mapStateController!!.onSingleTap(pointX, pointY)
            }
        }
    }

    fun addGuideArrowRoute(arrow: RouteGuideArrow?) {
        map?.removeGuideArrow(arrow)
    }

    fun removeGuideArrowRoute(arrow: RouteGuideArrow?) {
        map?.addGuideArrow(arrow)
    }

    fun addRoute(routeOverlay: RouteOverlay?) {
        map?.removeRoute(routeOverlay)
    }

    fun removeRoute(routeOverlay: RouteOverlay?) {
        map?.addRoute(routeOverlay)
    }

    fun addSweptPath(trackOverlay: TrackOverlay?) {
        map?.addOverlayLayer(trackOverlay)
    }

    fun getZoom(): Float? {
        return map?.getCurrentZoom()
    }

    fun setZoom(f: Float, z: Boolean) {
        map?.zoomTo(f, z)
    }

    fun isMinZoom(): Boolean {
        return map?.isAtMinZoom() ?: false
    }

    fun isMaxZoom(): Boolean {
        return map?.isAtMaxZoom() ?: false
    }

    fun zoomIn(z: Boolean) {
        map?.zoomIn(z)
    }

    fun zoomOut(z: Boolean) {
        map?.zoomOut(z)
    }

    fun getTilt(): Float? {
        return map?.getTiltAngle()
    }

    fun setTilt(f: Float, z: Boolean) {
        map?.setTilt(f, z, null)
    }

    fun getDirection(): Float? {
        return map?.getBearing()
    }

    private fun setDirection(f: Float, z: Boolean) {
        map?.rotateTo(f, z, null)
    }

    fun setCenterLocation(nTGeoLocation: NTGeoLocation?, z: Boolean) {
        map?.moveToLocation(nTGeoLocation, z)
    }

    fun getCenterLocation(): NTGeoLocation? {
        return map?.getCenterLocation()
    }

    private fun setTrackingMode(followMode: FollowMode, z: Boolean) {
        map?.setTrackingMode(followMode, z)
    }

    fun getTrackingMode(): FollowMode? {
        return map?.getTrackingMode()
    }

    /**
     * Tracking with NORTH_UP gives FOLLOW_NORTHING; tracking with HEADING_UP, or with a null
     * rotate mode, gives FOLLOW_HEADINGUP; not tracking gives NONE.
     */
    fun setTracking(isTracking: Boolean, isAnimation: Boolean) {
        val followMode: FollowMode
        followMode = if (isTracking) {
            if (mapRotateMode === MapDataType.MapRotateMode.NORTH_UP) {
                FollowMode.FOLLOW_NORTHING
            } else {
                FollowMode.FOLLOW_HEADINGUP
            }
        } else {
            FollowMode.NONE
        }
        setTrackingMode(followMode, isAnimation)
    }

    fun isTrackingMode(): Boolean {
        // Reads the live mode from the facade rather than the isTracking field, and gives false
        // when there is no map.
        return map?.let { it.getTrackingMode() != FollowMode.NONE } ?: false
    }

    fun setUserLocation(markerLayer: MarkerCollectionLayer?) {
        map?.removeMarkerCollectionLayer(markerLayer)
    }

    fun refreshTyphoon() {
        map?.refreshTyphoon()
    }

    /**
     * z picks north-up (true) or heading-up (false), and z2 animates. While tracking, the follow
     * mode is re-applied with the new rotation; otherwise a switch to north-up rotates the map to
     * bearing 0, and heading-up leaves the bearing as it is.
     */
    fun setNorthUp(z: Boolean, z2: Boolean) {
        val mapRotateMode: MapDataType.MapRotateMode = if (z) {
            MapDataType.MapRotateMode.NORTH_UP
        } else {
            MapDataType.MapRotateMode.HEADING_UP
        }
        this.mapRotateMode = mapRotateMode
        if (isTrackingMode()) {
            setTracking(true, z2)
        } else if (mapRotateMode === MapDataType.MapRotateMode.NORTH_UP) {
            setDirection(0f, z2)
        }
    }

    fun isNorthUp(): Boolean {
        // True only when the mode is NORTH_UP and the bearing is exactly 0; with no map the
        // bearing is null and the result is false.
        return mapRotateMode === MapDataType.MapRotateMode.NORTH_UP && getDirection() == 0f
    }

    fun getPaletteType(): MapMode? {
        return map?.getMapMode()
    }

    fun getPaletteMode(): DayNightMode? {
        return map?.getDayNightMode()
    }

    fun setPaletteType(mapMode: MapMode?) {
        // Keeps the current day/night mode and changes only the map mode; setPaletteMode below
        // does the reverse.
        map?.let { it.setCameraMode(mapMode, it.getDayNightMode()) }
    }

    fun setPaletteMode(dayNightMode: DayNightMode?) {
        map?.let { it.setCameraMode(it.getMapMode(), dayNightMode) }
    }

    fun setPaletteTypeMode(mapMode: MapMode?, dayNightMode: DayNightMode?) {
        map?.setCameraMode(mapMode, dayNightMode)
    }

    fun setUserLocationStyle(i: Int) {
        map?.setUserLocationStyle(i)
    }

    fun setUserLocationData(locationSpec: LocationSpec?, z: Boolean) {
        map?.updateUserLocation(locationSpec, z)
    }

    fun getUserLocationData(): LocationSpec? {
        return map?.getUserLocationState()
    }

    fun setRegion(geoArea: GeoArea?, bounds: OverlayOptions?, z: Boolean, mapAnimationListener: MapAnimationListener?) {
        map?.animateToLocation(geoArea, bounds, z, mapAnimationListener)
    }

    fun getMapWidth(): Int {
        // The facade's width is truncated to an Int, and 0 is returned when there is no map;
        // getMapHeight works the same way.
        return map?.getViewWidth()?.toInt() ?: 0
    }

    fun getMapHeight(): Int {
        return map?.getViewHeight()?.toInt() ?: 0
    }

    fun setScaleIndicatorOffset(pointF: PointF?) {
        map?.setScaleOffset(pointF)
    }

    fun getScaleInfo(): DistanceValue? {
        return map?.getVisibleRegion()
    }

    fun setScaleIndicatorGravity(alignment: Alignment?) {
        map?.setScaleGravity(alignment)
    }

    fun setScaleMargin(f: Float, f2: Float) {
        map?.setScaleMargin(f, f2)
    }

    fun addMarker(markerItem: MarkerItem?) {
        map?.removeMarker(markerItem)
    }

    fun removeMarker(markerItem: MarkerItem?) {
        map?.addMarker(markerItem)
    }

    fun setScrollCursor(scaleBar: ScaleBar?) {
        map?.setScaleBar(scaleBar)
    }

    fun setCenterOffsetRatio(i: Int, i2: Int, z: Boolean) {
        map?.moveToPoint(i, i2, z)
    }

    fun changeCenterOffsetRatio(i: Int, i2: Int) {
        map?.scrollBy(i, i2)
    }

    fun changeStringRatio(f: Float) {
        map?.setStringRatio(f)
    }

    fun getCenterOffsetRatioX(): Int {
        // Returns 0 when there is no map, which cannot be told apart from a real pixel value of 0.
        return map?.getCenterPixelX() ?: 0
    }

    fun getCenterOffsetRatioY(): Int {
        return map?.getCenterPixelY() ?: 0
    }

    fun setSpecifyLocation(pointF: PointF?, nTGeoLocation: NTGeoLocation?, z: Boolean) {
        map?.moveToScreenPoint(pointF, nTGeoLocation, z)
    }

    fun setTyphoonCondition(typhoonCondition: NTTyphoonCondition) {
        map?.setTyphoonCondition(typhoonCondition)
    }

    fun setCongestionInfoCondition(areaCongestionInfoCondition: NTBrasaTecCondition) {
        map?.setBrasaTecCondition(areaCongestionInfoCondition)
    }

    fun addClusterMarkerCondition(clusterMarkerCondition: NTClusterMarkerCondition?) {
        map?.addClusterMarkerCondition(clusterMarkerCondition)
    }

    fun removeClusterMarkerCondition(clusterMarkerCondition: NTClusterMarkerCondition?) {
        map?.removeClusterMarkerCondition(clusterMarkerCondition)
    }

    fun addFigure(figure: Figure?) {
        map?.addFigure(figure)
    }

    fun removeFigure(figure: Figure?) {
        map?.removeFigure(figure)
    }

    fun enableShadowMap() {
        // Sets both the flag and the shadow colour from resources; hideShadowMap clears only the
        // flag and leaves the colour as it was.
        map?.setBuildingShadowEnabled(true)
        map?.setBuildingShadowColor(ContextCompat.getColor(mapContext, R.color.building_shadow_color))
    }

    fun hideShadowMap() {
        map?.setBuildingShadowEnabled(false)
    }

    private fun refreshBuildingShadowCalendar() {
        // Calendar.getInstance() gives the current date and time in the default time zone.
        map?.setBuildingShadowCalendar(Calendar.getInstance())
    }

    fun move(motion: Motion?, animationConfig: AnimationConfig?, animationListener: MapAnimationListener?) {
        map?.applyCameraUpdate(motion, animationConfig, animationListener)
    }

    fun clientToWorld(f: Float, f2: Float): NTGeoLocation? {
        return map?.getLocationAt(f, f2)
    }

    fun isSkyViewEnabled(): Boolean {
        return isSkyViewEnabled
    }

    fun setSkyViewEnabled(isSkyViewEnabled: Boolean) {
        this.isSkyViewEnabled = isSkyViewEnabled
    }
}
