/*
 * Request key for rainfall data of one mesh under one NTRainfallKey; two params are equal only
 * when both the mesh name and the key are equal.
 */
package com.sysazo.components.map3.options.access.loader.common.value.rainfall.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.rainfall.NTRainfallKey;
import java.util.Objects;

public class NTRainfallMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;
    private final NTRainfallKey mKey;

    public NTRainfallMainRequestParam(String meshName, NTRainfallKey key) {
        mMeshName = meshName;
        mKey = key;
    }

    public String getMeshName() {
        return mMeshName;
    }

    public NTRainfallKey getKey() {
        return mKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTRainfallMainRequestParam)) {
            return false;
        }
        NTRainfallMainRequestParam other = (NTRainfallMainRequestParam) obj;
        // The key comparison uses whatever equals NTRainfallKey defines; Objects.equals makes two
        // nulls match in either field.
        return Objects.equals(mMeshName, other.mMeshName) && Objects.equals(mKey, other.mKey);
    }

    @Override
    public int hashCode() {
        // Objects.hash mixes the mesh name and then the key, so two null fields give 961 (31 *
        // 31).
        return Objects.hash(mMeshName, mKey);
    }

    @Override
    public String toString() {
        return "NTRainfallMainRequestParam" + " meshName=" + mMeshName + " key=" + mKey;
    }
}
