/*
 * Holds the serial from bus route metadata and builds it from a UTF-8 JSON payload.
 */
package com.sysazo.components.map3.options.access.loader.common.value.busroute;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Bus route metadata: the serial of the current data. */
public class NTBusRouteMetaInfo {

    private final String mSerial;

    public NTBusRouteMetaInfo(String serial) {
        mSerial = serial;
    }

    public static NTBusRouteMetaInfo parse(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // optString does not throw when serial is absent, so a missing key still yields an
            // object.
            return new NTBusRouteMetaInfo(json.optString("serial"));
        } catch (JSONException e) {
            // Malformed JSON returns null, so callers must check for it.
            return null;
        }
    }

    public String getSerial() {
        return mSerial;
    }
}
