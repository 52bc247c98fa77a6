/*
 * Request key for metadata, identified by a serial that the constructor normalizes so it is never
 * null.
 */
package com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode.request;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

/**
 * メタデータの要求パラメータを管理する
 */
public class NTPostalCodeShapeCodeMetaRequestParam extends NTBaseRequestParams {

    public static final String DEFAULT_SERIAL = "";

    /** SERIAL */
    private final String mSerial;

    public NTPostalCodeShapeCodeMetaRequestParam(String serial) {
        // Null and empty serials both become DEFAULT_SERIAL, so new
        // NTPostalCodeShapeCodeMetaRequestParam(null) equals one built from an empty string.
        // Because of this, equals and hashCode can call methods on mSerial directly.
        mSerial = TextUtils.isEmpty(serial) ? DEFAULT_SERIAL : serial;
    }

    private boolean equals(NTPostalCodeShapeCodeMetaRequestParam param) {
        return mSerial.equals(param.getSerial());
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (o instanceof NTPostalCodeShapeCodeMetaRequestParam) {
            return equals((NTPostalCodeShapeCodeMetaRequestParam) o);
        } else {
            return false;
        }
    }

    public String getSerial() {
        return mSerial;
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares the same normalized string.
        return mSerial.hashCode();
    }
}
