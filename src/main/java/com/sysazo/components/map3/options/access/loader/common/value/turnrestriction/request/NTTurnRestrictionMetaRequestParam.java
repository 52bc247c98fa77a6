/*
 * Request parameter identified by a serial string. The constructor turns null or empty input into
 * DEFAULT_SERIAL, so equality and hashing always work on a non-null value.
 */
package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.request;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

/**
 * 交差点詳細情報のメタ情報のリクエストパラメータ
 */
public class NTTurnRestrictionMetaRequestParam extends NTBaseRequestParams {

    /**
     * デフォルトのシリアルID
     */
    public static final String DEFAULT_SERIAL = "";

    /**
     * This field has no setter, so the value fixed by the constructor never changes and the hash
     * stays stable while the instance sits in a hash-based collection.
     */
    private String mSerial;

    /**
     * コンストラクタ
     */
    public NTTurnRestrictionMetaRequestParam() {
        // Delegates to the one-argument form so the default value goes through the same
        // normalisation as an explicit serial.
        this(DEFAULT_SERIAL);
    }

    /**
     * コンストラクタ
     *
     * @param serial シリアルID
     */
    public NTTurnRestrictionMetaRequestParam(String serial) {
        // TextUtils.isEmpty covers both null and the empty string, so afterwards mSerial is never
        // null. For example, new NTTurnRestrictionMetaRequestParam(null) and new
        // NTTurnRestrictionMetaRequestParam("") compare equal.
        mSerial = TextUtils.isEmpty(serial) ? DEFAULT_SERIAL : serial;
    }

    /**
     * オブジェクトの比較
     *
     * @param o 比較対象
     * @return true：同一 / false：それ以外
     */
    private boolean equals(NTTurnRestrictionMetaRequestParam o) {
        // Relies on the normalisation at construction: mSerial is non-null, so calling equals on
        // it needs no null check.
        if (!mSerial.equals(o.getSerial())) {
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
        if (obj instanceof NTTurnRestrictionMetaRequestParam) {
            return equals((NTTurnRestrictionMetaRequestParam) obj);
        }
        return false;
    }

    /**
     * シリアルIDの取得
     *
     * @return シリアルID
     */
    public String getSerial() {
        return mSerial;
    }

    /**
     * ハッシュコード生成
     *
     * @return ハッシュコード
     */
    @Override
    public int hashCode() {
        // Uses the same normalised field as equals, so instances that compare equal share a hash.
        return mSerial.hashCode();
    }

}
