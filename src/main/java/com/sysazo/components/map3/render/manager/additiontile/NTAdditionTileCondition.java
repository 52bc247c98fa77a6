/*
 * Holds display settings for an additional tile layer: alpha, a color matrix and the offsets
 * derived from it, an enabled flag, a priority, an annotation mask, a zoom range, a tile zoom
 * correction and a composition-skip flag. Setters notify the single registered listener through
 * update. They pass true for the enabled, mask, zoom-correction and skip-flag changes and false
 * for the others. A shared null-condition subclass reports itself as disabled, out of zoom and
 * unmasked.
 */
package com.sysazo.components.map3.render.manager.additiontile;

import android.graphics.ColorMatrix;

import app.map.overlay.FloatRange;

import app.geom.Mat4;

/**
 * 追加タイルに対する表示設定を保持するクラスです.
 * 
 * 
 */
public class NTAdditionTileCondition {
    /**
     * Created on the first createNullCondition call and shared by every later call.
     */
    private static NTAdditionTileNullCondition mNullCondition;

    /** 透過値. */
    private float mAlpha;

    /** カラーオフセット. */
    private float[] mColorOffset;

    /** カラーフィルタ値. */
    private ColorMatrix mColorMatrix;

    /** カラーフィルター値(Mat4). */
    private Mat4 mColorMatrix4x4;

    /** 表示有無. */
    private boolean mIsEnabled;

    /** レイヤー優先度. */
    private int mLayerPriority;

    /** 表示状態通知リスナー. */
    private NTOnAdditionTileStatusChangeListener mOnAdditionTileStatusChangeListener;

    /** 注記マスクの有無. */
    private boolean mIsAnnotationMaskEnabled;

    /** 表示ズームレンジ. */
    private FloatRange mZoomRange;

    /** タイルズーム補正値. */
    private float mTileZoomCorrection;

    /** コンポジットを省くかどうか */
    private boolean mIsSkipCompUpper;

    /**
     * コンストラクタ.
     */
    public NTAdditionTileCondition() {
        // Offsets start at zero and are replaced only when a color matrix is set.
        mColorOffset = new float[] {
                0.0f, 0.0f, 0.0f, 0.0f
        };
        mIsEnabled = true;
        mLayerPriority = 0;
        mIsAnnotationMaskEnabled = false;
        mZoomRange = null;
        mAlpha = 1.0f;
        mTileZoomCorrection = 0.0f;
        mIsSkipCompUpper = false;
    }

    /**
     * 追加タイルに対する表示設定をNullで生成します
     */
    static NTAdditionTileCondition createNullCondition() {
        if (mNullCondition == null) {
            mNullCondition = new NTAdditionTileNullCondition();
        }
        return mNullCondition;
    }

    /**
     * Without a listener, changes are stored but nobody is told.
     */
    private void update(boolean isForceUpdate) {
        if (mOnAdditionTileStatusChangeListener != null) {
            mOnAdditionTileStatusChangeListener.onChangeStatus(isForceUpdate);
        }
    }

    /**
     * 表示有無をそのまま取得します.<br>
     * ズーム範囲等の判定は行いません
     */
    public boolean isEnabled() {
        return mIsEnabled;
    }

    /**
     * ズームレンジ範囲内の場合に表示有効.
     * 
     * @param zoom ズーム値
     */
    boolean isValidZoom(float zoom) {
        // 最小最大値が設定されていない場合
        if (mZoomRange == null) {
            return true;
        }
        // 範囲指定されている場合
        return mZoomRange.contains(zoom);
    }

    /**
     * 透過値を取得.
     */
    public float getAlpha() {
        return mAlpha;
    }

    /**
     * カラーオフセット値を取得.<br>
     * float[4] ... R,G,B,α
     */
    public float[] getColorOffset() {
        return mColorOffset;
    }

    /**
     * カラーフィルター値を取得します
     */
    public ColorMatrix getColorMatrix() {
        return mColorMatrix;
    }

    /**
     * Shader用のカラーフィルター値を取得します
     */
    public Mat4 getColorMatrix4x4() {
        return mColorMatrix4x4;
    }

    /**
     * レイヤーの優先度を取得します.
     */
    public int getLayerPriority() {
        return mLayerPriority;
    }

    /**
     * 注記マスクの有無を取得します.
     */
    public boolean isAnnotationMaskEnabled() {
        return mIsAnnotationMaskEnabled;
    }

    /**
     * タイルズーム補正値を取得します.
     * 
     * @return 補正値
     */
    public float getTileZoomCorrection() {
        return mTileZoomCorrection;
    }

