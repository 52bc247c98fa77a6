/*
 * Value object for a landmark meta request, identified only by a serial string. Equality and hash
 * use that serial alone.
 */
package com.sysazo.components.map3.options.access.loader.common.value.landmark.request;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

public class NTLandmarkMetaRequestParam extends NTBaseRequestParams {

    public static final String DEFAULT_SERIAL = "";

    private String mSerial;

    public NTLandmarkMetaRequestParam() {
        this(DEFAULT_SERIAL);
    }

    public NTLandmarkMetaRequestParam(String serial) {
        // Null or empty input is turned into DEFAULT_SERIAL, so mSerial is never null and equals
        // and hashCode can call it directly. For example, new NTLandmarkMetaRequestParam(null)
        // equals new NTLandmarkMetaRequestParam().
        mSerial = TextUtils.isEmpty(serial) ? DEFAULT_SERIAL : serial;
    }

    private boolean equals(NTLandmarkMetaRequestParam other) {
        return mSerial.equals(other.getSerial());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof NTLandmarkMetaRequestParam) {
            return equals((NTLandmarkMetaRequestParam) obj);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return mSerial.hashCode();
    }

    public String getSerial() {
        return mSerial;
    }
}
