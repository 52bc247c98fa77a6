/*
 * Gives map screens one place to work with the map through the managers held by MapContext: camera
 * and zoom, spot and route markers, GeoJSON routes, tracking and map-state changes. Every call
 * reaches its manager through a safe call, so a missing manager turns the call into a no-op, or a
 * null or false result for getters. Locations come in and go out as NTGeoLocation: incoming ones
 * pass through NTLocationUtil.changedLocationTokyo before any manager sees them, and outgoing ones
 * through changedLocationWGS. Spot markers all go through the private addSelectableSpotMarker,
 * whose click listener replaces the SELECTED_MAP_SPOT marker and then notifies the caller's
 * SpotMarkerEventListener.
 */
package com.sysazo.travel.map.helper

import android.graphics.PointF
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.map.MapContainerFragment
import app.map.overlay.FloatRect
import app.map.overlay.Motion
import app.map.overlay.OverlayOptions
import app.map.overlay.LocationSpec
import animation.AnimationConfig
import animator.MapFacade
import callout.TrafficTypes
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.common.location.NTLocationUtil
import com.sysazo.components.map3.render.layer.marker.MarkerItem
import com.sysazo.components.map3.util.MarkerClusterUtil
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.OnClickMapCalloutListener
import com.sysazo.travel.map.feature.FeatureUtils
import com.sysazo.travel.map.manager.ContentsManager.SpotMarkerEventListener
import com.sysazo.travel.map.marker.MapMarkerType
import com.sysazo.travel.map.state.type.HomeEditMapState
import com.sysazo.travel.map.state.type.InitMapState
import com.sysazo.travel.map.state.type.LocationLogState
import com.sysazo.travel.map.state.type.SavedSpotListState
import com.sysazo.travel.map.state.type.SearchMapState
import com.sysazo.travel.map.state.type.SpotSearchState
import com.sysazo.travel.map.state.type.TrackingRouteState
import map.route.GeoJsonRoute
import map.route.RouteOverlay
import scalebar.ScaleBar

class MapFragmentHelper(private val mapContext: MapContext) {
    companion object {
        @JvmStatic
        fun find(activity: FragmentActivity?): MapFragmentHelper? {
            // Yields null when the activity is null, when no fragment holds R.id.map_fragment, or
            // when that fragment is not a MapContainerFragment.
            val fragment = activity?.supportFragmentManager?.findFragmentById(R.id.map_fragment)
            return (fragment as? MapContainerFragment)?.mapFragmentHelper
        }
    }

    /**
     * Turns tracking off by passing false for both setTracking arguments; setMapCenterLocation
     * calls it after every manual re-centre.
     */
    private fun setNoneMode() {
        mapContext.mapManager?.setTracking(false, false)
    }

    private fun setSpecifyLocation(
        point: PointF,
        location: NTGeoLocation,
        animation: Boolean
    ) = mapContext.mapManager?.setSpecifyLocation(point, location, animation)

    /**
     * Converts every location before building the condition;
     * removeLocationLogClusterMarkerCondition later removes it by MapMarkerType.LOCATION_LOG.
     */
    fun addLocationLogClusterMarkerCondition(locationList: List<NTGeoLocation>) {
        mapContext.markerManager?.run {
            val geoLocations = locationList.map { NTLocationUtil.changedLocationTokyo(it) }
            this.addClusterMarkerCondition(createLocationLogClusterMarkerCondition(geoLocations))
        }
    }

    /**
     * Uses the COLLECTION_SPOT type, which the private builder turns into createGallaNoMarker.
     */
    fun addGallaNoMarker(spotData: SpotData, imageId: Int? = null, spotMarkerEventListener: SpotMarkerEventListener? = null) = addSelectableSpotMarker(MapMarkerType.COLLECTION_SPOT, spotData, spotMarkerEventListener, imageId)

    fun addMapSpotSmallMarker(spotData: SpotData, spotMarkerEventListener: SpotMarkerEventListener? = null) = addSelectableSpotMarker(MapMarkerType.MAP_SPOT_SMALL, spotData, spotMarkerEventListener)

