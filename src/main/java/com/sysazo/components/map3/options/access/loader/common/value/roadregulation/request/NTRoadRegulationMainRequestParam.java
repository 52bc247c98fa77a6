/*
 * Request key for road regulations of one mesh under one NTRoadRegulationKey; equality needs both
 * the mesh name and the key to be equal.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadregulation.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.NTRoadRegulationKey;
import java.util.Objects;

public class NTRoadRegulationMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;
    private final NTRoadRegulationKey mKey;

    public NTRoadRegulationMainRequestParam(String meshName, NTRoadRegulationKey key) {
        mMeshName = meshName;
        mKey = key;
    }

    public String getMeshName() {
        return mMeshName;
    }

    public NTRoadRegulationKey getKey() {
        return mKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTRoadRegulationMainRequestParam)) {
            return false;
        }
        NTRoadRegulationMainRequestParam other = (NTRoadRegulationMainRequestParam) obj;
        // Key equality goes down to the vehicle parameter and the date, so the same mesh with
        // another date or vehicle is a separate request.
        return Objects.equals(mMeshName, other.mMeshName) && Objects.equals(mKey, other.mKey);
    }

    @Override
    public int hashCode() {
        // Two null fields hash to 961, from Objects.hash's 31-based mix of the mesh name and then
        // the key.
        return Objects.hash(mMeshName, mKey);
    }

    @Override
    public String toString() {
        return "NTRoadRegulationMainRequestParam" + " meshName=" + mMeshName + " key=" + mKey;
    }
}
