/*
 * Manager shell that keeps the given cluster loader and passes the map layer controller to the
 * base manager. Its init sets nothing up.
 */
package com.sysazo.components.map3.render.manager.meshcluster;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTMeshClusterLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Per-mesh clusters of points. */
public class NTMeshClusterManager extends NTAbstractGLManager {

    private final INTMeshClusterLoader mLoader;

    public NTMeshClusterManager(MapLayerController context, INTMeshClusterLoader loader) {
        super(context);
        mLoader = loader;
    }

    @Override
    public void init() {
    }
}
