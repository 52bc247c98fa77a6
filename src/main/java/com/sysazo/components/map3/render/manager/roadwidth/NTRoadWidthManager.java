/*
 * A GL manager built on a map layer controller, holding the road width loader it was given at
 * construction.
 */
package com.sysazo.components.map3.render.manager.roadwidth;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTRoadWidthLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Road width labels. */
public class NTRoadWidthManager extends NTAbstractGLManager {

    private final INTRoadWidthLoader mLoader;

    public NTRoadWidthManager(MapLayerController context, INTRoadWidthLoader loader) {
        super(context);
        mLoader = loader;
    }

    @Override
    public void init() {
    }
}
