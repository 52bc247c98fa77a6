package com.sysazo.components.map3.render.manager.postalcodeshapeareapolygon;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTPostalCodeShapeAreaPolygonLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

import java.util.LinkedHashSet;
import java.util.Set;

/** Postal code area polygons for the codes the postal code manager finds visible. */
public class NTPostalCodeShapeAreaPolygonManager extends NTAbstractGLManager {

    private final INTPostalCodeShapeAreaPolygonLoader mLoader;

    public NTPostalCodeShapeAreaPolygonManager(MapLayerController context, INTPostalCodeShapeAreaPolygonLoader loader) {
        super(context);
        mLoader = loader;
    }

    @Override
    public void init() {
    }

    private final Set<String> mCodeSet = new LinkedHashSet<>();

    /** Adds postal codes whose area polygons are to be shown; redraws when any is new. */
    public synchronized void addPostalCodeShapeAreaPolygonSet(Set<String> codeSet) {
        if (mCodeSet.addAll(codeSet)) {
            invalidate();
        }
    }

    public synchronized Set<String> getPostalCodeSet() {
        return new LinkedHashSet<>(mCodeSet);
    }
}
