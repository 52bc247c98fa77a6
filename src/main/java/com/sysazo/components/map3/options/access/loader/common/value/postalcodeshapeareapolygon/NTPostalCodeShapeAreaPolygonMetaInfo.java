/*
 * Holds postal-code area polygon metadata parsed from JSON: a serial, an identifier and the raw
 * JSON text. Instances come only from create, which returns null on empty input or on any parse
 * exception. Identity rests on the serial alone: isValid needs a non-empty serial, and equals and
 * hashCode ignore the identifier and the raw text.
 */
package com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapeareapolygon;

import android.text.TextUtils;

import mb.JsonEncoder;

import annotation.JsonKey;

public class NTPostalCodeShapeAreaPolygonMetaInfo {

    private NTPostalCodeShapeAreaPolygonMetaInfo() {}

    @JsonKey("serial")
    private final String mSerial = null;
    @JsonKey("identifier")
    private final String mIdentifier = null;

    private String mMetaJson = null;

    public String getSerial() {
        return mSerial;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public String getMetaJson() {
        return mMetaJson;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(mSerial);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NTPostalCodeShapeAreaPolygonMetaInfo)) return false;
        NTPostalCodeShapeAreaPolygonMetaInfo info = (NTPostalCodeShapeAreaPolygonMetaInfo) o;
        // TextUtils.equals treats two null serials as equal, which matches hashCode returning 0
        // for null.
        return TextUtils.equals(mSerial, info.getSerial());
    }

    @Override
    public int hashCode() {
        return mSerial == null ? 0 : mSerial.hashCode();
    }

    public static NTPostalCodeShapeAreaPolygonMetaInfo create(String meta) {
        if (TextUtils.isEmpty(meta)) return null;

        JsonEncoder encoder = new JsonEncoder();
        NTPostalCodeShapeAreaPolygonMetaInfo metaInfo = null;
        try {
            metaInfo = encoder.fromJson(meta, NTPostalCodeShapeAreaPolygonMetaInfo.class);
            metaInfo.mMetaJson = meta;
        } catch(Exception e) {
        }
        return metaInfo;
    }
}
