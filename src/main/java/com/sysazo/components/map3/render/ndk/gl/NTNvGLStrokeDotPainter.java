/*
 * Creates a native dot stroke painter of a given radius and color and frees it in destroy; no
 * texture is involved, so onUnload and preRender do nothing.
 */
package com.sysazo.components.map3.render.ndk.gl;

import android.graphics.Color;

import app.render.gl.GraphicContext;

public class NTNvGLStrokeDotPainter implements INTNvGLStrokePainter {

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    private long mInstance = 0;

    public NTNvGLStrokeDotPainter(float radius, int color) {
        // The ARGB color is split into 0–255 channels, e.g. 0xFF00FF00 gives r=0, g=255, b=0,
        // a=255.
        mInstance = ndkCreate(radius,
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color));
    }

    private native long ndkCreate(float radius, int r, int g, int b, int a);

    @Override
    public long getNative() {
        return mInstance;
    }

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
        mInstance = 0;
    }

    private native boolean ndkDestroy(long painter);
}
