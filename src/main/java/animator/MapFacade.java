/*
 * Wraps a MapController and forwards each call to it, adding fixed step sequences around camera
 * changes. Every method that moves, rotates, tilts or zooms the camera runs between lockUpdate and
 * unlockUpdate. Most of them first cancel all running animations and clear the map layout, and the
 * move methods also set the tracking mode before issuing the move. moveToPointWithCallback and
 * scrollBy cancel only the NORMAL_CENTER_OFFSET animation. Setters, add/remove pairs and getters
 * delegate directly with no extra steps, and the nested interfaces declare the callbacks that the
 * setters and camera methods hand to the controller.
 */
package animator;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.sysazo.components.common.location.GeoArea;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.layer.figure.Figure;
import com.sysazo.components.map3.render.layer.marker.MarkerCollectionLayer;
import com.sysazo.components.map3.render.layer.marker.MarkerItem;
import com.sysazo.components.map3.render.manager.busroute.NTBusRouteData;
import com.sysazo.components.map3.render.manager.clustermarker.NTClusterMarkerCondition;
import com.sysazo.components.map3.render.manager.brasatec.NTBrasaTecCondition;
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringCondition;
import com.sysazo.components.map3.render.manager.mapspot.data.NTMapSpotData;
import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficCongestionData;
import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficRegulationData;
import com.sysazo.components.map3.render.manager.typhoon.NTTyphoonCondition;

import java.util.Calendar;
import java.util.List;

import app.map.overlay.DistanceValue;
import app.map.overlay.LocationSpec;
import app.map.overlay.Motion;
import app.map.overlay.OverlayOptions;
import animation.AnimationConfig;
import animation.AnimationType;
import map.route.RouteOverlay;
import scalebar.ScaleBar;
import callout.TrafficTypes.Alignment;
import callout.TrafficTypes.DayNightMode;
import callout.TrafficTypes.MapMode;
import callout.TrafficTypes.FollowMode;
import app.map.guide.RouteGuideArrow;
import navi.map.track.TrackOverlay;

public final class MapFacade {

    /**
     * Set once in the constructor and never null afterwards; every method of the facade works
     * through it.
     */
    private final MapController controller;

    public MapFacade(MapController controller) {
        // A null controller is rejected here with a RuntimeException that carries no message, so
        // later methods can call the field without their own null check.
        if (controller == null) {
            throw new RuntimeException();
        }
        this.controller = controller;
    }

    public void removeClusterMarkerCondition(NTClusterMarkerCondition condition) {
        controller.removeClusterMarkerCondition(condition);
    }

    public void removeFigure(com.sysazo.components.map3.render.layer.figure.Figure figure) {
        controller.removeFigure(figure);
    }

    /**
     * Adds the arrow as an overlay. removeGuideArrow is the call that removes it.
     */
    public void addGuideArrow(RouteGuideArrow arrow) {
        controller.addGuideArrow(arrow);
    }

    /**
     * Adds the item. removeMarker is the call that removes it.
     */
    public void addMarker(MarkerItem item) {
        controller.addMarker(item);
    }

    /**
     * Adds the route. removeRoute is the call that removes it.
     */
    public void addRoute(RouteOverlay overlay) {
        controller.addRoute(overlay);
    }

    public void setBuildingShadowCalendar(Calendar calendar) {
        controller.setBuildingShadowCalendar(calendar);
    }

    public void setBuildingShadowColor(int index) {
        controller.setBuildingShadowColor(index);
    }

    public void setBuildingShadowEnabled(boolean visible) {
        controller.setBuildingShadowEnabled(visible);
    }

    public void setBuildingVisible(boolean visible) {
        controller.setBuildingVisible(visible);
    }

    public void moveToLocation(NTGeoLocation location, boolean animated) {
        // Passes a null listener; the steps are exactly those of moveToLocationWithCallback.
        moveToLocationWithCallback(location, animated, null);
    }

    public void moveToLocationWithCallback(NTGeoLocation location, boolean animated, MapAnimationListener listener) {
        // The lock spans the whole sequence, and cancelAnimationsAndMapLayout takes and releases
        // its own lock inside it, so the controller receives nested lockUpdate/unlockUpdate pairs.
        controller.lockUpdate();
        cancelAnimationsAndMapLayout();
        // Tracking is set to NONE without animation before moveCenter is issued, so the mode is
        // NONE for the move and stays NONE afterwards until setTrackingMode or a rotation changes
        // it again.
        FollowMode trackMode = FollowMode.NONE;
        controller.setTrackingMode(trackMode, false);
        controller.moveCenter(location, animated, listener);
        controller.unlockUpdate();
    }

    public void moveToPoint(int x, int y, boolean animated) {
        moveToPointWithCallback(x, y, animated, null);
    }

