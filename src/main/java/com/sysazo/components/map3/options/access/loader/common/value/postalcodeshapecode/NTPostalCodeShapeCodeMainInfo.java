/*
 * Holds the list of code strings for one postal-code shape set. Instances come only from create,
 * which returns null for empty input or for any exception. getCodeList returns the stored list
 * itself, not a copy.
 */
package com.sysazo.components.map3.options.access.loader.common.value.postalcodeshapecode;

import android.text.TextUtils;

import java.util.List;

import mb.f_2;

import nb.c_2;

/**
 * 小メッシュ(郵便番号別)カスタムリストのメインデータ型を管理する
 */
public class NTPostalCodeShapeCodeMainInfo {

    /**
     * リスト
     */
    @c_2("codes")
    private final List<String> mCodeList = null;

    private NTPostalCodeShapeCodeMainInfo() {
    }

    public static NTPostalCodeShapeCodeMainInfo create(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        f_2 encoder = new f_2();
        try {
            return encoder.h(json, NTPostalCodeShapeCodeMainInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<String> getCodeList() {
        return mCodeList;
    }
}
