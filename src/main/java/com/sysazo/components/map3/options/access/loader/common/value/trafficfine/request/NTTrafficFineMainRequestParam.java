/*
 * Identifies a traffic fine main request by mesh name alone. equals and hashCode use only that
 * name, so params for the same mesh are interchangeable as hash keys.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficfine.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import java.util.Objects;

public class NTTrafficFineMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;

    public NTTrafficFineMainRequestParam(String meshName) {
        mMeshName = meshName;
    }

    public String getMeshName() {
        return mMeshName;
    }

    @Override
    public boolean equals(Object obj) {
        // null fails instanceof, so equals(null) is false. A subclass instance with an equal name
        // compares equal.
        if (!(obj instanceof NTTrafficFineMainRequestParam)) {
            return false;
        }
        NTTrafficFineMainRequestParam other = (NTTrafficFineMainRequestParam) obj;
        // Two null mesh names count as equal through Objects.equals.
        return Objects.equals(mMeshName, other.mMeshName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mMeshName);
    }

    @Override
    public String toString() {
        return "NTTrafficFineMainRequestParam" + " meshName=" + mMeshName;
    }
}
