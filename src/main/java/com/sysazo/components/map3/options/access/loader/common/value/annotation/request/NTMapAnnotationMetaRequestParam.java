/*
 * Identifies an annotation meta request by key, local mode and a force-update flag, and all three
 * enter equals and hashCode.
 */
package com.sysazo.components.map3.options.access.loader.common.value.annotation.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationKey;
import java.util.Objects;

public class NTMapAnnotationMetaRequestParam extends NTBaseRequestParams {

    private final NTMapAnnotationKey mKey;
    private final boolean mLocalMode;
    private final boolean mForceUpdate;

    /**
     * The shorter form leaves force update false.
     */
    public NTMapAnnotationMetaRequestParam(NTMapAnnotationKey key, boolean localMode) {
        mKey = key;
        mLocalMode = localMode;
        mForceUpdate = false;
    }

    public NTMapAnnotationMetaRequestParam(NTMapAnnotationKey key, boolean localMode, boolean forceUpdate) {
        mKey = key;
        mLocalMode = localMode;
        mForceUpdate = forceUpdate;
    }

    public NTMapAnnotationKey getKey() {
        return mKey;
    }

    public boolean isLocalMode() {
        return mLocalMode;
    }

    public boolean isForceUpdate() {
        return mForceUpdate;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null and any other request type.
        if (!(obj instanceof NTMapAnnotationMetaRequestParam)) {
            return false;
        }
        NTMapAnnotationMetaRequestParam other = (NTMapAnnotationMetaRequestParam) obj;
        // Force update counts in equality: with the same key and local mode, a forced request and
        // an unforced one are unequal, so each is its own entry wherever requests are compared.
        return Objects.equals(mKey, other.mKey) && Objects.equals(mLocalMode, other.mLocalMode) && Objects.equals(mForceUpdate, other.mForceUpdate);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Objects.hash(mKey, mLocalMode, mForceUpdate);
    }

    @Override
    public String toString() {
        return "NTMapAnnotationMetaRequestParam" + " key=" + mKey + " localMode=" + mLocalMode + " forceUpdate=" + mForceUpdate;
    }
}
