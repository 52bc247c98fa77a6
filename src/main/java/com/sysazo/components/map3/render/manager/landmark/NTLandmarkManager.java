/*
 * A GL manager for 3D landmarks that keeps a landmark loader and passes the map layer controller
 * to its base; init does no setup.
 */
package com.sysazo.components.map3.render.manager.landmark;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTLandmarkLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** 3D landmarks. */
public class NTLandmarkManager extends NTAbstractGLManager {

    private final INTLandmarkLoader mLoader;

    public NTLandmarkManager(MapLayerController context, INTLandmarkLoader loader) {
        super(context);
        mLoader = loader;
    }

    @Override
    public void init() {
    }
}
