/*
 * Request key holding a single worldwide flag. Two keys are equal exactly when their flags match,
 * and the hash is the Boolean hash of that flag.
 */
package com.sysazo.components.map3.options.access.loader.common.value.map;

public class NTMapRequestKey {

    /**
     * Keys from createDefaultKey have worldwide disabled.
     */
    private static final boolean DEFAULT_WORLDWIDE = false;

    private boolean mWorldwideEnable;

    public NTMapRequestKey(boolean worldwideEnable) {
        mWorldwideEnable = worldwideEnable;
    }

    public static NTMapRequestKey createDefaultKey() {
        return new NTMapRequestKey(DEFAULT_WORLDWIDE);
    }

    private boolean equals(NTMapRequestKey other) {
        return mWorldwideEnable == other.isWorldwideEnable();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof NTMapRequestKey) {
            return equals((NTMapRequestKey) obj);
        } else {
            return false;
        }

    }

    @Override
    public int hashCode() {
        return Boolean.valueOf(mWorldwideEnable).hashCode();
    }

    public boolean isWorldwideEnable() {
        return mWorldwideEnable;
    }
}
