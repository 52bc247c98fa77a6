/*
 * A GL manager for elevation shading that keeps an elevation loader and passes the map layer
 * controller to its base; init performs no setup.
 */
package com.sysazo.components.map3.render.manager.elevation;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTElevationLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Elevation shading. */
public class NTElevationManager extends NTAbstractGLManager {

    private final INTElevationLoader mLoader;

    public NTElevationManager(MapLayerController context, INTElevationLoader loader) {
        super(context);
        mLoader = loader;
    }

    @Override
    public void init() {
    }
}
