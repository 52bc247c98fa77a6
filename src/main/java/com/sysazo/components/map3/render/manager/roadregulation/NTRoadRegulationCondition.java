/*
 * Holds the display settings for road regulation markers (icon group, line style, draw filter,
 * vehicle parameter, icon scale, visibility, zoom range and an update interval) and reports
 * changes to one status listener. Each setter stores its value and then calls update, which
 * forwards to the listener if one is set. The flag passed on is true for changes to
 * regulation-property drawing and to the vehicle parameter, and false for filter, scale and
 * visibility changes. Changes made before a listener is set are not reported to anyone.
 */
package com.sysazo.components.map3.render.manager.roadregulation;

import android.content.Context;

import com.sysazo.components.map3.render.manager.roadregulation.tool.NTRoadRegulationLineStyle;

import app.map.overlay.FloatRange;

import callout.TrafficTypes;

public class NTRoadRegulationCondition {

    private static final long DEFAULT_MIN_ZOOM = 15L;
    private static final long DEFAULT_MAX_ZOOM = 24L;
    /**
     * Evaluates to 300000.
     */
    private static final int DEFAULT_UPDATE_MAX_INTERVAL_TIME = 10 * 1000 * 30;

    private Context mContext;
    private NTRoadRegulationIconGroup mIconGroup;
    private NTRoadRegulationLineStyle mLineStyle;
    private NTRoadRegulationDrawFilter mDrawFilter;
    private NTRoadRegulationVehicleParam mVehicleParam;
    private float mIconScale;
    private boolean mIsVisible;
    private FloatRange mZoomRange;
    private int mUpdateMaxIntervalTime;

    public NTRoadRegulationCondition(Context context) {
        this(context, new NTRoadRegulationIconGroup());
    }

    public NTRoadRegulationCondition(Context context, NTRoadRegulationIconGroup iconGroup) {
        this(context, iconGroup, null, null);
    }

    /**
     * A null zoomRange falls back to 15 to 24, and a null lineStyle gets a style built from the
     * context. The draw filter and vehicle parameter start as null, so their getters return null
     * until they are set.
     */
    public NTRoadRegulationCondition(Context context, NTRoadRegulationIconGroup iconGroup, FloatRange zoomRange, NTRoadRegulationLineStyle lineStyle) {
        mContext = context;
        mIconGroup = iconGroup;
        mLineStyle = (lineStyle == null) ? new NTRoadRegulationLineStyle(context) : lineStyle;
        mIconScale = 1f;
        mIsVisible = true;
        mZoomRange = (zoomRange == null) ? new FloatRange(DEFAULT_MIN_ZOOM, DEFAULT_MAX_ZOOM) : zoomRange;
        mUpdateMaxIntervalTime = DEFAULT_UPDATE_MAX_INTERVAL_TIME;
    }

    public NTRoadRegulationDrawFilter getDrawFilter() {
        return mDrawFilter;
    }

    public float getIconScale() {
        return mIconScale;
    }

    public NTRoadRegulationLineStyle getLineStyle() {
        return mLineStyle;
    }

    final NTRoadRegulationIconGroup getRoadRegulationIconMap() {
        return mIconGroup;
    }

    final int getUpdateMaxIntervalTime() {
        return mUpdateMaxIntervalTime;
    }

    public NTRoadRegulationVehicleParam getVehicleParam() {
        return mVehicleParam;
    }

    public FloatRange getZoomRange() {
        return mZoomRange;
    }

    /**
     * Delegates to FloatRange.contains. With the default range, 16.5 is valid and 14.9 is not.
     */
    final boolean isValidZoom(float zoom) {
        return mZoomRange.contains(zoom);
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public void setDrawFilter(NTRoadRegulationDrawFilter drawFilter) {
        mDrawFilter = drawFilter;
        update(false);
    }

    public void setIconScale(float scale) {
        mIconScale = scale;
        update(false);
    }

    /**
     * Only the icon registered in the group for regulationType is changed. If none is registered,
     * nothing changes, but the listener is still notified with true.
     */
    public void setIsDrawRegulationProperty(boolean isDrawRegulationProperty, TrafficTypes.RestrictionType regulationType) {
        mIconGroup.setIsDrawRegulationProperty(isDrawRegulationProperty, regulationType);
        update(true);
    }

    final void setOnRoadRegulationsStatusChangeListener(NTOnRoadRegulationStatusChangeListener listener) {
        mOnRoadRegulationStatusChangeListener = listener;
    }

    NTOnRoadRegulationStatusChangeListener mOnRoadRegulationStatusChangeListener;

    public void setVehicleParam(NTRoadRegulationVehicleParam vehicleParam) {
        // Stores a new instance built from the argument rather than the argument itself.
        mVehicleParam = new NTRoadRegulationVehicleParam(vehicleParam);
        update(true);
    }

    public void setVisible(boolean isVisible) {
        // A repeated value returns early, so the listener is not notified. The other setters
        // notify even when the value is unchanged.
        if (mIsVisible == isVisible) {
            return;
        }
        mIsVisible = isVisible;
        update(false);
    }

    /**
     * isIconUpdate tells the listener whether the change concerns the icons or only the other
     * display settings.
     */
    private final void update(boolean isIconUpdate) {
        if (mOnRoadRegulationStatusChangeListener != null) {
            mOnRoadRegulationStatusChangeListener.onChangeStatus(isIconUpdate);
        }
    }

    interface NTOnRoadRegulationStatusChangeListener {

        void onChangeStatus(boolean isIconUpdate);
    }
}
