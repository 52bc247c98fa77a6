/*
 * Holds the labels and the one segment group that belong to a single road regulation, and frees
 * both when destroy is called. Adding labels, destroy and the label list getter synchronize on the
 * instance, but the segment group accessors do not.
 */
package com.sysazo.components.map3.render.manager.roadregulation.tool;

import java.util.ArrayList;
import java.util.List;

import app.regulation.overlay.SegmentGroup;

import map.label.RoadRegulationLabel;

public class NTRoadRegulationItem {

    private List<RoadRegulationLabel> mRoadRegulationLabelList;
    private SegmentGroup mRoadRegulationMultiSegment;

    public NTRoadRegulationItem() {
        mRoadRegulationLabelList = new ArrayList<>();
    }

    public synchronized void addRoadRegulationLabel(RoadRegulationLabel roadRegulationLabel) {
        mRoadRegulationLabelList.add(roadRegulationLabel);
    }

    public synchronized void addRoadRegulationLabelList(List<RoadRegulationLabel> roadRegulationLabelList) {
        mRoadRegulationLabelList.addAll(roadRegulationLabelList);
    }

    /**
     * Labels are cleared first, then the segment group is released and the field is nulled, so a
     * second destroy call skips the release.
     */
    public synchronized void destroy() {
        mRoadRegulationLabelList.clear();
        if (mRoadRegulationMultiSegment != null) {
            mRoadRegulationMultiSegment.release();
            mRoadRegulationMultiSegment = null;
        }
    }

    /**
     * Returns the live list itself, so callers see later additions and the clear done by destroy.
     */
    public synchronized List<RoadRegulationLabel> getRoadRegulationLabelList() {
        return mRoadRegulationLabelList;
    }

    public SegmentGroup getRoadRegulationMultiSegment() {
        return mRoadRegulationMultiSegment;
    }

    public void setRoadRegulationMultiSegment(SegmentGroup segmentGroup) {
        mRoadRegulationMultiSegment = segmentGroup;
    }
}
