/*
 * Identifies one annotation request by mesh name, key, local mode and draw priority; all four take
 * part in equals and hashCode, so two requests that differ in any one of them count as separate
 * requests.
 */
package com.sysazo.components.map3.options.access.loader.common.value.annotation.request;

import callout.TrafficTypes;
import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationKey;
import java.util.Objects;

public class NTMapAnnotationMainRequestParam extends NTBaseRequestParams {

    private final String mMeshName;
    private final NTMapAnnotationKey mKey;
    private final boolean mLocalMode;
    private final TrafficTypes.MapTheme mDrawPriority;

    public NTMapAnnotationMainRequestParam(String meshName, NTMapAnnotationKey key, boolean localMode, TrafficTypes.MapTheme drawPriority) {
        mMeshName = meshName;
        mKey = key;
        mLocalMode = localMode;
        mDrawPriority = drawPriority;
    }

    public String getMeshName() {
        return mMeshName;
    }

    public NTMapAnnotationKey getKey() {
        return mKey;
    }

    public boolean isLocalMode() {
        return mLocalMode;
    }

    public TrafficTypes.MapTheme getDrawPriority() {
        return mDrawPriority;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) is false.
        if (!(obj instanceof NTMapAnnotationMainRequestParam)) {
            return false;
        }
        NTMapAnnotationMainRequestParam other = (NTMapAnnotationMainRequestParam) obj;
        // Objects.equals accepts null fields, so two requests with null mesh names and otherwise
        // equal fields are equal; the boolean is boxed for the call.
        return Objects.equals(mMeshName, other.mMeshName) && Objects.equals(mKey, other.mKey) && Objects.equals(mLocalMode, other.mLocalMode) && Objects.equals(mDrawPriority, other.mDrawPriority);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal requests always have equal
        // hashes.
        return Objects.hash(mMeshName, mKey, mLocalMode, mDrawPriority);
    }

    @Override
    public String toString() {
        return "NTMapAnnotationMainRequestParam" + " meshName=" + mMeshName + " key=" + mKey + " localMode=" + mLocalMode + " drawPriority=" + mDrawPriority;
    }
}
