/*
 * Holds an axis-aligned rectangle as a min and a max corner location and answers edge, size,
 * containment and overlap queries on their x and y values. Each query first needs both corners to
 * report existValue. A default rectangle therefore contains and overlaps nothing until intersect
 * gives it a first location.
 */
package com.sysazo.components.common.location;

/**
 * 緯度経度の矩形. Corners are held in milliseconds of arc; an empty rectangle has invalid corners.
 */
public class NTGeoRect {

    /**
     * The getters hand out these objects themselves, so a change made through a returned location
     * changes the rectangle.
     */
    public final NTGeoLocation mMinLocation = new NTGeoLocation();
    public final NTGeoLocation mMaxLocation = new NTGeoLocation();

    public NTGeoRect() {
    }

    public NTGeoRect(int minLatitudeMillSec, int minLongitudeMillSec, int maxLatitudeMillSec, int maxLongitudeMillSec) {
        mMinLocation.set(minLatitudeMillSec, minLongitudeMillSec);
        mMaxLocation.set(maxLatitudeMillSec, maxLongitudeMillSec);
    }

    public NTGeoRect(NTGeoLocation minLocation, NTGeoLocation maxLocation) {
        mMinLocation.set(minLocation);
        mMaxLocation.set(maxLocation);
    }

    public NTGeoLocation getMinLocation() {
        return mMinLocation;
    }

    public NTGeoLocation getMaxLocation() {
        return mMaxLocation;
    }

    public boolean isValid() {
        return mMinLocation.existValue() && mMaxLocation.existValue();
    }

    public int left() {
        return mMinLocation.x;
    }

    public int bottom() {
        return mMinLocation.y;
    }

    public int right() {
        return mMaxLocation.x;
    }

    public int top() {
        return mMaxLocation.y;
    }

    public int getDelataLon() {
        return mMaxLocation.x - mMinLocation.x;
    }

    public int getDeltaLan() {
        return mMaxLocation.y - mMinLocation.y;
    }

    /**
     * Bounds are inclusive: a location on an edge or corner counts as inside.
     */
    public boolean contains(NTGeoLocation location) {
        return isValid() && location != null && location.existValue()
                && mMinLocation.x <= location.x && location.x <= mMaxLocation.x
                && mMinLocation.y <= location.y && location.y <= mMaxLocation.y;
    }

    /**
     * Rectangles that only share an edge count as intersecting, because each comparison uses <=.
     */
    public boolean intersects(NTGeoRect rect) {
        return isValid() && rect != null && rect.isValid()
                && mMinLocation.x <= rect.mMaxLocation.x && rect.mMinLocation.x <= mMaxLocation.x
                && mMinLocation.y <= rect.mMaxLocation.y && rect.mMinLocation.y <= mMaxLocation.y;
    }

    /**
     * Grows the rectangle so that it holds the location.
     */
    public void intersect(NTGeoLocation location) {
        if (location == null || !location.existValue()) {
            return;
        }
        // The first usable location makes a zero-size rectangle with both corners on it. Example:
        // corners at x 100 and 200, then a location at x 250, gives a max x of 250 and leaves min
        // x at 100.
        if (!isValid()) {
            mMinLocation.set(location);
            mMaxLocation.set(location);
            return;
        }
        mMinLocation.x = Math.min(mMinLocation.x, location.x);
        mMinLocation.y = Math.min(mMinLocation.y, location.y);
        mMaxLocation.x = Math.max(mMaxLocation.x, location.x);
        mMaxLocation.y = Math.max(mMaxLocation.y, location.y);
    }
}
