/*
 * Request parameters for one mesh's main grid data, identified by mesh name and key. Equality and
 * hash code combine both fields, so two requests for the same mesh with equal keys count as the
 * same request.
 */
package com.sysazo.components.map3.options.access.loader.common.value.sollarex.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.sollarex.NTGridSollaRexKey;

public class NTGridSollaRexMainRequestParam extends NTBaseRequestParams {

    private final NTGridSollaRexKey mKey;

    private final String mMeshName;

    public NTGridSollaRexMainRequestParam(String meshName, NTGridSollaRexKey key) {
        mMeshName = meshName;
        mKey = key;
    }

    /**
     * Compares the key through NTGridSollaRexKey.equals, so two requests whose keys differ only in
     * conversion time are equal.
     */
    private boolean equals(NTGridSollaRexMainRequestParam other) {
        return mMeshName.equals(other.getMeshName()) && mKey.equals(other.getKey());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof NTGridSollaRexMainRequestParam) {
            return equals((NTGridSollaRexMainRequestParam) obj);
        }

        return false;
    }

    public NTGridSollaRexKey getKey() {
        return mKey;
    }

    public String getMeshName() {
        return mMeshName;
    }

    @Override
    public int hashCode() {
        // XORs the mesh-name hash with the key hash, so it agrees with equals, which compares the
        // same two fields.
        return mMeshName.hashCode() ^ mKey.hashCode();
    }
}
