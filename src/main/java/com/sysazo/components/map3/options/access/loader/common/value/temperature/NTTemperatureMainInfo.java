/*
 * Pairs a convert-time string with temperature byte arrays keyed by forecast hour offset. create
 * takes a string-keyed map and accepts it only when it holds exactly one entry per
 * ForecastHourOffsetList constant. It then assigns the values to the constants in declaration
 * order, never reading the string keys. Empty or incomplete input gives null instead of an
 * instance.
 */
package com.sysazo.components.map3.options.access.loader.common.value.temperature;

import android.text.TextUtils;

import java.util.EnumMap;
import java.util.Map;

import callout.TrafficTypes;

/**
 * 変換時刻と気温データを保持する.
 */
public class NTTemperatureMainInfo {

    private final String mConvertTime;
    /**
     * Enum-keyed map filled by create; the getter hands back this same map reference.
     */
    private final Map<TrafficTypes.ForecastHourOffsetList, byte[]> mTemperatureData;

    //================================================================================
    // コンストラクタ
    //================================================================================
    public NTTemperatureMainInfo(final String convertTime, final Map<TrafficTypes.ForecastHourOffsetList, byte[]> temperatureData) {
        mConvertTime = convertTime;
        mTemperatureData = temperatureData;
    }

    //================================================================================
    // static
    //================================================================================

    public static NTTemperatureMainInfo create(final String convertTime, final Map<String, byte[]> map) {
        // A null or empty convert time, a null map or an empty map all end here with null.
        if (TextUtils.isEmpty(convertTime) || map == null || map.size() == 0) {
            return null;
        }

        final TrafficTypes.ForecastHourOffsetList[] forecastList = TrafficTypes.ForecastHourOffsetList.values();
        // Any size mismatch with the enum returns null, whether entries are missing or extra.
        if (forecastList.length != map.size()) {
            // 全部の気温情報がそろっていない場合.
            return null;
        }

        int forecastIndex = 0;
        final Map<TrafficTypes.ForecastHourOffsetList, byte[]> resultList = new EnumMap<>(TrafficTypes.ForecastHourOffsetList.class);
        // Pairing follows the map's own iteration order: the first value yielded goes to
        // values()[0], the second to values()[1], and so on, so a map with a defined order such as
        // LinkedHashMap decides which byte array lands on which offset.
        for (byte[] data : map.values()) {
            resultList.put(forecastList[forecastIndex], data);
            forecastIndex++;
        }
        return new NTTemperatureMainInfo(convertTime, resultList);
    }


    //================================================================================
    // Getter
    //================================================================================

    public String getConvertTime() {
        return mConvertTime;
    }

    public Map<TrafficTypes.ForecastHourOffsetList, byte[]> getTemperatureData() {
        return mTemperatureData;
    }
}
