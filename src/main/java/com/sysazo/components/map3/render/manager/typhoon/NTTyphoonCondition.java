/*
 * Holds the display settings for typhoon information on the map (visibility, forecast range,
 * per-class icons, zoom range, number format and date format) and reports changes to one listener
 * set from within the package. Setters that change what is drawn call update, which forwards to
 * the listener when one is set. The date format setter passes true so the listener can tell a
 * format change from other changes. The visibility and forecast setters notify only on a real
 * change, the zoom setter notifies on every call, and the number format setter never notifies. A
 * new instance starts hidden, with a three-day forecast and a zoom range of 0 to 10.
 */
package com.sysazo.components.map3.render.manager.typhoon;

import android.content.Context;

import app.map.overlay.FloatRange;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import callout.TrafficTypes;

public class NTTyphoonCondition {

    /** デフォルト表示最小ズームレベル */
    private static final float DEFAULT_MIN_ZOOM = 0;

    /** デフォルト表示最大ズームレベル. */
    private static final float DEFAULT_MAX_ZOOM = 10;

    private Context mContext;
    private boolean mIsVisible;
    private TrafficTypes.ForecastRange mForecastType;

    /**
     * Entries are copied in from the constructor argument, so later edits to the caller's map do
     * not reach this one; getIconMap, however, hands out this internal map itself.
     */
    private final Map<TrafficTypes.CycloneType, Integer> mTyphoonClassIconMap = new HashMap<>();
    private FloatRange mZoomRange;
    private String mNumberFormat;
    private SimpleDateFormat mDateFormat;

    private NTOnTyphoonStatusChangeListener mOnTyphoonStatusChangeListener;

    /**
     * With no icon map given, the class-to-icon map starts empty.
     */
    public NTTyphoonCondition(Context context) {
        this(context, null);
    }

    /**
     * コンストラクタ.
     *
     * @param context コンテキスト
     */
    public NTTyphoonCondition(Context context, Map<TrafficTypes.CycloneType, Integer> typhoonClassIconMap) {
        mContext = context;
        if (typhoonClassIconMap != null) {
            mTyphoonClassIconMap.putAll(typhoonClassIconMap);
        }
        mIsVisible = false;
        mForecastType = TrafficTypes.ForecastRange.THREE_DAYS;
        mZoomRange = new FloatRange(DEFAULT_MIN_ZOOM, DEFAULT_MAX_ZOOM);
        mNumberFormat = null;
        mDateFormat = null;
    }

    /**
     * 更新情報を通知.
     *
     * @param isDateFormatStatus true:日付表示フォーマット変更, false:それ以外
     */
    private void update(boolean isDateFormatStatus) {
        // Changes made before a listener is attached are never reported, so a listener set later
        // must read the current state itself.
        if (mOnTyphoonStatusChangeListener != null) {
            mOnTyphoonStatusChangeListener.onChangeStatus(isDateFormatStatus);
        }
    }

    /**
     * 日付表示フォーマットを取得.
     *
     * @return 日付表示フォーマット
     */
    public SimpleDateFormat getDateFormat() {
        if (mDateFormat == null) {
            return null;
        }
        // A clone is returned so that callers cannot change the pattern or state of the stored
        // format.
        return (SimpleDateFormat) mDateFormat.clone();
    }

    /**
     * 予報範囲種別を取得.
     *
     * @return 予報範囲種別
     */
    public final TrafficTypes.ForecastRange getForecastType() {
        return mForecastType;
    }

    /**
     * 台風のクラスごとのアイコンを取得.
     *
     * @return 台風のクラスIDとアイコン情報を格納したマップ
     */
    final Map<TrafficTypes.CycloneType, Integer> getIconMap() {
        return mTyphoonClassIconMap;
    }

    /**
     * 数字のフォーマットを取得.
     *
     * @return 数字のフォーマット
     */
    public String getNumberFormat() {
        return mNumberFormat;
    }

    /**
     * ズームレベルの範囲を取得.
     *
     * @return ズームレベルの範囲
     */
    public FloatRange getZoomRange() {
        return mZoomRange;
    }

    /**
     * 台風情報が表示許可かを取得.
     *
     * @return true:表示許可, false:表示不許可
     */
    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * 日付の表示フォーマットを設定.
     *
     * @param dateFormat 日付表示フォーマット
     */
    public void setDateFormat(SimpleDateFormat dateFormat) {
        // A null argument is ignored, so once a date format has been set it cannot be cleared back
        // to null.
        if (dateFormat == null) {
            return;
        }
        mDateFormat = (SimpleDateFormat) dateFormat.clone();

        // 日付表示フォーマット更新フラグを立てる
        update(true);
    }

    /**
     * 予報範囲種別を設定.
     *
     * @param forecastType 予報範囲種別
     */
    public void setForecastType(TrafficTypes.ForecastRange forecastType) {
        // Identity comparison is enough for enum values; setting the current range again sends no
        // notification.
        if (mForecastType == forecastType) {
            return;
        }
        mForecastType = forecastType;
        update(false);
    }

    /**
     * 数字のフォーマットを設定.
     *
     * @param numberFormat 数字フォーマット
     */
    public void setNumberFormat(String numberFormat) {
        // Sends no notification, so a listener sees the new format only after some later change
        // triggers update.
        mNumberFormat = numberFormat;
    }

    /**
     * 台風状態変更リスナーを設定.
     *
     * @param listener 台風状態変更リスナー
     */
    final void setOnTyphoonStatusChangeListener(NTOnTyphoonStatusChangeListener listener) {
        mOnTyphoonStatusChangeListener = listener;
    }

    /**
     * 台風情報の表示・非表示を設定.
     *
     * @param isVisible true:表示, false:非表示
     */
    public void setVisible(boolean isVisible) {
        if (mIsVisible == isVisible) {
            return;
        }
        mIsVisible = isVisible;
        update(false);
    }

    /**
     * 台風情報を表示するズームレベルの範囲を設定.
     *
     * @param range ズームレベルの範囲
     */
    public void setZoomRange(FloatRange range) {
        // The range is stored without copying and notifies even when it equals the current one;
        // null is accepted here.
        mZoomRange = range;
        update(false);
    }

    /**
     * 台風状態変更リスナー.
     */
    interface NTOnTyphoonStatusChangeListener {
        /**
         * 台風状態変更に伴う処理.
         *
         * @param isDateFormatStatus true:日付フォーマット変更, false:それ以外の変更
         */
        void onChangeStatus(boolean isDateFormatStatus);
    }

}
