/*
 * Counts map tile and annotation rendering steps against a target for each type to decide when the
 * first full render is done, and times each frame. A frame runs from onFrameStart, which clears
 * targets after a zoom or client-rect change, to onFrameEnd, which reports elapsed nanoseconds and
 * a blended weight to the callback. recordStep adds progress. Once every tracked type reaches its
 * target, the tracker marks itself finished and fires the callback's onFrameStart once; from then
 * on, steps and viewport changes are ignored.
 */
package app.map.overlay;

import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

import animator.MapFacade;
import app.map.MapCamera;

/**
 * Measures initial rendering completion time.
 *
 * Tracks tile and annotation rendering progress to determine
 * when the map is fully rendered.
 */
public class RenderTimingTracker {

    public enum TrackType {
        MAP_TILE,
        ANNOTATION
    }

    /**
     * A shared do-nothing listener stays in place until setCallback supplies one, so the callback
     * calls need no null check.
     */
    private static final MapFacade.MapFrameListener noopCallback = createNoopCallback();

    private long frameStartNanos;
    private boolean finished = false;
    private float tileWeight = 0;
    private float annotationWeight = 0;

    private final Map<TrackType, Counter> counters = new HashMap<>(TrackType.values().length);
    private MapFacade.MapFrameListener callback = noopCallback;

    private float lastZoom = 0f;
    private RectF lastRect = new RectF(0, 0, 0, 0);

    /**
     * Only types already in the map are checked, so a type that was never recorded and never given
     * a threshold does not hold back completion. recordStep always adds its own counter first, so
     * the map is not empty when this runs from there.
     */
    private void checkAllDone() {
        for (Map.Entry<TrackType, Counter> entry : counters.entrySet()) {
            if (!entry.getValue().isReached()) {
                return;
            }
        }
        finished = true;
        callback.onFrameStart();
    }

    private static MapFacade.MapFrameListener createNoopCallback() {
        return new MapFacade.MapFrameListener() {
            @Override
            public void onFrameStart() {
            }

            @Override
            public void onFrameUpdate(long nanos, float aspectRatio) {
            }
        };
    }

    private Counter getCounter(TrackType type) {
        Counter counter = counters.get(type);
        if (counter == null) {
            counter = new Counter();
            counters.put(type, counter);
        }
        return counter;
    }

    private void onViewportChanged(MapCamera camera) {
        if (finished) {
            return;
        }
        // Exact float and rect equality is used, so any change in tile zoom level or client rect
        // counts as a new viewport.
        if (lastZoom == camera.getTileZoomLevel() && lastRect.equals(camera.getClientRect())) {
            return;
        }
        // Only thresholds are cleared, so the next setThreshold for each type is accepted while
        // step counts carry over. For example, if the tile count is at 5 when the viewport changes
        // and the new threshold is 3, the next tile step raises the count to 6 and the target is
        // reached at once.
        for (Map.Entry<TrackType, Counter> entry : counters.entrySet()) {
            entry.getValue().reset();
        }
        lastZoom = camera.getTileZoomLevel();
        lastRect = camera.getClientRect();
    }

    public void onFrameStart(MapCamera camera) {
        onViewportChanged(camera);
        // The start time is stamped after the viewport check, and onFrameEnd measures from it, so
        // onFrameStart must come first in each frame.
        frameStartNanos = System.nanoTime();
    }

    public void onFrameEnd() {
        long elapsed = System.nanoTime() - frameStartNanos;
        // The two weights are blended evenly: a tile weight of 0.8 and an annotation weight of 0.4
        // give 0.4 + 0.2 = 0.6.
        float combinedWeight = 0.5f * tileWeight + 0.5f * annotationWeight;
        callback.onFrameUpdate(elapsed, combinedWeight);
    }

    public void recordStep(TrackType type) {
        if (finished) {
            return;
        }
        Counter counter = getCounter(type);
        // record(false) raises count but not doneCount, and count is the value that isReached
        // compares with the threshold.
        counter.record(false);
        checkAllDone();
    }

    public void setWeight(TrackType type, float weight) {
        switch (type) {
            case MAP_TILE:
                tileWeight = weight;
                break;
            case ANNOTATION:
                annotationWeight = weight;
                break;
        }
    }

    public void setCallback(MapFacade.MapFrameListener callback) {
        this.callback = callback;
    }

    public void setThreshold(TrackType type, int threshold) {
        Counter counter = getCounter(type);
        counter.setLimit(threshold);
    }

    private static class Counter {
        private int count = 0;
        private int doneCount = 0;
        /**
         * MAX_VALUE means no target has been set, so isReached stays false in practice until a
         * positive limit is set.
         */
        private int threshold = Integer.MAX_VALUE;

        public void record(boolean done) {
            count++;
            if (done) {
                doneCount++;
            }
        }

        public boolean isReached() {
            return count >= threshold;
        }

        /** Clears the threshold so that a new one can be set; the counts are kept. */
        public void reset() {
            threshold = Integer.MAX_VALUE;
        }

        public void setLimit(int limit) {
            // The first positive limit wins. Later calls are ignored until reset, and zero or
            // negative limits are dropped.
            if (threshold != Integer.MAX_VALUE) {
                return;
            }
            if (limit <= 0) {
                return;
            }
            threshold = limit;
        }
    }
}
