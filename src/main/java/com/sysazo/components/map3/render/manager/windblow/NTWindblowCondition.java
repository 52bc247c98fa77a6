/*
 * Holds the display settings for the wind overlay (visibility, grid colouring, arrow images and
 * size, arrow cull strength and zoom range) and reports changes to a single package-private
 * listener. The scalar and range setters return early when the new value equals the current one,
 * so they notify only on a real change. The colour map and arrow map setters first reset to
 * defaults, then overlay the caller's entries, and always notify. Every notification passes false
 * as the flag; no path here sends true.
 */
package com.sysazo.components.map3.render.manager.windblow;

import android.graphics.Color;

import app.map.overlay.FloatRange;

import java.util.HashMap;
import java.util.Map;

import callout.TrafficTypes.WindScale;

/**
 * 強風オーバーレイ描画のための各種設定を管理するクラス
 */
public class NTWindblowCondition {

    /** リソースidの未設定状態 */
    protected static final int RESOURCE_UNDEFINE = -100;

    /** リソースidの未使用状態 */
    public static final int RESOURCE_NONE = -1;

    /**
     * Defaults for mZoomRange, which isValidZoom checks before the overlay is drawn at a given
     * zoom.
     */
    private static final float DEFAULT_MIN_ZOOM = 4;
    private static final float DEFAULT_MAX_ZOOM = 21;

    private static final float DEFAULT_ARROW_SIZE = 64;

    private static final float DEFAULT_ARROW_CULL_STRENGTH = 10;

    /**
     * Every level shares alpha 0xb2 (178 of 255), so all default grid colours are drawn partly
     * transparent.
     */
    private static final int LEVEL1_COLOR = Color.argb(0xb2, 0xbe, 0xd5, 0xe8);
    private static final int LEVEL2_COLOR = Color.argb(0xb2, 0x95, 0xc2, 0xe8);
    private static final int LEVEL3_COLOR = Color.argb(0xb2, 0x6f, 0xaf, 0xe5);
    private static final int LEVEL4_COLOR = Color.argb(0xb2, 0x47, 0x9b, 0xe3);
    private static final int LEVEL5_COLOR = Color.argb(0xb2, 0x1e, 0xaf, 0xd1);
    private static final int LEVEL6_COLOR = Color.argb(0xb2, 0x1f, 0xc7, 0x9a);
    private static final int LEVEL7_COLOR = Color.argb(0xb2, 0x3a, 0xc4, 0x3c);
    private static final int LEVEL8_COLOR = Color.argb(0xb2, 0x8c, 0xc6, 0x0a);
    private static final int LEVEL9_COLOR = Color.argb(0xb2, 0xc6, 0xc6, 0x18);
    private static final int LEVEL10_COLOR = Color.argb(0xb2, 0xcc, 0xa5, 0x20);
    private static final int LEVEL11_COLOR = Color.argb(0xb2, 0xde, 0x80, 0x11);
    private static final int LEVEL12_COLOR = Color.argb(0xb2, 0xe0, 0x55, 0x10);
    private static final int LEVEL13_COLOR = Color.argb(0xb2, 0xcc, 0x06, 0x06);
    private static final int LEVEL14_COLOR = Color.argb(0xb2, 0x8d, 0x03, 0x3d);
    private static final int LEVEL15_COLOR = Color.argb(0xb2, 0x5d, 0x01, 0x48);

    /**
     * Filled with the fifteen default colours in the constructor. getColorMap returns this live
     * map, so edits made through it do not reach the listener.
     */
    private Map<WindScale, Integer> mColorMap = new HashMap<WindScale, Integer>();

    private boolean mIsVisible = false;
    private boolean mIsGridEnabled = true;
    private boolean mIsArrowEnabled = true;

    /**
     * Each WindScale value maps to RESOURCE_UNDEFINE (-100) until setArrowImageMap overlays real
     * ids.
     */
    private Map<WindScale, Integer> mArrowResIdMap = new HashMap<WindScale, Integer>();
    private int mDefaultArrowResId = RESOURCE_UNDEFINE;

    private FloatRange mZoomRange = new FloatRange(DEFAULT_MIN_ZOOM, DEFAULT_MAX_ZOOM);

    private float mArrowWidth = DEFAULT_ARROW_SIZE;
    private float mArrowHeight = DEFAULT_ARROW_SIZE;
    private float mArrowCullStrength = DEFAULT_ARROW_CULL_STRENGTH;

