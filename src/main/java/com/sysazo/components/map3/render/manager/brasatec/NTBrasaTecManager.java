/*
 * Render manager for area congestion. It keeps its loader and the condition to show, and redraws
 * whenever a condition is set.
 */
package com.sysazo.components.map3.render.manager.brasatec;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTBrasaTecLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Area congestion. */
public class NTBrasaTecManager extends NTAbstractGLManager {

    private final INTBrasaTecLoader mLoader;

    public NTBrasaTecManager(MapLayerController context, INTBrasaTecLoader loader) {
        super(context);
        mLoader = loader;
    }

    @Override
    public void init() {
    }

    /**
     * Null until setCondition is first called.
     */
    private NTBrasaTecCondition mCondition;

    /** Sets what to show (visibility, range, time); redraws. */
    public synchronized void setCondition(NTBrasaTecCondition condition) {
        // Stored by reference. Nothing here redraws on later changes to the object, so call
        // setCondition again after changing it.
        mCondition = condition;
        invalidate();
    }

    public synchronized NTBrasaTecCondition getCondition() {
        return mCondition;
    }
}
