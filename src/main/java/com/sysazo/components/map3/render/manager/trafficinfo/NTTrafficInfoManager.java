/*
 * A GL manager built on a map layer controller that holds three loaders, one each for congestion,
 * regulation and free-flowing traffic data.
 */
package com.sysazo.components.map3.render.manager.trafficinfo;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTTrafficCongestionLoader;
import com.sysazo.components.map3.options.access.loader.INTTrafficFineLoader;
import com.sysazo.components.map3.options.access.loader.INTTrafficRegulationLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Traffic information: congestion, regulations and free-flowing sections. */
public class NTTrafficInfoManager extends NTAbstractGLManager {

    /**
     * All three loaders are final and set once in the constructor, so a manager keeps the same
     * data sources for its whole life.
     */
    private final INTTrafficCongestionLoader mCongestionLoader;
    private final INTTrafficRegulationLoader mRegulationLoader;
    private final INTTrafficFineLoader mFineLoader;

    public NTTrafficInfoManager(MapLayerController context, INTTrafficCongestionLoader congestionLoader, INTTrafficRegulationLoader regulationLoader, INTTrafficFineLoader fineLoader) {
        super(context);
        mCongestionLoader = congestionLoader;
        mRegulationLoader = regulationLoader;
        mFineLoader = fineLoader;
    }

    @Override
    public void init() {
    }
}
