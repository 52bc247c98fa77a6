/*
 * Wraps a native color stroke painter whose kind (solid, dashed or two-color gradual) is chosen by
 * which constructor runs. The color stays a packed int and is handed to native code unsplit. No
 * texture setup is needed, so onUnload and preRender do nothing.
 */
package com.sysazo.components.map3.render.ndk.gl;

import app.render.gl.GraphicContext;

public class NTNvGLStrokeColorPainter implements INTNvGLStrokePainter {

    private long mInstance = 0;

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    private native long ndkCreateDashed(int color, float width, float[] length);

    private native long ndkCreateGradual(int color1, int color2, float width, float[] length);

    private native long ndkCreateSolid(int color, float width, boolean isRoundCap);

    private native boolean ndkDestroy(long painter);

    private native boolean ndkSetArrow(long textureHandle, boolean isArrow);

    private native boolean ndkGetArrow(long textureHandle);

    public NTNvGLStrokeColorPainter(int color, float width, boolean isArrow, boolean isRoundCap) {
        mInstance = ndkCreateSolid(color, width, isRoundCap);
        // The arrow flag is sent only when true, so a false argument leaves the arrow setting the
        // native create produced.
        if (isArrow) {
            ndkSetArrow(mInstance, isArrow);
        }
    }

    public NTNvGLStrokeColorPainter(int color, float width, boolean isArrow, float[] length) {
        mInstance = ndkCreateDashed(color, width, length);
        if (isArrow) {
            ndkSetArrow(mInstance, isArrow);
        }
    }

    public NTNvGLStrokeColorPainter(int startColor, int endColor, float width, boolean isArrow, float[] length) {
        mInstance = ndkCreateGradual(startColor, endColor, width, length);
        if (isArrow) {
            ndkSetArrow(mInstance, isArrow);
        }
    }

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
        // The handle is not cleared here, so getNative still returns the value passed to
        // ndkDestroy.
        ndkDestroy(mInstance);
    }

    public void setArrow(boolean isArrow) {
        ndkSetArrow(mInstance, isArrow);
    }

    /**
     * Reads the flag back from the native painter rather than caching it in Java.
     */
    public boolean getArrow() {
        return ndkGetArrow(mInstance);
    }
}
