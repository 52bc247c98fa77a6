/*
 * Identifies one meta request by its addition-tile key and a serial. A missing serial is
 * normalized to an empty default, so a request without a serial has one canonical form for
 * equality and hashing.
 */
package com.sysazo.components.map3.options.access.loader.common.value.additiontile.request;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.additiontile.NTAdditionTileKey;

public class NTAdditionTileMetaRequestParam extends NTBaseRequestParams {

    /**
     * Serial used when the caller gives none or gives an empty one.
     */
    public static final String DEFAULT_SERIAL = "";

    private final NTAdditionTileKey mKey;
    private final String mSerial;

    public NTAdditionTileMetaRequestParam(final NTAdditionTileKey key) {
        this(key, DEFAULT_SERIAL);
    }

    public NTAdditionTileMetaRequestParam(final NTAdditionTileKey key, final String serial) {
        mKey = key;
        // Null and "" both become DEFAULT_SERIAL. So new param(key, null) equals new param(key),
        // and mSerial is never null, which equals and hashCode rely on.
        mSerial = TextUtils.isEmpty(serial) ? DEFAULT_SERIAL : serial;
    }

    private boolean equals(final NTAdditionTileMetaRequestParam param) {
        return mKey.equals(param.getKey()) && mSerial.equals(param.getSerial());
    }

    @Override
    public boolean equals(Object object) {
        if(object == null) {
            return false;
        } else if(object instanceof NTAdditionTileMetaRequestParam) {
            return equals((NTAdditionTileMetaRequestParam) object);
        } else {
            return false;
        }
    }

    public NTAdditionTileKey getKey() {
        return mKey;
    }

    public String getSerial() {
        return mSerial;
    }

    @Override
    public int hashCode() {
        // With the default serial, "".hashCode() is 0. The result is then the key's hash alone.
        return mKey.hashCode() ^ mSerial.hashCode();
    }

}
