/*
 * Holds one mesh's regulation labels with the segment index given by the caller; destroy empties
 * both the labels and the index.
 */
package com.sysazo.components.map3.render.manager.trafficinfo.type;

import java.util.ArrayList;
import java.util.List;

import app.traffic.route.SegmentBucketIndex;
import map.label.TrafficRegulationLabel;

/** The traffic regulations of one mesh: their labels and their road segments by road grade. */
public class NTTrafficRegulationItem {

    private final List<TrafficRegulationLabel> mRegulationLabelList;
    private final SegmentBucketIndex mSegmentBucketIndex;

    public NTTrafficRegulationItem(List<TrafficRegulationLabel> regulationLabelList, SegmentBucketIndex segmentBucketIndex) {
        // Copying means later changes to the caller's list do not reach this item. The getter,
        // however, returns this internal list itself, so anyone holding it sees it emptied by
        // destroy.
        mRegulationLabelList = new ArrayList<>(regulationLabelList);
        mSegmentBucketIndex = segmentBucketIndex;
    }

    public synchronized List<TrafficRegulationLabel> getRegulationLabelList() {
        return mRegulationLabelList;
    }

    public SegmentBucketIndex getSegmentBucketIndex() {
        return mSegmentBucketIndex;
    }

    public synchronized void destroy() {
        mRegulationLabelList.clear();
        mSegmentBucketIndex.clear();
    }
}
