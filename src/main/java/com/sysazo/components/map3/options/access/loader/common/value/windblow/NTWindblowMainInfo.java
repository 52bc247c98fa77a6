/*
 * Pairs a convert time with byte arrays keyed by ForecastHourOffset. create requires one entry for
 * every enum constant and assigns them by position in the map's iteration order. The public
 * constructor stores its arguments without those checks.
 */
package com.sysazo.components.map3.options.access.loader.common.value.windblow;

import android.text.TextUtils;

import java.util.EnumMap;
import java.util.Map;

import callout.TrafficTypes.ForecastHourOffset;

/**
 * 局地風データ情報のクラス
 */
public class NTWindblowMainInfo {

    private final String mConvertTime;
    /**
     * The EnumMap built in create iterates in constant declaration order.
     */
    private final Map<ForecastHourOffset, byte[]> mWindblowData;

    /**
     * コンストラクタ
     *
     * @param convertTime 変換時刻
     * @param windblowData 局地風データ
     */
    public NTWindblowMainInfo(String convertTime, Map<ForecastHourOffset, byte[]> windblowData) {
        // Neither value is copied or checked here, so direct construction can store null or a map
        // with any keys.
        mConvertTime = convertTime;
        mWindblowData = windblowData;
    }

    /**
     * 局地風データ情報を作成
     *
     * @param convertTime 変換時刻
     * @param imageMap イメージマップ
     * @return 局地風データ情報
     */
    public static NTWindblowMainInfo create(String convertTime, Map<String, byte[]> imageMap) {
        // Null or empty input makes create return null rather than throwing.
        if (TextUtils.isEmpty(convertTime) || imageMap == null || imageMap.size() == 0) {
            return null;
        }

        ForecastHourOffset[] keyArray = ForecastHourOffset.values();
        // Every constant must get data. With 3 ForecastHourOffset constants, exactly 3 entries are
        // required, and 2 or 4 entries make create return null.
        if (keyArray.length != imageMap.size()) {
            return null;
        }

        Map<ForecastHourOffset, byte[]> windblowData = new EnumMap<>(ForecastHourOffset.class);
        int i = 0;
        // The String keys are ignored. The n-th value in imageMap's iteration order goes to the
        // n-th constant, so the caller's map ordering decides the mapping.
        for (byte[] item : imageMap.values()) {
            windblowData.put(keyArray[i++], item);
        }

        return new NTWindblowMainInfo(convertTime, windblowData);
    }

    /**
     * 変換時刻の取得
     *
     * @return 変換時刻
     */
    public String getConvertTime() {
        return mConvertTime;
    }

    /**
     * 局地風データの取得
     *
     * @return 局地風データ
     */
    public Map<ForecastHourOffset, byte[]> getWindblowData() {
        // Returns the internal map itself, so changes made through it are visible in this
        // instance.
        return mWindblowData;
    }

}
