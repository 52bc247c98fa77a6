/*
 * Key holding a single convert-time string. Null or empty input is replaced by
 * DEFAULT_CONVERT_TIME, so equals and hashCode always work on a non-null value, and two keys are
 * equal exactly when their strings match.
 */
package com.sysazo.components.map3.options.access.loader.common.value.uvRays;

import android.text.TextUtils;

/**
 * UVデータのキークラス
 */
public class NTUvRaysKey {

    private static final String DEFAULT_CONVERT_TIME = "";

    /**
     * Final and never null after either constructor, so the hash stays stable over the key's
     * lifetime.
     */
    private final String mConvertTime;

    /**
     * コンストラクタ
     */
    public NTUvRaysKey() {
        mConvertTime = DEFAULT_CONVERT_TIME;
    }

    /**
     * コンストラクタ
     *
     * @param convertTime 変換時刻
     */
    public NTUvRaysKey(String convertTime) {
        // Stores a new String copy of non-empty input. Null or empty input falls back to the
        // default, so new NTUvRaysKey(null), new NTUvRaysKey("") and new NTUvRaysKey() all compare
        // equal.
        mConvertTime = !TextUtils.isEmpty(convertTime) ? new String(convertTime) : DEFAULT_CONVERT_TIME;
    }

    /**
     * オブジェクトの比較
     *
     * @param o 比較対象
     * @return true：同一 / false：それ以外
     */
    private boolean equals(NTUvRaysKey o) {
        String convertTime = o.getConvertTime();
        // Compares by content, so the copy made in the constructor still matches another key built
        // from the same text.
        if (!TextUtils.equals(mConvertTime, convertTime)) {
            return false;
        }

        return true;
    }

    /**
     * オブジェクトの比較
     *
     * @param obj 比較対象
     * @return true：同一 / false：それ以外
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Subclass instances also pass this test and are compared on convert time alone.
        if (obj instanceof NTUvRaysKey) {
            return equals((NTUvRaysKey) obj);
        }
        return false;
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
     * ハッシュコード生成
     *
     * @return ハッシュコード
     */
    @Override
    public int hashCode() {
        // Safe to call without a check because both constructors ensure the field is non-null.
        return mConvertTime.hashCode();
    }

}
