/*
 * Android Point that stores a latitude/longitude as integer milliseconds of arc (degrees ×
 * 3600000), with -1 on both axes marking an unset point.
 */
package com.sysazo.components.common.location;

import android.graphics.Point;

/**
 * ミリ秒単位の座標を保持するPoint.
 */
public class MilliSecPoint extends Point {

    public MilliSecPoint() {
        super(-1, -1);
    }

    public void invalidate() {
        this.x = -1;
        this.y = -1;
    }

    public double getLatitude() {
        // Divides by 3600000 to give degrees; the -1 marker is returned as -1 and is not scaled.
        return (-1 == y) ? -1 : y / 3.6E06;
    }

    public double getLongitude() {
        return (-1 == x) ? -1 : x / 3.6E06;
    }

    public void setLatLon(double latitude, double longitude) {
        if (-1d == latitude || -1d == longitude) {
            invalidate();
            return;
        }
        // intValue truncates toward zero, e.g. 35.0000001 degrees gives 126000000.
        x = Double.valueOf(longitude * 3.6E06).intValue();
        y = Double.valueOf(latitude * 3.6E06).intValue();
    }

    // The first argument is stored as y, the second as x
    @Override
    public void set(int x, int y) {
        // A -1 in either argument clears both axes.
        if (-1 == x || -1 == y) {
            invalidate();
            return;
        }
        this.x = y;
        this.y = x;
    }
}