    fun addScheduleSpotMarker(spotData: SpotData, imageId: Int, spotMarkerEventListener: SpotMarkerEventListener? = null) {
        addSelectableSpotMarker(MapMarkerType.SCHEDULE_SPOT, spotData, spotMarkerEventListener, imageId)
    }

    /**
     * Public overload that always uses MAP_SPOT; the private overload below has the marker type as
     * its first parameter.
     */
    fun addSelectableSpotMarker(
        spotData: SpotData,
        imageId: Int?,
        overlayInterface: SpotMarkerEventListener? = null
    ) {
        addSelectableSpotMarker(MapMarkerType.MAP_SPOT, spotData, overlayInterface, imageId)
    }

    fun removeLocationLogClusterMarkerCondition() {
        mapContext.markerManager?.removeClusterMarkerCondition(MapMarkerType.LOCATION_LOG)
    }

    fun clearRoute() {
        mapContext.featureManager?.clearRoute()
    }

    fun getCenterOffsetRatioX() = mapContext.mapManager?.getCenterOffsetRatioX()

    fun getCenterOffsetRatioY() = mapContext.mapManager?.getCenterOffsetRatioY()

    fun getLastLocation(): NTGeoLocation? {
        val locationData = mapContext.myLocationManager?.lastLocationData
        // Falls back to the default map location when there is no valid location fix
        val location = if(locationData == null || locationData.location == LocationSpec.DEFAULT_LOCATION || !locationData.location.existValue()) {
            // Returns null, not a fallback value, when settings have no default location either.
            mapContext.settingsManager?.mapDefaultLocation ?: return null
        } else {
            locationData.location
        }
        // Converts the chosen location, whether live or default, back with changedLocationWGS.
        return NTLocationUtil.changedLocationWGS(location)
    }

    /**
     * Converts client (screen) coordinates to a map location with clientToWorld; null when the map
     * manager is absent or returns null.
     */
    fun getLocationFromPoint(x: Float, y: Float) = mapContext.mapManager?.clientToWorld(x, y)?.let { NTLocationUtil.changedLocationWGS(it) }

    fun getMapCenterLocation(): NTGeoLocation? = NTLocationUtil.changedLocationWGS(mapContext.mapManager?.getCenterLocation())

    fun getMapZoom() = mapContext.mapManager?.getZoom()

    fun getPaletteMode() = mapContext.mapManager?.getPaletteMode()

    /**
     * Reports false when no map manager exists.
     */
    fun isTrackingMode() = mapContext.mapManager?.isTrackingMode() ?: false

    fun removeMarker(type: MapMarkerType) {
        mapContext.markerManager?.removeMarkerType(type)
    }

    /**
     * Removes only the two route endpoint markers that addRoutePointMarkers adds.
     */
    fun removeRoutePointMarkers() {
        mapContext.markerManager?.run {
            this.removeMarkerType(MapMarkerType.DEPARTURE)
            this.removeMarkerType(MapMarkerType.DESTINATION)
        }
    }

    fun setLocationSuccessImage(resId: Int) {
        mapContext.myLocationManager?.setLocationSuccessImage(resId)
    }

    fun addSelectedSpotPinMarker(spot: SpotData) {
        addSelectedSpotPinMarker(spot, null)
    }

    /**
     * Makes the spot's location visible first, then adds a SELECTED_MAP_SPOT marker; it removes no
     * earlier selected marker itself, which is why the marker click listener calls
     * removeSelectedSpotMarker first.
     */
    fun addSelectedSpotPinMarker(spot: SpotData, imageId: Int?) {
        // Returns without doing anything when the coordinate conversion yields null.
        val loc = spot.coord.run { NTLocationUtil.changedLocationTokyo(NTGeoLocation(lat, lon)) } ?: return
        mapContext.markerManager?.run {
            this.setVisible(loc)
        }
        addSelectableSpotMarker(MapMarkerType.SELECTED_MAP_SPOT, spot, null, imageId)
    }

