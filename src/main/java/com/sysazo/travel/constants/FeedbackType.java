/*
 * Feedback kinds, each mapped by getValue to a lower-case string such as "new_spot".
 */
package com.sysazo.travel.constants;

public enum FeedbackType {
    OPINION("opinion"),
    NEW_SPOT("new_spot");

    private final String value;

    FeedbackType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
