package com.sysazo.components.map3.util;

/**
 * The screen-rectangle collision check under the name its layer uses.
 */
public class CollisionFilter extends RectCollisionChecker {

    public CollisionFilter(int capacity) {
        super(capacity);
    }
}