    /**
     * Builds one GeoJsonRoute per string and returns the minimum and maximum bounding-box corners
     * of each, skipping a corner whose conversion yields null; three routes give up to six
     * locations, suitable for showAllLocationsOnMap.
     */
    fun showRoute(geoJsonList: List<String>): List<NTGeoLocation> {
        val list = mutableListOf<GeoJsonRoute>()
        val mapBoundingBoxList = mutableListOf<NTGeoLocation>()
        geoJsonList.forEach { json ->
            val route = GeoJsonRoute(
                    mapContext,
                    json.toByteArray(charset = Charsets.UTF_8),
                    GeoJsonRoute.Unit.DEGREE,
                    GeoJsonRoute.Datum.WGS84,
                    FeatureUtils.createRoutePaintSelector(mapContext)
            )
            list.add(route)

            NTLocationUtil.changedLocationWGS(route.getBoundingBox().getMinLocation())?.run {
                mapBoundingBoxList.add(this)
            }

            NTLocationUtil.changedLocationWGS(route.getBoundingBox().getMaxLocation())?.run {
                mapBoundingBoxList.add(this)
            }
        }
        // Old routes are cleared only after all new routes are built, so the previous routes are
        // replaced in one step by setRoute.
        clearRoute()
        mapContext.featureManager?.setRoute(list)

        return mapBoundingBoxList
    }

    /**
     * Single-route form; unlike the list form it sets the route before reading the bounding box,
     * but it returns the same at most two corners.
     */
    fun showRoute(geoJson: String): List<NTGeoLocation> {
        val route = GeoJsonRoute(
                mapContext,
                geoJson.toByteArray(charset = Charsets.UTF_8),
                GeoJsonRoute.Unit.DEGREE,
                GeoJsonRoute.Datum.WGS84,
                FeatureUtils.createRoutePaintSelector(mapContext)
        )
        val list = mutableListOf<GeoJsonRoute>()
        list.add(route)
        clearRoute()
        mapContext.featureManager?.setRoute(list)
        val mapBoundingBoxList = mutableListOf<NTGeoLocation>()
        NTLocationUtil.changedLocationWGS(route.getBoundingBox().getMinLocation())?.run {
            mapBoundingBoxList.add(this)
        }
        NTLocationUtil.changedLocationWGS(route.getBoundingBox().getMaxLocation())?.run {
            mapBoundingBoxList.add(this)
        }
        return mapBoundingBoxList
    }

    fun addAddressErrorCallOutSpotMarker(location: NTGeoLocation, messageId: Int) {
        val tokyoLocation = NTLocationUtil.changedLocationTokyo(location) ?: return
        mapContext.markerManager?.run {
            // Resolves the message resource at call time, so the callout shows the text for the
            // current resources.
            val msg = mapContext.getString(messageId)
            this.addMarker(createAddSpotErrorCallOutMarker(tokyoLocation, msg))
        }
    }

    fun addCenterSpotMarker(spotData: SpotData, imageId: Int?) {
        val loc = spotData.coord.run { NTLocationUtil.changedLocationTokyo(NTGeoLocation(lat, lon)) } ?: return
        val name = spotData.name.get()
        mapContext.markerManager?.run {
            this.addMarker(createCenterSpotMarker(loc, name, spotData.category.name, imageId))
        }
    }

    /**
     * Adds both endpoints or neither: the early returns inside run leave before
     * addDeparturePointMaker when either coordinate fails to convert.
     */
    fun addRoutePointMarkers(
        start: SpotData,
        goal: SpotData
    ) {
        mapContext.markerManager?.run {
            val loc1 = start.coord.run { NTLocationUtil.changedLocationTokyo(NTGeoLocation(lat, lon)) } ?: return
            val loc2 = goal.coord.run { NTLocationUtil.changedLocationTokyo(NTGeoLocation(lat, lon)) } ?: return
            this.addDeparturePointMaker(loc1)
            this.addDestinationPointMaker(loc2)
        }
    }

    fun setMapCenterLocation(loc: NTGeoLocation?, animation: Boolean) {
        // A null input or a failed conversion leaves the camera and the tracking state unchanged.
        val location = NTLocationUtil.changedLocationTokyo(loc) ?: return
        mapContext.mapManager?.setCenterLocation(location, animation)
        setNoneMode()
    }

