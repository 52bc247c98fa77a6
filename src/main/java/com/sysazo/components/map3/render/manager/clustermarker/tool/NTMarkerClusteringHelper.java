/*
 * Turns a marker condition's elements into clusters for the current zoom level. Callers queue one
 * task per condition and poll them, passing each task to createClusterMarkerDataFromTask, which
 * reads the zoom level stored by updateZoomLevel. Visible elements are projected to Web Mercator
 * pixels at that zoom and sorted by cluster priority, highest first. Each untaken element in turn
 * gathers the untaken elements within the condition's distance, and a group of two or more becomes
 * a cluster led by it. The queue and the zoom level are guarded by the instance lock.
 */
package com.sysazo.components.map3.render.manager.clustermarker.tool;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.manager.clustermarker.NTClusterElement;
import com.sysazo.components.map3.render.manager.clustermarker.NTClusterMarkerCondition;
import com.sysazo.components.map3.render.manager.clustermarker.NTClusterMarkerData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.map.MapLayerController;

/**
 * Queues clustering tasks (one per condition) and clusters: at the current zoom level, elements
 * within the condition's distance in pixels (256-pixel Web Mercator tiles) of a leader join its
 * cluster; leaders are taken by cluster priority, highest first.
 */
public class NTMarkerClusteringHelper {

    private static final double TILE_SIZE = 256d;

    private final MapLayerController mContext;
    private final LinkedList<NTMarkerClusteringTask> mTasks = new LinkedList<>();
    /**
     * -1 until updateZoomLevel is first called; clustering then treats it as zoom 0.
     */
    private int mZoomLevel = -1;

    public NTMarkerClusteringHelper(MapLayerController context) {
        mContext = context;
    }

    /** Queues a task; a queued task of the same condition is replaced. */
    public synchronized void addClusteringTask(NTMarkerClusteringTask task) {
        // Conditions are matched by identity, so at most one task per condition stays queued: the
        // newest.
        removeClusteringTaskByCondition(task.getCondition());
        mTasks.add(task);
    }

    public synchronized NTMarkerClusteringTask pollTask() {
        // Null when no task is queued.
        return mTasks.poll();
    }

    public synchronized void removeClusteringTaskByCondition(NTClusterMarkerCondition condition) {
        for (Iterator<NTMarkerClusteringTask> it = mTasks.iterator(); it.hasNext(); ) {
            if (it.next().getCondition() == condition) {
                it.remove();
            }
        }
    }

    /** True when the zoom level changed, so every condition needs clustering again. */
    public synchronized boolean updateZoomLevel(int zoomLevel) {
        // The first call with any level other than -1 returns true.
        if (zoomLevel == mZoomLevel) {
            return false;
        }
        mZoomLevel = zoomLevel;
        return true;
    }

    public NTMarkerClusteringResult createClusterMarkerDataFromTask(NTMarkerClusteringTask task) {
        NTClusterMarkerCondition condition = task.getCondition();
        int zoomLevel;
        // Only the zoom read is locked, so a concurrent updateZoomLevel affects the next task, not
        // this one.
        synchronized (this) {
            zoomLevel = Math.max(mZoomLevel, 0);
        }
        int distance = condition.getClusterDistance();
        // getClusterElements returns a copy, so elements added meanwhile do not disturb this pass.
        List<NTClusterElement> elements = condition.getClusterElements();
        NTClusterMarkerData data = new NTClusterMarkerData(zoomLevel, distance, elements, condition.getOnClusterMarkerClickListener());
        // A distance of zero or less gives the data without any cluster added.
        if (distance <= 0) {
            return new NTMarkerClusteringResult(condition, data);
        }
        List<NTClusterElement> order = new ArrayList<>();
        for (NTClusterElement element : elements) {
            // Invisible elements are left out here, so they never lead or join a cluster.
            if (element.isVisible()) {
                order.add(element);
            }
        }
        // Collections.sort is stable, so elements of equal priority keep their insertion order
        // when leaders are chosen.
        Collections.sort(order, new Comparator<NTClusterElement>() {
            @Override
            public int compare(NTClusterElement a, NTClusterElement b) {
                return Integer.compare(b.getClusterPriority(), a.getClusterPriority());
            }
        });
        // Pixel width of the world at this zoom: 256 at zoom 0, 262144 at zoom 10.
        double worldSize = TILE_SIZE * Math.pow(2, zoomLevel);
        Set<NTClusterElement> taken = new LinkedHashSet<>();
        for (NTClusterElement leader : order) {
            if (taken.contains(leader)) {
                continue;
            }
            double[] p = toPixel(leader.getLocation(), worldSize);
            Set<NTClusterElement> members = new LinkedHashSet<>();
            members.add(leader);
            for (NTClusterElement other : order) {
                // Members are tested against the leader only, so two members may lie up to twice
                // the distance apart.
                if (other == leader || taken.contains(other)) {
                    continue;
                }
                double[] q = toPixel(other.getLocation(), worldSize);
                // For example, with distance 40 an element 30 pixels from the leader joins, and
                // one 50 pixels away does not.
                if (Math.hypot(p[0] - q[0], p[1] - q[1]) <= distance) {
                    members.add(other);
                }
            }
            // A lone leader is not marked taken, so it can still join the cluster of a later
            // leader within the distance.
            if (members.size() > 1) {
                taken.addAll(members);
                data.addCluster(leader.getMarker(), members);
            }
        }
        return new NTMarkerClusteringResult(condition, data);
    }

    private static double[] toPixel(NTGeoLocation location, double worldSize) {
        // Longitude -180 maps to x 0, and longitude 0 to the middle, worldSize / 2.
        double x = (location.getLongitude() + 180d) / 360d * worldSize;
        // Latitude is clamped to about ±85.05 degrees, where y reaches 0 and worldSize; beyond
        // that the Mercator formula grows without bound.
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, location.getLatitude())));
        // At latitude 0, tan is 0 and 1/cos is 1, so log gives 0 and y is worldSize / 2, the
        // middle.
        double y = (1d - Math.log(Math.tan(lat) + 1d / Math.cos(lat)) / Math.PI) / 2d * worldSize;
        return new double[]{x, y};
    }
}
