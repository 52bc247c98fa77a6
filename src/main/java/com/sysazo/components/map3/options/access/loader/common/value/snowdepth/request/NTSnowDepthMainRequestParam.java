/*
 * Request parameter for downloading snow depth time series data for one mesh and one
 * NTSnowDepthKey. Two requests are equal only when both the mesh name and the key match.
 */
package com.sysazo.components.map3.options.access.loader.common.value.snowdepth.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.snowdepth.NTSnowDepthKey;

/**
 * 積雪深時系列データダウンロードリクエストパラメータ クラス。
 */
public class NTSnowDepthMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;
    private final NTSnowDepthKey mKey;

    public NTSnowDepthMainRequestParam(String meshName, NTSnowDepthKey key) {
        super();
        mMeshName = meshName;
        // Both values must be non-null, because equals and hashCode dereference them without
        // checks.
        mKey = key;
    }

    private boolean equals(NTSnowDepthMainRequestParam obj) {
        if (!mMeshName.equals(obj.getMeshName())) {
            return false;
        }
        if (!mKey.equals(obj.getKey())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof NTSnowDepthMainRequestParam) {
            return equals((NTSnowDepthMainRequestParam) o);
        }
        return false;
    }

    public NTSnowDepthKey getKey() {
        return mKey;
    }

    public String getMeshName() {
        return mMeshName;
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes keeps equal requests hashing alike, since equal requests have
        // equal mesh names and equal keys.
        return mMeshName.hashCode() ^ mKey.hashCode();
    }

}
