/*
 * Identifies a congestion main request by mesh name plus an NTTrafficCongestionKey. equals and
 * hashCode cover both, so the same mesh with a different date or display flag is a different
 * request.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion.NTTrafficCongestionKey;
import java.util.Objects;

public class NTTrafficCongestionMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;
    /**
     * Compared with NTTrafficCongestionKey.equals, which checks the date and both display flags.
     */
    private final NTTrafficCongestionKey mKey;

    public NTTrafficCongestionMainRequestParam(String meshName, NTTrafficCongestionKey key) {
        mMeshName = meshName;
        mKey = key;
    }

    public String getMeshName() {
        return mMeshName;
    }

    public NTTrafficCongestionKey getKey() {
        return mKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTTrafficCongestionMainRequestParam)) {
            return false;
        }
        NTTrafficCongestionMainRequestParam other = (NTTrafficCongestionMainRequestParam) obj;
        // Both fields must match. For example, mesh "A" with key (d, true, false) differs from
        // mesh "A" with key (d, true, true); two null meshes with equal keys match.
        return Objects.equals(mMeshName, other.mMeshName) && Objects.equals(mKey, other.mKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mMeshName, mKey);
    }

    @Override
    public String toString() {
        // The key's own toString supplies its date and flags inside this text.
        return "NTTrafficCongestionMainRequestParam" + " meshName=" + mMeshName + " key=" + mKey;
    }
}
