package com.sysazo.components.map3.util;

/**
 * The screen-rectangle collision check under the name its layer uses.
 */
public class RectCache extends RectCollisionChecker {

    public RectCache(int capacity) {
        super(capacity);
    }
}
