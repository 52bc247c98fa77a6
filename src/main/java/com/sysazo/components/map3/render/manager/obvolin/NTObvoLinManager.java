/*
 * Manager shell: the constructor only passes the map layer controller to the base manager, and
 * init does nothing.
 */
package com.sysazo.components.map3.render.manager.obvolin;

import app.map.MapLayerController;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Line overlays set by the app. */
public class NTObvoLinManager extends NTAbstractGLManager {

    public NTObvoLinManager(MapLayerController context) {
        super(context);
    }

    @Override
    public void init() {
    }
}
