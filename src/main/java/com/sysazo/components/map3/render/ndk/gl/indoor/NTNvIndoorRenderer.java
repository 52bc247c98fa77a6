/*
 * Wraps one native indoor-map renderer whose handle in mInstance is the first argument of every
 * JNI call. The constructor creates the native object and attaches a mesh loader when one is
 * given. Callers then set a palette and a floor, draw the floor parts and shape with a graphic
 * context and camera, and finally call destroy. Every public method except getFloor is
 * synchronized, so drawing cannot interleave with floor or palette changes.
 */
package com.sysazo.components.map3.render.ndk.gl.indoor;

import com.sysazo.components.common.location.NTFloorData;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;
import com.sysazo.components.map3.render.ndk.NTNvCanvas;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;

import app.render.gl.GraphicContext;

public class NTNvIndoorRenderer {

    /**
     * Native handle from ndkCreate; destroy resets it to 0, and any call after that hands 0 to
     * native code.
     */
    private long mInstance;

    public NTNvIndoorRenderer(INTNvMeshLoader loader){
        mInstance = ndkCreate();
        // A null loader leaves the renderer without one instead of failing, because the native
        // object already exists at this point.
        if(loader == null){
            return;
        }
        ndkSetLoader(mInstance, loader.getNative());
    }

    public synchronized void destroy(){
        ndkDestroy(mInstance);
        mInstance = 0L;
    }

    public synchronized void clearFloor() {
        ndkClearFloor(mInstance);
    }

    public synchronized void drawParts(GraphicContext context,
                                       NTNvProjectionCamera camera, NTNvCanvas canvas) {
        ndkRenderParts(mInstance, context.getNative().getInstance(),
                camera.getNative(), canvas.getNative());
    }

    public synchronized void drawShape(GraphicContext context,
                                       NTNvProjectionCamera camera) {
        ndkRenderShape(mInstance, context.getNative().getInstance(),
                camera.getNative());
    }

    public NTFloorData getFloor() {
        return (NTFloorData) ndkGetFloor(mInstance);
    }

    public synchronized NTFloorData[] pickFloorArray(
            NTGeoLocation location, int level) {
        // Only the integer x and y of the location reach native code, along with the level. The
        // Object array is cast to NTFloorData[], so the cast succeeds only when native code builds
        // an array of that exact type.
        return (NTFloorData[]) ndkPickFloorArray(mInstance,
                location.x, location.y, level);
    }

    public synchronized void setFloor(NTFloorData data) {
        if(data == null){
            return;
        }
        ndkSetFloor(mInstance, data.getAreaID(),
                data.getBuildingID(), data.getFloorID());
    }

    public synchronized void setPalette(INTNvPalette palette) {
        if (palette == null) {
            return;
        }
        ndkSetPalette(mInstance, palette.getNative());
    }

    // jni
    private native long ndkCreate();

    private native boolean ndkDestroy(long instance);

    private native boolean ndkSetLoader(long instance, long loader);

    private native boolean ndkSetPalette(long instance, long palette);

    private native boolean ndkClearFloor(long instance);

    private native boolean ndkRenderParts(long instance,
                                          long context, long camera, long canvas);

    private native boolean ndkRenderShape(long instance, long context, long camera);

    private native Object ndkGetFloor(long instance);

    private native Object[] ndkPickFloorArray(long instance, int x, int y, int level);

    private native boolean ndkSetFloor(long instance, int area, int id, int level);

    static {
        // Runs once at class initialization, so both libraries are loaded before any native method
        // in this class can be called.
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

}
