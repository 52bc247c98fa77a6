/*
 * Key for snow depth time series data, identified by a conversion time string. Keys are equal when
 * their conversion times are equal, and null or empty input collapses to the empty default, so
 * every key holds a non-null value.
 */
package com.sysazo.components.map3.options.access.loader.common.value.snowdepth;

import android.text.TextUtils;

/** 
 * 積雪深時系列データのキー情報 クラス。
 */
public class NTSnowDepthKey {

    /** デフォルトの変換時刻。 */
    private static final String DEFAULT_CONVERT_TIME = "";
    
    private final String mConvertTime;

    /**
     * コンストラクタ
     */
    public NTSnowDepthKey() {
        mConvertTime = DEFAULT_CONVERT_TIME;
    }

    /**
     * コンストラクタ
     * @param convertTime 変換処理時刻
     */
    public NTSnowDepthKey(String convertTime) {
        // A fresh String copy is stored for non-empty input. Null and empty input both map to
        // DEFAULT_CONVERT_TIME, so new NTSnowDepthKey(null) equals new NTSnowDepthKey().
        mConvertTime = (!TextUtils.isEmpty(convertTime) ? new String(convertTime) : DEFAULT_CONVERT_TIME);          
    }
    
    private boolean equals(NTSnowDepthKey obj) {
        if (!TextUtils.equals(mConvertTime, obj.getConvertTime())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof NTSnowDepthKey) {
            return equals((NTSnowDepthKey) o);
        }
        return false;
    }

    public String getConvertTime() {
        return mConvertTime;
    }

    @Override
    public int hashCode() {
        return mConvertTime.hashCode();
    }
}
