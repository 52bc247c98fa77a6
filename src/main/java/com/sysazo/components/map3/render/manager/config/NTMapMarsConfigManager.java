/*
 * A GL manager that takes the map layer controller and a config loader; the controller goes to the
 * base class, and init performs no setup.
 */
package com.sysazo.components.map3.render.manager.config;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTMapMarsConfigLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** The map server configuration. */
public class NTMapMarsConfigManager extends NTAbstractGLManager {

    private final INTMapMarsConfigLoader mLoader;

    public NTMapMarsConfigManager(MapLayerController context, INTMapMarsConfigLoader loader) {
        super(context);
        mLoader = loader;
    }

    @Override
    public void init() {
    }
}
