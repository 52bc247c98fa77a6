/*
 * Wraps a native elevation renderer handle, and the handle is its only Java-side state. Loader,
 * datum and density settings are forwarded as given. switch3D asks the native side for its current
 * mode and clears the native cache before any change of mode. destroy releases the handle and sets
 * it to 0.
 */
package com.sysazo.components.map3.render.ndk.gl.elevation;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;
import com.sysazo.components.map3.render.ndk.NTNvDatumUtil;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import app.render.gl.GraphicContext;

public class NTNvElevationRenderer {

    private long mInstance;

    public NTNvElevationRenderer() {
        mInstance = ndkCreate();
    }

    public void clear() {
        ndkClear(mInstance);
    }

    public synchronized void destroy() {
        ndkDestroy(mInstance);
        mInstance = 0;
    }

    public boolean draw(GraphicContext gl, NTNvProjectionCamera camera, boolean repeatX) {
        // No data flag guards this call, so the native render runs every time.
        return ndkRender(mInstance, gl.getNative().getInstance(), camera.getNative(), repeatX);
    }

    public boolean is3D() {
        return ndkIs3D(mInstance);
    }

    public void setBaseDatum(NTDatum datum) {
        int datumType = NTNvDatumUtil.getNvDatumType(datum);
        ndkSetBaseDatum(mInstance, datumType);
    }

    public void setDensity(float density) {
        ndkSetDensity(mInstance, density);
    }

    public void setMeshLoader(INTNvMeshLoader loader) {
        // A null loader is ignored and the previous loader stays attached.
        if (loader == null) return;
        ndkSetLoader(mInstance, loader.getNative());
    }

    public void switch3D(boolean enableHeight) {
        // Acts only when the requested mode differs from the one the native side reports. The
        // clear runs before the switch so that data cached in the old mode is dropped.
        if (enableHeight != is3D()) {
            clear();
            ndkSwitch3D(mInstance, enableHeight);
        }
    }

    private native boolean ndkClear(long instance);

    private native long ndkCreate();

    private native boolean ndkDestroy(long instance);

    private native boolean ndkIs3D(long instance);

    private native boolean ndkRender(long instance, long gl, long camera, boolean repeatX);

    private native boolean ndkSetBaseDatum(long instance, int datumType);

    private native boolean ndkSetDensity(long instance, float density);

    private native boolean ndkSetLoader(long instance, long loader);

    private native boolean ndkSwitch3D(long instance, boolean enableHeight);

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }
}
