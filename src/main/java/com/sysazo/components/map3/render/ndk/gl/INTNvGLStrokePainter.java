/*
 * Stroke painters expose a native handle, prepare before rendering, and release on unload or
 * destroy.
 */
package com.sysazo.components.map3.render.ndk.gl;

import app.render.gl.GraphicContext;

public interface INTNvGLStrokePainter {
    long getNative();

    void onUnload();

    void preRender(GraphicContext graphicContext);

    void destroy(GraphicContext graphicContext);
}
