package com.sysazo.components.map3.util;

/**
 * The screen-rectangle collision check under the name its layer uses.
 */
public class CalloutCollider extends RectCollisionChecker {

    public CalloutCollider(int capacity) {
        super(capacity);
    }
}