    public void moveToPointWithCallback(int x, int y, boolean animated, MapAnimationListener listener) {
        // Only the NORMAL_CENTER_OFFSET animation is cancelled; other animation types keep
        // running. The map layout is not cleared and the tracking mode is left as it is, unlike
        // moveToLocationWithCallback.
        controller.lockUpdate();
        AnimationType type = AnimationType.NORMAL_CENTER_OFFSET;
        controller.cancelAnimation(type);
        controller.setCenterOffset(x, y, animated, listener);
        controller.unlockUpdate();
    }

    public void setBrasaTecCondition(NTBrasaTecCondition condition) {
        controller.setBrasaTecCondition(condition);
    }

    public void rotateTo(float bearing, boolean animated, MapAnimationListener listener) {
        controller.lockUpdate();
        cancelAnimationsAndMapLayout();
        // Worked cases: NONE stays NONE, FOLLOW stays FOLLOW, and any other mode is replaced by
        // FOLLOW, always without animation, before the bearing is set.
        FollowMode current = controller.getTrackingMode();
        FollowMode mode = FollowMode.FOLLOW;
        FollowMode none = FollowMode.NONE;

        // A rotation keeps following the user but drops any other tracking.
        if (current != none) {
            controller.setTrackingMode(mode, false);
        }

        // setBearing gets null as its second argument, as setZoom and the zoom-level calls do
        // elsewhere in this class.
        controller.setBearing(bearing, null, animated, listener);
        controller.unlockUpdate();
    }

    public void setSpotLetteringClickable(boolean enabled) {
        controller.setSpotLetteringClickable(enabled);
    }

    public void setMapSpotLetteringCondition(NTMapSpotLetteringCondition condition) {
        controller.setSpotLetteringCondition(condition);
    }

    /**
     * setMapMoveListener, setOnModeChangeListener, setOnScrollListener and setOnGestureListener
     * register with controller methods of different names: setMapStateListener,
     * setTrackingModeListener, setMapLayoutListener and setMapTouchListener.
     */
    public void setMapMoveListener(MapMoveListener listener) {
        controller.setMapStateListener(listener);
    }

    public void setOnModeChangeListener(MapModeListener listener) {
        controller.setTrackingModeListener(listener);
    }

    public void setOnScrollListener(MapScrollListener listener) {
        controller.setMapLayoutListener(listener);
    }

    public void setOnMapSpotLetteringClickListener(MapSpotLetteringListener letteringListener) {
        controller.setSpotClickListener(letteringListener);
    }

    public void setOnGestureListener(MapGestureListener listener) {
        controller.setMapTouchListener(listener);
    }

    public void setCameraMode(MapMode mapMode, DayNightMode dayNightMode) {
        // Map mode and day/night mode are set together as one palette. getMapMode reads the
        // palette type back through getPaletteType, and getDayNightMode reads the other half.
        controller.setPalette(mapMode, dayNightMode);
    }

    /**
     * Same sequence as moveToLocationWithCallback: lock, cancel, then tracking set to NONE. The
     * area and overlay options are then handed to moveCamera instead of a single center.
     */
    public void animateToLocation(GeoArea area, OverlayOptions options, boolean animated, MapAnimationListener listener) {
        controller.lockUpdate();

        cancelAnimationsAndMapLayout();
        FollowMode trackMode = FollowMode.NONE;
        controller.setTrackingMode(trackMode, false);
        controller.moveCamera(area, options, animated, listener);
        controller.unlockUpdate();
    }

    public void setScaleGravity(Alignment alignment) {
        controller.setScaleGravity(alignment);
    }

    public void setScaleMargin(float ox, float oy) {
        controller.setScaleMargin(ox, oy);
    }

    /**
     * Adds the condition. removeClusterMarkerCondition is the call that removes it.
     */
    public void addClusterMarkerCondition(NTClusterMarkerCondition condition) {
        controller.addClusterMarkerCondition(condition);
    }

    public void setScaleOffset(PointF point) {
        controller.setScaleOffset(point);
    }

    /**
     * Adds the figure. removeFigure is the call that removes it.
     */
    public void addFigure(Figure figure) {
        controller.addFigure(figure);
    }

    public void setScaleBar(ScaleBar scaleBar) {
        controller.setScaleBar(scaleBar);

    }

    /**
     * Removal goes through the controller's general removeOverlay, while addGuideArrow uses the
     * controller's addGuideArrow.
     */
    public void removeGuideArrow(RouteGuideArrow arrow) {
        controller.removeOverlay(arrow);
    }

    public void moveToScreenPoint(PointF point, NTGeoLocation location, boolean animated) {
        moveToScreenPointAnimated(point, location, animated, null);
    }

    public void removeMarker(MarkerItem markerItem) {
        controller.removeMarker(markerItem);
    }

