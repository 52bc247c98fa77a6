/*
 * Snow depth metadata parsed from a JSON string, keeping the conversion time and the raw JSON.
 * create returns null for empty or unparsable input. Equality, hashing and isValid all look only
 * at the conversion time.
 */
package com.sysazo.components.map3.options.access.loader.common.value.snowdepth;

import android.text.TextUtils;

import mb.JsonEncoder;

import jsonannotation.JsonField;

public class NTSnowDepthMetaInfo {

    @JsonField("convert-time")
    private String mConvertTime = "";

    private String mMetaJson;

    private NTSnowDepthMetaInfo() {
    }

    public static NTSnowDepthMetaInfo create(final String metaJson) {

        if (TextUtils.isEmpty(metaJson)) {
            return null;
        }

        final JsonEncoder encoder = new JsonEncoder();

        try {
            final NTSnowDepthMetaInfo metaInfo = encoder.fromJson(
                    metaJson, NTSnowDepthMetaInfo.class);
            // The original text is stored so getMetaJson returns exactly what was parsed.
            metaInfo.mMetaJson = metaJson;
            return metaInfo;
        } catch (Exception e) {
            // meta JSONの解析に失敗したときは無視する。
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTSnowDepthMetaInfo)) {
            return false;
        }
        NTSnowDepthMetaInfo target = (NTSnowDepthMetaInfo) obj;
        return TextUtils.equals(mConvertTime, target.getConvertTime());
    }

    @Override
    public int hashCode() {
        // Null maps to 0, consistent with equals, where TextUtils.equals counts two nulls as
        // equal.
        return mConvertTime == null ? 0 : mConvertTime.hashCode();
    }

    public String getConvertTime() {
        return mConvertTime;
    }

    public String getMetaJson() {
        return this.mMetaJson;
    }

    public boolean isValid() {
        // Null and empty conversion times both count as invalid.
        return !TextUtils.isEmpty(mConvertTime);
    }

}
