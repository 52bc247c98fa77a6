/*
 * Holds the serial of turn restriction data, read from a UTF-8 JSON object.
 */
package com.sysazo.components.map3.options.access.loader.common.value.turnrestriction;

import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** Turn restriction metadata: the serial of the current data. */
public class NTTurnRestrictionMetaInfo {

    private final String mSerial;

    public NTTurnRestrictionMetaInfo(String serial) {
        mSerial = serial;
    }

    /**
     * Returns null only when the decoded text is not a JSON object; the bytes must be non-null, as
     * the String constructor needs them.
     */
    public static NTTurnRestrictionMetaInfo parse(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            return new NTTurnRestrictionMetaInfo(json.optString("serial"));
        } catch (JSONException e) {
            return null;
        }
    }

    public String getSerial() {
        return mSerial;
    }
}
