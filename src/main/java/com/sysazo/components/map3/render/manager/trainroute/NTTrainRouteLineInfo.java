/*
 * Holds one train line's visibility, priority and stroke style list behind the object's lock, and
 * calls the listener after every setter, even when the value is unchanged. Each setter writes
 * under the lock and notifies only after releasing it, so listener code never runs while the lock
 * is held. Visibility starts true, priority 0, and the stroke list empty.
 */
package com.sysazo.components.map3.render.manager.trainroute;

import java.util.ArrayList;
import java.util.List;

import app.layer.StrokeStyle;

/**
 * How one train line is drawn: visibility, drawing priority (lower first) and stroke styles;
 * changes are told to the listener.
 */
public class NTTrainRouteLineInfo {

    /** Told when the line info changed. */
    public interface NTTrainRouteLineInfoChangeStatusListener {
        void onChangeStatus();
    }

    private boolean mIsVisible = true;
    private int mPriority;
    private List<StrokeStyle> mStrokeStyleList = new ArrayList<>();
    private NTTrainRouteLineInfoChangeStatusListener mListener;

    public synchronized boolean isVisible() {
        return mIsVisible;
    }

    public void setVisible(boolean isVisible) {
        synchronized (this) {
            mIsVisible = isVisible;
        }
        notifyChange();
    }

    public synchronized int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        synchronized (this) {
            mPriority = priority;
        }
        notifyChange();
    }

    public synchronized List<StrokeStyle> getStrokeStyleList() {
        return mStrokeStyleList;
    }

    public void setStrokeStyleList(List<StrokeStyle> strokeStyleList) {
        synchronized (this) {
            // The caller's list is copied, so its later edits do not reach this object; the getter
            // still returns the held list itself.
            mStrokeStyleList = new ArrayList<>(strokeStyleList);
        }
        notifyChange();
    }

    public void setChangeStatusListener(NTTrainRouteLineInfoChangeStatusListener listener) {
        mListener = listener;
    }

    /**
     * The listener is read once into a local, so a concurrent change between the null check and
     * the call cannot lead to a call on null.
     */
    private void notifyChange() {
        NTTrainRouteLineInfoChangeStatusListener listener = mListener;
        if (listener != null) {
            listener.onChangeStatus();
        }
    }
}
