/*
 * Value object that identifies a main landmark request by landmark name and key, so it can be used
 * as a hash key. Equality and hash both combine the same two fields, so two params built from
 * equal names and equal keys match.
 */
package com.sysazo.components.map3.options.access.loader.common.value.landmark.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.landmark.NTLandmarkKey;

public class NTLandmarkMainRequestParam extends NTBaseRequestParams {

    private String mLandmarkName;

    private NTLandmarkKey mKey;

    public NTLandmarkMainRequestParam(String landmarkName, NTLandmarkKey key) {
        mLandmarkName = landmarkName;
        mKey = key;
    }

    /**
     * This object's name and key must be non-null, because their equals is called directly. A null
     * name in the other object simply compares unequal.
     */
    private boolean equals(NTLandmarkMainRequestParam other) {
        return mLandmarkName.equals(other.getLandmarkName()) && mKey.equals(other.getKey());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof NTLandmarkMainRequestParam) {
            return equals((NTLandmarkMainRequestParam) obj);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // XOR of the two field hashes. Equal params get equal hashes because equals compares the
        // same two fields.
        return mLandmarkName.hashCode() ^ mKey.hashCode();
    }

    public String getLandmarkName() {
        return mLandmarkName;
    }

    public NTLandmarkKey getKey() {
        return mKey;
    }
}
