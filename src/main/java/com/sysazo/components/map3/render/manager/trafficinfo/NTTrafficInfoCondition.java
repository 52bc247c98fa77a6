/*
 * Holds the settings that decide whether and how traffic information is drawn on the map:
 * visibility, zoom ranges, layer order, line mode, data source, regulation display, arrows and
 * icon scale. Setters store the new value and call update, which passes a needs-layout flag to the
 * single registered listener. Most setters first check that the value really changed. Choosing a
 * data source sets three source flags at once, and each per-type zoom range is clamped into fixed
 * bounds before it is stored. The nested null variant reports itself invalid and returns fixed off
 * or default answers from its overridden queries.
 */
package com.sysazo.components.map3.render.manager.trafficinfo;

import android.content.Context;

import app.map.overlay.FloatRange;

import java.util.HashMap;
import java.util.Map;

import callout.TrafficTypes;

/**
 * 走行情報の描画条件を設定するバリューオブジェクト.
 */
public class NTTrafficInfoCondition {

    /**
     * Receives the flag that update passes on. Only one listener is held at a time, and setting
     * another one replaces it.
     */
    interface NTOnTrafficInfoStatusChangeListener {
        void onChangeStatus(boolean isNeedLayoutCall);
    }

    /**
     * Its overridden queries return fixed answers: invalid, hidden, no valid zoom, no road filter,
     * default modes, and every source flag off. It ignores any listener, so no one is ever
     * notified. Setters it does not override still change the inherited fields, but the overridden
     * getters keep returning their fixed values.
     */
    public static class NTTrafficInfoNullCondition extends NTTrafficInfoCondition {

        public NTTrafficInfoNullCondition(Context context) {
            // The parent constructor runs the full init, so the inherited fields hold the normal
            // defaults.
            super(context);
        }

        @Override
        public boolean isValidCondition() {
            return false;
        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        final boolean isTrafficInfoValidZoom(float zoomLevel) {
            return false;
        }

        @Override
        public TrafficTypes.RoadGrade getTrafficRoadTypeFilter() {
            return null;
        }

        @Override
        public TrafficTypes.RouteLayerOrder getTrafficLayerType() {
            return TrafficTypes.RouteLayerOrder.OVER_ROUTE_LAYER;
        }

        @Override
        public TrafficTypes.ScaleMode getTrafficLineInfoMode() {
            return TrafficTypes.ScaleMode.DEFAULT;
        }

        @Override
        TrafficTypes.UpdateInterval getUpdateIntervalType() {
            // This differs from the INTERVAL_5_MIN that the parent constructor sets.
            return TrafficTypes.UpdateInterval.INTERVAL_DATE;
        }

        @Override
        boolean isTrafficCongestionVicsEnabled() {
            return false;
        }

        @Override
        boolean isTrafficRegulationVisible() {
            return false;
        }

        @Override
        boolean isTrafficCongestionProbeEnabled() {
            return false;
        }

        @Override
        boolean isTrafficRegulationVicsEnabled() {
            return false;
        }

        @Override
        public TrafficTypes.ClosureFilter getTrafficRegulationRequestMode() {
            return TrafficTypes.ClosureFilter.DEFAULT;
        }

        @Override
        void setOnTrafficInfoStatusChangeListener(NTOnTrafficInfoStatusChangeListener listener) {
            // nothing.
        }

        @Override
        public boolean isTrafficFineEnabled() {
            return false;
        }
    }

    static NTTrafficInfoCondition createNullCondition(Context context) {
        return new NTTrafficInfoNullCondition(context);
    }

    private Context mContext;

    private boolean mIsVisible;

    private FloatRange mTrafficInfoZoomRange;

    private TrafficTypes.RouteLayerOrder mLayerType;

    private TrafficTypes.ScaleMode mLineMode;

    private TrafficTypes.TrafficSource mDataType;

    private TrafficTypes.RoadGrade mTrafficRoadTypeFilter;

    private NTOnTrafficInfoStatusChangeListener mOnTrafficInfoStatusChangeListener;

    private TrafficTypes.UpdateInterval mUpdateIntervalType;

    private boolean mTrafficCongestionVicsEnabled;
    private boolean mTrafficCongestionProbeEnabled;


    /**
     * These are the clamp bounds used by both setValidZoomLevelWith methods. The long constants
     * are compared against float zoom values.
     */
    private static final long MIN_ZOOM_LIMIT = 6;
    private static final long MAX_ZOOM_LIMIT = 24;

