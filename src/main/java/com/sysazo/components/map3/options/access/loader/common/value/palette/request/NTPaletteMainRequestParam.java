/*
 * Identifies a palette main-data request by palette key and map region. Equality and hashing are
 * built from exactly those two fields, so equal requests can stand in for one another as keys.
 */
package com.sysazo.components.map3.options.access.loader.common.value.palette.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;
import com.sysazo.components.map3.options.access.loader.common.value.palette.NTPaletteKey;

/**
 * パレットメインデータのパラメータ
 */
public class NTPaletteMainRequestParam extends NTBaseRequestParams {

    private NTPaletteKey mKey;
    private NTMapRegion mRegion;

    public NTPaletteMainRequestParam(NTPaletteKey key, NTMapRegion region) {
        mKey = key;
        mRegion = region;
    }

    public NTPaletteKey getKey() {
        return mKey;
    }

    public NTMapRegion getRegion() {
        return mRegion;
    }

    @Override
    public int hashCode() {
        // Key and region must be non-null. Mixing their hashes by XOR keeps the result equal
        // whenever equals returns true.
        return mKey.hashCode() ^ mRegion.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if(object == null) return false;
        else if(object instanceof NTPaletteMainRequestParam) return equals((NTPaletteMainRequestParam) object);
        return false;
    }

    private boolean equals(NTPaletteMainRequestParam object) {
        return mKey.equals(object.getKey()) && mRegion.equals(object.getRegion());
    }
}
