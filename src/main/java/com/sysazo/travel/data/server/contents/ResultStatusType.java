/*
 * Two result status values, OK and NG, each returning the same string from getCode.
 */
package com.sysazo.travel.data.server.contents;

public enum ResultStatusType {

    OK("OK"),
    NG("NG");

    private final String code;

    ResultStatusType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

}