    public NTWindblowCondition() {
        super();
        // Both maps are filled before any listener can be attached, so construction notifies
        // nobody.
        applyDefaultColor();
        resetArrowImageMap();
    }

    /**
     * Null until setStatusChangeListener is called; update then does nothing.
     */
    private NTOnWindblowStatusChangeListener mStatusChangeListener;

    private void applyDefaultColor() {
        mColorMap.put(WindScale.LEVEL_1, LEVEL1_COLOR);
        mColorMap.put(WindScale.LEVEL_2, LEVEL2_COLOR);
        mColorMap.put(WindScale.LEVEL_3, LEVEL3_COLOR);
        mColorMap.put(WindScale.LEVEL_4, LEVEL4_COLOR);
        mColorMap.put(WindScale.LEVEL_5, LEVEL5_COLOR);
        mColorMap.put(WindScale.LEVEL_6, LEVEL6_COLOR);
        mColorMap.put(WindScale.LEVEL_7, LEVEL7_COLOR);
        mColorMap.put(WindScale.LEVEL_8, LEVEL8_COLOR);
        mColorMap.put(WindScale.LEVEL_9, LEVEL9_COLOR);
        mColorMap.put(WindScale.LEVEL_10, LEVEL10_COLOR);
        mColorMap.put(WindScale.LEVEL_11, LEVEL11_COLOR);
        mColorMap.put(WindScale.LEVEL_12, LEVEL12_COLOR);
        mColorMap.put(WindScale.LEVEL_13, LEVEL13_COLOR);
        mColorMap.put(WindScale.LEVEL_14, LEVEL14_COLOR);
        mColorMap.put(WindScale.LEVEL_15, LEVEL15_COLOR);
    }

    private void update() {
        update(false);
    }

