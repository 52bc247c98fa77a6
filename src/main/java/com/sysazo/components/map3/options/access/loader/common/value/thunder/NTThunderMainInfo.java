/*
 * Pairs a convert-time string with thunder byte arrays keyed by ShortOffset. The constructor is
 * private, so create is the only way to build an instance. It accepts a string-keyed map only when
 * the map has exactly as many entries as ShortOffset has constants. It maps the values onto the
 * constants in declaration order and returns null for empty or incomplete input.
 */
package com.sysazo.components.map3.options.access.loader.common.value.thunder;

import android.text.TextUtils;

import java.util.EnumMap;
import java.util.Map;

import callout.TrafficTypes;

/**
 * 変換時刻と落雷データを保持する.
 */
public class NTThunderMainInfo {

    private final String mConvertTime;
    /**
     * EnumMap built by create; getThunderData returns this same reference.
     */
    private final Map<TrafficTypes.ShortOffset, byte[]> mThunderData;

    //================================================================================
    // コンストラクタ
    //================================================================================
    private NTThunderMainInfo(final String convertTime, final Map<TrafficTypes.ShortOffset, byte[]> thunderList) {
        mConvertTime = convertTime;
        mThunderData = thunderList;
    }

    //================================================================================
    // static
    //================================================================================

    public static NTThunderMainInfo create(final String convertTime, final Map<String, byte[]> map) {
        // A null or empty convert time, a null map or an empty map all yield null.
        if (TextUtils.isEmpty(convertTime) || map == null || map.size() == 0) {
            return null;
        }

        final TrafficTypes.ShortOffset[] forecastList = TrafficTypes.ShortOffset.values();
        // More or fewer entries than ShortOffset constants both return null.
        if (forecastList.length != map.size()) {
            // 全部の落雷情報がそろっていない場合.
            return null;
        }

        int forecastIndex = 0;
        final Map<TrafficTypes.ShortOffset, byte[]> resultList = new EnumMap<>(TrafficTypes.ShortOffset.class);
        // The string keys are ignored, and the n-th value in the map's iteration order is stored
        // under values()[n], so the caller's map order decides which offset each byte array
        // belongs to.
        for (byte[] data : map.values()) {
            resultList.put(forecastList[forecastIndex], data);
            forecastIndex++;
        }
        return new NTThunderMainInfo(convertTime, resultList);
    }

    //================================================================================
    // Getter
    //================================================================================

    public String getConvertTime() {
        return mConvertTime;
    }

    public Map<TrafficTypes.ShortOffset, byte[]> getThunderData() {
        return mThunderData;
    }
}
