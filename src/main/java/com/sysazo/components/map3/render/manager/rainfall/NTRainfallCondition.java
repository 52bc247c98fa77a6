/*
 * Holds the display settings for the rainfall layer: a visibility flag, a 3D flag, a snow-edge
 * flag and two color tables, one keyed by ThresholdLevel and one by ElevationLevel. Each setter
 * that changes state notifies the single registered status listener. The manager installs that
 * listener in setCondition, and it pushes the new settings into the layer and requests a redraw.
 * Both color tables start empty; the defaults are written only when setColorMap or
 * setDetailColorMap is called.
 */
package com.sysazo.components.map3.render.manager.rainfall;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import callout.TrafficTypes.ElevationLevel;
import callout.TrafficTypes.ThresholdLevel;

public class NTRainfallCondition {

    /**
     * Six default colors for the ThresholdLevel table. All share alpha 178, so the rainfall layer
     * stays partly see-through over the map.
     */
    private static final int LEVEL1_COLOR = Color.argb(178, 160, 210, 255);
    private static final int LEVEL2_COLOR = Color.argb(178, 35, 140, 255);
    private static final int LEVEL3_COLOR = Color.argb(178, 0, 65, 255);
    private static final int LEVEL4_COLOR = Color.argb(178, 250, 245, 0);
    private static final int LEVEL5_COLOR = Color.argb(178, 255, 155, 0);
    private static final int LEVEL6_COLOR = Color.argb(178, 255, 40, 0);

    /**
     * Fourteen default colors for the ElevationLevel table, one per level, with the same alpha as
     * the six above.
     */
    private static final int DETAIL_LEVEL1_COLOR = Color.argb(178, 149, 194, 232);
    private static final int DETAIL_LEVEL2_COLOR = Color.argb(178, 111, 175, 229);
    private static final int DETAIL_LEVEL3_COLOR = Color.argb(178, 71, 155, 227);
    private static final int DETAIL_LEVEL4_COLOR = Color.argb(178, 30, 175, 209);
    private static final int DETAIL_LEVEL5_COLOR = Color.argb(178, 31, 199, 154);
    private static final int DETAIL_LEVEL6_COLOR = Color.argb(178, 58, 196, 60);
    private static final int DETAIL_LEVEL7_COLOR = Color.argb(178, 140, 198, 10);
    private static final int DETAIL_LEVEL8_COLOR = Color.argb(178, 198, 198, 24);
    private static final int DETAIL_LEVEL9_COLOR = Color.argb(178, 204, 165, 32);
    private static final int DETAIL_LEVEL10_COLOR = Color.argb(178, 222, 128, 17);
    private static final int DETAIL_LEVEL11_COLOR = Color.argb(178, 224, 85, 16);
    private static final int DETAIL_LEVEL12_COLOR = Color.argb(178, 204, 6, 6);
    private static final int DETAIL_LEVEL13_COLOR = Color.argb(178, 141, 3, 61);
    private static final int DETAIL_LEVEL14_COLOR = Color.argb(178, 93, 1, 71);


    /**
     * Package-private callback. A clearData value of true asks the receiver to drop cached
     * rainfall data as well as re-apply the settings.
     */
    interface NTOnRainfallStatusChangeListener {
        void onChangeStatus(boolean clearData);
    }

    /**
     * getColorMap hands out this map as is, so the manager reads its live contents. It stays empty
     * until setColorMap runs.
     */
    private Map<ThresholdLevel, Integer> mColorMap = new HashMap<>();
    private Map<ElevationLevel, Integer> mDetailColor = new HashMap<>();
    private boolean mIsVisible = false;
    private boolean mIs3D = false;
    private boolean mIsSnow = false;
    private NTOnRainfallStatusChangeListener mStatusChangeListener;

    /**
     * Overwrites all six ThresholdLevel entries with the defaults, replacing any caller colors for
     * those keys.
     */
    private void applyDefaultColor() {
        mColorMap.put(ThresholdLevel.LEVEL_1, LEVEL1_COLOR);
        mColorMap.put(ThresholdLevel.LEVEL_2, LEVEL2_COLOR);
        mColorMap.put(ThresholdLevel.LEVEL_3, LEVEL3_COLOR);
        mColorMap.put(ThresholdLevel.LEVEL_4, LEVEL4_COLOR);
        mColorMap.put(ThresholdLevel.LEVEL_5, LEVEL5_COLOR);
        mColorMap.put(ThresholdLevel.LEVEL_6, LEVEL6_COLOR);
    }

