/*
 * Pairs a convert time with byte arrays keyed by DurationBand. The static create method converts a
 * string-keyed map into an EnumMap by assigning bands by position in the map's iteration order,
 * and it returns null on empty input or a wrong entry count.
 */
package com.sysazo.components.map3.options.access.loader.common.value.uvRays;

import android.text.TextUtils;

import java.util.EnumMap;
import java.util.Map;

import callout.TrafficTypes.DurationBand;

/**
 * UVデータ情報のクラス
 */
public class NTUvRaysMainInfo {

    private final String mConvertTime;
    /**
     * The EnumMap built in create iterates in the declaration order of the DurationBand constants.
     */
    private final Map<DurationBand, byte[]> mUvRaysData;

    private NTUvRaysMainInfo(String convertTime, Map<DurationBand, byte[]> uvRaysData) {
        // create has already rejected null or empty values, so the copy here never sees null
        // through that path.
        mConvertTime = new String(convertTime);
        mUvRaysData = uvRaysData;
    }

    /**
     * UVデータ情報を生成
     *
     * @param convertTime 変換時刻
     * @param imageMap イメージマップ
     * @return UVデータ情報
     */
    public static NTUvRaysMainInfo create(String convertTime, Map<String, byte[]> imageMap) {
        // Any one of these three conditions makes create return null, so callers must handle null.
        if (TextUtils.isEmpty(convertTime) || imageMap == null || imageMap.size() == 0) {
            return null;
        }

        // 最後の区分を除いた数だけデータが必要
        DurationBand[] keyArray = DurationBand.values();
        // If DurationBand had 4 constants, exactly 3 entries would be required, and the fourth
        // band would never appear in the result.
        if (keyArray.length - 1 != imageMap.size()) {
            return null;
        }

        Map<DurationBand, byte[]> uvRaysData = new EnumMap<>(DurationBand.class);
        int i = 0;
        // The String keys of imageMap are ignored. The first value goes to the first band, the
        // second value to the second band, and so on, so the caller's map order decides which band
        // each array lands on.
        for (byte[] item : imageMap.values()) {
            uvRaysData.put(keyArray[i++], item);
        }

        // The EnumMap is passed to the constructor as is and then returned by getUvRaysData.
        return new NTUvRaysMainInfo(convertTime, uvRaysData);
    }

    /**
     * 変換時刻を取得
     *
     * @return 変換時刻
     */
    public String getConvertTime() {
        return mConvertTime;
    }

    /**
     * UVデータを取得
     *
     * @return UVデータのマップ
     */
    public Map<DurationBand, byte[]> getUvRaysData() {
        // Returns the internal map itself, so changes made through it are visible in this
        // instance.
        return mUvRaysData;
    }
}
