/*
 * A GL manager for lorvano line overlays that holds its loader and passes the map layer controller
 * to its base; init performs no setup.
 */
package com.sysazo.components.map3.render.manager.lorvano;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTLorvaNoLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Line overlays of the lorvano data. */
public class NTLorvaNoManager extends NTAbstractGLManager {

    private final INTLorvaNoLoader mLoader;

    public NTLorvaNoManager(MapLayerController context, INTLorvaNoLoader loader) {
        super(context);
        mLoader = loader;
    }

    @Override
    public void init() {
    }
}
