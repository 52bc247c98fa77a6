/*
 * Holds one polyline of locations in a native segment object and keeps a Java copy of its bounding
 * box. Setting a location list clears the native points, adds each point, then reads the native
 * bounding box into mGeoRect. isInGeoRect works only on that cached rectangle, while intersects
 * asks native with the corners of the given bounds. render calls the painter's preRender and then
 * draws through native with the painter's handle. Tolerance, reduction and zoom-level values are
 * stored only on the native side.
 */
package com.sysazo.components.map3.render.ndk.gl.route;

import android.graphics.Point;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import app.map.overlay.GeoBounds;

import java.util.List;

import app.render.gl.GraphicContext;

public class NTNvLocationSegment {

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
        System.loadLibrary("TIAccess");
        System.loadLibrary("RS6");
        System.loadLibrary("NvRendererUtil");
    }

    private long mInstance;
    /**
     * Refreshed only by the two list setters; clearLocation on its own leaves the old rectangle in
     * place. It stays null when the object is built around an existing native handle.
     */
    private NTGeoRect mGeoRect;

    public NTNvLocationSegment() {
        mInstance = ndkCreate();
        mGeoRect = new NTGeoRect();
    }

    public void clearLocation() {
        ndkClearLocation(mInstance);
    }

    public void destroy() {
        // After destroy the handle is 0, and later calls pass that to native.
        ndkDestroy(mInstance);
        mInstance = 0;
    }

    /**
     * Returns the field itself, and the list setters replace it with a new object rather than
     * changing it.
     */
    public NTGeoRect getGeoRect() {
        return mGeoRect;
    }

    public float getManhattanReduction() {
        return ndkGetManhattanReduction(mInstance);
    }

    public long getNative() {
        return mInstance;
    }

    public float getReductZoomLevel() {
        return ndkGetReductZoomLevel(mInstance);
    }

    public int getTolerance() {
        return ndkGetTolerance(mInstance);
    }

    public boolean intersects(GeoBounds bounds) {
        // A null bounds counts as no intersection.
        if (bounds == null) {
            return false;
        }
        NTGeoLocation minLoc = bounds.getMinCorner();
        NTGeoLocation maxLoc = bounds.getMaxCorner();
        // Coordinates go to native as min corner longitude and latitude, then max corner longitude
        // and latitude, in the order of its four parameters.
        return ndkTouch(mInstance,
                minLoc.getLongitudeMillSec(), minLoc.getLatitudeMillSec(),
                maxLoc.getLongitudeMillSec(), maxLoc.getLatitudeMillSec());
    }

    public boolean isInGeoRect(NTGeoRect rect) {
        return mGeoRect.intersects(rect);
    }

    public void render(GraphicContext graphicContext, NTNvProjectionCamera camera, INTNvGLStrokePainter painter) {
        // A null camera or painter draws nothing; graphicContext is not checked.
        if (camera == null || painter == null) {
            return;
        }
        // The painter gets preRender with the same context before native draws with the painter's
        // handle.
        painter.preRender(graphicContext);
        ndkRender(mInstance, graphicContext.getNative().getInstance(), camera.getNative(), painter.getNative());
    }

    public void setLocationIntegerList(List<List<Integer>> locationList) {
        clearLocation();
        for (List<Integer> location : locationList) {
            // Element 0 of each inner list is the longitude and element 1 the latitude; [500, 300]
            // adds longitude 500 and latitude 300. A list shorter than two entries throws.
            addLocation(location.get(1), location.get(0));
        }
        // The box is read back once, after every point has been added.
        mGeoRect = getBoundingBox();
    }

    public void setLocationList(List<NTGeoLocation> locationList) {
        clearLocation();
        for (NTGeoLocation location : locationList) {
            addLocation(location);
        }
        mGeoRect = getBoundingBox();
    }

    public void setManhattanReduction(float reduction) {
        ndkSetManhattanReduction(mInstance, reduction);
    }

    public void setReductZoomLevel(float level) {
        ndkSetReductZoomLevel(mInstance, level);
    }

    public void setTolerance(int tolerance) {
        ndkSetTolerance(mInstance, tolerance);
    }

    public void setVisible(boolean visible) {
        ndkSetVisible(mInstance, visible);
    }

    private void addLocation(NTGeoLocation location) {
        // Null entries are skipped, so they add no point and do not affect the bounding box.
        if (location == null) {
            return;
        }
        ndkAddLocation(mInstance, location.getLongitudeMillSec(), location.getLatitudeMillSec());
    }

    private void addLocation(int lat, int lon) {
        // The parameters arrive latitude first, but native takes longitude first.
        ndkAddLocation(mInstance, lon, lat);
    }

    private NTGeoRect getBoundingBox() {
        NTGeoRect bb = new NTGeoRect();
        // Native fills the rectangle's min and max points in place.
        ndkGetBoundingBox(mInstance, bb.mMinLocation, bb.mMaxLocation);
        return bb;
    }

    /**
     * Wraps an existing native segment without creating a rectangle, so isInGeoRect needs a list
     * to be set first.
     */
    public NTNvLocationSegment(long ndkSegment) {
        mInstance = ndkSegment;
    }

    private static native long ndkCreate();
    private static native boolean ndkAddLocation(long instance, int lon, int lat);
    private static native boolean ndkClearLocation(long instance);
    private static native boolean ndkDestroy(long instance);
    private static native boolean ndkGetBoundingBox(long instance, Point west_north, Point east_south);
    private static native float ndkGetManhattanReduction(long instance);
    private static native float ndkGetReductZoomLevel(long instance);
    private static native int ndkGetTolerance(long instance);
    private static native boolean ndkRender(long instance, long graphicContext, long camera, long painter);
    private static native boolean ndkSetManhattanReduction(long instance, float manhattanReduction);
    private static native boolean ndkSetReductZoomLevel(long instance, float zoomLevel);
    private static native boolean ndkSetTolerance(long instance, int tolerance);
    private static native boolean ndkSetVisible(long instance, boolean visible);
    private static native boolean ndkTouch(long instance, int west, int north, int east, int south);
}
