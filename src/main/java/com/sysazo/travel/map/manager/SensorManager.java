/*
 * Tracks the device heading from a heading provider and keeps the last significant value for
 * getOrientation. init creates the provider and the listener. onResume registers the listener at a
 * fixed interval and onPause removes it, so readings arrive only while resumed. onDestroy drops
 * the provider reference.
 */
package com.sysazo.travel.map.manager;

import com.sysazo.travel.map.MapContext;
import com.sysazo.travel.map.state.MapStateController;

import app.heading.HeadingListener;
import app.heading.HeadingProvider;
import app.heading.SensorSample;

/**
 * センサーに関するマネージャー.
 */
public class SensorManager extends AbstractManager {

    /** 回転を判別する値. */
    private static final float ORIENTATION_THRESHOLD = 3.0F;

    /** 回転センサーの取得間隔. */
    private static final int ORIENTATION_INTERVAL = 100;

    private MapStateController mMapStateController;

    private HeadingProvider mOrientationInternal;

    /** 回転センサー・リスナー. */
    private HeadingListener mOrientationListener;

    /** 回転センサーから取得した証北回転角度. */
    private float mLastOrientation = 0;

    public SensorManager(MapContext mapContext) {
        super(mapContext);
    }

    private void startOrientationSensor() {
        mOrientationInternal.addListenerAt(mOrientationListener, ORIENTATION_INTERVAL);
    }

    private void stopOrientationSensor() {
        mOrientationInternal.removeListener(mOrientationListener);
    }

    /**
     * 回転センサーのリスナー生成.
     *
     * @return 証北回転角度監視リスナー
     */
    public HeadingListener createOrientationListener() {
        return new HeadingListener() {
            @Override
            public void onHeadingChanged(SensorSample sample) {
                if (sample == null) {
                    return;
                }
                final float orientation = sample.getHeading();
                // Small changes are ignored: with a stored 10.0, a reading of 12.5 differs by 2.5,
                // within the 3.0 threshold, and is discarded, while 13.5 replaces it. Null samples
                // are skipped before this check.
                if (Math.abs(orientation - mLastOrientation) <= ORIENTATION_THRESHOLD) {
                    return;
                }
                mLastOrientation = orientation;
            }
        };
    }

    /**
     * 証北回転角度取得.
     *
     * @return 0無回転
     */
    public float getOrientation() {
        // Returns 0 until a reading that differs from 0 by more than the threshold arrives.
        return mLastOrientation;
    }

    @Override
    public void init() {
        mMapStateController = mapContext.getMapStateController();
        mOrientationInternal = new HeadingProvider(mapContext);
        mOrientationListener = createOrientationListener();
    }

    @Override
    public void restore() {
        // 何もしない
    }

    @Override
    public void onResume() {
        super.onResume();
        startOrientationSensor();
    }

    @Override
    public void onPause() {
        stopOrientationSensor();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mOrientationInternal = null;
        super.onDestroy();
    }
}
