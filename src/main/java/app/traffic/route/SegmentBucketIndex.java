/*
 * Groups traffic regulation segments by road grade, one RoadSegmentBucket per grade, so a layer
 * can fetch and draw all segments of a grade in one call.
 */
package app.traffic.route;

import java.util.HashMap;
import java.util.Map;

import callout.TrafficTypes.RoadGrade;

/**
 * 規制区間とそれに対応した道路種別のインデックスを持つクラス。
 */
public class SegmentBucketIndex {

    /**
     * Holds at most one bucket per grade; a bucket exists only once a segment of that grade has
     * been added.
     */
    private Map<RoadGrade, RoadSegmentBucket> bucketsByRoadType;

    public SegmentBucketIndex() {
        bucketsByRoadType = new HashMap<>();
    }

    /**
     * The first segment of a grade creates its bucket and later ones join it; a segment whose road
     * type is null is keyed under null, which HashMap allows.
     */
    public void add(final TrafficRegulationSegment segment) {
        if (bucketsByRoadType.containsKey(segment.getRoadType())) {
            bucketsByRoadType.get(segment.getRoadType()).addSegment(segment);
        } else {
            RoadSegmentBucket newBucket = new RoadSegmentBucket();
            newBucket.addSegment(segment);
            bucketsByRoadType.put(segment.getRoadType(), newBucket);
        }
    }

    /**
     * Each bucket is released before the map is emptied, so its multi-segment is destroyed rather
     * than just dropped.
     */
    public void clear() {
        for (Map.Entry<RoadGrade, RoadSegmentBucket> entry : bucketsByRoadType.entrySet()) {
            entry.getValue().release();
        }
        bucketsByRoadType.clear();
    }

    /**
     * Returns null when no segment of that grade has been added, or after clear.
     */
    public RoadSegmentBucket getBucket(RoadGrade grade) {
        return bucketsByRoadType.get(grade);
    }
}
