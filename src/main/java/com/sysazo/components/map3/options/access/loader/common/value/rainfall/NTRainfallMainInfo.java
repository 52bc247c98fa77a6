/*
 * Holds rainfall byte arrays keyed by TimeOffset for one convert time. They are built by create
 * from a string-keyed map whose values are reassigned to offsets by position.
 */
package com.sysazo.components.map3.options.access.loader.common.value.rainfall;

import android.text.TextUtils;

import java.util.EnumMap;
import java.util.Map;

import callout.TrafficTypes;

/** 雨雲の描画に用いるバイトデータのフィールドを持つクラス。 */
public class NTRainfallMainInfo {

    /** 変換時間 */
    private final String mConvertTime;
    /** バイトデータのMap */
    private final Map<TrafficTypes.TimeOffset, byte[]> mRainfallData;

    private NTRainfallMainInfo(String convertTime, Map<TrafficTypes.TimeOffset, byte[]> rainfallData) {
        mConvertTime = new String(convertTime);
        mRainfallData = rainfallData;
    }

    public static NTRainfallMainInfo create(String convertTime, Map<String, byte[]> rainfallConvertDataMap) {
        if (TextUtils.isEmpty(convertTime) || rainfallConvertDataMap == null || rainfallConvertDataMap.size() == 0) {
            return null;
        }

        TrafficTypes.TimeOffset[] offsets = TrafficTypes.TimeOffset.values();
        // The input must hold exactly one entry per TimeOffset constant. Any other count, even one
        // entry short, yields null.
        if (offsets.length != rainfallConvertDataMap.size()) {
            return null;
        }

        Map<TrafficTypes.TimeOffset, byte[]> dataMap = new EnumMap<>(TrafficTypes.TimeOffset.class);
        int i = 0;
        // The string keys are ignored. The i-th value in the input map's iteration order goes to
        // the i-th constant, so the second value lands on offsets[1].
        for (byte[] bytes : rainfallConvertDataMap.values()) {
            dataMap.put(offsets[i], bytes);
            i++;
        }
        return new NTRainfallMainInfo(convertTime, dataMap);
    }

    public String getConvertTime() {
        return mConvertTime;
    }

    /**
     * Returns the internal EnumMap itself, which iterates in the order the constants are declared.
     */
    public Map<TrafficTypes.TimeOffset, byte[]> getRainfallData() {
        return mRainfallData;
    }
}
