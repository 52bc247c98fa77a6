/*
 * Owns a native wind speed renderer created in the constructor and forwards a density and a colour
 * per speed level to it. draw works only after setMeshLoader has received a non-null loader;
 * mHasData records that, and clearDataCache turns it off and sets a private empty heap loader in
 * native code in place of the real one. getGridSpeedLevel asks for the speed level at a location
 * for a given day. destroy frees the renderer and then the empty loader.
 */
package com.sysazo.components.map3.render.ndk.gl.windblow;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import app.render.gl.GraphicContext;

/**
 * Wraps a native renderer of wind speed colours over the wind grid.
 */
public class NTNvWindSpeedRenderer {

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    /**
     * Capacity of the empty loader; NTNvHeapMeshLoader raises any value below 1 to 1.
     */
    private static final int DEFAULT_CACHE_CAPACITY = 1;

    private long mInstance;
    /**
     * Empty loader that clearDataCache sets in place of real data; destroyed with this renderer.
     */
    private final NTNvHeapMeshLoader mEmptyLoader;
    /**
     * True once a loader is set, false after clearDataCache; draw reads it.
     */
    private boolean mHasData = false;

    public NTNvWindSpeedRenderer() {
        mInstance = ndkCreate();
        mEmptyLoader = new NTNvHeapMeshLoader(DEFAULT_CACHE_CAPACITY);
    }

    public void setDensity(float density) {
        ndkSetDensity(mInstance, density);
    }

    public void setColor(int speedLevel, int red, int green, int blue, int alpha) {
        // Each colour change first clears the native renderer, then stores the colour for that
        // level.
        ndkClear(mInstance);
        ndkSetColor(mInstance, speedLevel, red, green, blue, alpha);
    }

    public void setMeshLoader(INTNvMeshLoader loader) {
        if (loader == null) {
            // A null loader changes nothing: mHasData and the native loader stay as they were.
            return;
        }
        mHasData = true;
        ndkSetLoader(mInstance, loader.getNative());
    }

    public int getGridSpeedLevel(NTGeoLocation location, int day, boolean compass) {
        // location must not be null; its coordinates go to native code as milliseconds.
        return ndkGetGridSpeedLevel(mInstance, location.getLatitudeMillSec(), location.getLongitudeMillSec(), day, compass);
    }

    public boolean draw(GraphicContext context, NTNvProjectionCamera camera, boolean useHub) {
        if (!mHasData) {
            // With no data this returns false without touching the context or the camera.
            return false;
        }
        return ndkRender(mInstance, context.getNative().getInstance(), camera.getNative(), useHub);
    }

    public void clearDataCache() {
        // The flag is cleared, then the empty loader is set, then the native cache is cleared.
        mHasData = false;
        ndkSetLoader(mInstance, mEmptyLoader.getNative());
        ndkClear(mInstance);
    }

    public synchronized void destroy() {
        // The renderer is freed before the empty loader it was last given.
        ndkDestroy(mInstance);
        mInstance = 0;
        mEmptyLoader.destroy();
    }

    private native long ndkCreate();

    private native boolean ndkDestroy(long instance);

    private native boolean ndkSetDensity(long instance, float density);

    private native boolean ndkSetColor(long instance, int speedLevel, int red, int green, int blue, int alpha);

    private native boolean ndkSetLoader(long instance, long loader);

    private native int ndkGetGridSpeedLevel(long instance, int latitudeMillSec, int longitudeMillSec, int day, boolean compass);

    private native boolean ndkRender(long instance, long graphicContext, long camera, boolean useHub);

    private native boolean ndkClear(long instance);
}
