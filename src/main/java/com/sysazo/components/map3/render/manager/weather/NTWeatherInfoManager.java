/*
 * A map layer manager built on the shared GL manager base; it passes the controller up and its
 * init does nothing.
 */
package com.sysazo.components.map3.render.manager.weather;

import app.map.MapLayerController;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Weather information layers. */
public class NTWeatherInfoManager extends NTAbstractGLManager {

    public NTWeatherInfoManager(MapLayerController context) {
        super(context);
    }

    @Override
    public void init() {
    }
}
