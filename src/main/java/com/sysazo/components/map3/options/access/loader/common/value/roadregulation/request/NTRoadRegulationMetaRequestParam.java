/*
 * Request parameter that identifies a road regulation metadata request by its serial alone. Two
 * instances are equal and hash alike exactly when their serials match, so they can serve as keys
 * when requests are compared or looked up.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadregulation.request;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

/**
 * リクエストパラメータ クラス。
 */
public class NTRoadRegulationMetaRequestParam extends NTBaseRequestParams {

    /** デフォルトのシリアル。 */
    public static final String DEFAULT_SERIAL = "";

    private String mSerial;

    /**
     * コンストラクタ
     */
    public NTRoadRegulationMetaRequestParam() {
        this(DEFAULT_SERIAL);
    }

    /**
     * コンストラクタ
     * @param serial シリアル
     */
    public NTRoadRegulationMetaRequestParam(String serial) {
        // Null or empty input is normalized to DEFAULT_SERIAL, so mSerial is never null and equals
        // and hashCode can dereference it; for example, new NTRoadRegulationMetaRequestParam(null)
        // equals the no-argument instance.
        mSerial = TextUtils.isEmpty(serial) ? DEFAULT_SERIAL : serial;
    }

    private boolean equals(NTRoadRegulationMetaRequestParam obj) {
        return mSerial.equals(obj.getSerial());
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof NTRoadRegulationMetaRequestParam) {
            return equals((NTRoadRegulationMetaRequestParam) o);
        }
        return false;
    }

    public String getSerial() {
        return mSerial;
    }

    @Override
    public int hashCode() {
        return mSerial.hashCode();
    }

}