    fun addSpotCallOutSpotMarker(
        location: NTGeoLocation,
        spotName: String,
        listener: OnClickMapCalloutListener,
        iconId: Int?
    ) {
        // Copies only latitude and longitude into a fresh NTGeoLocation before conversion.
        val tokyoLocation = NTLocationUtil.changedLocationTokyo(
                NTGeoLocation(location.latitude, location.longitude)
        ) ?: return
        mapContext.markerManager?.run {
            this.addMarker(createAddSpotCallOutMarker(tokyoLocation, listener, spotName, iconId))
        }
    }

    /**
     * Clears the seven spot marker types; departure, destination and location-log markers stay.
     */
    fun removeSpotMarkers() {
        mapContext.markerManager?.run {
            this.removeMarkerType(MapMarkerType.MAP_SPOT)
            this.removeMarkerType(MapMarkerType.SELECTED_MAP_SPOT)
            this.removeMarkerType(MapMarkerType.MAP_SPOT_SMALL)
            this.removeMarkerType(MapMarkerType.SCHEDULE_SPOT)
            this.removeMarkerType(MapMarkerType.COLLECTION_SPOT)
            this.removeMarkerType(MapMarkerType.ADD_LOCATION_SPOT)
            this.removeMarkerType(MapMarkerType.CENTER_SPOT)
        }
    }

    /**
     * Each state switch names the target state by its class name; only the search and home-edit
     * states receive arguments.
     */
    fun startSpotSearchState() {
        mapContext.mapStateController?.changeState(SpotSearchState::class.java.name, null)
    }

    fun initSpotMapState() {
        mapContext.mapStateController?.changeState(InitMapState::class.java.name, null)
    }

    fun startSearchMapState(isVisibleBottomNavBar: Boolean) {
        val args = Bundle().apply {
            // The state reads this flag under the key "key_has_bottom_nav_bar";
            // startHomeEditMapState uses the same key.
            putBoolean("key_has_bottom_nav_bar", isVisibleBottomNavBar)
        }
        mapContext.mapStateController?.changeState(SearchMapState::class.java.name, args)
    }

    fun startRouteState() {
        mapContext.mapStateController?.changeState(TrackingRouteState::class.java.name, null)
    }

    fun startLocationLogState() {
        mapContext.mapStateController?.changeState(LocationLogState::class.java.name, null)
    }

    fun startSavedSpotListState() {
        mapContext.mapStateController?.changeState(SavedSpotListState::class.java.name, null)
    }

    fun startHomeEditMapState(isVisibleBottomNavBar: Boolean) {
        val args = Bundle().apply {
            putBoolean("key_has_bottom_nav_bar", isVisibleBottomNavBar)
        }
        mapContext.mapStateController?.changeState(HomeEditMapState::class.java.name, args)
    }

    fun removeSelectedSpotMarker() {
        mapContext.markerManager?.removeMarkerType(MapMarkerType.SELECTED_MAP_SPOT)
    }

    fun removeAddSpotCallOutMarker() {
        mapContext.markerManager?.removeMarkerType(MapMarkerType.ADD_LOCATION_SPOT)
    }

    /**
     * Puts loc at screen point (x, y) with animation; a null loc does nothing. Unlike
     * setMapCenterLocation, it passes loc on without changedLocationTokyo.
     */
    fun scrollCenterToSpot(loc: NTGeoLocation?, x: Int, y: Int) {
        val point = PointF(x.toFloat(), y.toFloat())
        if (loc == null) {
            return
        }
        setSpecifyLocation(point, loc, true)
    }

    fun setCenterOffsetRatio(circleRadiusPer100: Int, ratioX: Int, animation: Boolean) {
        mapContext.mapManager?.setCenterOffsetRatio(circleRadiusPer100, ratioX, animation)
    }

    /**
     * Example: map height 1000 gives halfMapHeight 500; half 400 then gives (200 − 500) × 100 /
     * 500 = −60, in integer arithmetic, sent as the second argument.
     */
    fun setCenterOffsetToSpot(half: Int) {
        mapContext.mapManager?.run {
            // Vertical offset as a percentage of half the map height
            val halfMapHeight = this.getMapHeight() / 2
            // Guards the division below; a zero height, as before layout, leaves the offset
            // unchanged.
            if (halfMapHeight == 0) return@run
            this.setCenterOffsetRatio(
                    0,
                    (half / 2 - halfMapHeight) * 100 / halfMapHeight,
                    true
            )
        }
    }

