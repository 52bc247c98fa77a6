/*
 * Owns a copy of one route's segment list. Destroy releases each segment and then empties the
 * list, so later reads through the getter find no segments.
 */
package com.sysazo.components.map3.render.manager.trainroute.type;

import java.util.ArrayList;
import java.util.List;

import app.map.trainroute.TrainRouteItem;

/** The drawable segments of one train route. */
public class NTTrainRouteItem {

    private final List<TrainRouteItem> mSegments;

    public NTTrainRouteItem(List<TrainRouteItem> segments) {
        mSegments = new ArrayList<>(segments);
    }

    public synchronized List<TrainRouteItem> getTrainRouteMultiSegmentList() {
        return mSegments;
    }

    public synchronized void destroy() {
        for (TrainRouteItem segment : mSegments) {
            segment.release();
        }
        mSegments.clear();
    }
}
