/*
 * A GL manager for spot annotations that holds a spot loader, the current display condition, a
 * click listener and a clickable flag. Every condition, listener and flag accessor locks the
 * manager. Setting a condition is the only change that also calls invalidate.
 */
package com.sysazo.components.map3.render.manager.mapspot;

import animator.MapFacade;
import app.map.MapLayerController;
import com.sysazo.components.map3.options.access.loader.INTMapSpotLoader;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;

/** Spot annotations (icons and labels of places) from the spot list. */
public class NTMapSpotLetteringManager extends NTAbstractGLManager {

    private final INTMapSpotLoader mLoader;

    public NTMapSpotLetteringManager(MapLayerController context, INTMapSpotLoader loader) {
        super(context);
        mLoader = loader;
    }

    @Override
    public void init() {
    }

    /**
     * Null until setCondition is called.
     */
    private NTMapSpotLetteringCondition mCondition;
    private MapFacade.MapSpotLetteringListener mClickListener;
    /**
     * Spots start clickable.
     */
    private boolean mClickable = true;

    /** Sets which spots to show and how; redraws. */
    public synchronized void setCondition(NTMapSpotLetteringCondition condition) {
        mCondition = condition;
        // Invalidates after the assignment, still inside the lock.
        invalidate();
    }

    public synchronized NTMapSpotLetteringCondition getCondition() {
        return mCondition;
    }

    public synchronized void setOnClickListener(MapFacade.MapSpotLetteringListener listener) {
        // Replacing the listener does not invalidate; null is accepted.
        mClickListener = listener;
    }

    public synchronized MapFacade.MapSpotLetteringListener getOnClickListener() {
        return mClickListener;
    }

    public synchronized void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public synchronized boolean isClickable() {
        return mClickable;
    }
}
