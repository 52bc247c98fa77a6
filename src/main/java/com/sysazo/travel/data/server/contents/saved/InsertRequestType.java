/*
 * Two save request kinds, insert and update, each returning its lowercase code from getCode.
 */
package com.sysazo.travel.data.server.contents.saved;

/**
 * 保存リクエスト種別.
 */
public enum InsertRequestType {

    INSERT("insert"),
    UPDATE("update");

    private final String code;

    InsertRequestType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

}
