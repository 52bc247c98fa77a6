/*
 * A request parameter with no fields. Every instance equals every other and all share one hash
 * code, so any two snow cover main requests count as the same request.
 */
package com.sysazo.components.map3.options.access.loader.common.value.snowcover.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

public class NTSnowCoverMainRequestParam extends NTBaseRequestParams {


    public NTSnowCoverMainRequestParam() {
    }

    @Override
    public boolean equals(Object obj) {
        // With no state to compare, the type check alone decides. null fails instanceof and gives
        // false.
        return obj instanceof NTSnowCoverMainRequestParam;
    }

    @Override
    public int hashCode() {
        // The Class object's hash is the same for every instance, which keeps hashCode consistent
        // with equals.
        return NTSnowCoverMainRequestParam.class.hashCode();
    }

    @Override
    public String toString() {
        return "NTSnowCoverMainRequestParam";
    }
}
