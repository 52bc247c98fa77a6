/*
 * Carries the serial parsed from a JSON document together with that document's text. Instances
 * compare and hash by serial alone, and an absent or empty serial makes isValid return false.
 */
package com.sysazo.components.map3.options.access.loader.common.value.administrativepolygon;

import android.text.TextUtils;

import mb.JsonEncoder;

import annotation.JsonKey;

public class NTAdministrativePolygonMetaInfo {

    @JsonKey("serial")
    private String mSerial = null;

    private String mMetaJson = null;

    private NTAdministrativePolygonMetaInfo() {
    }

    public static NTAdministrativePolygonMetaInfo create(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JsonEncoder encoder = new JsonEncoder();
        NTAdministrativePolygonMetaInfo metaInfo;
        try {
            metaInfo = encoder.fromJson(json, NTAdministrativePolygonMetaInfo.class);
            // The text is attached only after fromJson succeeds. An exception from parsing or from
            // that assignment yields null.
            metaInfo.mMetaJson = json;
        } catch (Exception e) {
            metaInfo = null;
        }

        return metaInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTAdministrativePolygonMetaInfo)) {
            return false;
        }

        NTAdministrativePolygonMetaInfo another = (NTAdministrativePolygonMetaInfo) obj;
        // The JSON text takes no part in equality, so documents that differ only in other keys are
        // equal when their serials match.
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
        // Both null and "" count as invalid.
        return !TextUtils.isEmpty(mSerial);
    }

}
