/*
 * Holds the thunder display settings: visibility, a 3D flag and one color per level. It reports
 * changes to a single registered listener. The flag setters notify only when the value actually
 * changes, while setColorMap notifies on every call. Every notification here passes false for
 * clearCache.
 */
package com.sysazo.components.map3.render.manager.thunder;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import callout.TrafficTypes.PrecipitationLevel;

/**
 * 落雷表示状態のクラス.
 */
public class NTThunderCondition {

    /**　雷強度1の色設定.*/
    private static final int LEVEL1_COLOR = Color.argb(100, 0, 213, 0);
    /**　雷強度2の色設定.*/
    private static final int LEVEL2_COLOR = Color.argb(100, 255, 255, 0);
    /**　雷強度3の色設定.*/
    private static final int LEVEL3_COLOR = Color.argb(100, 255, 150, 0);
    /**　雷強度4の色設定.*/
    private static final int LEVEL4_COLOR = Color.argb(100, 255, 0, 0);

    /**　変更時コールバックリスナ.*/
    private NTOnThunderStatusChangeListener mStatusChangeListener;
    /**　強度ごとのカラーマップ.*/
    private Map<PrecipitationLevel, Integer> mColorMap = new HashMap<>();
    /**　落雷の表示フラグ.*/
    private boolean mIsVisible = false;
    /**　3D表示フラグ.*/
    private boolean mIs3D = false;

    /**
     * コンストラクタ.
     */
    public NTThunderCondition() {
        // Each default color has alpha 100, and the colors go green, yellow, orange, red from
        // level 1 to level 4.
        applyDefaultColor();
    }

    /**
     * デフォルトカラーの適用.
     */
    private void applyDefaultColor() {
        mColorMap.put(PrecipitationLevel.LEVEL_1, LEVEL1_COLOR);
        mColorMap.put(PrecipitationLevel.LEVEL_2, LEVEL2_COLOR);
        mColorMap.put(PrecipitationLevel.LEVEL_3, LEVEL3_COLOR);
        mColorMap.put(PrecipitationLevel.LEVEL_4, LEVEL4_COLOR);
    }

    /**
     * 変更通知.
     */
    private void update() {
        update(false);
    }

    /**
     * 変更通知.
     */
    private void update(boolean clearCache) {
        if (mStatusChangeListener != null) {
            // With no listener set, changes are stored silently and nothing is reported.
            mStatusChangeListener.onChangeStatus(clearCache);
        }
    }

    /**
     * 変更コールバックリスナを設定.
     *
     * @param listener コールバックリスナ.
     */
    public void setStatusChangeListener(NTOnThunderStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    /**
     * 強度ごとの描画カラーを設定.
     *
     * @param colorMap カラーマップ.
     */
    public void setColorMap(Map<PrecipitationLevel, Integer> colorMap) {
        // Resetting to the defaults first means levels missing from the argument go back to
        // default rather than keeping earlier custom colors; for example, an earlier custom
        // LEVEL_2 returns to yellow when the new map holds only LEVEL_1. A null or empty map
        // leaves only the defaults.
        applyDefaultColor();
        if (colorMap == null || colorMap.isEmpty()) {
            update();
            return;
        }
        // Entries override the defaults key by key, and any other keys in the argument are added
        // as well.
        mColorMap.putAll(colorMap);
        update();
    }

    /**
     * 強度ごとの描画カラーを取得.
     *
     * @return 強度ごとのカラーマップ.
     */
    public Map<PrecipitationLevel, Integer> getColorMap() {
        // Returns the internal map itself, so a caller's edits change the colors without any
        // notification.
        return mColorMap;
    }

    /**
     * 落雷のレイヤ表示設定.
     *
     * @param isVisible レイヤの表示フラグ.
     */
    public void setIsVisible(boolean isVisible) {
        // The listener is called only on an actual change, so setting the same value twice has no
        // effect.
        if (mIsVisible != isVisible) {
            mIsVisible = isVisible;
            update();
        }
    }

    /**
     * 落雷のレイヤ表示状態を取得.
     *
     * @return 表示中はtrue、非表示の場合はfalse.
     */
    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * 落雷を3D表示する設定.
     * @param is3D 有効にする場合は true.
     */
    public void setIs3D(boolean is3D) {
        if (mIs3D == is3D) {
            return;
        }
        mIs3D = is3D;
        update();
    }

    /**
     * 落雷を3D表示の状態を取得.
     *
     * @return 3D表示の場合はtrue、2D表示の場合はfalse.
     */
    public boolean is3D() {
        return mIs3D;
    }

    /**
     * 落雷表示状態が変化した場合のコールバックインターフェース.
     */
    interface NTOnThunderStatusChangeListener {

        /**
         * ステータスが変更された.
         * @param clearCache キャッシュクリア指示.
         */
        public void onChangeStatus(boolean clearCache);
    }
}
