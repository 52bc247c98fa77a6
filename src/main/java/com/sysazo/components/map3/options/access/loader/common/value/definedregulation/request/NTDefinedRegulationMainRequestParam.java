/*
 * Request key for one mesh's defined regulations; equality and hash rest on the mesh name alone,
 * so two params for the same name are interchangeable as map keys.
 */
package com.sysazo.components.map3.options.access.loader.common.value.definedregulation.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import java.util.Objects;

public class NTDefinedRegulationMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;

    public NTDefinedRegulationMainRequestParam(String meshName) {
        mMeshName = meshName;
    }

    public String getMeshName() {
        return mMeshName;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTDefinedRegulationMainRequestParam)) {
            return false;
        }
        // Objects.equals lets two null mesh names match; Objects.hash of a null name is 31.
        return Objects.equals(mMeshName, ((NTDefinedRegulationMainRequestParam) obj).mMeshName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mMeshName);
    }

    @Override
    public String toString() {
        return "NTDefinedRegulationMainRequestParam" + " meshName=" + mMeshName;
    }
}
