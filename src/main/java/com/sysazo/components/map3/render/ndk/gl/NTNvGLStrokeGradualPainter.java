/*
 * Creates a native gradual stroke painter from a height and two colors, each split into channels,
 * and frees it in destroy; the arrow flag is stored and read on the native side.
 */
package com.sysazo.components.map3.render.ndk.gl;

import android.graphics.Color;

import app.render.gl.GraphicContext;

public class NTNvGLStrokeGradualPainter implements INTNvGLStrokePainter {

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    private long mInstance = 0;

    public NTNvGLStrokeGradualPainter(float height, int color) {
        // With a single color, both color slots receive the same channels.
        this(height, color, color);
    }

    public NTNvGLStrokeGradualPainter(float height, int color1, int color2) {
        // Channels go in r, g, b, a order for color1 then color2, matching the eight int
        // parameters of ndkCreate.
        mInstance = ndkCreate(height,
                Color.red(color1),
                Color.green(color1),
                Color.blue(color1),
                Color.alpha(color1),
                Color.red(color2),
                Color.green(color2),
                Color.blue(color2),
                Color.alpha(color2)
        );
    }

    private native boolean ndkDestroy(long solidTextureHandle);

    @Override
    public long getNative() {
        return mInstance;
    }

    private native long ndkCreate(float height, int r1, int g1, int b1, int a1, int r2, int g2, int b2, int a2);

    private native boolean ndkSetArrow(long textureHandle, boolean isArrow);

    private native boolean ndkGetArrow(long textureHandle);

    @Override
    public void onUnload() {
        // Do nothing.
    }

    @Override
    public void preRender(GraphicContext glContext) {
        // Do nothing.
    }

    @Override
    public void destroy(GraphicContext glContext) {
        ndkDestroy(mInstance);
        // Zeroing the handle makes later calls pass zero to native code instead of the freed
        // handle.
        mInstance = 0;
    }

    public void setArrow(boolean isArrow) {
        ndkSetArrow(mInstance, isArrow);
    }

    public boolean getArrow() {
        return ndkGetArrow(mInstance);
    }
}
