/*
 * Holds the serial of train route data, read from a UTF-8 JSON object.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trainroute;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Train route metadata: the serial of the current data. */
public class NTTrainRouteMetaInfo {

    private final String mSerial;

    public NTTrainRouteMetaInfo(String serial) {
        mSerial = serial;
    }

    /**
     * Decodes the bytes as UTF-8 and returns null when the text is not a JSON object; a missing
     * serial key still yields an instance through optString.
     */
    public static NTTrainRouteMetaInfo parse(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            return new NTTrainRouteMetaInfo(json.optString("serial"));
        } catch (JSONException e) {
            return null;
        }
    }

    public String getSerial() {
        return mSerial;
    }
}
