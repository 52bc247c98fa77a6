/*
 * Reads a serial from UTF-8 encoded JSON bytes. parse returns null when the text is not a valid
 * JSON object.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficfine;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Traffic fine metadata: the serial of the current data. */
public class NTTrafficFineMetaInfo {

    private final String mSerial;

    public NTTrafficFineMetaInfo(String serial) {
        mSerial = serial;
    }

    public static NTTrafficFineMetaInfo parse(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // optString does not throw when the key is missing, so a JSON object without a serial
            // still yields an instance.
            return new NTTrafficFineMetaInfo(json.optString("serial"));
        } catch (JSONException e) {
            return null;
        }
    }

    public String getSerial() {
        return mSerial;
    }
}