    /**
     * Only hides the callout; the ADD_LOCATION_SPOT marker itself stays until
     * removeAddSpotCallOutMarker.
     */
    fun hideAddSpotCallOut() {
        mapContext.markerManager?.run {
            this.getMarker(MapMarkerType.ADD_LOCATION_SPOT)?.hideCallout()
        }
    }

    fun setMapPartsBottomMargin(dimen: Int) {
        mapContext.mapPartsManager?.setBottomMargin(dimen)
    }

    fun setMapPartsTopMargin(dimen: Int) {
        mapContext.mapPartsManager?.setTopMargin(dimen)
    }

    fun setMapZoom(zoom: Float, animate: Boolean) {
        mapContext.mapManager?.setZoom(zoom, animate)
    }

    /**
     * Always passes true, so this method can only turn north-up on; animate controls only the
     * transition.
     */
    fun setNorthUp(animate: Boolean) {
        mapContext.mapManager?.setNorthUp(true, animate)
    }

    /**
     * Keeps the current palette type and changes only the day/night mode.
     */
    fun setPaletteTypeMode(dayNight: TrafficTypes.DayNightMode?) = mapContext.mapManager?.setPaletteTypeMode(mapContext.mapManager?.getPaletteType(), dayNight)

    fun setScaleIndicatorGravity(gravity: TrafficTypes.Alignment?) {
        mapContext.mapManager?.setScaleIndicatorGravity(gravity)
    }

    fun setScaleIndicatorOffset(offset: PointF?) {
        mapContext.mapManager?.setScaleIndicatorOffset(offset)
    }

    fun setScrollCursor(scaleBar: ScaleBar?) {
        mapContext.mapManager?.setScrollCursor(scaleBar)
    }

    /**
     * Goes through the map facade with animation on, while the Boolean overload below goes through
     * the map state controller instead.
     */
    fun setTrackingMode(mapMode: TrafficTypes.FollowMode?) {
        mapContext.mapFragment?.getMapFacade()
                ?.setTrackingMode(mapMode, true)
    }

    /**
     * Animates for 300 ms with an in-out interpolator; the zoom value is passed to setOffset of
     * the Motion builder. A null or unconvertible loc leaves the map still.
     */
    fun mapMove(loc: NTGeoLocation?, zoom: Float) {
        val location = NTLocationUtil.changedLocationTokyo(loc) ?: return
        mapContext.mapManager?.run {
            this.move(
                    Motion.builder().setOrigin(location).setOffset(zoom).build(),
                    AnimationConfig(300L, AnimationConfig.InterpolatorType.IN_OUT),
                    null
            )
        }
    }

    fun setTrackingMode(tracking: Boolean, animate: Boolean) {
        mapContext.mapStateController?.setTracking(tracking, animate)
    }

    /**
     * Animates and passes no listener.
     */
    fun showAllLocationsOnMap(
        wgsLocationList: List<NTGeoLocation>,
        paddingLeft: Float,
        paddingTop: Float,
        paddingRight: Float,
        paddingBottom: Float
    ) {
        showAllLocationsOnMap(wgsLocationList, paddingLeft, paddingTop, paddingRight, paddingBottom, true, null)
    }

    fun showAllLocationsOnMap(
        wgsLocationList: List<NTGeoLocation>,
        paddingLeft: Float,
        paddingTop: Float,
        paddingRight: Float,
        paddingBottom: Float,
        animate: Boolean
    ) {
        showAllLocationsOnMap(wgsLocationList, paddingLeft, paddingTop, paddingRight, paddingBottom, animate, null)
    }

