/*
 * Sort keys by grade or price, plus NONE, each holding its string in the public value field.
 */
package com.sysazo.travel.constants;

public enum SortKey {
    NONE(""),
    GRADE("grade"),
    PRICE("price");
    
    public String value;

    SortKey(String value) {
        this.value = value;
    }
}
