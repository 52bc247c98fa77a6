/*
 * A GL manager that holds two loaders, one for customized route info and one for route shapes, and
 * passes the map layer controller to its base class.
 */
package com.sysazo.components.map3.render.manager.customizedroute;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTCustomizedRouteInfoLoader;
import com.sysazo.components.map3.options.access.loader.INTCustomizedRouteShapeLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Customized routes: route info and shapes. */
public class NTCustomizedRouteManager extends NTAbstractGLManager {

    private final INTCustomizedRouteInfoLoader mInfoLoader;
    private final INTCustomizedRouteShapeLoader mShapeLoader;

    /**
     * Each loader is stored as given, null included; nothing is loaded at construction.
     */
    public NTCustomizedRouteManager(MapLayerController context, INTCustomizedRouteInfoLoader infoLoader, INTCustomizedRouteShapeLoader shapeLoader) {
        super(context);
        mInfoLoader = infoLoader;
        mShapeLoader = shapeLoader;
    }

    @Override
    public void init() {
    }
}
