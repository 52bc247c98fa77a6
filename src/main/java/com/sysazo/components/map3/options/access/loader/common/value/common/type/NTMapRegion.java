/*
 * Immutable value holding a region code string, compared and hashed by that string alone.
 */
package com.sysazo.components.map3.options.access.loader.common.value.common.type;

/** The palette region of a map area ("JPN" for the domestic map). */
public final class NTMapRegion {

    private static final String DEFAULT_REGION = "JPN";

    public static final NTMapRegion DEFAULT = new NTMapRegion(DEFAULT_REGION);

    private final String mRegion;

    public NTMapRegion(String region) {
        // Null becomes an empty string, so equals, hashCode and isEmpty never see null.
        mRegion = region == null ? "" : region;
    }

    /**
     * Returns a new instance each call; it equals DEFAULT by value but is not the same object.
     */
    public static NTMapRegion createDefaultRegion() {
        return new NTMapRegion(DEFAULT_REGION);
    }

    public String getRegion() {
        return mRegion;
    }

    public boolean isEmpty() {
        return mRegion.isEmpty();
    }

    public boolean isDefault() {
        return DEFAULT_REGION.equals(mRegion);
    }

    public boolean isJapan() {
        // Same test as isDefault: only the exact code "JPN" counts.
        return isDefault();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NTMapRegion && mRegion.equals(((NTMapRegion) obj).mRegion);
    }

    @Override
    public int hashCode() {
        return mRegion.hashCode();
    }

    @Override
    public String toString() {
        return mRegion;
    }
}
