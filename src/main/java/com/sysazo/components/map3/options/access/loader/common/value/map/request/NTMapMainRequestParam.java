/*
 * Parameters for a main map request: a request key, a mesh name, a local-mode flag and a map theme
 * stored as the draw priority. Equality and hash use the key, mesh name and theme. Two requests
 * that differ only in local mode therefore compare equal and share a hash.
 */
package com.sysazo.components.map3.options.access.loader.common.value.map.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.map.NTMapRequestKey;

import callout.TrafficTypes;

public class NTMapMainRequestParam extends NTBaseRequestParams {

    private NTMapRequestKey mKey;

    private String mMeshName;

    /**
     * Boxed from the constructor's primitive argument, so it is never null and isLocalMode can
     * unbox it directly.
     */
    private Boolean mIsLocalMode;

    private TrafficTypes.MapTheme mDrawPriority;

    public NTMapMainRequestParam(NTMapRequestKey key, String meshName, boolean isLocal, TrafficTypes.MapTheme themeType) {
        mKey = key;
        mMeshName = meshName;
        mIsLocalMode = isLocal;
        mDrawPriority = themeType;
    }

    private boolean equals(NTMapMainRequestParam other) {
        // This object's key, mesh name and theme must be non-null, because their equals is called
        // directly.
        return mKey.equals(other.getKey()) && mMeshName.equals(other.getMeshName())
                && mDrawPriority.equals(other.getDrawPriority());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof NTMapMainRequestParam) {
            return equals((NTMapMainRequestParam) obj);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // XOR of the three hashes, covering the same fields that equals compares.
        return mKey.hashCode() ^ mMeshName.hashCode() ^ mDrawPriority.hashCode();
    }

    public NTMapRequestKey getKey() {
        return mKey;
    }

    public String getMeshName() {
        return mMeshName;
    }

    public boolean isLocalMode() {
        return mIsLocalMode;
    }

    public TrafficTypes.MapTheme getDrawPriority() {
        return mDrawPriority;
    }
}
