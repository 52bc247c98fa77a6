/*
 * Wraps a native renderer handle for a layer drawn in five configurable colors, and tracks on the
 * Java side whether a real mesh loader is attached. setMeshLoader supplies data and enables
 * drawing, while clearDataCache swaps in an owned empty heap loader and disables drawing until the
 * next setMeshLoader. Color changes drop the native draw cache first, and destroy releases the
 * native handle and then the empty loader, leaving the handle at 0.
 */
package com.sysazo.components.map3.render.ndk.gl.brasatec;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;
import com.sysazo.components.map3.render.ndk.NTNvDatumUtil;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.loader.NTNvHeapMeshLoader;

import app.map.overlay.DatumStatus;

import app.render.gl.GraphicContext;

public class NTNvBrasaTecRenderer {

    private static final int DEFAULT_CACHE_CAPACITY = 1;

    /**
     * Owned by this renderer: it is created with capacity 1, stands in for data after
     * clearDataCache, and is destroyed in destroy.
     */
    private NTNvHeapMeshLoader mEmptyLoader;
    /**
     * False until a non-null loader is set; while it is false, draw returns false without calling
     * the native side.
     */
    private boolean mHasData;
    private long mInstance;

    public NTNvBrasaTecRenderer() {
        mHasData = false;
        mInstance = ndkCreate();
        mEmptyLoader = new NTNvHeapMeshLoader(DEFAULT_CACHE_CAPACITY);
    }

    public void clearDataCache() {
        mHasData = false;
        // The loader swap comes before the draw cache is cleared, so the cleared cache belongs to
        // the empty loader.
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

    public boolean draw(GraphicContext graphicContext, NTNvProjectionCamera camera, boolean repeatX) {
        if (!mHasData) {
            return false;
        }
        return ndkRender(mInstance, graphicContext.getNative().getInstance(), camera.getNative(), repeatX);
    }

    /**
     * Reads the location's latitude and longitude millisecond values and asks the native side for
     * a grid level; minLevel and forPc are passed through unchanged.
     */
    public int getGridLevel(NTGeoLocation location, int minLevel, boolean forPc) {
        int latitudeMsec = location.getLatitudeMillSec();
        int longitudeMsec = location.getLongitudeMillSec();
        return ndkGetGridLevel(mInstance, latitudeMsec, longitudeMsec, minLevel, forPc);
    }

    public void setColor(int heavy, int flow, int slow, int none, int stop) {
        // The draw cache is cleared before the new colors reach the native side, so drawing cached
        // with the old colors is discarded.
        clearDrawCache();
        ndkSetColor(mInstance, heavy, flow, slow, none, stop);
    }

    public void setDatumSettings(DatumStatus datumStatus) {
        // Converts the status's datum to the native datum type code through NTNvDatumUtil.
        int datumType = NTNvDatumUtil.getNvDatumType(datumStatus.getDatum());
        ndkSetBaseDatum(mInstance, datumType);
    }

    public void setDensity(float density) {
        ndkSetDensity(mInstance, density);
    }

    public void setMeshLoader(INTNvMeshLoader loader) {
        // A null loader is ignored, so both the attached native loader and mHasData stay as they
        // were.
        if (loader == null) return;
        mHasData = true;
        ndkSetLoader(mInstance, loader.getNative());
    }

    private native boolean ndkClear(long nativeInstance);

    private native long ndkCreate();

    private native boolean ndkDestroy(long nativeInstance);

    private native int ndkGetGridLevel(long nativeInstance, int latitudeMsec, int longitudeMsec, int minLevel,
                                       boolean forOnlyPc);

    private native boolean ndkRender(long nativeInstance, long graphicContextInstance, long cameraInstance,
                                     boolean repeatX);

    private native boolean ndkSetBaseDatum(long nativeInstance, int datumType);

    private native boolean ndkSetColor(long nativeInstance, int heavy, int flow, int slow, int none, int stop);

    private native boolean ndkSetDensity(long nativeInstance, float density);

    private native boolean ndkSetLoader(long nativeInstance, long loader);

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }
}
