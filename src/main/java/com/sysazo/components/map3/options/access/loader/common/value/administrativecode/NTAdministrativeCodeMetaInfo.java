/*
 * Holds the serial parsed from a JSON document's "serial" key, together with that document's text.
 * Equality and hashing use only the serial, and isValid requires the serial to be non-empty.
 */
package com.sysazo.components.map3.options.access.loader.common.value.administrativecode;

import android.text.TextUtils;

import mb.JsonEncoder;

import annotation.JsonKey;

public class NTAdministrativeCodeMetaInfo {

    @JsonKey("serial")
    private String mSerial = null;

    private String mMetaJson = null;

    private NTAdministrativeCodeMetaInfo() {
    }

    public static NTAdministrativeCodeMetaInfo create(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JsonEncoder encoder = new JsonEncoder();
        NTAdministrativeCodeMetaInfo metaInfo;
        try {
            metaInfo = encoder.fromJson(json, NTAdministrativeCodeMetaInfo.class);
            // The raw text is stored only after a successful parse. Any exception discards the
            // object and returns null.
            metaInfo.mMetaJson = json;
        } catch (Exception e) {
            metaInfo = null;
        }

        return metaInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTAdministrativeCodeMetaInfo)) {
            return false;
        }
        NTAdministrativeCodeMetaInfo another = (NTAdministrativeCodeMetaInfo) obj;
        // TextUtils.equals treats two null serials as equal. So two infos that both lack a serial
        // compare equal, and both hash to 0.
        return TextUtils.equals(mSerial, another.getSerial());
    }

    @Override
    public int hashCode() {
        return mSerial == null ? 0 : mSerial.hashCode();
    }

    public String getMetaJson() {
        return mMetaJson;
    }

    public String getSerial() {
        return mSerial;
    }

    public boolean isValid() {
        // False for a null serial as well as for "".
        return !TextUtils.isEmpty(mSerial);
    }

}
