/*
 * A request parameter with no fields. Every instance equals every other and all share one hash
 * code, so any two snow depth meta requests count as the same request.
 */
package com.sysazo.components.map3.options.access.loader.common.value.snowdepth.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

public class NTSnowDepthMetaRequestParam extends NTBaseRequestParams {


    public NTSnowDepthMetaRequestParam() {
    }

    @Override
    public boolean equals(Object obj) {
        // Only the type is compared, and null fails instanceof, so equals(null) is false.
        return obj instanceof NTSnowDepthMetaRequestParam;
    }

    @Override
    public int hashCode() {
        return NTSnowDepthMetaRequestParam.class.hashCode();
    }

    @Override
    public String toString() {
        return "NTSnowDepthMetaRequestParam";
    }
}
