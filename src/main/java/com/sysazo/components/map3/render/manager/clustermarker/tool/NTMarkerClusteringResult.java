/*
 * Immutable pairing of a condition with the cluster data computed for it by
 * NTMarkerClusteringHelper.
 */
package com.sysazo.components.map3.render.manager.clustermarker.tool;

import com.sysazo.components.map3.render.manager.clustermarker.NTClusterMarkerCondition;
import com.sysazo.components.map3.render.manager.clustermarker.NTClusterMarkerData;

/** The clustering made for a condition. */
public class NTMarkerClusteringResult {

    private final NTClusterMarkerCondition mCondition;
    private final NTClusterMarkerData mClusterData;

    /**
     * Both references are stored as given; neither is copied or checked for null.
     */
    public NTMarkerClusteringResult(NTClusterMarkerCondition condition, NTClusterMarkerData clusterData) {
        mCondition = condition;
        mClusterData = clusterData;
    }

    public NTClusterMarkerCondition getCondition() {
        return mCondition;
    }

    public NTClusterMarkerData getClusterData() {
        return mClusterData;
    }
}
