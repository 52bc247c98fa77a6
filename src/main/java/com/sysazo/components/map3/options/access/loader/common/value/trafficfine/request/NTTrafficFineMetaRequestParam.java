/*
 * A traffic fine meta request parameter that may carry a serial. equals and hashCode go by that
 * serial alone, so two params with equal serials are the same request.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficfine.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import java.util.Objects;

public class NTTrafficFineMetaRequestParam extends NTBaseRequestParams {

    private final String mSerial;

    /**
     * Leaves the serial null, which makes this equal to a param built with a null serial, since
     * Objects.equals treats two nulls as equal.
     */
    public NTTrafficFineMetaRequestParam() {
        mSerial = null;
    }

    public NTTrafficFineMetaRequestParam(String serial) {
        mSerial = serial;
    }

    public String getSerial() {
        return mSerial;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTTrafficFineMetaRequestParam)) {
            return false;
        }
        NTTrafficFineMetaRequestParam other = (NTTrafficFineMetaRequestParam) obj;
        // For example, serials "a" and "a" match, while "a" and null do not.
        return Objects.equals(mSerial, other.mSerial);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSerial);
    }

    @Override
    public String toString() {
        return "NTTrafficFineMetaRequestParam" + " serial=" + mSerial;
    }
}
