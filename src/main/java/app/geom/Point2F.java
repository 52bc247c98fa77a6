/*
 * PointF subclass whose vector operations change this point in place and return this, so calls can
 * be chained.
 */
package app.geom;

import android.graphics.PointF;

public class Point2F extends PointF {

    public Point2F() {
    }

    public Point2F(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Point2F(Point2F other) {
        this.x = other.x;
        this.y = other.y;
    }

    /**
     * Converts atan2 from radians to degrees and folds the result into [0, 360): (0, -1) gives
     * -90, which is returned as 270.
     */
    public float angleDegrees() {
        float degrees = (float) Math.atan2(y, x) * 57.29577951308f;
        return degrees < 0 ? 360.f + degrees : degrees;
    }

    public float distanceSquaredTo(float x, float y) {
        float dx = this.x - x;
        float dy = this.y - y;
        return dx * dx + dy * dy;
    }

    public Point2F scale(float scale) {
        x *= scale;
        y *= scale;
        return this;
    }

    /**
     * A zero-length vector is left unchanged instead of being divided by zero.
     */
    public Point2F normalize() {
        float length = length();
        if (length != 0) {
            x /= length;
            y /= length;
        }
        return this;
    }

    /**
     * The factor converts degrees to radians. The old x and y are copied first so that the new y
     * is computed from the old x.
     */
    public Point2F rotate(float degrees) {
        double radians = 0.017453294f * degrees;

        float cos = (float)Math.cos(radians);
        float sin = (float)Math.sin(radians);

        float x = this.x, y = this.y;
        this.x = x * cos - y * sin;
        this.y = x * sin + y * cos;

        return this;
    }

    public Point2F copyFrom(Point2F other) {
        x = other.x;
        y = other.y;
        return this;
    }

    public Point2F subtract(Point2F other) {
        x = x - other.x;
        y = y - other.y;
        return this;
    }

}