    private void applyDetailDefaultColor() {
        mDetailColor.put(ElevationLevel.LEVEL_1, DETAIL_LEVEL1_COLOR);
        mDetailColor.put(ElevationLevel.LEVEL_2, DETAIL_LEVEL2_COLOR);
        mDetailColor.put(ElevationLevel.LEVEL_3, DETAIL_LEVEL3_COLOR);
        mDetailColor.put(ElevationLevel.LEVEL_4, DETAIL_LEVEL4_COLOR);
        mDetailColor.put(ElevationLevel.LEVEL_5, DETAIL_LEVEL5_COLOR);
        mDetailColor.put(ElevationLevel.LEVEL_6, DETAIL_LEVEL6_COLOR);
        mDetailColor.put(ElevationLevel.LEVEL_7, DETAIL_LEVEL7_COLOR);
        mDetailColor.put(ElevationLevel.LEVEL_8, DETAIL_LEVEL8_COLOR);
        mDetailColor.put(ElevationLevel.LEVEL_9, DETAIL_LEVEL9_COLOR);
        mDetailColor.put(ElevationLevel.LEVEL_10, DETAIL_LEVEL10_COLOR);
        mDetailColor.put(ElevationLevel.LEVEL_11, DETAIL_LEVEL11_COLOR);
        mDetailColor.put(ElevationLevel.LEVEL_12, DETAIL_LEVEL12_COLOR);
        mDetailColor.put(ElevationLevel.LEVEL_13, DETAIL_LEVEL13_COLOR);
        mDetailColor.put(ElevationLevel.LEVEL_14, DETAIL_LEVEL14_COLOR);
    }

    /**
     * Returns the live map, not a copy; edits made through it reach the layer only on the next
     * listener call.
     */
    public Map<ThresholdLevel, Integer> getColorMap() {
        return mColorMap;
    }

    public Map<ElevationLevel, Integer> getDetailColor() {
        return mDetailColor;
    }

    /**
     * レイヤ表示をするか設定する。
     *
     * @param isVisible レイヤ表示するか
     */
    public void setIsVisible(boolean isVisible) {
        // An unchanged value returns early, so redundant calls don't trigger a layer refresh.
        if (mIsVisible == isVisible) {
            return;
        }
        mIsVisible = isVisible;
        update();
    }

    /**
     * 表示可否状態を取得する。
     * @return 表示可否
     */
    public boolean isVisible() {
        return mIsVisible;
    }


    /**
     * 表示色変更をするか設定する。
     *
     * @param map 表示色変更するマップ。指定なしの場合、デフォルト値が設定される。
     */
    public void setColorMap(Map<ThresholdLevel, Integer> map) {
        // The defaults are written first and the caller's map is laid over them, so missing keys
        // keep their defaults. For example, a map holding only LEVEL_3 yields five default colors
        // plus the caller's LEVEL_3. A null or empty map means all defaults. Unlike the flag
        // setters, this always notifies, even when nothing changed.
        applyDefaultColor();
        if (map == null || map.isEmpty()) {
            update();
            return;
        }
        mColorMap.putAll(map);
        update();
    }

    /**
     * 詳細降雨ナウキャストの表示色設定をする。
     *
     * @param map　詳細表示色変更マップ。指定しない場合、デフォルト値が設定される。
     */
    public void setDetailColorMap(Map<ElevationLevel, Integer> map) {
        // Uses the same reset-then-overlay rule as setColorMap, applied to the fourteen
        // ElevationLevel entries.
        applyDetailDefaultColor();
        if (map == null || map.isEmpty()) {
            update();
            return;
        }
        mDetailColor.putAll(map);
        update();
    }

    /**
     * 3D表示をするか設定する。
     *
     * @param is3D 3D設定
     */
    public void setIs3D(boolean is3D) {
        if (mIs3D == is3D) {
            return;
        }
        mIs3D = is3D;
        update();
    }

    /**
     * 3D表示状態を取得する。
     *
     * @return 3D設定状態
     */
    public boolean is3D() {
        return mIs3D;
    }

    /**
     * 雪雲の縁取り表示をするか設定する。
     *
     * @param snow 縁取り表示をするかどうか。
     */
    public void setSnowEdge(boolean snow) {
        if (mIsSnow == snow) {
            return;
        }
        mIsSnow = snow;
        update();
    }

    /**
     * 雪雲の縁取り表示をするか状態を取得する。
     *
     * @return 縁取り表示するかどうかの状態
     */
    public boolean isSnowEdge() {
        return mIsSnow;
    }

    /**
     * Only one listener is held: a new call replaces the old one and null detaches it. The manager
     * relies on this when it switches conditions.
     */
    final void setStatusChangeListener(NTOnRainfallStatusChangeListener statusChangeListener) {
        mStatusChangeListener = statusChangeListener;
    }

    private void update() {
        // Settings changes pass false, so the listener re-applies colors and flags without
        // discarding fetched mesh data.
        update(false);
    }

    private void update(boolean isClear) {
        // Without a listener, changes are only stored; setCondition applies them when the
        // condition is attached.
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onChangeStatus(isClear);
        }
    }

}
