/*
 * Keys a postal-code area polygon main-data request by its code string. Equality and hashing use
 * only that code.
 */
package com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapeareapolygon.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

/**
 * 郵便番号エリアポリゴンのメインデータのパラメータ
 */
public class NTPostalCodeShapeAreaPolygonMainRequestParam extends NTBaseRequestParams {

    private final String mCode;

    public NTPostalCodeShapeAreaPolygonMainRequestParam(String code) {
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }

    @Override
    public int hashCode() {
        // The code must be non-null, or hashing and comparing throw a NullPointerException. The
        // constructor does not check it.
        return mCode.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if(object == null) return false;
        else if(object instanceof NTPostalCodeShapeAreaPolygonMainRequestParam) return equals((NTPostalCodeShapeAreaPolygonMainRequestParam)object);
        return false;
    }

    private boolean equals(NTPostalCodeShapeAreaPolygonMainRequestParam object) {
        return mCode.equals(object.getCode());
    }

}
