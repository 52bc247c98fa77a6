/*
 * Identifies a bus route main request by mesh name and key, and both fields decide equality and
 * hash.
 */
package com.sysazo.components.map3.options.access.loader.common.value.busroute.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.busroute.NTBusRouteKey;
import java.util.Objects;

public class NTBusRouteMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;
    private final NTBusRouteKey mKey;

    public NTBusRouteMainRequestParam(String meshName, NTBusRouteKey key) {
        mMeshName = meshName;
        mKey = key;
    }

    public String getMeshName() {
        return mMeshName;
    }

    public NTBusRouteKey getKey() {
        return mKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTBusRouteMainRequestParam)) {
            // instanceof also rejects null.
            return false;
        }
        NTBusRouteMainRequestParam other = (NTBusRouteMainRequestParam) obj;
        // Two requests for the same mesh but different course type sets are unequal, since the key
        // compares its whole set.
        return Objects.equals(mMeshName, other.mMeshName) && Objects.equals(mKey, other.mKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mMeshName, mKey);
    }

    @Override
    public String toString() {
        // For mesh name m this yields "NTBusRouteMainRequestParam meshName=m key=" followed by the
        // key's own toString.
        return "NTBusRouteMainRequestParam" + " meshName=" + mMeshName + " key=" + mKey;
    }
}
