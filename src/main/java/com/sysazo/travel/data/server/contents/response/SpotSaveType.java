package com.sysazo.travel.data.server.contents.response;

/**
 * スポット保存種別.
 */
public enum SpotSaveType {

    /**
     * お気に入りに保存.
     */
    FAVORITE,
    /**
     * 思い出に保存.
     */
    COLLECTION

}
