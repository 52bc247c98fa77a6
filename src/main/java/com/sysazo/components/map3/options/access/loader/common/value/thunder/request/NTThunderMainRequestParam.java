/*
 * Request parameter for thunder main data that joins a mesh name with an NTThunderKey. It defines
 * equality and hashing over both fields, so requests for the same mesh and convert time compare
 * equal and hash alike.
 */
package com.sysazo.components.map3.options.access.loader.common.value.thunder.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.thunder.NTThunderKey;

public class NTThunderMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;
    private final NTThunderKey mKey;

    //================================================================================
    // コンストラクタ
    //================================================================================
    public NTThunderMainRequestParam(final String meshName, final NTThunderKey key) {
        mMeshName = meshName;
        mKey = key;
    }

    //================================================================================
    // Override Methods
    //================================================================================

    @Override
    public int hashCode() {
        // XOR of the mesh-name hash and the key hash; a null mesh name or key makes this throw
        // NullPointerException.
        return mMeshName.hashCode() ^ mKey.hashCode();
    }

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        }
        // Any other type, including unrelated request parameters, compares unequal.
        if (object instanceof NTThunderMainRequestParam) {
            return equals((NTThunderMainRequestParam) object);
        }
        return false;
    }

    private boolean equals(final NTThunderMainRequestParam value) {
        // The mesh names must be String-equal and the keys must hold the same convert time through
        // NTThunderKey.equals.
        return mMeshName.equals(value.getMeshName()) && mKey.equals(value.getKey());
    }

    //================================================================================
    // Getter
    //================================================================================

    public NTThunderKey getKey() {
        return mKey;
    }

    public String getMeshName() {
        return mMeshName;
    }
}
