/*
 * Placement data for one landmark: location, rotation, scale, the appear and emphasize values, an
 * available list and a bounding box. The location and the box corners are stored as integer
 * lat/lon pairs in NTLocation. Each call converts them to a new NTGeoLocation, and the box can be
 * returned either as an NTGeoRect or as an android Rect.
 */
package com.sysazo.components.map3.options.access.loader.common.value.landmark.parse;

import android.graphics.Point;
import android.graphics.Rect;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTGeoRect;

import java.util.ArrayList;
import java.util.List;

import nb.c_2;

/**
 * ランドマークの描画情報パースクラス。<br>
 */
public class NTLandmarkPlacementParseData {

    @c_2("location")
    private NTLocation mLocation = null;

    @c_2("rotation")
    private float mRotation = 0.f;

    @c_2("scale")
    private float mScale = 0.f;

    /**
     * 拡大率でランドマーク表示の有無に関わる値
     */
    @c_2("appear")
    private float mAppear = 0.f;

    /**
     * 拡大率でランドマーク強調表示の有無に関わる値
     */
    @c_2("emphasize")
    private float mEmphasize = 0.f;

    @c_2("available")
    private List<String> mAvailable = new ArrayList<>();

    @c_2("bbox")
    private NTBBox mBBox;

    public float getAppear() {
        return mAppear;
    }

    public List<String> getAvailableList() {
        return mAvailable;
    }

    public float getEmphasize() {
        return mEmphasize;
    }

    /**
     * The location stays null unless it was set, and this call dereferences it, so it needs a
     * placement that has a location.
     */
    public NTGeoLocation getGeoLocation() {
        return mLocation.getGeoLocation();
    }

    public NTGeoRect getLocationRect() {
        return mBBox.getBBox();
    }

    public Rect getRect() {
        return mBBox.getBBoxWithRect();
    }

    public float getRotation() {
        return mRotation;
    }

    public float getScale() {
        return mScale;
    }

    private class NTBBox {

        @c_2("max")
        private NTLocation mMaxLoc;

        @c_2("min")
        private NTLocation mMinLoc;

        public NTGeoRect getBBox() {
            final Point start = getMinLocation();
            final Point end = getMaxLocation();

            // Passes the y and then the x of the min corner, followed by the y and then the x of
            // the max corner.
            return new NTGeoRect(start.y, start.x, end.y, end.x);
        }

        public Rect getBBoxWithRect() {
            final Point start = getMinLocation();
            final Point end = getMaxLocation();

            // Runs from the min corner to the max corner, using x for left and right and y for top
            // and bottom. For example, a min of (1,2) and a max of (5,8) give left 1, top 2, right
            // 5 and bottom 8.
            return new Rect(start.x, start.y, end.x, end.y);
        }

        public NTGeoLocation getMaxLocation() {
            return mMaxLoc.getGeoLocation();
        }

        public NTGeoLocation getMinLocation() {
            return mMinLoc.getGeoLocation();
        }

    }

    private class NTLocation {

        @c_2("lat")
        private int mLat;

        @c_2("lon")
        private int mLon;

        public NTGeoLocation getGeoLocation() {
            return new NTGeoLocation(mLat, mLon);
        }

    }

}
