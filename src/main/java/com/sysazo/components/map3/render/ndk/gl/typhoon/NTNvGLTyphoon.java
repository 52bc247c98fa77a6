/*
 * Builds a typhoon overlay in native code, keyed by a centre location given at construction.
 * Callers add forecasts, swept-path points, and gale and storm circles, then call render with a
 * camera. Native code takes longitude before latitude. The Java overloads accept either
 * NTGeoLocation objects or integer lists of [longitude, latitude] and reorder them as needed.
 * getBoundingRect reads back the extent, and getNative exposes the raw handle.
 */
package com.sysazo.components.map3.render.ndk.gl.typhoon;

import android.graphics.Point;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import java.util.List;

import app.render.gl.GraphicContext;

public class NTNvGLTyphoon {
    /**
     * Native handle. All native methods here are static, so it is passed explicitly; after destroy
     * it is zero.
     */
    private long mInstance;

    public NTNvGLTyphoon(NTGeoLocation center) {
        mInstance = ndkCreate(center.getLongitudeMillSec(), center.getLatitudeMillSec());
    }

    public void destroy() {
        ndkDestroy(mInstance);
        mInstance = 0;
    }

    public void addForecast(NTNvTyphoonForecast forecast) {
        if (forecast == null) {
            return;
        }
        ndkAddForecast(mInstance, forecast.getNative());
    }

    public void addSweptPath(int latitude, int longitude) {
        // The Java parameters are latitude first, but native code receives longitude first.
        // Passing (lat, lon) here forwards (lon, lat).
        ndkAddSweptPath(mInstance, longitude, latitude);
    }

    public void addSweptPath(NTGeoLocation pos) {
        if (pos == null) {
            return;
        }
        addSweptPath(pos.getLatitudeMillSec(), pos.getLongitudeMillSec());
    }

    public NTGeoRect getBoundingRect() {
        NTGeoRect rect = new NTGeoRect();
        // Native code fills the two corner points of a fresh rect. Its boolean result is ignored,
        // so the rect is returned either way.
        ndkGetBoundingRect(mInstance, rect.mMinLocation, rect.mMaxLocation);
        return rect;
    }

    public void setSweptPathIntegerList(List<List<Integer>> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Each inner list holds longitude at index 0 and latitude at index 1. For example, [500,
        // 120] becomes addSweptPath(120, 500), which calls ndkAddSweptPath(instance, 500, 120). An
        // inner list shorter than two throws IndexOutOfBoundsException, and a null element throws
        // NullPointerException on unboxing.
        for (List<Integer> size : list) {
            int latitude = size.get(1);
            int longitude = size.get(0);
            addSweptPath(latitude, longitude);
        }
    }

    public void setSweptPathLocationList(List<NTGeoLocation> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Null entries are skipped by addSweptPath(NTGeoLocation), so they add no point.
        for (NTGeoLocation size : list) {
            addSweptPath(size);
        }
    }

    public void setGaleArea(NTGeoLocation center, int radiusKmMillSec) {
        if (center == null) {
            return;
        }
        ndkSetGaleArea(mInstance, center.getLongitudeMillSec(), center.getLatitudeMillSec(), radiusKmMillSec);
    }

    public void setStormArea(NTGeoLocation center, int radiusKmMillSec) {
        if (center == null) {
            return;
        }
        ndkSetStormArea(mInstance, center.getLongitudeMillSec(), center.getLatitudeMillSec(), radiusKmMillSec);
    }

    public void setGaleArea(List<Integer> center, int radiusKmMillSec) {
        // Expects [longitude, latitude], the same order as the swept-path lists. A list shorter
        // than two is ignored, and elements past index 1 are not read.
        if (center == null || center.size() < 2) {
            return;
        }
        ndkSetGaleArea(mInstance, center.get(0), center.get(1), radiusKmMillSec);
    }

    public void setStormArea(List<Integer> center, int radiusKmMillSec) {
        if (center == null || center.size() < 2) {
            return;
        }
        ndkSetStormArea(mInstance, center.get(0), center.get(1), radiusKmMillSec);
    }

    public void setLineWidth(float width) {
        ndkSetLineWidth(mInstance, width);
    }

    public void render(GraphicContext context, NTNvProjectionCamera camera) {
        // A null camera skips drawing. A null context still throws below.
        if (camera == null) {
            return;
        }
        ndkRender(mInstance, context.getNative().getInstance(), camera.getNative());
    }

    public long getNative() {
        return mInstance;
    }

    static {
        // All five libraries load at class initialisation; any that is missing makes
        // initialisation fail.
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
        System.loadLibrary("TIAccess");
        System.loadLibrary("RS6");
        System.loadLibrary("NvRendererUtil");
    }

    private static native long ndkCreate(int centerLongitude, int centerLatitude);

    private static native boolean ndkDestroy(long instance);

    private static native boolean ndkAddForecast(long instance, long forecast);

    private static native boolean ndkAddSweptPath(long instance, int longitude, int latitude);

    private static native boolean ndkGetBoundingRect(long instance, Point minLocation, Point maxLocation);

    private static native boolean ndkSetGaleArea(long instance, int longitude, int latitude, int radiusKmMillSec);

    private static native boolean ndkSetStormArea(long instance, int longitude, int latitude, int radiusKmMillSec);

    private static native boolean ndkSetCenterColor(long instance, int colorA, int colorB);

    private static native boolean ndkSetGaleColor(long instance, int colorA, int colorB);

    private static native boolean ndkSetStormColor(long instance, int colorA, int colorB);

    private static native boolean ndkSetLineWidth(long instance, float width);

    private static native boolean ndkSetSweptPathColor(long instance, int colorRGB_A);

    private static native boolean ndkRender(long instance, long context, long camera);
}
