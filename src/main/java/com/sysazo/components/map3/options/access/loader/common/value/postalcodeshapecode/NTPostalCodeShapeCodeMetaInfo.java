/*
 * Holds metadata for a postal-code shape set. create keeps the raw string next to the serial and
 * identifier read from it. Equality and hashing use the serial alone, so two metadata copies with
 * the same serial count as equal even when the rest of their content differs.
 */
package com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode;

import android.text.TextUtils;

import mb.f_2;

import nb.c_2;

/**
 * 小メッシュ(郵便番号別)カスタムリストのメタデータ型を管理する
 */
public class NTPostalCodeShapeCodeMetaInfo {

    /** HASH値の取得 */
    @c_2("serial")
    private final String mSerial = null;

    @c_2("identifier")
    private final String mIdentifier = null;

    /** 自身のjson文字列 */
    private String mMetaJson = null;

    private NTPostalCodeShapeCodeMetaInfo() {
    }

    public static NTPostalCodeShapeCodeMetaInfo create(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        f_2 encoder = new f_2();
        try {
            NTPostalCodeShapeCodeMetaInfo metaInfo = encoder.h(json, NTPostalCodeShapeCodeMetaInfo.class);
            // If h returns null, this assignment throws, and the catch turns that into a null
            // result.
            metaInfo.mMetaJson = json;
            return metaInfo;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NTPostalCodeShapeCodeMetaInfo)) {
            return false;
        }

        NTPostalCodeShapeCodeMetaInfo info = (NTPostalCodeShapeCodeMetaInfo) o;
        // The identifier and the raw string are ignored here, and two instances whose serials are
        // both null count as equal.
        return TextUtils.equals(mSerial, info.getSerial());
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

    public String getIdentifier() {
        return mIdentifier;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(mSerial);
    }
}
