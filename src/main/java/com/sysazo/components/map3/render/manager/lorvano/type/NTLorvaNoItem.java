/*
 * Holds a list of RoadSegments. destroy clears each RoadSegments and then drops the list, so the
 * getter returns null until a new list is set.
 */
package com.sysazo.components.map3.render.manager.lorvano.type;

import lorvano.RoadSegments;

import java.util.List;

public class NTLorvaNoItem {

    private List<RoadSegments> mLorvaNoMultiSegmentList;

    public synchronized void destroy() {
        if (mLorvaNoMultiSegmentList != null) {
            for (RoadSegments segments : mLorvaNoMultiSegmentList) {
                segments.clear();
            }
            mLorvaNoMultiSegmentList = null;
        }
    }

    public List<RoadSegments> getLorvaNoMultiSegmentList() {
        return mLorvaNoMultiSegmentList;
    }

    public void setLorvaNoMultiSegmentList(List<RoadSegments> lorvaNoMultiSegmentList) {
        mLorvaNoMultiSegmentList = lorvaNoMultiSegmentList;
    }

}
