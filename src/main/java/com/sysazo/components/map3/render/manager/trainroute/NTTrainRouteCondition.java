package com.sysazo.components.map3.render.manager.trainroute;

import app.map.overlay.FloatRange;

/** Whether train routes are shown and at which zoom levels; changes are told to the manager. */
public class NTTrainRouteCondition {

    /** Told when the condition changed; isChangedVisible is true when the visibility changed. */
    public interface NTOnTrainRouteStatusChangeListener {
        void onChangeStatus(NTTrainRouteCondition condition, boolean isChangedVisible);
    }

    private final boolean mIsValid;
    private boolean mIsVisible;
    private FloatRange mZoomRange;
    private NTOnTrainRouteStatusChangeListener mListener;

    public NTTrainRouteCondition() {
        this(true);
    }

    private NTTrainRouteCondition(boolean isValid) {
        mIsValid = isValid;
    }

    /** A condition that shows nothing, for before the app sets one. */
    public static NTTrainRouteCondition createNullCondition() {
        return new NTTrainRouteCondition(false);
    }

    public boolean isValid() {
        return mIsValid;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public void setVisible(boolean isVisible) {
        boolean changed = mIsVisible != isVisible;
        mIsVisible = isVisible;
        notifyChange(changed);
    }

    /** Sets the zoom levels at which routes are shown (null: all). */
    public void setZoomRange(FloatRange zoomRange) {
        mZoomRange = zoomRange;
        notifyChange(false);
    }

    public boolean isValidZoom(float zoom) {
        return mZoomRange == null || mZoomRange.contains(zoom);
    }

    public void setOnTrainRouteChangeListener(NTOnTrainRouteStatusChangeListener listener) {
        mListener = listener;
    }

    private void notifyChange(boolean isChangedVisible) {
        NTOnTrainRouteStatusChangeListener listener = mListener;
        if (listener != null) {
            listener.onChangeStatus(this, isChangedVisible);
        }
    }
}
