/*
 * Native content kinds for article, spot and area, each with a dotted string value ending in
 * ".native.android", returned by getValue.
 */
package com.sysazo.travel.constants;

public enum NativeContentType {
    ARTICLE("travelapp.article.native.android"),
    SPOT("travelapp.spot.native.android"),
    AREA("travelapp.area.native.android");

    private final String value;

    NativeContentType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
