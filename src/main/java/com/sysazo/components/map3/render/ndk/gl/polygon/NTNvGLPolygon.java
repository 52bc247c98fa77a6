/*
 * Wraps a native polygon whose handle comes from the caller rather than being created here. The
 * class exposes the polygon's fill color, line color and width, stencil flag, bounding rectangle
 * and rendering. Every native method is static and takes the handle explicitly, and getNative
 * returns that handle so other native code can work on the same polygon.
 */
package com.sysazo.components.map3.render.ndk.gl.polygon;

import android.graphics.Point;

import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import app.render.gl.GraphicContext;

public class NTNvGLPolygon {

    private long mInstance;

    /**
     * Takes over an existing native handle, which destroy later frees before resetting the field
     * to 0.
     */
    public NTNvGLPolygon(long nvHandle) {
        mInstance = nvHandle;
    }

    public void destroy() {
        ndkDestroy(mInstance);
        mInstance = 0;
    }

    public synchronized int getColor() {
        return ndkGetColor(mInstance);
    }

    public synchronized NTGeoRect getGeoRect() {
        // Native code writes the upper-left corner into mMinLocation and the bottom-right corner
        // into mMaxLocation of the new rectangle; its boolean result is ignored.
        NTGeoRect result = new NTGeoRect();
        ndkGetBoundingRect(mInstance, result.mMinLocation, result.mMaxLocation);
        return result;
    }

    public synchronized int getLineColor() {
        return ndkGetLineColor(mInstance);
    }

    public synchronized float getLineWidth() {
        return ndkGetLineWidth(mInstance);
    }

    public long getNative() {
        return mInstance;
    }

    public synchronized void render(GraphicContext context,
                                    NTNvProjectionCamera camera) {
        // A null camera skips drawing without any signal, but the context is not checked, so it
        // must be non-null.
        if(camera == null){
            return;
        }
        ndkRender(mInstance, context.getNative().getInstance(),
                camera.getNative());
    }

    public synchronized void setColor(int color) {
        ndkSetColor(mInstance, color);
    }

    public synchronized void setLineColor(int color) {
        ndkSetLineColor(mInstance, color);
    }

    public synchronized void setLineWidth(float width) {
        ndkSetLineWidth(mInstance, width);
    }

    public synchronized void setStencilEnabled(boolean enable) {
        ndkSetStencilEnabled(mInstance, enable);
    }

    // jni
    private native static boolean ndkDestroy(long instance);

    private native static boolean ndkGetBoundingRect(long instance, Point ul,
                                                     Point br);

    private native static int ndkGetColor(long instance);

    private native static int ndkGetLineColor(long instance);

    private native static float ndkGetLineWidth(long instance);

    private native static boolean ndkRender(long instance, long context,
                                            long camera);

    private native static boolean ndkSetColor(long instance, int color);

    private native static boolean ndkSetLineColor(long instance, int color);

    private native static boolean ndkSetLineWidth(long instance, float width);

    private native static boolean ndkSetStencilEnabled(long instance,
                                                       boolean enable);

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

}
