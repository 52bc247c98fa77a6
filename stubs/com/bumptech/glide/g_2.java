// Invented library name for Glide's Priority (a final enum, so mirrored).
package com.bumptech.glide;

public enum g_2 {
    IMMEDIATE(Priority.IMMEDIATE),
    HIGH(Priority.HIGH),
    NORMAL(Priority.NORMAL),
    LOW(Priority.LOW);

    public final Priority priority;

    g_2(Priority priority) {
        this.priority = priority;
    }
}
