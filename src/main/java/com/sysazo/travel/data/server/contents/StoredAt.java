/*
 * Two storage destinations, each holding a fixed lowercase string that getValue returns unchanged.
 */
package com.sysazo.travel.data.server.contents;

/**
 * 記録先情報.
 */
public enum StoredAt {

    /**
     * 旅行プラン.
     */
    TRAVEL_PLAN("travel_plan"),
    /**
     * 共有データ.
     */
    NTJ_SHARED_DATA("ntj_shared_data");

    /**
     * Set once per constant in the constructor.
     */
    private final String value;

    StoredAt(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
