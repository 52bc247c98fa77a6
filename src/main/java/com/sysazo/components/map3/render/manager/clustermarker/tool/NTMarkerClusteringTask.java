/*
 * Immutable unit of work queued in NTMarkerClusteringHelper: a condition to cluster again plus its
 * previous cluster data.
 */
package com.sysazo.components.map3.render.manager.clustermarker.tool;

import com.sysazo.components.map3.render.manager.clustermarker.NTClusterMarkerCondition;
import com.sysazo.components.map3.render.manager.clustermarker.NTClusterMarkerData;

/** A condition to cluster again, with its previous clustering (null for none). */
public class NTMarkerClusteringTask {

    /**
     * The helper matches queued tasks by identity of this condition and replaces an older task for
     * it.
     */
    private final NTClusterMarkerCondition mCondition;
    private final NTClusterMarkerData mPreviousData;

    public NTMarkerClusteringTask(NTClusterMarkerCondition condition, NTClusterMarkerData previousData) {
        mCondition = condition;
        mPreviousData = previousData;
    }

    public NTClusterMarkerCondition getCondition() {
        return mCondition;
    }

    public NTClusterMarkerData getPreviousData() {
        return mPreviousData;
    }
}
