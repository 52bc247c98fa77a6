/*
 * Grid weather data for one conversion time, held per FutureOffset. create checks the raw map
 * keyed by strings and moves its values onto FutureOffset constants by position. It returns null
 * when the time is blank, the map is null or empty, or the map's size differs from the number of
 * FutureOffset constants.
 */
package com.sysazo.components.map3.options.access.loader.common.value.gridweather;

import android.text.TextUtils;

import java.util.EnumMap;
import java.util.Map;

import callout.TrafficTypes.FutureOffset;

/**
 * グリッド気象Mapのメタ情報。
 */
public class NTGridWeatherMainInfo {

    private final String mConvertTime;
    private final Map<FutureOffset, byte[]> mGridWeatherData;

    public NTGridWeatherMainInfo(final String time, final Map<FutureOffset, byte[]> data) {
        mConvertTime = time;
        mGridWeatherData = data;
    }

    public static NTGridWeatherMainInfo create(final String time, final Map<String, byte[]> data) {
        if (TextUtils.isEmpty(time) || data == null || data.size() == 0) {
            return null;
        }

        final FutureOffset[] offsets = FutureOffset.values();
        if (offsets.length != data.size()) {
            return null;
        }

        // The string keys are ignored. The n-th value in data.values() iteration order goes to the
        // n-th FutureOffset constant, so the map's iteration order decides which offset gets which
        // bytes.
        Map<FutureOffset, byte[]> hashMap = new EnumMap<>(FutureOffset.class);
        int index = 0;
        for (byte[] values : data.values()) {
            hashMap.put(offsets[index], values);
            index++;
        }

        return new NTGridWeatherMainInfo(time, hashMap);
    }

    public String getConvertTime() {
        return mConvertTime;
    }

    public Map<FutureOffset, byte[]> getGridWeatherData() {
        return mGridWeatherData;
    }

}