    /**
     * Same sequence as moveToLocationWithCallback, ending in panMapToLocation, which receives both
     * the screen point and the geographic location.
     */
    public void moveToScreenPointAnimated(PointF point, NTGeoLocation location, boolean animated, MapAnimationListener listener) {
        controller.lockUpdate();
        cancelAnimationsAndMapLayout();
        FollowMode trackMode = FollowMode.NONE;
        controller.setTrackingMode(trackMode, false);
        controller.panMapToLocation(point, location, animated, listener);
        controller.unlockUpdate();
    }

    public void removeRoute(RouteOverlay overlay) {
        controller.removeRoute(overlay);
    }

    public void setTilt(float tilt, boolean animated, MapAnimationListener listener) {
        controller.lockUpdate();
        // All animations are cancelled, but the tracking mode is kept, unlike the move methods
        // that set it to NONE.
        cancelAnimationsAndMapLayout();
        controller.setTilt(tilt, animated, listener);
        controller.unlockUpdate();
    }

    public void addOverlayLayer(TrackOverlay overlay) {
        controller.addTrackOverlay(overlay);
    }

    public void setTrackingMode(FollowMode mode, boolean animated) {
        // Only wraps the change in the update lock; running animations are not cancelled and the
        // map layout is not cleared here.
        controller.lockUpdate();
        controller.setTrackingMode(mode, animated);
        controller.unlockUpdate();
    }

    public void scrollBy(int dx, int dy) {
        controller.lockUpdate();
        // Same cancellation as moveToPointWithCallback, but the controller call is
        // setCenterByOffset and no listener is taken.
        AnimationType type = AnimationType.NORMAL_CENTER_OFFSET;
        controller.cancelAnimation(type);
        controller.setCenterByOffset(dx, dy);
        controller.unlockUpdate();
    }

    public void setTyphoonCondition(NTTyphoonCondition condition) {
        controller.setTyphoonCondition(condition);
    }

    public void setStringRatio(float ratio) {
        controller.setStringRatio(ratio);
    }

    public void removeMarkerCollectionLayer(MarkerCollectionLayer markerCollectionLayer) {
        controller.removeMarkerCollectionLayer(markerCollectionLayer);
    }

    public NTGeoLocation getLocationAt(float x, float y) {
        // Converts view coordinates to a geographic location through the controller's
        // clientToWorld.
        return controller.clientToWorld(x, y);
    }

    public void updateUserLocation(LocationSpec state, boolean animated) {
        // Wrapped in the update lock but, unlike the camera moves, it neither cancels animations
        // nor changes the tracking mode.
        controller.lockUpdate();
        controller.updateUserLocation(state, animated);
        controller.unlockUpdate();
    }

    public NTGeoLocation getCenterLocation() {
        return controller.getCenter();
    }

    public void setUserLocationStyle(int style) {
        controller.setUserLocationStyle(style);
    }

    public int getCenterPixelX() {
        return controller.getCenterPixelX();
    }

    public void zoomTo(float scale, boolean animated) {
        zoomToAnimated(scale, animated, null);
    }

    public int getCenterPixelY() {
        return controller.getCenterPixelY();
    }

    public void zoomToAnimated(float scale, boolean animated, MapAnimationListener listener) {
        controller.lockUpdate();
        cancelAnimationsAndMapLayout();
        // setZoom gets null as its second argument; zoomTo reaches this with a null listener.
        controller.setZoom(scale, null, animated, listener);
        controller.unlockUpdate();
    }

    public float getBearing() {
        return controller.getBearing();
    }

    /**
     * Public and self-locking, so it can be called alone as well as inside the camera methods;
     * cancelAnimations always runs before clearMapLayout.
     */
    public void cancelAnimationsAndMapLayout() {
        controller.lockUpdate();
        controller.cancelAnimations();
        controller.clearMapLayout();
        controller.unlockUpdate();
    }

    public DayNightMode getDayNightMode() {
        return controller.getDayNightMode();
    }

    public void zoomIn(boolean animated) {
        zoomInAnimated(animated, null);
    }

    public MapMode getMapMode() {
        return controller.getPaletteType();
    }

    public void zoomInAnimated(boolean animated, MapAnimationListener listener) {
        controller.lockUpdate();
        cancelAnimationsAndMapLayout();
        // Takes no target scale; zoomInToNextLevel is called with null as its first argument, as
        // zoomOutToPreviousLevel is in zoomOutAnimated.
        controller.zoomInToNextLevel(null, animated, listener);
        controller.unlockUpdate();
    }

    public DistanceValue getVisibleRegion() {
        return controller.getVisibleRegion();
    }

    public void zoomOut(boolean animated) {
        zoomOutAnimated(animated, null);
    }

    public float getTiltAngle() {
        return controller.getTilt();
    }

