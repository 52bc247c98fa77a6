package com.sysazo.components.map3.render.manager.turnrestriction;

import app.map.overlay.FloatRange;

/**
 * How turn restrictions are shown: visibility, the zoom range, icon scale and icons, and the
 * vehicle whose restrictions apply (null for all). Changes are told to the manager.
 */
public class NTTurnRestrictionCondition {

    /** Told when the condition changed, with whether it is visible now. */
    public interface NTOnTurnRestrictionStatusChangeListener {
        void onChangeStatus(boolean isVisible);
    }

    private boolean mIsVisible;
    private float mIconScale = 1f;
    private FloatRange mZoomRange;
    private NTTurnRestrictionIconGroup mIconGroup = new NTTurnRestrictionIconGroup();
    private NTTurnRestrictionVehicleParam mVehicleParam;
    private NTOnTurnRestrictionStatusChangeListener mListener;

    public boolean isVisible() {
        return mIsVisible;
    }

    public void setVisible(boolean isVisible) {
        if (mIsVisible != isVisible) {
            mIsVisible = isVisible;
            notifyChange();
        }
    }

    public float getIconScale() {
        return mIconScale;
    }

    public void setIconScale(float iconScale) {
        mIconScale = iconScale;
        notifyChange();
    }

    /** Sets the zoom levels at which restrictions are shown (null: all). */
    public void setZoomRange(FloatRange zoomRange) {
        mZoomRange = zoomRange;
        notifyChange();
    }

    public boolean isValidZoom(float zoom) {
        return mZoomRange == null || mZoomRange.contains(zoom);
    }

    public NTTurnRestrictionIconGroup getIconGroup() {
        return mIconGroup;
    }

    public void setIconGroup(NTTurnRestrictionIconGroup iconGroup) {
        mIconGroup = iconGroup;
        notifyChange();
    }

    public NTTurnRestrictionVehicleParam getVehicleParam() {
        return mVehicleParam;
    }

    public void setVehicleParam(NTTurnRestrictionVehicleParam vehicleParam) {
        mVehicleParam = vehicleParam == null ? null : new NTTurnRestrictionVehicleParam(vehicleParam);
        notifyChange();
    }

    public void setOnTurnRestrictionChangeListener(NTOnTurnRestrictionStatusChangeListener listener) {
        mListener = listener;
    }

    private void notifyChange() {
        NTOnTurnRestrictionStatusChangeListener listener = mListener;
        if (listener != null) {
            listener.onChangeStatus(mIsVisible);
        }
    }
}
