/*
 * Wraps one NTNvMultiSegment that collects traffic regulation segments and renders them with a
 * stroke painter; adding, releasing and drawing all lock on the bucket, so they never run at once.
 */
package app.traffic.route;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvMultiSegment;

import app.render.gl.GraphicContext;

/**
 * 同一の道路種別に属する規制区間のバケットクラス。
 */
public class RoadSegmentBucket {
    /**
     * Created once in the constructor and never replaced, so every segment added to this bucket
     * lands in the same multi-segment.
     */
    private NTNvMultiSegment multiSegment;

    public RoadSegmentBucket() {
        multiSegment = new NTNvMultiSegment();
    }

    public synchronized void addSegment(TrafficRegulationSegment segment) {
        multiSegment.addSegment(segment);
    }

    public synchronized void release() {
        multiSegment.destroy();
    }

    public synchronized void draw(final GraphicContext graphicContext, final NTNvProjectionCamera camera,
                                  INTNvGLStrokePainter painter, float width) {
        // A null painter skips rendering entirely and draws nothing.
        if (painter == null) return;

        multiSegment.render(graphicContext, camera, painter, width);
    }

}
