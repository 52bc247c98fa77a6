/*
 * Controls one native 3D model object that is created from a string key and addressed through
 * mInstance. Callers place it with a location, offset, angle, tilt and scales, choose a motion and
 * a theme color by key, and render it with a graphic context and camera. dispose, unload and
 * destroy release native state, and destroy zeroes the handle. Every method except getDisplayRect
 * is synchronized, so placement changes cannot interleave with drawing.
 */
package com.sysazo.components.map3.render.ndk.gl.objes;

import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import app.render.gl.GraphicContext;

public class NTNvFbxes {

    /**
     * Native handle from ndkCreate, set to 0 by destroy.
     */
    private long mInstance;

    public NTNvFbxes(String key) {
        mInstance = ndkCreate(key);
    }

    public synchronized void destroy() {
        ndkDestroy(mInstance);
        mInstance = 0;
    }

    public synchronized void dispose(GraphicContext context) {
        ndkDispose(mInstance, context.getNative().getInstance());
    }

    public RectF getDisplayRect() {
        // Filled in place by native code with its boolean result ignored, so the rectangle stays
        // all zeros if nothing is written.
        RectF result = new RectF();
        ndkGetDisplayRect(mInstance, result);
        return result;
    }

    public synchronized boolean hasAnimation() {
        return ndkHasAnimation(mInstance);
    }

    public synchronized void render(GraphicContext context,
                                    NTNvProjectionCamera camera) {
        ndkRender(mInstance, context.getNative().getInstance(),
                camera.getNative());
    }

    public synchronized void setAlpha(float alpha) {
        ndkSetAlpha(mInstance, alpha);
    }

    public synchronized void setAmbient(float ambient) {
        ndkSetAmbient(mInstance, ambient);
    }

    public synchronized void setAngle(float angle) {
        ndkSetAngle(mInstance, angle);
    }

    public synchronized void setLocation(NTGeoLocation location) {
        // Longitude is passed before latitude, both as the integers from getLongitudeMillSec and
        // getLatitudeMillSec, so no floating-point conversion happens here.
        ndkSetLocation(mInstance, location.getLongitudeMillSec(),
                location.getLatitudeMillSec());
    }

    public synchronized boolean setMotion(String key) {
        // The native success flag is returned unchanged, so the caller can see whether the motion
        // key was applied.
        boolean result = ndkSetMotion(mInstance, key);
        return result;
    }

    public synchronized void setOffset(PointF offset) {
        // Only the x and y of the offset point are passed.
        ndkSetOffset(mInstance, offset.x, offset.y);
    }

    public synchronized void setScale(float scale) {
        ndkSetScale(mInstance, scale);
    }

    public synchronized boolean setThemeColor(String key) {
        boolean result = ndkSetThemeColor(mInstance, key);
        return result;
    }

    public synchronized void setTilt(float tilt) {
        ndkSetTilt(mInstance, tilt);
    }

    /**
     * This setter is separate from setScale, and each one goes to its own native setter.
     */
    public synchronized void setWorldScale(float scale) {
        ndkSetWorldScale(mInstance, scale);
    }

    public synchronized void unload() {
        ndkUnload(mInstance);
    }

    private native long ndkCreate(String key);

    private native boolean ndkDispose(long instance, long context);

    private native boolean ndkGetDisplayRect(long instance, RectF result);

    private native boolean ndkHasAnimation(long instance);

    private native boolean ndkDestroy(long instance);

    private native boolean ndkRender(long instance,
                                     long context, long camera);

    private native boolean ndkSetAlpha(long instance, float alpha);

    private native boolean ndkSetAmbient(long instance, float ambient);

    private native boolean ndkSetAngle(long instance, float angle);

    private native boolean ndkSetLocation(long instance, int longitude,
                                          int latitude);

    private native boolean ndkSetOffset(long instance, float x, float y);

    private native boolean ndkSetScale(long instance, float scale);

    private native boolean ndkSetThemeColor(long instance, String key);

    private native boolean ndkSetTilt(long instance, float tilt);

    private native boolean ndkSetWorldScale(long instance, float scale);

    private native boolean ndkUnload(long instance);

    private native boolean ndkSetMotion(long instance, String key);

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

}
