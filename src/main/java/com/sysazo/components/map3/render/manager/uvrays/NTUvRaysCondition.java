/*
 * Holds the UV display settings: a color for each WarningLevel and a visibility flag. Every
 * effective change is reported to one registered listener. setColorMap and setIsVisible both end
 * in update(), which passes false to the listener, so no cache clear is requested. getColorMap
 * hands out the internal map itself, and the listener's owner reads it to color the layer.
 */
package com.sysazo.components.map3.render.manager.uvrays;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import callout.TrafficTypes.WarningLevel;

/**
 * 紫外線描画のコンディションクラス.
 */
public class NTUvRaysCondition {

    /** レベル1の表示色. */
    private static final int LEVEL1_COLOR = Color.argb(178, 88, 172, 234);
    /** レベル2の表示色. */
    private static final int LEVEL2_COLOR = Color.argb(178, 149, 194, 232);
    /** レベル3の表示色. */
    private static final int LEVEL3_COLOR = Color.argb(178, 226, 196, 35);
    /** レベル4の表示色. */
    private static final int LEVEL4_COLOR = Color.argb(178, 226, 181, 32);
    /** レベル5の表示色. */
    private static final int LEVEL5_COLOR = Color.argb(178, 226, 167, 33);
    /** レベル6の表示色. */
    private static final int LEVEL6_COLOR = Color.argb(178, 214, 82, 34);
    /** レベル7の表示色. */
    private static final int LEVEL7_COLOR = Color.argb(178, 214, 34, 34);
    /** レベル8の表示色. */
    private static final int LEVEL8_COLOR = Color.argb(178, 194, 34, 214);
    /** レベル9の表示色. */
    private static final int LEVEL9_COLOR = Color.argb(178, 163, 28, 180);
    /** レベル10の表示色. */
    private static final int LEVEL10_COLOR = Color.argb(178, 131, 17, 145);
    /** レベル11の表示色. */
    private static final int LEVEL11_COLOR = Color.argb(178, 89, 17, 136);
    /** レベル12の表示色. */
    private static final int LEVEL12_COLOR = Color.argb(178, 69, 7, 110);
    /** レベル13の表示色. */
    private static final int LEVEL13_COLOR = Color.argb(178, 36, 2, 56);

    /** 表示色設定を保持. */
    private Map<WarningLevel, Integer> mColorMap;
    /** 表示フラグ. */
    private boolean mIsVisible;

    /**
     * コンストラクタ.
     */
    public NTUvRaysCondition() {
        // The map starts empty, so getColorMap returns no entries until setColorMap has been
        // called at least once. A new condition starts hidden.
        mColorMap = new HashMap<>();
        mIsVisible = false;
    }

    /**
     * 表示設定を行う.
     * <p>
     * 表示色設定を保持し、画面を更新.
     *
     * @param colorMap 設定
     */
    public void setColorMap(final Map<WarningLevel, Integer> colorMap) {
        // Defaults are written first, so any level the caller leaves out keeps its default color
        // and any supplied key overwrites it. For example, a map holding only LEVEL_3 yields
        // twelve defaults plus the caller's LEVEL_3 color. Custom colors from an earlier call are
        // reset to defaults here unless the new map repeats them.
        applyDefaultColor();
        // A null or empty map is accepted; it leaves just the defaults and still notifies the
        // listener.
        if (colorMap == null || colorMap.isEmpty()) {
            update();
            return;
        }
        mColorMap.putAll(colorMap);
        update();
    }

    /**
     * デフォルトのカラーを保持.
     */
    private void applyDefaultColor() {
        // All thirteen defaults share alpha 178, about 70% opacity (178 / 255).
        mColorMap.put(WarningLevel.LEVEL_1, LEVEL1_COLOR);
        mColorMap.put(WarningLevel.LEVEL_2, LEVEL2_COLOR);
        mColorMap.put(WarningLevel.LEVEL_3, LEVEL3_COLOR);
        mColorMap.put(WarningLevel.LEVEL_4, LEVEL4_COLOR);
        mColorMap.put(WarningLevel.LEVEL_5, LEVEL5_COLOR);
        mColorMap.put(WarningLevel.LEVEL_6, LEVEL6_COLOR);
        mColorMap.put(WarningLevel.LEVEL_7, LEVEL7_COLOR);
        mColorMap.put(WarningLevel.LEVEL_8, LEVEL8_COLOR);
        mColorMap.put(WarningLevel.LEVEL_9, LEVEL9_COLOR);
        mColorMap.put(WarningLevel.LEVEL_10, LEVEL10_COLOR);
        mColorMap.put(WarningLevel.LEVEL_11, LEVEL11_COLOR);
        mColorMap.put(WarningLevel.LEVEL_12, LEVEL12_COLOR);
        mColorMap.put(WarningLevel.LEVEL_13, LEVEL13_COLOR);
    }

    /**
     * 表示色設定を取得.
     *
     * @return 表示色設定
     */
    public Map<WarningLevel, Integer> getColorMap() {
        // Returns the live map rather than a copy, so readers see later setColorMap changes and
        // can also modify it.
        return mColorMap;
    }

    /**
     * 紫外線の表示・非表示を設定.
     *
     * @param visible 表示:true | 非表示:false
     */
    public void setIsVisible(final boolean visible) {
        // An unchanged value returns early, so the listener gets no redundant notification.
        if (mIsVisible == visible) {
            return;
        }
        mIsVisible = visible;
        update();
    }

    /**
     * 紫外線の表示・非表示を取得.
     *
     * @return 表示:true | 非表示:false
     */
    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * コンディション変更リスナー.
     */
    interface NTOnUvRaysStatusChangeListener {
        /**
         * onClearCache asks the receiver to drop its cached data before it applies the new state.
         */
        void onChangeStatus(final boolean onClearCache);
    }

    /** コンディション変更リスナー. */
    private NTOnUvRaysStatusChangeListener mStatusChangeListener;

    /**
     * コンディション変更リスナー登録.
     */
    final void setStatusChangeListener(final NTOnUvRaysStatusChangeListener listener) {
        // Only one listener is kept: registering replaces the previous one, and null detaches it.
        mStatusChangeListener = listener;
    }

    /**
     * リスナーに対してステータス更新を通知する.
     */
    private void update() {
        update(false);
    }

    /**
     * リスナーに対してステータス更新を通知する.
     */
    private void update(final boolean onClearCache) {
        // With no listener registered, changes are only stored and take effect when someone next
        // reads them.
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onChangeStatus(onClearCache);
        }
    }
}
