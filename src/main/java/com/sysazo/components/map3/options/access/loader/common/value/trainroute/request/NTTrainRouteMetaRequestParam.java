/*
 * Request key for train route metadata, optionally carrying a serial.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trainroute.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import java.util.Objects;

public class NTTrainRouteMetaRequestParam extends NTBaseRequestParams {

    private final String mSerial;

    /**
     * The no-argument form leaves the serial null; all such params equal each other and any param
     * built with a null serial.
     */
    public NTTrainRouteMetaRequestParam() {
        mSerial = null;
    }

    public NTTrainRouteMetaRequestParam(String serial) {
        mSerial = serial;
    }

    public String getSerial() {
        return mSerial;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTTrainRouteMetaRequestParam)) {
            return false;
        }
        NTTrainRouteMetaRequestParam other = (NTTrainRouteMetaRequestParam) obj;
        // Null-safe comparison of the serial alone, matched by hashCode below.
        return Objects.equals(mSerial, other.mSerial);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSerial);
    }

    @Override
    public String toString() {
        return "NTTrainRouteMetaRequestParam" + " serial=" + mSerial;
    }
}
