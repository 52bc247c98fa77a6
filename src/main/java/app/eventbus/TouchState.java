/*
 * Pairs a touch point with a TouchType; both are set at construction and have no setters. EMPTY is
 * one shared Point2F instance.
 */
package app.eventbus;

import app.geom.Point2F;

public class TouchState {
    public enum TouchType {
        NONE,
        TOUCH_DOWN,
        TOUCH_LONG_PRESS,
        TOUCH_UP,
        TOUCH_DRAG,
        CLEAR
    }

    public static final Point2F EMPTY = new Point2F();

    private Point2F point;
    private TouchType action;

    public TouchState(Point2F point, TouchType action){
        this.point = point;
        this.action = action;
    }

    public Point2F getPoint() {
        return this.point;
    }

    public TouchType getAction() {
        return action;
    }
}
