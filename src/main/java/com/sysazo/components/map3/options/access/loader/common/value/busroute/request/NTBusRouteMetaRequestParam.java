/*
 * Identifies a bus route meta request by one optional serial, which alone decides equality and
 * hash.
 */
package com.sysazo.components.map3.options.access.loader.common.value.busroute.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import java.util.Objects;

public class NTBusRouteMetaRequestParam extends NTBaseRequestParams {

    private final String mSerial;

    public NTBusRouteMetaRequestParam() {
        // The no-argument form leaves serial null.
        mSerial = null;
    }

    public NTBusRouteMetaRequestParam(String serial) {
        mSerial = serial;
    }

    public String getSerial() {
        return mSerial;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTBusRouteMetaRequestParam)) {
            return false;
        }
        NTBusRouteMetaRequestParam other = (NTBusRouteMetaRequestParam) obj;
        return Objects.equals(mSerial, other.mSerial);
    }

    @Override
    public int hashCode() {
        // A null serial hashes to 31, since Objects.hash wraps it in a one-element array; two
        // null-serial requests are equal.
        return Objects.hash(mSerial);
    }

    @Override
    public String toString() {
        return "NTBusRouteMetaRequestParam" + " serial=" + mSerial;
    }
}
