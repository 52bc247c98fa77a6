/*
 * Creates a native line stroke painter from a packed color and width, returns its handle, and
 * frees it in destroy; onUnload and preRender do nothing.
 */
package com.sysazo.components.map3.render.ndk.gl;

import app.render.gl.GraphicContext;

public class NTNvGLStrokeLinePainter implements INTNvGLStrokePainter {

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    private long mInstance;

    public NTNvGLStrokeLinePainter(int color, float lineWidth) {
        // The color int is passed unsplit, unlike the painters that break it into channels.
        mInstance = ndkCreate(color, lineWidth);
    }

    private native long ndkCreate(int color, float lineWidth);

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
    }

    private native boolean ndkDestroy(long painter);

}
