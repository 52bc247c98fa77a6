/*
 * A single move-info kind, ACCUMULATE_MOVE_INFO, which carries the integer value 1.
 */
package com.sysazo.travel.constants;

public enum MoveInfoType {
    ACCUMULATE_MOVE_INFO(1);

    private final int value;

    MoveInfoType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
