package com.sysazo.components.map3.util;

import android.graphics.RectF;

import com.sysazo.components.map3.render.ndk.NTNvPolygonReductor;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen rectangles that labels took in a frame, up to a capacity, under the short name the label
 * layers use: h takes a free rectangle, b takes one whatever it overlaps, a hands them all to the
 * polygon reductor, e clears them.
 */
public class c_2 {

    private final int capacity;
    private final List<RectF> rects = new ArrayList<>();
    private final List<Object> tags = new ArrayList<>();

    public c_2() {
        this(Integer.MAX_VALUE);
    }

    public c_2(int capacity) {
        this.capacity = capacity;
    }

    /** Marks every rectangle taken here as taken in the reductor. */
    public synchronized void a(NTNvPolygonReductor reductor) {
        for (RectF rect : rects) {
            reductor.isSpace(rect);
        }
    }

    /** Takes the rectangle for the tag, whatever it overlaps, while there is room. */
    public synchronized void b(float left, float top, float right, float bottom, Object tag) {
        if (rects.size() < capacity) {
            rects.add(new RectF(left, top, right, bottom));
            tags.add(tag);
        }
    }

    public synchronized void e() {
        rects.clear();
        tags.clear();
    }

    /** Takes the rectangle if it overlaps none taken and there is room; says whether it did. */
    public synchronized boolean h(float left, float top, float right, float bottom) {
        if (rects.size() >= capacity) {
            return false;
        }
        for (RectF taken : rects) {
            if (taken.left < right && left < taken.right && taken.top < bottom && top < taken.bottom) {
                return false;
            }
        }
        b(left, top, right, bottom, null);
        return true;
    }
}
