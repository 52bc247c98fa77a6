/*
 * Request parameter that pairs a mesh name with an NTGridWeatherKey and has value equality. Two
 * params are equal when their mesh names and their keys are both equal, and the hash is the XOR of
 * those two hashes.
 */
package com.sysazo.components.map3.options.access.loader.common.value.gridweather.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.gridweather.NTGridWeatherKey;

/**
 * グリッド気象Mapのメタ情報取得用のパラメータ。
 */
public class NTGridWeatherMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;
    private final NTGridWeatherKey mKey;

    public NTGridWeatherMainRequestParam(final String mesh, final NTGridWeatherKey key) {
        mMeshName = mesh;
        mKey = key;
    }

    private boolean equals(final NTGridWeatherMainRequestParam other) {
        // This method and hashCode both dereference the mesh name and the key without a check, so
        // both must be non-null.
        return mMeshName.equals(other.getMeshName()) && mKey.equals(other.getKey());
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }

        if (o instanceof NTGridWeatherMainRequestParam) {
            return equals((NTGridWeatherMainRequestParam) o);
        }

        return false;
    }

    public NTGridWeatherKey getKey() {
        return mKey;
    }

    public String getMeshName() {
        return mMeshName;
    }

    @Override
    public int hashCode() {
        return mMeshName.hashCode() ^ mKey.hashCode();
    }

}
