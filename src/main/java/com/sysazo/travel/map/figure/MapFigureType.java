/*
 * Kinds of map circle figures, each carrying a priority copied onto a figure when it is built.
 */
package com.sysazo.travel.map.figure;

/**
 * 円の種別です。
 */
public enum MapFigureType {

    /** 距離を示す円 */
    DISTANCE(0),
    WIFI(0);

    /** 優先順位 */
    public final int priority;

    MapFigureType(int priority) {
        this.priority = priority;
    }
}
