package com.sysazo.components.map3.util;

/**
 * The screen-rectangle collision check under the name its layer uses.
 */
public class CollisionDetector extends RectCollisionChecker {

    public CollisionDetector(int capacity) {
        super(capacity);
    }
}
