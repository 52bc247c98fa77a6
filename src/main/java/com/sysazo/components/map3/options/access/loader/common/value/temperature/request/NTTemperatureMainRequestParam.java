/*
 * Request parameter for temperature main data that joins a mesh name with an NTTemperatureKey. It
 * defines equality and hashing over both fields, so two requests for the same mesh, target time
 * and range compare equal and hash alike.
 */
package com.sysazo.components.map3.options.access.loader.common.value.temperature.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.temperature.NTTemperatureKey;

public class NTTemperatureMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;
    private final NTTemperatureKey mKey;

    //================================================================================
    // コンストラクタ
    //================================================================================
    public NTTemperatureMainRequestParam(final String meshName, final NTTemperatureKey key) {
        mMeshName = meshName;
        mKey = key;
    }

    //================================================================================
    // Override Methods
    //================================================================================

    @Override
    public int hashCode() {
        // XOR of the mesh-name hash and the key hash; both fields must be non-null, otherwise this
        // throws NullPointerException.
        return mMeshName.hashCode() ^ mKey.hashCode();
    }

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        }
        // instanceof also rejects subclasses of other types, and the null check above returns
        // early before it.
        if (object instanceof NTTemperatureMainRequestParam) {
            return equals((NTTemperatureMainRequestParam) object);
        }
        return false;
    }

    private boolean equals(final NTTemperatureMainRequestParam value) {
        // The mesh names are compared by String.equals and the keys by NTTemperatureKey.equals, so
        // both parts must match; a null mesh name here throws.
        return mMeshName.equals(value.getMeshName()) && mKey.equals(value.getKey());
    }

    //================================================================================
    // Getter
    //================================================================================

    public NTTemperatureKey getKey() {
        return mKey;
    }

    public String getMeshName() {
        return mMeshName;
    }
}
