/*
 * A GL manager for the frozen road forecast grid that holds its loader and passes the map layer
 * controller to its base; init has no steps.
 */
package com.sysazo.components.map3.render.manager.gridfrozenroad;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTGridSollaRexLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Frozen road forecast grid. */
public class NTGridSollaRexManager extends NTAbstractGLManager {

    private final INTGridSollaRexLoader mLoader;

    public NTGridSollaRexManager(MapLayerController context, INTGridSollaRexLoader loader) {
        super(context);
        mLoader = loader;
    }

    @Override
    public void init() {
    }
}
