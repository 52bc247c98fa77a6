package com.sysazo.components.map3.options.access.loader.common.value.annotation;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mb.JsonEncoder;

import annotation.JsonKey;

public class NTDomesticMapAnnotationMetaInfo {

    @JsonKey("serial")
    private String mSerial = null;

    @JsonKey("identifier")
    private String mIdentifier = null;

    @JsonKey("copyright")
    private Map<String, List<String>> mCopyright = new HashMap<>();

    private String mMetaJson = null;

    private NTDomesticMapAnnotationMetaInfo() {
    }

    public static NTDomesticMapAnnotationMetaInfo createFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JsonEncoder encoder = new JsonEncoder();
        NTDomesticMapAnnotationMetaInfo metaInfo;
        try {
            metaInfo = encoder.fromJson(json, NTDomesticMapAnnotationMetaInfo.class);
            // The source text is kept verbatim and becomes the meta JSON of any converted
            // NTMapAnnotationMetaInfo.
            metaInfo.mMetaJson = json;
        } catch (Exception e) {
            metaInfo = null;
        }

        return metaInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTDomesticMapAnnotationMetaInfo)) {
            return false;
        }

        NTDomesticMapAnnotationMetaInfo another = (NTDomesticMapAnnotationMetaInfo) obj;
        // Both fields must match; a null field matches only another null field.
        return TextUtils.equals(mSerial, another.getSerial()) && TextUtils.equals(mIdentifier, another.getIdentifier());
    }

    @Override
    public int hashCode() {
        // Hashes combine with multiplier 31, so order matters. A null serial contributes 0, and
        // the result is then the identifier's hash. Swapping serial and identifier values changes
        // the hash.
        int result = (mSerial == null) ? 0 : mSerial.hashCode();
        return 31 * result + ((mIdentifier == null) ? 0 : mIdentifier.hashCode());
    }

    public Map<String, List<String>> getCopyright() {
        return mCopyright;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public String getMetaJson() {
        return mMetaJson;
    }

    public String getSerial() {
        return mSerial;
    }

    public boolean isValid() {
        // Both serial and identifier must be non-empty. A document with a serial but no identifier
        // is invalid.
        return !TextUtils.isEmpty(mSerial) && !TextUtils.isEmpty(mIdentifier);
    }

}
