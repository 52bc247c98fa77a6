/*
 * Builds an instance by passing a string to f_2's h method with this class as the target, then
 * exposes the resulting serial and typhoon list through getters. Null or empty input, and any
 * exception during decoding, make create return null instead of throwing.
 */
package com.sysazo.components.map3.options.access.loader.common.value.typhoon;

import android.text.TextUtils;

import com.sysazo.components.map3.render.manager.typhoon.type.NTTyphoonData;

import java.util.List;

import mb.f_2;

import nb.c_2;

/**
 * 台風情報のファイルクラス
 */
public class NTTyphoonMainInfo {

    /**
     * Starts as null; getSerial returns null unless decoding gives the field a value.
     */
    @c_2("serial")
    private String mSerial = null;

    /**
     * Starts as null, so callers of getTyphoonList must allow for a null list as well as an empty
     * one.
     */
    @c_2("typhoon_list")
    private List<NTTyphoonData> mTyphoonList = null;

    /**
     * Because the constructor is private, code outside the class gets instances only through
     * create.
     */
    private NTTyphoonMainInfo() {
    }

    /**
     * 台風情報を生成
     *
     * @param info 台風情報データ
     * @return 台風情報（失敗時はnull）
     */
    public static NTTyphoonMainInfo create(String info) {
        // Returns before any decoder is created when there is nothing to decode.
        if (TextUtils.isEmpty(info)) {
            return null;
        }

        f_2 decoder = new f_2();
        try {
            // A new decoder is made for each call, so no decoder state is shared between calls.
            return decoder.h(info, NTTyphoonMainInfo.class);
        } catch (Exception ex) {
            // Callers therefore check for null rather than catching exceptions.
            return null;
        }
    }

    /**
     * シリアルIDを取得
     *
     * @return シリアルID
     */
    public String getSerial() {
        return mSerial;
    }

    /**
     * 台風情報を取得
     *
     * @return 台風情報データ
     */
    public List<NTTyphoonData> getTyphoonList() {
        return mTyphoonList;
    }
}
