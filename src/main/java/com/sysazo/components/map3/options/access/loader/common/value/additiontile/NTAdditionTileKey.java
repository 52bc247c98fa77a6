/*
 * Wraps one key name as a value object: two keys with equal names are equal and hash alike, so a
 * key can serve in hash-based maps and sets and inside the request parameter classes.
 */
package com.sysazo.components.map3.options.access.loader.common.value.additiontile;

public class NTAdditionTileKey {

    private String mKeyName;

    public NTAdditionTileKey(String keyName) {
        mKeyName = keyName;
    }

    /**
     * Precondition: the name is non-null, because both this comparison and hashCode call methods
     * on it.
     */
    private boolean equals(NTAdditionTileKey key) {
        return mKeyName.equals(key.getKeyName());
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        } else if (object instanceof NTAdditionTileKey) {
            return equals((NTAdditionTileKey) object);
        } else {
            return false;
        }
    }

    public String getKeyName() {
        return mKeyName;
    }

    @Override
    public int hashCode() {
        return mKeyName.hashCode();
    }
}
