/*
 * Holds snow depth time series bytes for one conversion time, keyed by PastOffset. create turns a
 * string-keyed map into an EnumMap by position and rejects an empty time or mismatched entry
 * count.
 */
package com.sysazo.components.map3.options.access.loader.common.value.snowdepth;

import android.text.TextUtils;

import java.util.EnumMap;
import java.util.Map;

import callout.TrafficTypes.PastOffset;

/**
 * 積雪深時系列データ情報 クラス。
 */
public class NTSnowDepthMainInfo {

    private final String mConvertTime;
    private final Map<PastOffset, byte[]> mSnowDepthData;
    
    private NTSnowDepthMainInfo(String convertTime, Map<PastOffset, byte[]> snowDepthData) {
        mConvertTime = convertTime;
        mSnowDepthData = snowDepthData;
    }
    
    public static NTSnowDepthMainInfo create(String convertTime, Map<String, byte[]> snowDepthData) {
        
        if (TextUtils.isEmpty(convertTime) || snowDepthData == null || snowDepthData.size() == 0 ) {
            return null;
        }
        
        final PastOffset[] pastOffsetArray = PastOffset.values();
        // One entry per PastOffset constant is required; any other count returns null rather than
        // leaving offsets unfilled.
        if (pastOffsetArray.length != snowDepthData.size()) {
            return null;
        }
        final Map<PastOffset,byte[]> snowDepthDataMap = new EnumMap<PastOffset, byte[]>(PastOffset.class);
        
        int offsetIndex = 0;
        // Input keys are ignored: values are assigned in the map's iteration order, so the first
        // goes to PastOffset.values()[0], the second to [1], and so on. The caller's map ordering
        // decides which bytes land on which offset.
        for (byte[] dataBytes : snowDepthData.values()) {
            snowDepthDataMap.put(pastOffsetArray[offsetIndex++], dataBytes);
        }

        return new NTSnowDepthMainInfo(convertTime, snowDepthDataMap);
    }

    /**
     * 変換時刻を取得します.
     * @return convertTime 変換時刻
     */
    public String getConvertTime() {
        return mConvertTime;
    }

    /**
     * 積雪深データを取得します.
     * @return 積雪深データ
     */
    public Map<PastOffset, byte[]> getSnowDepthData() {
        return mSnowDepthData;
    }
}
