/*
 * Records screen areas as four-corner quadrilaterals and grants a new area only if it overlaps
 * none already recorded, so earlier labels win over later ones. Every isSpace overload builds the
 * corners (rotated when an angle is given) and passes them to take, which runs a separating-axis
 * test against each stored area. clear and destroy empty the list so the next frame starts with a
 * free screen.
 */
package com.sysazo.components.map3.render.ndk;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screen areas that labels have taken. isSpace answers whether an area is still free
 * and, when it is, takes it.
 */
public class NTNvPolygonReductor {

    /**
     * Granted areas in the order they were taken; guarded by the instance lock through the
     * synchronized public methods.
     */
    private final List<PointF[]> mAreas = new ArrayList<>();

    public NTNvPolygonReductor() {
    }

    public synchronized boolean isSpace(float left, float top, float right, float bottom) {
        // Angle 0 skips the rotation in corners, so the rectangle is stored as is.
        return take(corners(new RectF(left, top, right, bottom), 0, 0, 0));
    }

    public synchronized boolean isSpace(RectF rect) {
        return take(corners(rect, 0, 0, 0));
    }

    /** The rectangle turned by angleDegree around (centerX, centerY). */
    public synchronized boolean isSpace(RectF rect, float centerX, float centerY, float angleDegree) {
        return take(corners(rect, centerX, centerY, angleDegree));
    }

    public synchronized boolean isSpace(float left, float top, float right, float bottom,
                                        float centerX, float centerY, float angleDegree) {
        return take(corners(new RectF(left, top, right, bottom), centerX, centerY, angleDegree));
    }

    public synchronized void clear() {
        mAreas.clear();
    }

    public synchronized void destroy() {
        mAreas.clear();
    }

    /**
     * Check-then-add runs under the caller's lock, so two labels cannot both win the same space.
     */
    private boolean take(PointF[] area) {
        for (PointF[] other : mAreas) {
            if (overlaps(area, other)) {
                return false;
            }
        }
        // Only areas that clash with nothing are stored, so refused labels never block later ones.
        mAreas.add(area);
        return true;
    }

    private static PointF[] corners(RectF r, float cx, float cy, float angleDegree) {
        PointF[] p = {
                new PointF(r.left, r.top), new PointF(r.right, r.top),
                new PointF(r.right, r.bottom), new PointF(r.left, r.bottom)};
        // Rotation about (cx, cy): for 90 degrees around the origin, the corner (1, 0) becomes (0,
        // 1).
        if (angleDegree != 0) {
            double rad = Math.toRadians(angleDegree);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            for (PointF q : p) {
                float x = q.x - cx;
                float y = q.y - cy;
                q.set(cx + x * cos - y * sin, cy + x * sin + y * cos);
            }
        }
        return p;
    }

    /** Separating axis test of two convex quadrilaterals; touching edges do not overlap. */
    private static boolean overlaps(PointF[] a, PointF[] b) {
        // Two convex shapes overlap only when neither one's edges give a separating axis, so both
        // directions are tested.
        return !separated(a, b) && !separated(b, a);
    }

    private static boolean separated(PointF[] a, PointF[] b) {
        for (int i = 0; i < a.length; i++) {
            PointF p = a[i];
            PointF q = a[(i + 1) % a.length];
            // The edge normal (dy, -dx); the top edge of a rectangle gives a normal along y.
            float nx = q.y - p.y;
            float ny = p.x - q.x;
            // A zero-length edge, such as one from a zero-width rectangle, has no normal and is
            // skipped.
            if (nx == 0 && ny == 0) {
                continue;
            }
            float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
            for (PointF v : a) {
                float d = v.x * nx + v.y * ny;
                minA = Math.min(minA, d);
                maxA = Math.max(maxA, d);
            }
            for (PointF v : b) {
                float d = v.x * nx + v.y * ny;
                minB = Math.min(minB, d);
                maxB = Math.max(maxB, d);
            }
            // Using <= counts touching as separated: squares [0,10] and [10,20] on x give maxA 10
            // <= minB 10, so both are granted.
            if (maxA <= minB || maxB <= minA) {
                return true;
            }
        }
        return false;
    }
}
