/*
 * Request key for one mesh's traffic regulation data, defined by a mesh name and a regulation key
 * with value equality.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.trafficregulation.NTTrafficRegulationKey;
import java.util.Objects;

public class NTTrafficRegulationMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;
    private final NTTrafficRegulationKey mKey;

    public NTTrafficRegulationMainRequestParam(String meshName, NTTrafficRegulationKey key) {
        mMeshName = meshName;
        mKey = key;
    }

    public String getMeshName() {
        return mMeshName;
    }

    public NTTrafficRegulationKey getKey() {
        return mKey;
    }

    /**
     * Null-safe on both fields and false for null or other types; the key is compared through its
     * own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTTrafficRegulationMainRequestParam)) {
            return false;
        }
        NTTrafficRegulationMainRequestParam other = (NTTrafficRegulationMainRequestParam) obj;
        return Objects.equals(mMeshName, other.mMeshName) && Objects.equals(mKey, other.mKey);
    }

    /**
     * Hashes the same two fields as equals, so equal params land in the same hash bucket and can
     * stand for one request.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mMeshName, mKey);
    }

    @Override
    public String toString() {
        return "NTTrafficRegulationMainRequestParam" + " meshName=" + mMeshName + " key=" + mKey;
    }
}
