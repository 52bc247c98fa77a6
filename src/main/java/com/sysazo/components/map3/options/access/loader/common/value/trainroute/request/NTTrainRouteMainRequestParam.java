/*
 * Request key for train route main data, identified only by its name.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trainroute.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import java.util.Objects;

public class NTTrainRouteMainRequestParam extends NTBaseRequestParams {

    private final String mName;

    public NTTrainRouteMainRequestParam(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * Equality uses only the name and is null-safe, so two params built with a null name are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTTrainRouteMainRequestParam)) {
            return false;
        }
        NTTrainRouteMainRequestParam other = (NTTrainRouteMainRequestParam) obj;
        return Objects.equals(mName, other.mName);
    }

    /**
     * Matches equals: Objects.hash over the single name, which gives 31 when the name is null (31
     * * 1 + 0).
     */
    @Override
    public int hashCode() {
        return Objects.hash(mName);
    }

    @Override
    public String toString() {
        return "NTTrainRouteMainRequestParam" + " name=" + mName;
    }
}