    /**
     * These are the bounds of the default congestion zoom range that init installs.
     */
    private static final long DEFAULT_CONGESTION_MIN_ZOOM = 8;
    private static final long DEFAULT_CONGESTION_MAX_ZOOM = 24;


    /**
     * Filled once in the constructor from the caller's map, so later changes to that map do not
     * reach it. The getter, however, returns this map itself.
     */
    private final Map<TrafficTypes.RoadEvent, Integer> mTrafficRegulationIconMap = new HashMap<>();

    private Map<TrafficTypes.RoadEvent, FloatRange> mRegulationTypeValidZoomRangeMap;

    private Map<TrafficTypes.RoadGrade, FloatRange> mRoadTypeValidZoomRangeMap;

    private TrafficTypes.ClosureFilter mRegulationRequestMode = TrafficTypes.ClosureFilter.DEFAULT;

    private boolean mIsTrafficRegulationVisible;

    private boolean mTrafficRegulationVicsEnabled;

    private boolean mIsVicsArrowEnabled;

    private boolean mIsProbeArrowEnabled;

    private boolean mIsAlongRouteEmphasisEnable;

    private float mIconScale;

    private boolean mFineEnabled;

    public NTTrafficInfoCondition(Context context) {
        this(context, null);
    }

    /**
     * A null iconId leaves the icon map empty. The update interval is assigned directly, so
     * setting it sends no notification.
     */
    public NTTrafficInfoCondition(Context context, Map<TrafficTypes.RoadEvent, Integer> iconId) {
        mContext = context;

        if (iconId != null) {
            mTrafficRegulationIconMap.putAll(iconId);
        }
        mRegulationTypeValidZoomRangeMap = new HashMap<>();
        mRoadTypeValidZoomRangeMap = new HashMap<>();
        mUpdateIntervalType = TrafficTypes.UpdateInterval.INTERVAL_5_MIN;
        // init runs before any listener can be registered, so its setter calls only fill fields
        // and notify no one.
        init();
    }

    /**
     * Fields start at Java defaults. setVisible(true) and setTrafficInfoDataType(NONE) therefore
     * do change values. clearTrafficRoadTypeFilter and setTrafficRegulationRequestMode(DEFAULT)
     * find the value already set and do nothing. mFineEnabled is left false.
     */
    private void init() {
        setVisible(true);
        clearTrafficRoadTypeFilter();
        setTrafficLayerType(TrafficTypes.RouteLayerOrder.OVER_ROUTE_LAYER);
        setTrafficInfoDataType(TrafficTypes.TrafficSource.NONE);
        setTrafficLineInfoMode(TrafficTypes.ScaleMode.DEFAULT);
        setTrafficRegulationVisible(true);
        setTrafficInfoZoomRange(new FloatRange((float) DEFAULT_CONGESTION_MIN_ZOOM, (float) DEFAULT_CONGESTION_MAX_ZOOM));
        setVicsArrowEnabled(true);
        setProbeArrowEnabled(true);
        setIsAlongRouteEmphasisEnable(false);
        setTrafficRegulationRequestMode(TrafficTypes.ClosureFilter.DEFAULT);
        mIconScale = 1f;
    }

    void setOnTrafficInfoStatusChangeListener(NTOnTrafficInfoStatusChangeListener onTrafficInfoStatusChangeListener) {
        mOnTrafficInfoStatusChangeListener = onTrafficInfoStatusChangeListener;
    }

    /**
     * Passes true for changes to line mode, data source, interval, request mode, either arrow, and
     * fine. Passes false for visibility, road filter, layer order, regulation visibility, route
     * emphasis, icon scale and zoom range. With no listener, the change is stored silently.
     */
    private void update(boolean isNeedLayoutCall) {
        if (mOnTrafficInfoStatusChangeListener != null) {
            mOnTrafficInfoStatusChangeListener.onChangeStatus(isNeedLayoutCall);
        }
    }

