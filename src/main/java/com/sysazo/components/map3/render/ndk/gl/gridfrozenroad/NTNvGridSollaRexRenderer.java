/*
 * Wraps a native grid renderer handle that draws in five configurable colors, and draws only once
 * a mesh loader has been supplied. setMeshLoader sets the data flag and attaches the loader.
 * clearDataCache clears the flag, attaches an owned empty heap loader of capacity 1 and clears the
 * draw cache. destroy releases the native handle, then the empty loader.
 */
package com.sysazo.components.map3.render.ndk.gl.gridfrozenroad;

import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import app.render.gl.GraphicContext;

public class NTNvGridSollaRexRenderer {

    private static final int DEFAULT_CACHE_CAPACITY = 1;

    /**
     * Created and destroyed by this renderer; loaders passed in from outside are never destroyed
     * here.
     */
    private NTNvHeapMeshLoader mEmptyLoader;
    private boolean mHasData;
    private long mInstance;

    public NTNvGridSollaRexRenderer() {
        mHasData = false;
        mInstance = ndkCreate();
        mEmptyLoader = new NTNvHeapMeshLoader(DEFAULT_CACHE_CAPACITY);
    }

    public void clearDataCache() {
        mHasData = false;
        ndkSetLoader(mInstance, mEmptyLoader.getNative());
        clearDrawCache();
    }

    public void clearDrawCache() {
        ndkClear(mInstance);
    }

    public synchronized void destroy() {
        ndkDestroy(mInstance);
        mInstance = 0;
        mEmptyLoader.destroy();
    }

    public boolean draw(GraphicContext gl, NTNvProjectionCamera camera, boolean repeatX) {
        // Returns false without touching the native side until setMeshLoader receives a non-null
        // loader.
        if (!mHasData) {
            return false;
        }
        return ndkRender(mInstance, gl.getNative().getInstance(), camera.getNative(), repeatX);
    }

    public void setColor(int low, int mid, int high, int recovery, int stop) {
        // The draw cache is cleared first, so nothing drawn with the old colors is reused.
        clearDrawCache();
        ndkSetColor(mInstance, low, mid, high, recovery, stop);
    }

    public void setDensity(float density) {
        ndkSetDensity(mInstance, density);
    }

    public void setMeshLoader(INTNvMeshLoader loader) {
        // Null leaves the data flag and the current loader as they were.
        if (loader == null) return;
        mHasData = true;
        ndkSetLoader(mInstance, loader.getNative());
    }

    private native boolean ndkClear(long instance);

    private native long ndkCreate();

    private native boolean ndkDestroy(long instance);

    private native boolean ndkRender(long instance, long gl, long camera, boolean repeatX);

    private native boolean ndkSetColor(long instance, int low, int mid, int high, int recovery, int stop);

    private native boolean ndkSetDensity(long instance, float density);

    private native boolean ndkSetLoader(long instance, long loader);

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }
}
