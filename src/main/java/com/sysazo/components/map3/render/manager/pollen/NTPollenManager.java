/*
 * Manager shell that stores the pollen loader it is given and passes the map layer controller to
 * the base manager. Its init sets nothing up.
 */
package com.sysazo.components.map3.render.manager.pollen;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTPollenLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Pollen forecast. */
public class NTPollenManager extends NTAbstractGLManager {

    private final INTPollenLoader mLoader;

    public NTPollenManager(MapLayerController context, INTPollenLoader loader) {
        super(context);
        mLoader = loader;
    }

    @Override
    public void init() {
    }
}
