package com.sysazo.components.map3.render.ndk.gl.route;

import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

/**
 * Makes one stroke painter of a route each time the route's painters are set up.
 */
public abstract class NTNvRoutePaintCreator {

    public NTNvRoutePaintCreator() {
    }

    protected abstract INTNvGLStrokePainter onCreatePainter();

    public INTNvGLStrokePainter create() {
        return onCreatePainter();
    }
}
