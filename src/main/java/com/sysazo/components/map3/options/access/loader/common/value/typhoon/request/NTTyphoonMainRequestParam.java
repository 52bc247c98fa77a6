/*
 * Request key for typhoon main data; it has no fields, so every instance equals every other and
 * all share the class's hash code.
 */
package com.sysazo.components.map3.options.access.loader.common.value.typhoon.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

public class NTTyphoonMainRequestParam extends NTBaseRequestParams {


    public NTTyphoonMainRequestParam() {
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NTTyphoonMainRequestParam;
    }

    @Override
    public int hashCode() {
        return NTTyphoonMainRequestParam.class.hashCode();
    }

    @Override
    public String toString() {
        return "NTTyphoonMainRequestParam";
    }
}
