/*
 * Keys a postal-code area polygon metadata request by serial. A missing serial is replaced with
 * DEFAULT_SERIAL, so the field is never null.
 */
package com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapeareapolygon.request;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

/**
 * 郵便番号エリアポリゴンのメタデータのパラメータ
 */
public class NTPostalCodeShapeAreaPolygonMetaRequestParam extends NTBaseRequestParams {

    public static final String DEFAULT_SERIAL = "";

    private final String mSerial;

    public NTPostalCodeShapeAreaPolygonMetaRequestParam() {
        this(DEFAULT_SERIAL);
    }

    public NTPostalCodeShapeAreaPolygonMetaRequestParam(String serial) {
        // Null and empty both map to DEFAULT_SERIAL. Instances built from null, from an empty
        // string or with no argument all hold the same serial, compare equal and hash alike, and
        // hashCode never throws.
        mSerial = TextUtils.isEmpty(serial) ? DEFAULT_SERIAL : serial;
    }

    public String getSerial() {
        return mSerial;
    }

    @Override
    public int hashCode() {
        return mSerial.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if(object == null) return false;
        else if(object instanceof NTPostalCodeShapeAreaPolygonMetaRequestParam) return equals((NTPostalCodeShapeAreaPolygonMetaRequestParam)object);
        return false;
    }

    private boolean equals(NTPostalCodeShapeAreaPolygonMetaRequestParam object) {
        return mSerial.equals(object.getSerial());
    }

}
