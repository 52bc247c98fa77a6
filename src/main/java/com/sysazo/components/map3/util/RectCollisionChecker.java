package com.sysazo.components.map3.util;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen rectangles taken in a frame, up to a capacity: a rectangle is taken only where it
 * overlaps none taken before.
 */
public class RectCollisionChecker {

    private final int capacity;
    private final List<RectF> rects = new ArrayList<>();
    private final List<Object> tags = new ArrayList<>();

    public RectCollisionChecker(int capacity) {
        this.capacity = capacity;
    }

    /** Whether the rectangle overlaps none taken so far. */
    public synchronized boolean canPlace(RectF rect) {
        for (RectF taken : rects) {
            if (RectF.intersects(taken, rect)) {
                return false;
            }
        }
        return true;
    }

    /** Takes the rectangle for a tag, whatever it overlaps, while there is room. */
    public synchronized void place(RectF rect, Object tag) {
        if (rects.size() < capacity) {
            rects.add(new RectF(rect));
            tags.add(tag);
        }
    }

    /** Takes the rectangle if it overlaps nothing and there is room; says whether it did. */
    public synchronized boolean tryAdd(RectF rect, Object tag) {
        if (rects.size() >= capacity || !canPlace(rect)) {
            return false;
        }
        place(rect, tag);
        return true;
    }

    public boolean tryAdd(RectF rect) {
        return tryAdd(rect, null);
    }

    public boolean tryReserve(RectF rect) {
        return tryAdd(rect, null);
    }

    public boolean addIfNoCollision(RectF rect) {
        return tryAdd(rect, null);
    }

    public boolean tryPlace(RectF rect, Object tag) {
        return tryAdd(rect, tag);
    }

    /** Whether a rectangle was taken for the tag. */
    public synchronized boolean isPlaced(Object tag) {
        return tags.contains(tag);
    }

    public synchronized void clear() {
        rects.clear();
        tags.clear();
    }

    public void reset() {
        clear();
    }
}