    /**
     * The only place the listener is invoked; every setter that reports a change goes through
     * here.
     */
    private void update(boolean isVertexReset) {
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onChangeStatus(isVertexReset);
        }
    }

    /**
     * 風矢印画像をカルストレングス以内で疎らにするための値を取得.
     * @return カルストレングス値
     */
    public float getArrowCullStrength() {
        return mArrowCullStrength;
    }

    /**
     * 風矢印画像の表示高さの取得.
     * @return 風矢印画像の表示高さ
     */
    public float getArrowHeight() {
        return mArrowHeight;
    }

    /**
     * 風矢印画像のリソースID群を取得(風速と画像リソースID)
     * @return 風矢印画像のリソースID群 キー：風速レベル 値：画像リソースID
     */
    public Map<WindScale, Integer> getArrowImageMap() {
        // Returns the internal map itself; changes made through it skip resetArrowImageMap and
        // update.
        return mArrowResIdMap;
    }

    /**
     * 風矢印画像の表示幅を取得
     * @return 風矢印画像の表示幅
     */
    public float getArrowWidth() {
        return mArrowWidth;
    }

    /**
     * 風速レベルに対応する色情報の取得
     * @return 風速レベルと色情報の格納マップ キー：風速レベル 値：色情報
     */
    public Map<WindScale, Integer> getColorMap() {
        return mColorMap;
    }

    /**
     * デフォルトの風矢印画像のリソースIDを取得
     * @return デフォルトの風矢印画像のリソースID
     */
    public int getDefaultArrowImage() {
        return mDefaultArrowResId;
    }

    /**
     * 表示レベルの設定値を取得
     * @return 表示レベル群
     */
    public FloatRange getZoomRange() {
        return mZoomRange;
    }

    /**
     * 風矢印画像の表示可否を取得
     * @return true：表示、false：非表示
     */
    public boolean isArrowEnabled() {
        return mIsArrowEnabled;
    }

    /**
     * 風速情報による色付けの有効設定取得
     * @return 色付けの有効無効フラグ
     */
    public boolean isGridEnabled() {
        return mIsGridEnabled;
    }

    /**
     * 対象ズームレベルがマップに対して有効か判断する。
     * @param zoomLevel チェック対象のレベル
     * @return 描画対象であればtrue、対象外はfalse
     */
    boolean isValidZoom(float zoomLevel) {
        // A null range accepts every zoom level.
        if (mZoomRange == null) {
            return true;
        }
        return mZoomRange.contains(zoomLevel);
    }

    /**
     * 風速バックライトをマップ描画に表示するか否かの取得
     * @return 風速バックライトの表示非表示
     */
    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * 矢印画像設定のためのマップをリセットする.
     */
    public void resetArrowImageMap() {
        // Writes every WindScale value, so it also restores any level that was removed from the
        // map earlier.
        for(WindScale level : WindScale.values()) {
            mArrowResIdMap.put(level, RESOURCE_UNDEFINE);
        }
    }

    /**
     * 風矢印画像の間を開ける値を設定
     * @param arrowCullStrength 疎らにするための値
     */
    public void setArrowCullStrength(float arrowCullStrength) {
        // Exact float comparison; only a different value is stored and reported.
        if (mArrowCullStrength == arrowCullStrength) {
            return;
        }
        mArrowCullStrength = arrowCullStrength;
        update();
    }

    /**
     * 風矢印画像のリソースIDを設定
     * @param arrowResIdMap 風矢印画像のリソースIDの格納マップ キー：風速レベル 値：画像リソースID
     */
    public void setArrowImageMap(Map<WindScale, Integer> arrowResIdMap) {
        // Resetting first means levels missing from the argument go back to RESOURCE_UNDEFINE
        // instead of keeping earlier ids. A null or empty map therefore clears every level, and
        // both branches notify the listener.
        resetArrowImageMap();
        if(arrowResIdMap != null && !arrowResIdMap.isEmpty()) {
            mArrowResIdMap.putAll(arrowResIdMap);
            update();
        } else {
            update();
        }
    }

    /**
     * 風矢印画像の表示サイズを設定
     * @param width 画像表示幅
     * @param height 画像表示高さ
     */
    public void setArrowSize(float width, float height) {
        // A change to either dimension counts; only an identical width and height pair skips the
        // notification.
        if (mArrowWidth == width && mArrowHeight == height) {
            return;
        }
        mArrowWidth = width;
        mArrowHeight = height;
        update();
    }

    /**
     * 風速レベルに対応する色情報の設定
     * @param colorMap 風速レベルと色情報の格納マップ キー：風速レベル 値：色情報
     */
    public void setColorMap(Map<WindScale, Integer> colorMap) {
        // Uses the same reset-then-overlay pattern: null or empty restores all fifteen default
        // colours, while a partial map replaces only its own levels. The listener is notified in
        // both branches, even if nothing changed.
        applyDefaultColor();
        if (colorMap != null && !colorMap.isEmpty()) {
            mColorMap.putAll(colorMap);
            update();
        } else {
            update();
        }
    }

    /**
     * デフォルトの風矢印画像リソースIDを設定.
     * @param arrowResId デフォルトの風矢印画像リソースID
     */
    public void setDefaultArrowImage(int arrowResId) {
        if (mDefaultArrowResId == arrowResId) {
            return;
        }
        mDefaultArrowResId = arrowResId;
        update();
    }

    /**
     * 風矢印画像を表示するか否かの設定
     * @param isArrowEnabled true:風矢印を表示、false:風矢印を非表示
     */
    public void setIsArrowEnabled(boolean isArrowEnabled) {
        if (mIsArrowEnabled == isArrowEnabled) {
            return;
        }
        mIsArrowEnabled = isArrowEnabled;
        update();
    }

    /**
     * 風速による色付け表示の有効無効設定
     * @param isGridEnabled true:色付け有効、false:色付け無効
     */
    public void setIsGridEnabled(boolean isGridEnabled) {
        if (mIsGridEnabled == isGridEnabled) {
            return;
        }
        mIsGridEnabled = isGridEnabled;
        update();
    }

    /**
     * 風速バックライトをマップ描画に表示するか否か設定.
     * @param isVisible  true:表示、false:非表示
     */
    public void setIsVisible(boolean isVisible) {
        if (mIsVisible == isVisible) {
            return;
        }
        mIsVisible = isVisible;
        update();
    }

    /**
     * 状態変更を通知するリスナーを設定
     * @param listener 強風オーバーレイの表示情報のステータス通知リスナー
     */
    final void setStatusChangeListener(NTOnWindblowStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    /**
     * 表示に使用するズームレンジを設定.
     * @param range ズームレンジ
     */
    public void setZoomRange(FloatRange range) {
        // Stores a new FloatRange built from the argument rather than keeping the caller's object.
        if (mZoomRange.equals(range)) {
            return;
        }
        mZoomRange = new FloatRange(range);
        update();
    }

    /**
     * 強風オーバーレイの表示情報のステータス通知リスナ.
     */
    interface NTOnWindblowStatusChangeListener {

        /**
         * 各種設定値が変更されたことを通知する.
         * @param isUpdate 通知に付随するフラグ
         */
        void onChangeStatus(boolean isUpdate);
    }
}
