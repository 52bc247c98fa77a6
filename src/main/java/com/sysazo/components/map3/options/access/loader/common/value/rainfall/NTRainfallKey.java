/*
 * Value key for rainfall radar data, made of a convert time and a detail flag. equals and hashCode
 * both use the two fields, so the same time in detail and non-detail form gives two distinct keys.
 */
package com.sysazo.components.map3.options.access.loader.common.value.rainfall;

import android.text.TextUtils;

/** 
 * キーのフィールドとロジックを持つクラス。<br>
 * 雨雲レーダーはこのキーで識別される。<br>
 */
public class NTRainfallKey {

    private static final String DEFAULT_CONVERT_TIME = "";

    /** 変換時間 */
    private final String mConvertTime;
    /** 詳細情報であるか否か */
    private final boolean mIsDetail;

    public NTRainfallKey() {
        mConvertTime = DEFAULT_CONVERT_TIME;
        mIsDetail = false;
    }

    public NTRainfallKey(String convertTime, boolean isDetail) {
        super();
        // A null or empty time becomes DEFAULT_CONVERT_TIME, so mConvertTime is never null. Any
        // other value is copied into a new String.
        mConvertTime = !TextUtils.isEmpty(convertTime) ? new String(convertTime) : DEFAULT_CONVERT_TIME;
        mIsDetail = isDetail;
    }

    private boolean equals(NTRainfallKey param) {
        return TextUtils.equals(mConvertTime, param.getConvertTime())
                && mIsDetail == param.isDetail();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof NTRainfallKey) {
            return equals((NTRainfallKey) o);
        } else {
            return false;
        }
    }

    public String getConvertTime() {
        return mConvertTime;
    }

    @Override
    public int hashCode() {
        // XOR with 1 for non-detail keys flips the low bit, so two keys that share a time but
        // differ in the flag get different hashes.
        return mConvertTime.hashCode() ^ (mIsDetail ? 0 : 1);
    }

    public boolean isDetail() {
        return mIsDetail;
    }
}
