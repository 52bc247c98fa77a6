/*
 * Holds one native landmark model built from the raw bytes given to the constructor and addressed
 * through mInstance. A caller renders it with a graphic context, camera and screen position,
 * adjusts alpha and ambient light, and reads its display rectangle; destroy frees the native
 * object.
 */
package com.sysazo.components.map3.render.ndk.gl.landmark;

import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import app.render.gl.GraphicContext;

public class NTNvGlb {

    private long mInstance;

    public NTNvGlb(byte[] data) {
        mInstance = ndkCreate(data);
    }

    public synchronized void destroy() {
        // The zero check lets destroy be called more than once: a second call finds 0 and skips
        // the native free.
        if (mInstance != 0) {
            ndkDestroy(mInstance);
            mInstance = 0;
        }
    }

    public synchronized void dispose(GraphicContext context) {
        ndkDispose(mInstance, context.getNative().getInstance());
    }

    public RectF getDisplayRect() {
        // Native code fills this new rectangle in place and its boolean result is dropped, so if
        // nothing is written the caller gets all-zero values.
        RectF result = new RectF();
        ndkGetDisplayRect(mInstance, result);
        return result;
    }

    public synchronized void render(GraphicContext context,
                                    NTNvProjectionCamera camera, PointF location,
                                    float latitude, float scale, float angle) {
        // Only the x and y of the screen point are passed, followed by latitude, scale and angle
        // in that order.
        ndkRender(mInstance, context.getNative().getInstance(),
                camera.getNative(), location.x, location.y, latitude, scale, angle);
    }

    public synchronized void setAlpha(float alpha) {
        ndkSetAlpha(mInstance, alpha);
    }

    public synchronized void setAmbient(float ambient) {
        ndkSetAmbient(mInstance, ambient);
    }

    public synchronized void unload() {
        ndkUnload(mInstance);
    }

    private native long ndkCreate(byte[] data);

    private native boolean ndkDestroy(long instance);

    private native boolean ndkGetDisplayRect(long instance, RectF result);

    private native boolean ndkRender(long instance,
                                     long context, long camera, float x, float y,
                                     float latitude, float scale, float angle);

    private native boolean ndkDispose(long instance, long context);

    private native boolean ndkSetAlpha(long instance, float alpha);

    private native boolean ndkSetAmbient(long instance, float ambient);

    private native boolean ndkUnload(long instance);

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

}
