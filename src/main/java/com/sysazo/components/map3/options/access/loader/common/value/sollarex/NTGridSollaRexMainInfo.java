/*
 * Holds a conversion time and one byte array per time offset. create checks the input and re-keys
 * a string-keyed map onto the TimeOffsetWide constants, and returns null when the input cannot be
 * mapped.
 */
package com.sysazo.components.map3.options.access.loader.common.value.sollarex;

import android.text.TextUtils;

import java.util.EnumMap;
import java.util.Map;

import callout.TrafficTypes;

public class NTGridSollaRexMainInfo {

    private final String mConvertTime;

    private final Map<TrafficTypes.TimeOffsetWide, byte[]> mSollaRexData;

    public NTGridSollaRexMainInfo(String convertTime, Map<TrafficTypes.TimeOffsetWide, byte[]> sollaRexDataList) {
        mConvertTime = convertTime;
        mSollaRexData = sollaRexDataList;
    }

    public static NTGridSollaRexMainInfo create(String convertTime, Map<String, byte[]> sollaRexDataList) {
        if (TextUtils.isEmpty(convertTime)) {
            return null;
        }

        if (sollaRexDataList == null || sollaRexDataList.size() == 0) {
            return null;
        }

        TrafficTypes.TimeOffsetWide[] timeOffsetArray = TrafficTypes.TimeOffsetWide.values();
        // The map needs exactly one entry per enum constant; for example, with 4 constants a map
        // of 3 or 5 entries returns null.
        if (timeOffsetArray.length != sollaRexDataList.size()) {
            return null;
        }

        Map<TrafficTypes.TimeOffsetWide, byte[]> parsedMap = new EnumMap<>(TrafficTypes.TimeOffsetWide.class);
        int index = 0;
        // Keys are ignored: the n-th value in the map's iteration order goes to the n-th constant,
        // so the caller's map must iterate in constant order.
        for (byte[] data : sollaRexDataList.values()) {
            parsedMap.put(timeOffsetArray[index], data);
            index++;
        }

        return new NTGridSollaRexMainInfo(convertTime, parsedMap);
    }

    public String getConvertTime() {
        return mConvertTime;
    }

    public Map<TrafficTypes.TimeOffsetWide, byte[]> getSollaRexData() {
        return mSollaRexData;
    }

}
