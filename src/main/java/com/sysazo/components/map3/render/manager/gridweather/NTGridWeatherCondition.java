/*
 * Holds the grid-weather drawing settings, which are a color map keyed by sky condition and a
 * visibility flag, and reports changes to one registered listener. The manager in the same package
 * attaches that listener through the package-private setter. setColorMap and a real visibility
 * change both notify with isCacheClear false, so the listener reads getColorMap itself instead of
 * receiving values. Colors start from five defaults, all with alpha 0xcc, roughly 80% opaque.
 */
package com.sysazo.components.map3.render.manager.gridweather;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import callout.TrafficTypes;

/**
 * Grid天気の描画状態を管理する。<br>
 */
public class NTGridWeatherCondition {

    private static final int SUNNY_COLOR = Color.argb(0xcc, 0xfa, 0xaf, 0x3c);
    private static final int CLOUDY_COLOR = Color.argb(0xcc, 0x8c, 0x91, 0x9b);
    private static final int RAINY_COLOR = Color.argb(0xcc, 0x4b, 0x9b, 0xe1);
    private static final int RAINY_OR_SNOWY_COLOR = Color.argb(0xcc, 0xb4, 0xd2, 0xe6);
    private static final int SNOWY_COLOR = Color.argb(0xcc, 0xe6, 0xeb, 0xf0);

    /**
     * getColorMap returns this same instance, so holders of it see later resets and overrides; all
     * five conditions stay present because every set starts from the defaults.
     */
    private Map<TrafficTypes.SkyCondition, Integer> mColorMap = new HashMap<>();

    private boolean mIsVisible = false;

    private NTOnGridWeatherStatusChangeListener mStatusChangeListener;

    public NTGridWeatherCondition() {
        applyDefaultColor();
    }

    private void applyDefaultColor() {
        mColorMap.put(TrafficTypes.SkyCondition.SUNNY, SUNNY_COLOR);
        mColorMap.put(TrafficTypes.SkyCondition.CLOUDY, CLOUDY_COLOR);
        mColorMap.put(TrafficTypes.SkyCondition.RAINY, RAINY_COLOR);
        mColorMap.put(TrafficTypes.SkyCondition.RAINY_OR_SNOWY, RAINY_OR_SNOWY_COLOR);
        mColorMap.put(TrafficTypes.SkyCondition.SNOWY, SNOWY_COLOR);
    }

    /**
     * 更新をリスナーに通知する
     */
    private void update() {
        update(false);
    }

    private void update(boolean isCacheClear) {
        // Copying the field to a local keeps the null check and the call on the same listener even
        // if the field is reassigned in between.
        NTOnGridWeatherStatusChangeListener statusChangeListener = mStatusChangeListener;
        if (statusChangeListener != null) {
            statusChangeListener.onChangeStatus(isCacheClear);
        }
    }

    /**
     * 天気状態に対応した描画色を取得する。
     *
     * @return 天気状態に対応した描画色
     */
    public Map<TrafficTypes.SkyCondition, Integer> getColorMap() {
        return mColorMap;
    }

    /**
     * Gridの天気の表示の有無を取得する。
     *
     * @return Grid天気の表示の有無
     */
    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * 天気状態に対応した描画色を設定する。
     * 値が設定されなかった天気状態色は、デフォルト値が適用される。
     * nullを設定した場合は全ての天気状態色をデフォルト値に戻す。
     *
     * @param colorMap 天気状態に対応した描画色
     */
    public void setColorMap(Map<TrafficTypes.SkyCondition, Integer> colorMap) {
        // Resetting first stops colors from an earlier call from carrying over: a map holding only
        // RAINY gives RAINY the caller's value and the other four their defaults, and null or
        // empty restores all five.
        applyDefaultColor();

        if (colorMap != null && !colorMap.isEmpty()) {
            mColorMap.putAll(colorMap);
        }

        update();
    }

    /**
     * Grid天気の表示を行う。
     *
     * @param isVisible 表示有無
     */
    public void setIsVisible(boolean isVisible) {
        // An unchanged value returns without notifying, so no redraw is requested.
        if (mIsVisible == isVisible) return;
        mIsVisible = isVisible;

        update();
    }

    /**
     * Package-private and final, so only code in this package can attach; null detaches, after
     * which changes are still stored but reported to no one.
     */
    final void setStatusChangeListener(NTOnGridWeatherStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    interface NTOnGridWeatherStatusChangeListener {
        void onChangeStatus(boolean isCacheClear);
    }

}
