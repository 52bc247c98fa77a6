/*
 * Holds the drawing priority, the visibility and the stroke colour layer for one bus route line.
 * The priority and visibility setters notify a single package-level listener, and only when the
 * value really changes. The stroke style setter changes the layer without notifying anyone. All
 * setters and the style getter are synchronized, but the priority and visibility getters are not.
 */
package com.sysazo.components.map3.render.manager.busroute;

import app.layer.DefaultLayer;

public class NTBusRouteLineInfo {

    private int mPriority;
    private boolean mIsVisible;

    private DefaultLayer mStrokeColorStyle;

    private NTBusRouteLineInfoChangeStatusListener mOnChangeStatusListener;

    interface NTBusRouteLineInfoChangeStatusListener {
        void onChangeStatus();
    }

    /**
     * Visibility starts as true and priority as 0. No listener exists yet, so construction
     * notifies nobody.
     */
    public NTBusRouteLineInfo(DefaultLayer strokeColorStyle) {
        setStrokeColorStyle(strokeColorStyle);
        mIsVisible = true;
    }

    private void update() {
        if (mOnChangeStatusListener != null) {
            mOnChangeStatusListener.onChangeStatus();
        }
    }

    public int getPriority() {
        return mPriority;
    }

    public synchronized DefaultLayer getStrokeColorStyle() {
        return mStrokeColorStyle;
    }

    public final boolean isVisible() {
        return mIsVisible;
    }

    final void setOnChangeStatusListener(NTBusRouteLineInfoChangeStatusListener listener) {
        mOnChangeStatusListener = listener;
    }

    /**
     * 表示優先度の設定
     *
     * @param priority 表示優先度.
     */
    public synchronized void setPriority(int priority) {
        if (mPriority == priority) {
            return;
        }

        mPriority = priority;
        update();
    }

    public synchronized void setStrokeColorStyle(DefaultLayer strokeColorStyle) {
        mStrokeColorStyle = strokeColorStyle;
    }

    /**
     * バス路線線の表示設定
     *
     * @param isVisible 表示有無状態.
     */
    public final synchronized void setVisible(boolean isVisible) {
        if (mIsVisible == isVisible) {
            return;
        }
        mIsVisible = isVisible;
        update();
    }

}
