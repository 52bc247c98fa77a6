/*
 * Wraps a native rainfall renderer, held as a handle, and loads its two native libraries when the
 * class is first used. Drawing depends on a data flag. The flag turns true only when a non-null
 * mesh loader is attached. clearDataCache turns it false again by pointing the native side at a
 * private empty heap loader and dropping the native draw cache. setColor and switch3D clear the
 * draw cache before changing native state, while the other setters forward straight to native.
 * destroy frees the native renderer and the empty loader and leaves a zero handle.
 */
package com.sysazo.components.map3.render.ndk.gl.rainfall;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;
import com.sysazo.components.map3.render.ndk.NTNvDatumUtil;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import app.render.gl.GraphicContext;

public class NTNvRainfallRenderer {

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    /**
     * Capacity handed to the placeholder loader built in the constructor.
     */
    private static final int DEFAULT_CACHE_CAPACITY = 1;

    private long mInstance;
    /**
     * Owned here and freed in destroy, so that clearDataCache has a loader to attach in place of
     * the previous one.
     */
    private NTNvHeapMeshLoader mEmptyLoader;
    /**
     * Set only by setMeshLoader with a non-null loader and cleared by clearDataCache; while false,
     * draw returns without a native call.
     */
    private boolean mHasData;

    public NTNvRainfallRenderer() {
        mInstance = ndkCreate();
        mEmptyLoader = new NTNvHeapMeshLoader(DEFAULT_CACHE_CAPACITY);
        mHasData = false;
    }

    public void clearDataCache() {
        mHasData = false;
        // The empty loader replaces the current one, and the draw cache is then cleared, so
        // geometry built from the old data is not drawn again.
        ndkSetLoader(mInstance, mEmptyLoader.getNative());
        clearDrawCache();
    }

    public void clearDrawCache() {
        ndkClear(mInstance);
    }

    /**
     * Synchronized, and the handle is zeroed afterwards, so any later native call receives 0.
     */
    public synchronized void destroy() {
        ndkDestroy(mInstance);
        mInstance = 0l;
        mEmptyLoader.destroy();
    }

    /**
     * Returns false with no data loaded; otherwise it returns the native render result.
     */
    public boolean draw(GraphicContext graphicContext, NTNvProjectionCamera camera, boolean isDebug) {
        if (!mHasData) {
            return false;
        }
        return ndkRender(mInstance, graphicContext.getNative().getInstance(), camera.getNative(), isDebug);
    }

    public boolean getSnowEdge() {
        return ndkGetSnowEdge(mInstance);
    }

    public boolean is3D() {
        return ndkIs3D(mInstance);
    }

    public void setBaseDatum(NTDatum baseDatum) {
        ndkSetBaseDatum(mInstance, NTNvDatumUtil.getNvDatumType(baseDatum));
    }

    public void setColor(int r, int g, int b, int h, int a) {
        // The draw cache is dropped first so that cached geometry is rebuilt with the new color.
        clearDrawCache();
        ndkSetColor(mInstance, r, g, b, h, a);
    }

    public void setDensity(float dencity) {
        ndkSetDensity(mInstance, dencity);
    }

    public void setDetail(boolean isDetail) {
        ndkSetDetail(mInstance, isDetail);
    }

    public void setMeshLoader(INTNvMeshLoader loader) {
        // A null loader is ignored, which leaves both the attached loader and the data flag
        // unchanged.
        if (loader == null) {
            return;
        }
        mHasData = true;
        ndkSetLoader(mInstance, loader.getNative());
    }

    public void setSnowEdge(boolean isSnowEdge) {
        ndkSetSnowEdge(mInstance, isSnowEdge);
    }

    public void switch3D(boolean is3D) {
        // Compares against the mode reported by native, so asking for the current mode neither
        // clears the cache nor calls native.
        if (is3D != is3D()) {
            clearDrawCache();
            ndkSwitch3D(mInstance, is3D);
        }
    }

    private native long ndkCreate();
    private native boolean ndkRender(long instance, long graphicContext, long camera, boolean isDebug);
    private native boolean ndkClear(long instance);
    private native boolean ndkDestroy(long instance);
    private native boolean ndkGetSnowEdge(long instance);
    private native boolean ndkIs3D(long instance);
    private native boolean ndkSetBaseDatum(long instance, int datum);
    private native boolean ndkSetColor(long instance, int r, int g, int b, int a, int edgeAlphaHD);
    private native boolean ndkSetDensity(long instance, float density);
    private native boolean ndkSetDetail(long instance, boolean isDetail);
    private native boolean ndkSetLoader(long instance, long loader);
    private native boolean ndkSetSnowEdge(long instance, boolean isSnow);
    private native boolean ndkSwitch3D(long instance, boolean is3D);
}
