/*
 * Drives a native route guide arrow through JNI. The constructor creates a native object and keeps
 * its handle, and every other method forwards that handle with its arguments to a matching native
 * call. Rendering passes the native handles of the graphics context and projection camera, so both
 * must be live when render runs. Colors are split into red, green, blue and alpha components in
 * Java before crossing into native code. The boolean results of the native calls are ignored.
 */
package com.sysazo.components.map3.render.ndk.gl;

import android.graphics.Color;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import app.render.gl.GraphicContext;

public class NTNvGLRouteGuideArrow {
    
    static {
        // Runs once when the class is initialized, so these libraries are loaded before the
        // constructor's first native call; a missing library makes class initialization fail.
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
        System.loadLibrary("TIAccess");
        System.loadLibrary("RS6");
        System.loadLibrary("NvSearcher");
        System.loadLibrary("NvRendererUtil");
    }
    
    /**
     * Native arrow handle; zero before creation and after destroy, and passed as-is to every
     * native call.
     */
    private long mInstance = 0;
    
    // -----------------------------------------------
    // メソッド
    
    public NTNvGLRouteGuideArrow() {
        mInstance = ndkCreate();
    }
    
    public void destroy() {
        ndkDestroy(mInstance);
        // Clearing the handle means later calls hand zero to native code rather than the freed
        // handle.
        mInstance = 0;
    }
    
    public void render(GraphicContext graphicContext, NTNvProjectionCamera camera) {
        ndkRender(mInstance, graphicContext.getNative().getInstance(), camera.getNative());
    }
    
    public void setBodyLength(float bodyLength) {
        ndkSetBodyLength(mInstance, bodyLength);
    }
    
    public void setHeadLength(float headLength) {
        ndkSetHeadLength(mInstance, headLength);
    }
    
    public void setInlineStyle(int color, float width) {
        // An ARGB int such as 0x80FF0000 becomes r=255, g=0, b=0, a=128 before reaching native
        // code.
        ndkSetInlineStyle(mInstance, Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color), width);
    }
    
    public void setIsCircleCap(boolean isCircleCap) {
        ndkSetIsCircleCap(mInstance, isCircleCap);
    }
    
    public void setIsPixelLength(boolean isPixelLength) {
        ndkSetIsPixelLength(mInstance, isPixelLength);
    }
    
    public void setIsSharpArrow(boolean isSharpArrow) {
        ndkSetIsSharpArrow(mInstance, isSharpArrow);
    }
    
    public void setOutlineStyle(int color, float width) {
        ndkSetOutlineStyle(mInstance, Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color), width);
    }
    
    public void setRoute(long route) {
        ndkSetRoute(mInstance, route);
    }
    
    public void setRoutePosition(int routeIndex, int posIndex, int dot) {
        ndkSetRoutePosition(mInstance, routeIndex, posIndex, dot);
    }
    
    // -----------------------------------------------
    // JNIメソッド
    
    native private long ndkCreate();
    
    native private boolean ndkDestroy(long arrow);
    
    native private boolean ndkRender(long arrow, long context, long camera);
    
    native private boolean ndkSetBodyLength(long arrow, float bodyLength);
    
    native private boolean ndkSetHeadLength(long arrow, float headLength);
    
    native private boolean ndkSetInlineStyle(long arrow, int r, int g, int b, int a, float width);
    
    native private boolean ndkSetIsCircleCap(long arrow, boolean isCircleCap);
    
    native private boolean ndkSetIsPixelLength(long arrow, boolean isPixelLength);
    
    native private boolean ndkSetIsSharpArrow(long arrow, boolean isSharpArrow);
    
    native private boolean ndkSetOutlineStyle(long arrow, int r, int g, int b, int a, float width);
    
    native private boolean ndkSetRoute(long arrow, long route);
    
    native private boolean ndkSetRoutePosition(long arrow, int index, int posIndex, int dot);
}
