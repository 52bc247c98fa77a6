/*
 * Turns a thunder meta JSON string into an instance by handing it to f_2.h with this class as the
 * target type, and keeps the raw text alongside the parsed convert time. equals and hashCode use
 * only the convert time, and isValid reports whether a non-empty one was read. create returns null
 * for empty input or any failure while parsing.
 */
package com.sysazo.components.map3.options.access.loader.common.value.thunder;

import android.text.TextUtils;

import mb.f_2;

import nb.c_2;

/**
 * 落雷情報のメタ情報(MetaJson)を保持する.
 */
public class NTThunderMetaInfo {

    /**
     * Tied by the c_2 annotation to the name convert-time, and the only value read by equals,
     * hashCode and isValid.
     */
    @c_2("convert-time")
    private String mConvertTime = "";
    /**
     * Not annotated; it is filled by create after parsing, so getMetaJson returns the exact input
     * text.
     */
    private String mMetaJson;

    //================================================================================
    // コンストラクタ
    //================================================================================
    private NTThunderMetaInfo() { }

    //================================================================================
    // static
    //================================================================================

    public static NTThunderMetaInfo create(final String metaJson) {
        if (TextUtils.isEmpty(metaJson)) {
            return null;
        }

        final f_2 encoder = new f_2();
        try {
            // If h returns null, the next line throws NullPointerException and the catch below
            // returns null as well.
            NTThunderMetaInfo metaInfo = encoder.h(metaJson, NTThunderMetaInfo.class);
            metaInfo.mMetaJson = metaJson;
            return metaInfo;
        } catch (Exception e) {
            // Every exception, including a parse failure, becomes a null result rather than being
            // passed on.
            return null;
        }
    }

    //================================================================================
    // Override
    //================================================================================

    @Override
    public boolean equals(final Object object) {
        // instanceof is false for null, so no separate null check is needed.
        if (!(object instanceof NTThunderMetaInfo)) {
            return false;
        }
        final NTThunderMetaInfo other = (NTThunderMetaInfo) object;
        return TextUtils.equals(mConvertTime, other.getConvertTime());
    }

    @Override
    public int hashCode() {
        // Handles a null convert time that parsing may leave, returning 0 to match equals, where
        // two null times compare equal.
        return mConvertTime == null ? 0 : mConvertTime.hashCode();
    }

    //================================================================================
    // Getter
    //================================================================================

    public String getConvertTime() {
        return mConvertTime;
    }

    public String getMetaJson() {
        return mMetaJson;
    }

    public boolean isValid() {
        // False for a null or empty convert time, including an instance whose JSON lacked that
        // field.
        return !TextUtils.isEmpty(mConvertTime);
    }
}
