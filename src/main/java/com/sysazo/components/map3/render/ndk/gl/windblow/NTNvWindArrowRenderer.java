/*
 * Owns a native wind arrow renderer created in the constructor and forwards its settings: density,
 * a texture per level, texture scale, cull strength and draw size. draw works only after
 * setMeshLoader has received a non-null loader; mHasData records that, and clearDataCache turns it
 * off and sets a private empty heap loader in native code in place of the real one.
 * getGridDirectionNumber asks the renderer for a direction number at a location for a given day.
 * onUnload calls the native unload only, and destroy frees the renderer and then the empty loader.
 */
package com.sysazo.components.map3.render.ndk.gl.windblow;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import app.render.gl.GraphicContext;
import app.render.gl.Texture;

/**
 * Wraps a native renderer of wind direction arrows over the wind grid.
 */
public class NTNvWindArrowRenderer {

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
     * Empty loader that clearDataCache sets in place of real data; it belongs to this renderer and
     * is destroyed with it.
     */
    private final NTNvHeapMeshLoader mEmptyLoader;
    /**
     * True once setMeshLoader has set a loader, false again after clearDataCache; draw reads it.
     */
    private boolean mHasData = false;

    public NTNvWindArrowRenderer() {
        mInstance = ndkCreate();
        mEmptyLoader = new NTNvHeapMeshLoader(DEFAULT_CACHE_CAPACITY);
    }

    public void setDensity(float density) {
        ndkSetDensity(mInstance, density);
    }

    /** A null texture removes the arrow texture of that level. */
    public void setTexture(int level, Texture texture) {
        // A null texture sends handle 0 for that level.
        ndkSetTexture(mInstance, level, texture != null ? texture.getNative().getInstance() : 0);
    }

    public void setTextureScale(float scaleX, float scaleY) {
        ndkSetTextureScale(mInstance, scaleX, scaleY);
    }

    public void setTextureCullStrength(float strength) {
        ndkSetTextureCullStrength(mInstance, strength);
    }

    public void setTextureDrawSize(float x, float y) {
        ndkSetTextureDrawSize(mInstance, x, y);
    }

    public void setMeshLoader(INTNvMeshLoader loader) {
        // A null loader changes nothing: mHasData and the native loader stay as they were.
        if (loader == null) {
            return;
        }
        mHasData = true;
        ndkSetLoader(mInstance, loader.getNative());
    }

    public int getGridDirectionNumber(NTGeoLocation location, int day, boolean compass) {
        // location must not be null; its latitude and longitude go to native code as milliseconds.
        return ndkGetGridDirectionNumber(mInstance, location.getLatitudeMillSec(), location.getLongitudeMillSec(), day, compass);
    }

    public boolean draw(GraphicContext context, NTNvProjectionCamera camera, boolean useHub) {
        // With no data this returns false without touching the context or the camera.
        if (!mHasData) {
            return false;
        }
        return ndkRender(mInstance, context.getNative().getInstance(), camera.getNative(), useHub);
    }

    public void clearDataCache() {
        // The flag is cleared first, then the empty loader is set, then the native cache is
        // cleared.
        mHasData = false;
        ndkSetLoader(mInstance, mEmptyLoader.getNative());
        ndkClear(mInstance);
    }

    public void onUnload() {
        // Only the native unload runs; mHasData and the loader stay set, so draw still goes to
        // native code afterwards.
        ndkUnload(mInstance);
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

    private native boolean ndkSetTexture(long instance, int level, long texture);

    private native boolean ndkSetTextureScale(long instance, float scaleX, float scaleY);

    private native boolean ndkSetTextureCullStrength(long instance, float strength);

    private native boolean ndkSetTextureDrawSize(long instance, float x, float y);

    private native boolean ndkSetLoader(long instance, long loader);

    private native int ndkGetGridDirectionNumber(long instance, int latitudeMillSec, int longitudeMillSec, int day, boolean compass);

    private native boolean ndkRender(long instance, long graphicContext, long camera, boolean useHub);

    private native boolean ndkClear(long instance);

    private native boolean ndkUnload(long instance);
}
