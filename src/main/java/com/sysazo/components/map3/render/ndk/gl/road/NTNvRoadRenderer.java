/*
 * Wraps a native road renderer that is bound to one mesh loader when it is constructed. Each draw
 * first gives the native side the palette passed in, then renders with the graphics context and
 * camera. Native code calls ndkCallbackCreateRoadStrokePainter to get stroke painters and receives
 * the native handle of a newly built painter. That painter is solid when dashLine is zero and a
 * color painter with a two-entry stroke pattern otherwise. destroy frees the native renderer and
 * zeroes the handle.
 */
package com.sysazo.components.map3.render.ndk.gl.road;

import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLStrokeColorPainter;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLStrokeSolidPainter;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;

import app.render.gl.GraphicContext;

public class NTNvRoadRenderer {

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    /**
     * The loader must be non-null, because its native handle is read here.
     */
    public NTNvRoadRenderer(INTNvMeshLoader loader) {
        mInstance = ndkCreate();
        ndkSetLoader(mInstance, loader.getNative());
    }

    private long mInstance;

    public void clear() {
        ndkClear(mInstance);
    }

    public void clearPainter() {
        ndkClearPainter(mInstance);
    }

    public synchronized void destroy() {
        ndkDestroy(mInstance);
        mInstance = 0l;
    }

    /**
     * The palette is set on every draw, so native always uses the one passed in this call; it must
     * be non-null.
     */
    public void draw(GraphicContext graphicContext, NTNvProjectionCamera camera, INTNvPalette palette) {
        ndkSetPalette(mInstance, palette.getNative());
        ndkRender(mInstance, graphicContext.getNative().getInstance(), camera.getNative());
    }

    // Called from native code.
    @SuppressWarnings("unused")
    public long ndkCallbackCreateRoadStrokePainter(int maxLevel, int lineColor, int dashLine) {
        // Only the painter's native handle goes back to native code; the Java wrapper is not kept
        // here.
        if (dashLine == 0) {
            return new NTNvGLStrokeSolidPainter(maxLevel, lineColor, false).getNative();
        } else {
            // Both pattern entries are three times lineColor; for lineColor 2 the pattern is {6,
            // 6}.
            float[] lineStroke = {lineColor * 3, lineColor * 3};
            NTNvGLStrokeColorPainter painter = new NTNvGLStrokeColorPainter(maxLevel, lineColor, false, lineStroke);
            return painter.getNative();
        }
    }

    private native long ndkCreate();

    private native boolean ndkRender(long instance, long graphicContext, long camera);

    private native boolean ndkClear(long instance);

    private native boolean ndkClearPainter(long instance);

    private native boolean ndkSetLoader(long instance, long loader);

    private native boolean ndkSetPalette(long instance, long palette);

    private native boolean ndkDestroy(long instance);
}
