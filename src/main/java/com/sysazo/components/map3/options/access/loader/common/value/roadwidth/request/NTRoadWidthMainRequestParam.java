/*
 * Identifies a road width main request by its mesh name alone. equals and hashCode both use only
 * that name, so two params for the same mesh are interchangeable as hash keys.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadwidth.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import java.util.Objects;

public class NTRoadWidthMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;

    public NTRoadWidthMainRequestParam(String meshName) {
        mMeshName = meshName;
    }

    public String getMeshName() {
        return mMeshName;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) is false. A subclass instance with the
        // same mesh name still compares equal.
        if (!(obj instanceof NTRoadWidthMainRequestParam)) {
            return false;
        }
        NTRoadWidthMainRequestParam other = (NTRoadWidthMainRequestParam) obj;
        // Objects.equals treats two null names as equal, so two params built with null match each
        // other.
        return Objects.equals(mMeshName, other.mMeshName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mMeshName);
    }

    @Override
    public String toString() {
        return "NTRoadWidthMainRequestParam" + " meshName=" + mMeshName;
    }
}
