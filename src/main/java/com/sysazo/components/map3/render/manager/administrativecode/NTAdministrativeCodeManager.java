/*
 * Render manager for administrative codes: it keeps the loader passed at construction and needs no
 * setup, as init is empty.
 */
package com.sysazo.components.map3.render.manager.administrativecode;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTAdministrativeCodeLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Administrative codes of the visible meshes. */
public class NTAdministrativeCodeManager extends NTAbstractGLManager {

    private final INTAdministrativeCodeLoader mLoader;

    public NTAdministrativeCodeManager(MapLayerController context, INTAdministrativeCodeLoader loader) {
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
