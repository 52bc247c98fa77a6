/*
 * Classifies a SpotData record as spot, node, address or error. An explicit type string wins; only
 * when it is empty does fromSpotData check which identifier is filled, in the order code, nodeId,
 * addressCode.
 */
package com.sysazo.travel.constants;

import android.text.TextUtils;

import com.sysazo.travel.data.server.mocha.SpotData;

public enum SpotDataType {
    SPOT("spot"),
    NODE("node"),
    ADDRESS("address"),
    /**
     * 何れのtype値にも対応しないエラータイプを示します。
     */
    ERROR("");

    public final String value;

    SpotDataType(final String value) {
        this.value = value;
    }

    public static SpotDataType fromSpotData(final SpotData spotData) {
        // A non-empty type that matches no constant yields ERROR, and the identifier fields are
        // never consulted.
        if (!TextUtils.isEmpty(spotData.type)) {
            return fromValue(spotData.type);
        }
        // Example: with type empty and both code and nodeId set, the result is SPOT, because code
        // is checked first.
        if (!TextUtils.isEmpty(spotData.code)) {
            return SPOT;
        }
        if (!TextUtils.isEmpty(spotData.nodeId)) {
            return NODE;
        }
        if (!TextUtils.isEmpty(spotData.addressCode)) {
            return ADDRESS;
        }
        return ERROR;
    }

    public static SpotDataType fromValue(final String value) {
        for (SpotDataType type : SpotDataType.values()) {
            if (TextUtils.equals(type.value, value)) {
                return type;
            }
        }
        return ERROR;
    }
}
