/*
 * Wraps snow cover data parsed from a JSON result into an NTSnowCoverParseData. create is the only
 * way to build one, and it returns null when the text is empty, parsing throws, or the parser
 * yields null.
 */
package com.sysazo.components.map3.options.access.loader.common.value.snowcover;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.snowcover.parse.NTSnowCoverParseData;

import mb.JsonEncoder;

public class NTSnowCoverMainInfo {

    private NTSnowCoverParseData mParseData;

    private NTSnowCoverMainInfo(NTSnowCoverParseData parseData) {
        mParseData = parseData;
    }

    public static NTSnowCoverMainInfo create(String resultJson) {
        if (TextUtils.isEmpty(resultJson)) {
            return null;
        }

        final JsonEncoder encoder = new JsonEncoder();

        try {
            NTSnowCoverParseData data = encoder.fromJson(resultJson, NTSnowCoverParseData.class);
            // A null parse result is treated like a failure, so a returned instance always holds
            // non-null data.
            if (data != null) {
                return new NTSnowCoverMainInfo(data);
            }
        } catch (Exception e) {
            // Do nothing.
        }
        return null;
    }

    /**
     * パースしたデータを取得します.
     * @return パースしたデータ
     */
    public NTSnowCoverParseData getParseData() {
        return mParseData;
    }

}
