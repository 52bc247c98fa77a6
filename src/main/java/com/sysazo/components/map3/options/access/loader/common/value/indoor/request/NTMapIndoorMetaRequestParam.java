/*
 * Request key for indoor map meta data, optionally tied to a serial; equality and hash use only
 * that serial.
 */
package com.sysazo.components.map3.options.access.loader.common.value.indoor.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import java.util.Objects;

public class NTMapIndoorMetaRequestParam extends NTBaseRequestParams {

    private final String mSerial;

    public NTMapIndoorMetaRequestParam() {
        // Without a serial the field is null, so all no-argument params equal each other and new
        // NTMapIndoorMetaRequestParam(null), and all hash to 31.
        mSerial = null;
    }

    public NTMapIndoorMetaRequestParam(String serial) {
        mSerial = serial;
    }

    public String getSerial() {
        return mSerial;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTMapIndoorMetaRequestParam)) {
            return false;
        }
        NTMapIndoorMetaRequestParam other = (NTMapIndoorMetaRequestParam) obj;
        return Objects.equals(mSerial, other.mSerial);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSerial);
    }

    @Override
    public String toString() {
        return "NTMapIndoorMetaRequestParam" + " serial=" + mSerial;
    }
}
