/*
 * Holds the decoded vformat bytes of an indoor map; parse builds one from a UTF-8 JSON body whose
 * "vFormat" field is Base64 text.
 */
package com.sysazo.components.map3.options.access.loader.common.value.indoor;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/** One indoor map: the vformat blob the native mesh loader reads. */
public class NTMapIndoorMainInfo {

    private final byte[] mVFormat;

    public NTMapIndoorMainInfo(byte[] vFormat) {
        mVFormat = vFormat;
    }

    public static NTMapIndoorMainInfo parse(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            return new NTMapIndoorMainInfo(Base64.decode(json.optString("vFormat"), Base64.NO_WRAP));
        } catch (JSONException e) {
            // Text that is not a JSON object gives null rather than an instance.
            return null;
        }
    }

    public byte[] getVFormat() {
        return mVFormat;
    }
}
