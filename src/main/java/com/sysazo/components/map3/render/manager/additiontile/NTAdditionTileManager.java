package com.sysazo.components.map3.render.manager.additiontile;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTAdditionTileLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Extra tile layers, one loader per layer key. */
public class NTAdditionTileManager extends NTAbstractGLManager {

    private final Map<String, INTAdditionTileLoader> mLoaders;

    public NTAdditionTileManager(MapLayerController context, Map<String, INTAdditionTileLoader> loaders) {
        super(context);
        mLoaders = loaders;
    }

    @Override
    public void init() {
    }

    /** The keys of the extra tile layers, in the order they were given. */
    public List<String> getKeyNameList() {
        return new ArrayList<>(mLoaders.keySet());
    }
}