    /**
     * Fits the camera to the area around all given locations, with the four paddings kept free as
     * bounds in OverlayOptions.
     */
    fun showAllLocationsOnMap(
        wgsLocationList: List<NTGeoLocation>,
        paddingLeft: Float,
        paddingTop: Float,
        paddingRight: Float,
        paddingBottom: Float,
        animate: Boolean,
        animationListener: MapFacade.MapAnimationListener?
    ) {
        // An empty list leaves the camera unchanged, as there is no area to fit.
        if (wgsLocationList.isEmpty()) return
        // Each location is converted before the area is built, so the list must hold WGS
        // locations, as returned by showRoute.
        val notNullTokyoLocations = wgsLocationList.filterNotNull().map { NTLocationUtil.changedLocationTokyo(it) }
        val geoArea = MarkerClusterUtil.createGeoArea(notNullTokyoLocations)
        val options = OverlayOptions.builder().setBounds(FloatRect(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom
        )).build()
        mapContext.mapManager?.setRegion(geoArea, options, animate, animationListener)
    }

    /**
     * Like showAllLocationsOnMap, but it also fixes centerLocation as the position in the options;
     * animation defaults to true and no listener is passed.
     */
    fun showLocationOnMapCenterFixed(
        centerLocation: NTGeoLocation,
        wgsLocationList: List<NTGeoLocation>,
        paddingLeft: Float,
        paddingTop: Float,
        paddingRight: Float,
        paddingBottom: Float,
        animate: Boolean = true
    ) {
        if (wgsLocationList.isEmpty()) return
        val notNullTokyoLocations = wgsLocationList.map { NTLocationUtil.changedLocationTokyo(it) }
        val geoArea = MarkerClusterUtil.createGeoArea(notNullTokyoLocations)
        // The area is built before this check, but the region is not set when the centre cannot be
        // converted.
        val location = NTLocationUtil.changedLocationTokyo(centerLocation) ?: return
        val options = OverlayOptions.builder()
                .setPosition(location)
                .setBounds(FloatRect(paddingLeft, paddingTop, paddingRight, paddingBottom)).build()
        mapContext.mapManager?.setRegion(geoArea, options, animate, null)
    }

    private fun addSelectableSpotMarker(
        markerType: MapMarkerType,
        spotData: SpotData,
        listener: SpotMarkerEventListener? = null,
        iconResId: Int? = null
    ) {
        // Exits without a marker when the spot's coordinate cannot be converted.
        val loc = spotData.coord.run { NTLocationUtil.changedLocationTokyo(NTGeoLocation(lat, lon)) } ?: return
        mapContext.markerManager?.run {
            // Only the five spot types have a builder; any other type gives null, and nothing is
            // added.
            val marker = when (markerType) {
                MapMarkerType.MAP_SPOT -> this.createMapSpotMarker(loc, iconResId)
                MapMarkerType.MAP_SPOT_SMALL -> this.createMapSpotSmallMarker(loc, iconResId)
                MapMarkerType.SCHEDULE_SPOT -> this.createScheduleSpotMarker(loc, iconResId)
                MapMarkerType.COLLECTION_SPOT -> this.createGallaNoMarker(loc, iconResId)
                MapMarkerType.SELECTED_MAP_SPOT -> {
                    this.createSelectedMapSpotMarker(loc, iconResId, spotData.name.get(), spotData.category.name)
                }
                else -> null
            }
            marker?.run {
                // Every marker built here, including a SELECTED_MAP_SPOT one, replaces the
                // selected marker with a new one for this spot and icon, and only then notifies
                // the listener with the spot data; drag events are ignored.
                this.setOnMarkerClickListener(object : MarkerItem.OnMarkerClickListener {
                    override fun onMarkerClick(ntMarker: MarkerItem) {
                        removeSelectedSpotMarker()
                        addSelectedSpotPinMarker(spotData, iconResId)
                        listener?.onSelectMarker(spotData)
                    }

                    override fun onMarkerDragCancel(ntMarker: MarkerItem) {}
                    override fun onMarkerDrag(ntMarker: MarkerItem, x: Float, y: Float) {}
                    override fun onMarkerDragEnd(ntMarker: MarkerItem) {}
                    override fun onMarkerDragStart(ntMarker: MarkerItem) {}
                })
            }
            // The marker is added only after its click listener is set, so it responds to clicks
            // as soon as it appears.
            marker?.let { this.addMarker(it) }
        }
    }
}
