/*
 * Render manager for annotations along lines. It keeps its loader and a text scale, and redraws
 * when the scale changes.
 */
package com.sysazo.components.map3.render.manager.annotationalongline;

import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTAnnotationAlongLineLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Annotations written along lines (road and river names). */
public class NTAnnotationAlongLineManager extends NTAbstractGLManager {

    private final INTAnnotationAlongLineLoader mLoader;

    public NTAnnotationAlongLineManager(MapLayerController context, INTAnnotationAlongLineLoader loader) {
        super(context);
        mLoader = loader;
    }

    @Override
    public void init() {
    }

    /**
     * Text scale, 1 by default. Guarded by the instance lock, like its getter and setter.
     */
    private float mStringRatio = 1f;

    /** Scales the text of the annotations; redraws when it changes. */
    public synchronized void changeStringRatio(float ratio) {
        // Equal values are ignored so an unchanged ratio causes no redraw; the check is exact
        // float equality.
        if (mStringRatio != ratio) {
            mStringRatio = ratio;
            invalidate();
        }
    }

    public synchronized float getStringRatio() {
        return mStringRatio;
    }
}