    /**
     * ズーム範囲を取得します.
     */
    public FloatRange getZoomRange() {
        return mZoomRange;
    }

    public boolean isSkipCompUpper() {
        return mIsSkipCompUpper;
    }

    /**
     * 透過値を設定します.
     * 
     * @param alpha
     */
    public void setAlpha(float alpha) {
        // Uses exact float comparison: an identical alpha skips the notification, while any other
        // value, however close, sends one.
        if (mAlpha == alpha) {
            return;
        }
        this.mAlpha = alpha;
        update(false);
    }

    /**
     * カラーフィルター値を設定します<br>
     * 4x5のColorMatrixが設定値になります
     */
    public void setColorMatrix(ColorMatrix colorMatrix) {
        // A null matrix is ignored, and so is a different object equal to the current one; passing
        // the current instance itself goes through, so a matrix changed in place can be
        // re-applied.
        if (colorMatrix == null || (colorMatrix != mColorMatrix && colorMatrix.equals(mColorMatrix))) {
            return;
        }
        mColorMatrix = colorMatrix;
        mColorMatrix4x4 = new Mat4(colorMatrix);
        float[] array = colorMatrix.getArray();
        // Indices 4, 9, 14 and 19 are the translation column of the 4x5 ColorMatrix, scaled from
        // 0..255 to 0..1; a red offset of 51 becomes 0.2.
        mColorOffset = new float[] {
                array[4] / 255.0f,
                array[9] / 255.0f,
                array[14] / 255.0f,
                array[19] / 255.0f
        };
        update(false);
    }

    /**
     * 表示有無を設定します.
     * 
     * @param isEnabled
     */
    public void setEnabled(boolean isEnabled) {
        if (this.mIsEnabled == isEnabled) {
            return;
        }
        this.mIsEnabled = isEnabled;
        update(true);
    }

    /**
     * レイヤーの優先度を設定します.
     * 
     * @param layerPriority
     */
    public void setLayerPriority(int layerPriority) {
        if (this.mLayerPriority == layerPriority) {
            return;
        }
        this.mLayerPriority = layerPriority;
        update(false);
    }

    /**
     * 注記マスクの有無を設定します.
     * 
     * @param isMasked
     */
    public void setAnnotationMaskEnabled(boolean isMasked) {
        if (this.mIsAnnotationMaskEnabled == isMasked) {
            return;
        }
        this.mIsAnnotationMaskEnabled = isMasked;
        update(true);
    }

    /**
     * タイルズーム補正値を設定します.
     * <p>
     * 0未満の値は0として扱います.
     * 
     * @param tileZoomCorrection ズーム値
     */
    public void setTileZoomCorrection(float tileZoomCorrection) {
        // Example: -1.5 becomes 0, and if the correction is already 0 no notification is sent.
        if (tileZoomCorrection < 0.0f) {
            tileZoomCorrection = 0.0f;
        }
        if (this.mTileZoomCorrection == tileZoomCorrection) {
            return;
        }
        this.mTileZoomCorrection = tileZoomCorrection;
        update(true);
    }

    /**
     * ズーム範囲を設定します.
     * <p>
     * nullの場合は範囲指定を制限しません.
     * 
     * @param floatRange
     */
    public void setZoomRange(FloatRange floatRange) {
        // Stores a copy, so later changes to the caller's range do not affect this condition; it
        // notifies on every call, even when the range is unchanged.
        if (floatRange == null) {
            mZoomRange = null;
        } else {
            mZoomRange = new FloatRange(floatRange);
        }
        update(false);
    }

    public void setSkipCompUpper(boolean mIsSkipCompUpper) {
        if (this.mIsSkipCompUpper == mIsSkipCompUpper) {
            return;
        }
        this.mIsSkipCompUpper = mIsSkipCompUpper;
        update(true);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null turns notification off.
     */
    void setOnAdditionTileStatusChangeListener(NTOnAdditionTileStatusChangeListener listener) {
        mOnAdditionTileStatusChangeListener = listener;
    }

    /**
     * Its setters still store values, but isEnabled, isValidZoom and isAnnotationMaskEnabled
     * answer false regardless.
     */
    private static class NTAdditionTileNullCondition extends NTAdditionTileCondition {
        public NTAdditionTileNullCondition() {
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        boolean isValidZoom(float zoom) {
            return false;
        }

        @Override
        public boolean isAnnotationMaskEnabled() {
            return false;
        }
    }

    /** 表示状態が変更されたかをリスナに通知するためのインターフェース. */
    interface NTOnAdditionTileStatusChangeListener {
        void onChangeStatus(boolean isForceUpdate);
    }
}