    public boolean isValidCondition() {
        return true;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * Comparing before assigning means that setting the same value twice sends only one
     * notification.
     */
    public void setVisible(boolean visible) {
        if (mIsVisible != visible) {
            mIsVisible = visible;
            update(false);
        }
    }

    /**
     * A null range means no zoom limit. With the default 8 to 24 range, zoom 10 passes and zoom 7
     * fails.
     */
    boolean isTrafficInfoValidZoom(final float zoomLevel) {
        if (mTrafficInfoZoomRange == null) {
            return true;
        } else if (mTrafficInfoZoomRange.contains(zoomLevel)) {
            return true;
        }
        return false;
    }

    /**
     * Stores a copy, so later changes to the caller's range do not affect this condition. It
     * notifies even when the range is unchanged.
     */
    public void setTrafficInfoZoomRange(FloatRange range) {
        mTrafficInfoZoomRange = new FloatRange(range);
        update(false);
    }

    public TrafficTypes.RoadGrade getTrafficRoadTypeFilter() {
        return mTrafficRoadTypeFilter;
    }

    public void setTrafficRoadTypeFilter(TrafficTypes.RoadGrade roadType) {
        if (mTrafficRoadTypeFilter != roadType) {
            mTrafficRoadTypeFilter = roadType;
            update(false);
        }
    }

    public void clearTrafficRoadTypeFilter() {
        setTrafficRoadTypeFilter(null);
    }

    public TrafficTypes.RouteLayerOrder getTrafficLayerType() {
        return mLayerType;
    }

    public void setTrafficLayerType(TrafficTypes.RouteLayerOrder routeLayerType) {
        if (mLayerType != routeLayerType) {
            mLayerType = routeLayerType;
            update(false);
        }
    }

    public TrafficTypes.ScaleMode getTrafficLineInfoMode() {
        return mLineMode;
    }

    public void setTrafficLineInfoMode(TrafficTypes.ScaleMode trafficInfoMode) {
        if (mLineMode != trafficInfoMode) {
            mLineMode = trafficInfoMode;
            update(true);
        }
    }

    public void setTrafficInfoDataType(TrafficTypes.TrafficSource trafficInfoDataType) {
        // Selecting the current source again returns here. The flags are kept and no update is
        // sent.
        if (mDataType == trafficInfoDataType) {
            return;
        }
        mDataType = trafficInfoDataType;
        // VICS enables VICS congestion and VICS regulation. PROBE enables only probe congestion.
        // ALL enables all three flags and NONE clears them.
        switch (mDataType) {
            case NONE:
                mTrafficCongestionVicsEnabled = false;
                mTrafficCongestionProbeEnabled = false;
                mTrafficRegulationVicsEnabled = false;
                break;
            case VICS:
                mTrafficCongestionVicsEnabled = true;
                mTrafficCongestionProbeEnabled = false;
                mTrafficRegulationVicsEnabled = true;
                break;
            case PROBE:
                mTrafficCongestionVicsEnabled = false;
                mTrafficCongestionProbeEnabled = true;
                mTrafficRegulationVicsEnabled = false;
                break;
            case ALL:
                mTrafficCongestionVicsEnabled = true;
                mTrafficCongestionProbeEnabled = true;
                mTrafficRegulationVicsEnabled = true;
                break;
            default:
                break;
        }
        update(true);
    }

    TrafficTypes.UpdateInterval getUpdateIntervalType() {
        return mUpdateIntervalType;
    }

    public final void setUpdateInterval(TrafficTypes.UpdateInterval intervalType) {
        if (mUpdateIntervalType != intervalType) {
            mUpdateIntervalType = intervalType;
            update(true);
        }
    }

    boolean isTrafficCongestionVicsEnabled() {
        return mTrafficCongestionVicsEnabled;
    }

    boolean isTrafficCongestionProbeEnabled() {
        return mTrafficCongestionProbeEnabled;
    }

    boolean isTrafficRegulationVicsEnabled() {
        return mTrafficRegulationVicsEnabled;
    }
    
    boolean isTrafficRegulationVisible() {
        return mIsTrafficRegulationVisible;
    }

    public void setTrafficRegulationVisible(boolean visible) {
        if (mIsTrafficRegulationVisible != visible) {
            mIsTrafficRegulationVisible = visible;
            update(false);
        }
    }

    public TrafficTypes.ClosureFilter getTrafficRegulationRequestMode() {
        return mRegulationRequestMode;
    }

    public void setTrafficRegulationRequestMode(TrafficTypes.ClosureFilter mode) {
        if (mRegulationRequestMode != mode) {
            mRegulationRequestMode = mode;
            update(true);
        }
    }

    /**
     * Returns the internal map itself, so changes made through it bypass update.
     */
    final Map<TrafficTypes.RoadEvent, Integer> getTrafficRegulationIconMap() {
        return mTrafficRegulationIconMap;
    }


    /**
     * Returns the live map. Ranges put in by the setter below appear here, and changes made
     * through this map send no notification.
     */
    public Map<TrafficTypes.RoadEvent, FloatRange> getRegulationTypeValidZoomRangeMap() {
        return mRegulationTypeValidZoomRangeMap;
    }

    /**
     * Clamps the range into 6 to 24 and replaces any earlier range for the same type. For example,
     * 4 to 30 is stored as 6 to 24, while 10 to 12 is kept as is. No update is sent.
     */
    public void setValidZoomLevelWithRegulationType(TrafficTypes.RoadEvent regulationType, FloatRange zoomRange) {
        float upperZoom = zoomRange.getUpper();
        float lowerZoom = zoomRange.getLower();
        if (upperZoom > MAX_ZOOM_LIMIT) {
            upperZoom = MAX_ZOOM_LIMIT;
        }
        if (lowerZoom < MIN_ZOOM_LIMIT) {
            lowerZoom = MIN_ZOOM_LIMIT;
        }
        mRegulationTypeValidZoomRangeMap.put(regulationType, new FloatRange(lowerZoom, upperZoom));
    }

    public Map<TrafficTypes.RoadGrade, FloatRange> getRoadTypeValidZoomRangeMap() {
        return mRoadTypeValidZoomRangeMap;
    }

    /**
     * Applies the same clamping as the regulation-type setter, keyed by road type and also without
     * notifying.
     */
    public void setValidZoomLevelWithRoadType(TrafficTypes.RoadGrade roadType, FloatRange range) {
        float upperZoom = range.getUpper();
        float lowerZoom = range.getLower();
        if (upperZoom > MAX_ZOOM_LIMIT) {
            upperZoom = MAX_ZOOM_LIMIT;
        }
        if (lowerZoom < MIN_ZOOM_LIMIT) {
            lowerZoom = MIN_ZOOM_LIMIT;
        }
        mRoadTypeValidZoomRangeMap.put(roadType, new FloatRange(lowerZoom, upperZoom));
    }

    public boolean isVicsArrowEnabled() {
        return mIsVicsArrowEnabled;
    }

    public void setVicsArrowEnabled(boolean isEnable) {
        if (mIsVicsArrowEnabled != isEnable) {
            mIsVicsArrowEnabled = isEnable;
            update(true);
        }
    }

    public boolean isProbeArrowEnabled() {
        return mIsProbeArrowEnabled;
    }

    public void setProbeArrowEnabled(boolean isEnable) {
        if (mIsProbeArrowEnabled != isEnable) {
            mIsProbeArrowEnabled = isEnable;
            update(true);
        }
    }

    public void setIsAlongRouteEmphasisEnable(boolean isEnable) {
        if (mIsAlongRouteEmphasisEnable != isEnable) {
            mIsAlongRouteEmphasisEnable = isEnable;
            update(false);
        }
    }

    /**
     * With emphasis off, every label is DEFAULT whatever the argument.
     */
    TrafficTypes.RouteMode getLabelType(boolean isAlongRoute) {
        if (!isAlongRouteEmphasisEnable()) {
            return TrafficTypes.RouteMode.DEFAULT;
        }
        return isAlongRoute ? TrafficTypes.RouteMode.ALONG_ROUTE : TrafficTypes.RouteMode.OFF_ROUTE;
    }

    /**
     * Icons shrink to 0.7 only when emphasis is on and the item is off the route. Every other case
     * gives 1.
     */
    public float regulationIconScale(boolean isAlongRoute) {
        TrafficTypes.RouteMode routeMode = getLabelType(isAlongRoute);
        switch (routeMode) {
            case OFF_ROUTE:
                return 0.7f;
            case DEFAULT:
            case ALONG_ROUTE:
                return 1f;
        }
        //never reach
        return 1f;
    }

    public boolean isAlongRouteEmphasisEnable() {
        return mIsAlongRouteEmphasisEnable;
    }

    public float getIconScale() {
        return mIconScale;
    }

    /**
     * Assigns without comparing, so every call notifies the listener with the layout flag false.
     */
    public void setIconScale(float scale) {
        mIconScale = scale;
        update(false);
    }

    public boolean isTrafficFineEnabled() {
        return mFineEnabled;
    }

    /**
     * mFineEnabled is false until this is called, because init does not set it.
     */
    public void setTrafficFineEnabled(boolean fineEnabled) {
        if (mFineEnabled == fineEnabled) {
            return;
        }
        mFineEnabled = fineEnabled;
        update(true);
    }
}
