/*
 * Holds the palette key and serial that identify one domestic palette main-data request, so it can
 * serve as a value key. Equality and hashing both combine exactly these two fields, so two
 * requests with equal key and serial match.
 */
package com.sysazo.components.map3.options.access.loader.common.value.palette.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.palette.NTPaletteKey;

/**
 * 国内パレットメインデータのパラメータ
 */
public class NTDomesticPaletteMainRequestParam extends NTBaseRequestParams {

    private final NTPaletteKey mKey;
    private final String mSerial;

    public NTDomesticPaletteMainRequestParam(NTPaletteKey key, String serial) {
        mKey = key;
        mSerial = serial;
    }

    public NTPaletteKey getKey() {
        return mKey;
    }

    public String getSerial() {
        return mSerial;
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null here and in equals, or a NullPointerException is thrown.
        // XOR of the two hashes keeps the result equal whenever equals returns true.
        return mKey.hashCode() ^ mSerial.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) return false;
        else if (object instanceof NTDomesticPaletteMainRequestParam)
            return equals((NTDomesticPaletteMainRequestParam) object);
        return false;
    }

    private boolean equals(NTDomesticPaletteMainRequestParam object) {
        return mKey.equals(object.getKey()) && mSerial.equals(object.getSerial());
    }
}
