/*
 * Landmark key whose only value is a file extension, and the sole constructor always sets it to
 * glb.
 */
package com.sysazo.components.map3.options.access.loader.common.value.landmark;

/**
 * ランドマークの種別情報。<br>
 */
public class NTLandmarkKey {

    private String mExtension;

    private final String QUERY_VALUE_EXTENSION_GLB = "glb";

    public NTLandmarkKey(){
        mExtension = QUERY_VALUE_EXTENSION_GLB;
    }

    private boolean equals(final NTLandmarkKey other) {
        // Uses containment, not equality: this extension must contain the other's. Every instance
        // holds glb, so all keys are equal and share one hash.
        return mExtension.contains(other.mExtension);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }

        if (o instanceof NTLandmarkKey) {
            return equals((NTLandmarkKey) o);
        }

        return false;
    }

    public String getExtension() {
        return mExtension;
    }

    @Override
    public int hashCode() {
        return mExtension.hashCode();
    }

}
