/*
 * Render manager for administrative boundary polygons: it keeps the loader passed at construction
 * and needs no setup, as init is empty.
 */
package com.sysazo.components.map3.render.manager.administrativepolygon;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTAdministrativePolygonLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Administrative boundary polygons. */
public class NTAdministrativePolygonManager extends NTAbstractGLManager {

    private final INTAdministrativePolygonLoader mLoader;

    public NTAdministrativePolygonManager(MapLayerController context, INTAdministrativePolygonLoader loader) {
        super(context);
        mLoader = loader;
    }

    /**
     * Nothing to prepare, so init returns at once.
     */
    @Override
    public void init() {
    }
}