    /**
     * Same steps as zoomInAnimated, but uses zoomOutToPreviousLevel.
     */
    public void zoomOutAnimated(boolean animated, MapAnimationListener listener) {
        controller.lockUpdate();
        cancelAnimationsAndMapLayout();
        controller.zoomOutToPreviousLevel(null, animated, listener);
        controller.unlockUpdate();
    }

    public FollowMode getTrackingMode() {
        return controller.getTrackingMode();
    }

    public LocationSpec getUserLocationState() {
        return controller.getUserLocationState();
    }


    public float getViewHeight() {
        return controller.getViewHeight();
    }

    public float getViewWidth() {
        return controller.getViewWidth();
    }

    public float getCurrentZoom() {
        return controller.getZoomLevel();
    }

    public boolean isAtMinZoom() {
        // True when getViewScale is at or below getZoomLevel: view scale 3 with zoom level 5 gives
        // true, view scale 6 with zoom level 5 gives false.
        return controller.getViewScale() <= controller.getZoomLevel();
    }

    public boolean isAtMaxZoom() {
        // True when getMinimumZoom is at or above getZoomLevel: minimum 4 with zoom level 4 gives
        // true, minimum 4 with zoom level 6 gives false.
        return controller.getMinimumZoom() >= controller.getZoomLevel();
    }

    public void applyCameraUpdate(Motion motion, AnimationConfig config, MapAnimationListener listener) {
        controller.lockUpdate();
        cancelAnimationsAndMapLayout();
        // Cases with tracking active: a non-null origin sets NONE; no origin and a speed other
        // than Float.MIN_VALUE sets FOLLOW; no origin and speed equal to Float.MIN_VALUE leaves
        // the mode unchanged. With tracking already NONE, motion's fields are not read here.
        FollowMode current = controller.getTrackingMode();
        FollowMode none = FollowMode.NONE;
        // Moving to an origin stops tracking; a speed change alone keeps following.
        if (current != none) {
            if (motion.getOrigin() != null) {
                controller.setTrackingMode(none, false);
            } else if (motion.getSpeed() != Float.MIN_VALUE) {
                controller.setTrackingMode(FollowMode.FOLLOW, false);
            }
        }

        // applyMotion runs only after any mode change, so the controller applies the motion with
        // the updated tracking mode.
        controller.applyMotion(motion, config, listener);
        controller.unlockUpdate();
    }

    public void refreshTyphoon() {
        controller.refreshTyphoon();
    }

    public interface MapSurfaceCallback {
    }

    public interface MapRefreshListener {
    }

    public interface MapItemListener {
    }

    public interface MapLayerListener {
    }

    public interface MapDataListener {
    }

    public interface TrafficListener {

        /**
         * Congestion updates carry a location with the data, while regulation updates carry only
         * the data.
         */
        void onCongestionUpdate(NTTrafficCongestionData trafficCongestionData, NTGeoLocation location);

        void onRegulationUpdate(NTTrafficRegulationData trafficRegulationData);
    }

    public interface MapOverlayListener {
    }

    public interface MapLabelListener {
    }

    public interface MapMarkerListener {
    }

    public interface MapBitmapListener {

        void onBitmapReady(Bitmap bitmap);
    }

    public interface MapGestureHandler {
    }

    public interface MapTileListener {
    }

    public interface MapFrameListener {

        void onFrameStart();

        void onFrameUpdate(long time, float value);

    }

    public interface MapModeListener {

        void onModeChanged(FollowMode mode);
    }

    public interface MapScrollListener {

        void onScroll(int x, int y);
    }

    public interface MapMoveListener {

        void onMapMove(Motion motion);
    }

    public interface MapAnimationListener {

        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

    }

    public interface BusRouteListener {

        void onBusRouteLoaded(NTBusRouteData ntBusRouteData);
    }

    public interface MapSpotLetteringListener {

        void onMapSpotLetteringClick(NTMapSpotData spotData);

        void onGroupedMapSpotLetteringClick(List<NTMapSpotData> spotDataList, GeoArea area);
    }

    public interface MapCalloutListener {
    }

    public interface MapEventListener {
    }

    public interface MapStateListener {
    }

    public interface MapTouchListener {

        boolean onTouchPoint(PointF pointF, NTGeoLocation ntGeoLocation);

        void onTouchBegin();

        void onTouchEnd();
    }

    public interface MapTypeListener {
    }

    public interface MapRouteListener {
    }

    public interface MapRenderListener {
    }

    public interface MapHandle {
    }

    public interface MapCameraListener {
    }

    public interface MapGestureListener {

        boolean onLongPress(float x, float y);

        boolean onStartLongPressScroll();

        boolean onStartTouchScroll();

        boolean onSingleTap(float x, float y);

    }

}
