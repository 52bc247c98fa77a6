/*
 * Drives one native pollen overlay renderer and tracks in mHasData whether a loader with data is
 * attached. setMeshLoader attaches data and enables draw. clearDataCache swaps in a private empty
 * loader and drops the draw cache. switch3D moves between 2D and 3D modes, clearing cached drawing
 * only when the mode actually changes.
 */
package com.sysazo.components.map3.render.ndk.gl.pollen;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.map3.render.ndk.NTNvDatumUtil;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import app.render.gl.GraphicContext;

public class NTNvPollenRenderer {

    /**
     * Capacity of mEmptyLoader, the loader that clearDataCache installs.
     */
    private static final int DEFAULT_CACHE_CAPACITY = 1;

    private long mInstance;
    private NTNvHeapMeshLoader mEmptyLoader;
    private NTNvHeapMeshLoader mLoader;
    /**
     * False until a non-null loader is set, and false again after clearDataCache; while it is
     * false, draw returns false without calling native code.
     */
    private boolean mHasData;

    public NTNvPollenRenderer() {
        mInstance = ndkCreate();
        mEmptyLoader = new NTNvHeapMeshLoader(DEFAULT_CACHE_CAPACITY);
        mHasData = false;
    }

    public void clearDataCache() {
        mHasData = false;
        // データを解放するために空のMeshLoaderに置き変わる。
        ndkSetLoader(mInstance, mEmptyLoader.getNative());
        clearDrawCache();
    }

    public void clearDrawCache() {
        ndkClear(mInstance);
    }

    public synchronized void destroy() {
        ndkDestroy(mInstance);
        mInstance = 0;
        // The empty loader is owned here and freed together with the renderer; loaders passed to
        // setMeshLoader are not destroyed by this method.
        mEmptyLoader.destroy();
    }

    /**
     * 描画処理を行う。
     *
     * @param graphicContext
     * @param camera
     * @param is3D
     * @return 実行に成功した場合: true, 失敗した場合: false
     */
    public boolean draw(GraphicContext graphicContext,
            NTNvProjectionCamera camera, boolean is3D) {

        if (!mHasData) {
            return false;
        }

        return ndkRender(mInstance, graphicContext.getNative().getInstance(),
                camera.getNative(), is3D);
    }

    public boolean is3D() {
        return ndkIs3D(mInstance);
    }

    public void setBaseDatum(NTDatum datum) {
        ndkSetBaseDatum(mInstance,
                NTNvDatumUtil.getNvDatumType(datum));
    }

    public void setDensity(float density) {
        ndkSetDensity(mInstance, density);
    }

    public void setMeshLoader(NTNvHeapMeshLoader loader) {
        if (loader == null) {
            return;
        }
        mHasData = true;
        ndkSetLoader(mInstance, loader.getNative());
    }

    public void switch3D(boolean is3D) {
        // Reads the current mode from native code. For example, while it is in 2D, switch3D(true)
        // clears the draw cache and then switches, whereas switch3D(false) does nothing, so
        // repeated calls with the same mode keep the cached drawing.
        boolean is3DCache = is3D();
        if (is3D != is3DCache) {
            clearDrawCache();
            ndkSwitch3D(mInstance, is3D);
        }
    }

    private native long ndkCreate();

    private native boolean ndkClear(long instance);

    private native boolean ndkDestroy(long instance);

    private native boolean ndkRender(long instance,
            long context, long camera, boolean is3D);

    private native boolean ndkSetLoader(long instance, long loader);

    private native boolean ndkSwitch3D(long instance, boolean is3D);

    private native boolean ndkIs3D(long instance);

    private native boolean ndkSetBaseDatum(long instance, int datum);

    private native boolean ndkSetDensity(long instance, float density);

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

}
