/*
 * Bundles regulation segments with an NTNvMultiSegment that holds the same segments for rendering.
 * addSegments feeds both. draw renders the multi-segment with one painter per call, and release
 * destroys it; both run under the group's lock.
 */
package app.regulation.overlay;

import android.content.Context;

import com.sysazo.components.common.location.NTFloorData;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvMultiSegment;

import java.util.ArrayList;
import java.util.List;

import app.render.gl.GraphicContext;

public class SegmentGroup {

    private Context context;

    private List<RegulationSegment> segments = new ArrayList<>();

    private NTNvMultiSegment multiSegment = null;

    public SegmentGroup(Context context) {

        this.context = context;

        multiSegment = new NTNvMultiSegment();
    }

    /**
     * Segments are appended, never replaced, so repeated calls accumulate and duplicates are kept
     * in the list.
     */
    public void addSegments(List<RegulationSegment> segments) {

        this.segments.addAll(segments);

        for(RegulationSegment segment : segments) {
            multiSegment.addSegment(segment);
        }
    }

    public synchronized void release() {
        multiSegment.destroy();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<RegulationSegment> getSegments() {
        return segments;
    }

    public synchronized void draw(GraphicContext graphicContext,
                                  NTNvProjectionCamera camera,
                                  NTFloorData floorData,
                                  INTNvGLStrokePainter painter) {

        //교통규제 인도에서 숨김
        if(floorData.isIndoor()) return;
        // A null painter draws nothing; RegulationOverlayLayer passes each of its painters in
        // turn.
        if(painter == null) return;

        multiSegment.render(graphicContext, camera, painter);
    }
}
