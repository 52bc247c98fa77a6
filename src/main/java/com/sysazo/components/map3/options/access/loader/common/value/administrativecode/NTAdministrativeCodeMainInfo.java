/*
 * Parses a JSON document into the list of code strings under its "codes" key. Empty input and
 * parse failure both give null.
 */
package com.sysazo.components.map3.options.access.loader.common.value.administrativecode;

import android.text.TextUtils;

import java.util.List;

import mb.JsonEncoder;

import annotation.JsonKey;

public class NTAdministrativeCodeMainInfo {

    @JsonKey("codes")
    private final List<String> mCodeList = null;

    private NTAdministrativeCodeMainInfo() {
    }

    public static NTAdministrativeCodeMainInfo create(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JsonEncoder encoder = new JsonEncoder();
        NTAdministrativeCodeMainInfo mainInfo;
        try {
            mainInfo = encoder.fromJson(json, NTAdministrativeCodeMainInfo.class);
        } catch (Exception e) {
            mainInfo = null;
        }
        return mainInfo;
    }

    public List<String> getCodeList() {
        return mCodeList;
    }

}
